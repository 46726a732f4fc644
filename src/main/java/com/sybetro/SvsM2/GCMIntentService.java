/*
 * Receives GCM registration and push callbacks for the app. A new registration ID is sent with the
 * device ID and app code to the registration URL through the activity's ad manager. An incoming
 * push is handled only while SvsM2 is not the top activity. It always posts a status bar
 * notification, and when the UI type is toast it also shows a custom toast. For the toast,
 * onMessage stores the text in a static field and prepares the view, then a worker thread posts to
 * a Handler that builds and shows it.
 */
package com.sybetro.SvsM2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.net.URLEncoder;

public class GCMIntentService extends GCMBaseIntentService {
	
	// 푸시 메시지 전달용 변수
	private static String s_pushMessage = ""; 

	// 메시지 표시용 UI
	private LayoutInflater inflater = null;
	private View toastView = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service, so
	 * handleMessage runs there, not on the worker thread that sends message 0.
	 */
	private Handler handler = new Handler() {
      	@Override
       	public void handleMessage(Message msg) {
    		// Toast 형태로 notification
    		TextView tvTitle = (TextView) toastView.findViewById(R.id.tv_title);
    		tvTitle.setText("[ " + getString(R.string.app_name) + " ]");
    		
    		TextView tvMsg   = (TextView) toastView.findViewById(R.id.tv_message);
    		tvMsg.setText(s_pushMessage);
    		
    		// 생성한 View를 Toast에 적용시키기위해 셋팅.
    		Toast toast = new Toast(getApplicationContext());
    		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    		toast.setDuration(Toast.LENGTH_LONG);
    		toast.setView(toastView);
    		toast.show();
       	}
    };

	static final private String LOG_TAG = "SvsM2";
	public GCMIntentService() {
		super(Feature.SENDER_ID);
		Log.d(LOG_TAG, "GCMIntentService start!");
	}
		
	/**
	 * Registration Id를 받았을 때 호출되는 메소드
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d(LOG_TAG, "등록된 ID : " + registrationId);
		
		// PHP 서버에 사용자 디바이스의 GCM Registration ID를 등록
		if (SvsM2.s_pAdManager != null)
		{
			TelephonyManager mngTelephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String uniqueID = mngTelephony.getDeviceId();
			if(uniqueID == null) uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // 단말 ID를 얻지 못한 경우 ANDROID_ID 사용

			try {
				// 파라미터 생성 방법: 항목=값&항목=값
				String strParam = URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(uniqueID, "UTF-8") + "&" + 
									URLEncoder.encode("code", "UTF-8") + "=" + URLEncoder.encode(Feature.APP_ID, "UTF-8") + "&" + 
									URLEncoder.encode("gcmid", "UTF-8")	+ "=" + URLEncoder.encode(registrationId, "UTF-8");
				// Every name and value is URL-encoded as UTF-8 and joined as name=value pairs with
				// '&', e.g. serial=A1&code=WRA0026&gcmid=xyz.
				Log.d(LOG_TAG, "param : " + strParam);
				SvsM2.s_pAdManager.SendHTTPMessageEncode(Feature.ID_REGISTRATION_URL, strParam);
			} catch (Exception e) {
				// Any exception is printed, and the ID is not sent again from here.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * GCM Server에서의 제명이 일어났을 때 발생하는 이벤트 처리
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d(LOG_TAG, "삭제된 ID : " + registrationId);
	}

	/**
	 * Push Message 정보를 사용자 디바이스에 표시하기 위해 내부적으로 호출되는 메소드
	 */    
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d(LOG_TAG, "Received message");
		// While SvsM2 is the top activity, the push is only logged.
		if (!SvsM2.s_isTopActivity) {
			String message = intent.getStringExtra(Feature.EXTRA_MESSAGE);
			Log.d(LOG_TAG, "push message : " + message);
			// null일 경우 기본값 0 사용
			String strMessageId = intent.getStringExtra(Feature.EXTRA_MESSAGE_ID);
			// Pushes without an ID all share notification ID 0, so each one replaces the last.
			if (strMessageId == null) strMessageId = "0";
			int messageId = Integer.parseInt(strMessageId);
			Log.d(LOG_TAG, "push message id : " + messageId);
			String messageLink = intent.getStringExtra(Feature.EXTRA_MESSAGE_LINK);
			Log.d(LOG_TAG, "push message link : " + messageLink);
			// null일 경우 기본값 0 사용
			String strUiType = intent.getStringExtra(Feature.EXTRA_UI_TYPE);
			// A missing type defaults to 0, which is PUSH_TYPE_NOTIFICATION_ONLY, so only the
			// notification appears.
			if (strUiType == null) strUiType = "0";
			int uiType = Integer.parseInt(strUiType);
			Log.d(LOG_TAG, "push ui type : " + uiType);
    
			generateNotification(context, message, messageId, messageLink);
			
			if (uiType == Feature.PUSH_TYPE_TOAST) {
				// The inflater and the inflated layout are cached in fields and reused for later
				// toasts in this service instance.
				if (inflater == null)
					inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
			    if (toastView == null)
			    	// 메시지 레이아웃 셋팅
			    	toastView = inflater.inflate(R.layout.push_toast, null);

			    // 핸들러를 통해 Toast 표시
			    s_pushMessage = message;
			    Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(0);
					}
			    });
			    thread.start();
			}
		}
	}
	
	/**
	 * 삭제 된 메시지가 있는 경우 호출
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		// total : Number of deleted messages
		Log.d(LOG_TAG, "Deleted Messages (Count : " + total + ")");
	}
	
	@Override
	public void onError(Context context, String errorId) {
		Log.d(LOG_TAG, "Error : " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.d(LOG_TAG, "Recoverable Error : " + errorId);

		// The base class result is returned unchanged.
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * 푸시가 도달했을 때 사용자의 디바이스에 표시되도록 하기 위해 Notification 을 설정한다.
	 * @param context
	 * @param message
	 */
	private static void generateNotification(Context context, String message, int messageId, String messageLink) {
        int icon = R.drawable.icon;
        long when = System.currentTimeMillis();
        String title = context.getString(R.string.app_name);
                
        NotificationManager mngNotification = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);        
        Notification notification = new Notification(icon, message, when);

        // Tapping removes the notification, and DEFAULT_ALL requests the default sound, vibration
        // and lights.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
         
        Intent notificationIntent;
        // With no link, tapping brings back SvsM2 and reuses its existing instance. With a link, a
        // view intent opens the URL in a new task.
        if (messageLink == null || messageLink.equals("")) {
        	notificationIntent = new Intent(context, SvsM2.class);
        	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	
        } else {
         	notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageLink));
         	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, title, message, intent);
        // Posting under messageId makes a later push with the same ID update this entry instead of
        // adding one.
        mngNotification.notify(messageId, notification);
    }	
}
