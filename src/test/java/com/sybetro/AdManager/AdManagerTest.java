/*
 * Robolectric tests of the ads chain when every ad fails. failingChain inflates game_demo in a
 * plain Activity and resumes an AdManager at once, so the first ad starts, and the MasAdView stub
 * reports failure because no AdMaker id is given. The tests then read the container's children,
 * its width and the WR_AdManager log.
 */
package com.sybetro.AdManager;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybetro.SvsM2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/** Starts the ads of the chain, all without an AdMaker id, in a fresh game_demo layout. */
	static RelativeLayout failingChain(String adsChain) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.game_demo);
		// Resumed right away; without onResume no ad in the chain would start.
		new AdManager(activity, R.id.admanager, "", adsChain).onResume();
		return activity.findViewById(R.id.admanager);
	}

	@Test
	public void failedAdMadeWithNStopsAndLoadsTheNextOfTheChain() {
		RelativeLayout admanager = failingChain("NX");
		// N failed and loaded X, so the container holds both ad views, and the failed first one is
		// hidden.
		assertEquals(2, admanager.getChildCount());
		assertEquals(View.GONE, admanager.getChildAt(0).getVisibility());
		// The 'X' ad was started and failed too, and keeps the full width.
		assertEquals(2, ShadowLog.getLogsForTag("WR_AdManager").size());
		assertEquals(RelativeLayout.LayoutParams.FILL_PARENT, admanager.getLayoutParams().width);
	}

	@Test
	public void failureRestoresWidthOnlyForNAndLoadsNothingPastTheChainOrAfterOtherCharacters() {
		// N is last here, so its failure loads nothing more and sets the width back to
		// WRAP_CONTENT.
		RelativeLayout last = failingChain("N");
		assertEquals(1, last.getChildCount());
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, last.getLayoutParams().width);

		// X failing loads nothing after it, so N is never made and the full width stays.
		RelativeLayout other = failingChain("XN");
		assertEquals(1, other.getChildCount());
		assertEquals(RelativeLayout.LayoutParams.FILL_PARENT, other.getLayoutParams().width);
	}
}
