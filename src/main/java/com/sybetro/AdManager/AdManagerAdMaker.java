/*
 * Places a MasAdView banner inside the manager's RelativeLayout container and reacts to its load
 * results. The constructor builds the view, widens the container to fill its parent and adds the
 * view. onPause and onResume stop and start the view. When chaining is on, a failed load restores
 * the container's width and hands over to the next ad.
 */
package com.sybetro.AdManager;

import android.util.Log;
import android.widget.RelativeLayout;

import mediba.ad.sdk.android.openx.MasAdListener;
import mediba.ad.sdk.android.openx.MasAdView;

public class AdManagerAdMaker
{
	AdManager m_pManager;
	MasAdView m_pAdMaker;
	
	boolean m_bShow;
	/**
	 * Set only when the chain character is 'N'; it decides whether a failed load passes control on
	 * to the next ad.
	 */
	boolean m_bNext;
	
	/**
	 * Holds the container's width from before it was widened, and is -1 until a constructor runs;
	 * a failed load writes it back.
	 */
	static int s_nWidthParam=-1;
	
	public AdManagerAdMaker(AdManager pManager,char cNext)
	{
		m_pManager=null;
		m_pAdMaker=null;
		
		m_bShow=false;
		m_bNext=false;
		
		m_pManager=pManager;
		if (cNext=='N') m_bNext=true;
		
		//AdMaker 생성
		m_pAdMaker=new MasAdView(m_pManager.m_pActivity);
		m_pAdMaker.setAuid(m_pManager.m_strAdMakerID);
		m_pAdMaker.setAdListener(new AdListener());
		//View 조정
		RelativeLayout pView;
		pView=(RelativeLayout)(m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID));
		// The width is saved before it is overwritten, so the failure handler can restore the
		// container's previous size.
		s_nWidthParam=pView.getLayoutParams().width;
		pView.getLayoutParams().width=RelativeLayout.LayoutParams.FILL_PARENT;
		pView.addView(m_pAdMaker);
	}
	public void onPause()
	{
		m_pAdMaker.stop();
	}
	public void onResume()
	{
		m_pAdMaker.start();
	}
	
	private class AdListener extends MasAdListener
	{

		@Override
		public void onReceiveAd() {
			Log.e("WR_AdManager","AdMaker Ok");
		}

		@Override
		public void onFailedToReceiveAd() {
			Log.e("WR_AdManager","AdMaker Fail!");
			// 실패 시 원래 폭으로 되돌리고 다음 광고를 불러온다
			if (m_bNext)
			{
				// The view is stopped before the container shrinks, and only then is AdsNextLoad
				// called on the manager's main object.
				m_pAdMaker.stop();
        		RelativeLayout pView;
        		pView=(RelativeLayout)(m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID));
        		pView.getLayoutParams().width=s_nWidthParam;
				m_pManager.m_pAdManagerMain.AdsNextLoad();
			}
		}

		@Override
		public void onReceiveRefreshedAd() {
			Log.e("WR_AdManager","AdMaker Refresh Ok");
		}

		@Override
		public void onFailedToReceiveRefreshedAd() {
			Log.e("WR_AdManager","AdMaker Refresh Fail!");
		}
		
	}

}
