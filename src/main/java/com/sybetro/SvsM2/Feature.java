package com.sybetro.SvsM2;

/**
 * 게임별 특징 설정 플래그
 */
public class Feature {
	
	// 서버에 등록되는 앱 코드
	static final String APP_ID = "WRA0026";
	
	// Push가 사용자 디바이스에 표시될 때 설정한 메시지를 Notification Bar에 표시하도록 한다.
	static final int PUSH_TYPE_NOTIFICATION_ONLY = 0;
	// Toast 형태로 표시하도록 한다. (Notification Bar에도 표시)
	static final int PUSH_TYPE_TOAST = 1;
	
	// GCM 서버 등록용 ID Key
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	// 디바이스의 GCM 서버 등록용 ID를 나의 PHP 서버에 등록하기 위한 URL을 설정한다.
	static final String ID_REGISTRATION_URL = "http://push-server.example/GCM_Manager/setgcmid.php";
	// 디바이스에서 Push 수신 여부를 설정하기 위해 나의 PHP 서버에 접속하기 위한 URL을 설정한다.
	static final String PUSH_SETTING_URL = "http://push-server.example/GCM_Manager/setsendflag.php";

	// AdMaker 광고 ID
	static final String ADMAKER_ID = "YOUR_ADMAKER_ID";
	// 광고 체인: 광고 하나에 한 글자, 'N'이면 실패 시 다음 광고를 불러온다
	static final String ADS_CHAIN = "N";

	// 사용자 디바이스에 메시지 표시될 때 사용되는 값
	static final String EXTRA_MESSAGE = "push_message";
	// 푸시 ID, Notification Bar에서 같은 ID를 가지고 있는 메시지는 가장 최근에 온 푸시로 업데이트됨
	static final String EXTRA_MESSAGE_ID = "push_message_id";
	// Notification Bar에 알림(Notification)이 표시되고, 사용자가 해당 메시지를 클릭할 때 이동할 URL
	static final String EXTRA_MESSAGE_LINK = "push_message_link";
	// Push가 도달했을 때 표시될 UI (Notification, Toast 등)를 분기하기 위한 플래그 {PUSH_TYPE_NOTIFICATION_ONLY, PUSH_TYPE_TOAST}
	static final String EXTRA_UI_TYPE = "push_ui_type";
	
	// 공지 사용 여부
	static final boolean USES_NOTICE = false;
	// T 스토어 빌드 여부
	static final boolean IS_TSTORE = false;
	
}
