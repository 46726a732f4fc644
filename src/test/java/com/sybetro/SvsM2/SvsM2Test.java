/*
 * Starts the real game Activity under Robolectric with the ad and GCM stubs. One test checks the
 * banner, the GCM registration request and the pause and resume round trip; the other checks a
 * received banner. logged() looks up exact messages under the WR_AdManager tag.
 */
package com.sybetro.SvsM2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SvsM2Test {

	/**
	 * Matches whole messages only; a prefix or substring does not count.
	 */
	static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WR_AdManager"))
			if (item.msg.equals(message)) return true;
		return false;
	}

	@Test
	public void startShowsBannerRegistersWithGcmAndFollowsPauseAndResume() {
		ActivityController<SvsM2> game = Robolectric.buildActivity(SvsM2.class).setup();
		RelativeLayout admanager = game.get().findViewById(R.id.admanager);
		// The first child is the view of the first ad in Feature.ADS_CHAIN.
		View banner = admanager.getChildAt(0);
		assertNotNull(SvsM2.s_pAdManager);
		assertTrue(SvsM2.s_isTopActivity);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// GCMRegistrar.register started this service intent during onCreate.
		Intent register = shadowOf(game.get().getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(Feature.SENDER_ID, register.getStringExtra("sender"));

		game.pause();
		assertFalse(SvsM2.s_isTopActivity);
		// The stub's stop hides the banner when the game pauses.
		assertEquals(View.GONE, banner.getVisibility());
		game.resume();
		assertTrue(SvsM2.s_isTopActivity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Resuming starts the same view again, which the stub reports as a refreshed ad.
		assertTrue(logged("AdMaker Refresh Ok"));
	}

	@Test
	public void receivedBannerFillsItsContainer() {
		SvsM2 game = Robolectric.buildActivity(SvsM2.class).setup().get();
		RelativeLayout admanager = game.findViewById(R.id.admanager);
		// After a received ad, the container is set to fill its parent's width.
		assertEquals(RelativeLayout.LayoutParams.FILL_PARENT, admanager.getLayoutParams().width);
		assertEquals("AD", ((TextView) admanager.getChildAt(0)).getText().toString());
		assertTrue(logged("AdMaker Ok"));
	}
}
