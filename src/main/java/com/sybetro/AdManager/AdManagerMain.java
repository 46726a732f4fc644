/*
 * Steps through the ads chain one character per ad, keeping only the current ad maker and
 * forwarding pause and resume to it. m_bResume remembers the Activity's state, so a maker loaded
 * later starts at once if the Activity is already resumed.
 */
package com.sybetro.AdManager;

public class AdManagerMain
{
	AdManager m_pManager;
	String m_strAdsChain;
	int m_iNextAd;
	AdManagerAdMaker m_pAdMaker;
	boolean m_bResume;
	
	public AdManagerMain(AdManager pManager,String strAdsChain)
	{
		m_pManager=pManager;
		m_strAdsChain=strAdsChain;
		m_iNextAd=0;
		m_pAdMaker=null;
		// Starts false, so the first ad, made just below, waits for onResume.
		m_bResume=false;
		
		AdsNextLoad();
	}
	// 체인의 다음 광고를 만들고, Activity가 resume 상태면 시작한다
	public void AdsNextLoad()
	{
		// Past the last character nothing is made and the current maker stays; with chain "NX", a
		// third call returns here.
		if (m_iNextAd>=m_strAdsChain.length()) return;
		m_pAdMaker=new AdManagerAdMaker(m_pManager,m_strAdsChain.charAt(m_iNextAd++));
		if (m_bResume) m_pAdMaker.onResume();
	}
	public void onPause()
	{
		m_bResume=false;
		// m_pAdMaker stays null only when the chain is empty.
		if (m_pAdMaker!=null) m_pAdMaker.onPause();
	}
	public void onResume()
	{
		m_bResume=true;
		if (m_pAdMaker!=null) m_pAdMaker.onResume();
	}
}
