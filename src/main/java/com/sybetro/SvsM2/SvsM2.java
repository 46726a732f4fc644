/*
 * Builds the ad manager over R.id.admanager and starts GCM registration when created. It then
 * mirrors the foreground state into static fields and passes pause and resume to the ads.
 */
package com.sybetro.SvsM2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.sybetro.AdManager.AdManager;

/**
 * 게임 시작 Activity: AdMaker 배너를 붙이고 GCM 등록을 요청한다.
 */
public class SvsM2 extends Activity {
	
	// GCMIntentService가 서버 등록에 사용
	static AdManager s_pAdManager = null;
	// 게임이 화면 맨 위에 있는 동안 true, Push를 표시하지 않는다
	static boolean s_isTopActivity = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_demo);
		// Each onCreate replaces the static manager with one bound to this Activity.
		s_pAdManager = new AdManager(this, R.id.admanager, Feature.ADMAKER_ID, Feature.ADS_CHAIN);
		// The registration id comes back later as a REGISTRATION intent for GCMIntentService.
		GCMRegistrar.register(this, Feature.SENDER_ID);
	}

	@Override
	protected void onResume() {
		super.onResume();
		s_isTopActivity = true;
		// Ads first start here, because the manager was built in the paused state in onCreate.
		s_pAdManager.onResume();
	}

	@Override
	protected void onPause() {
		// Cleared first, so pushes are shown as notifications once the game leaves the top.
		s_isTopActivity = false;
		s_pAdManager.onPause();
		super.onPause();
	}
}
