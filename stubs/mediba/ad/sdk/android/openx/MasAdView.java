/*
 * Stand-in for the AdMaker ad SDK's banner (an ad service, not rebuilt): with an AUID, start()
 * shows a plain placeholder with the word AD and reports it received, else reports a failure.
 */
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MasAdView extends TextView
{
	String m_strAuid;
	MasAdListener m_pListener;
	boolean m_bStarted;

	public MasAdView(Context pContext)
	{
		super(pContext);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x1a,0x4f,0xa0));
		setTextColor(Color.WHITE);
		setVisibility(View.GONE);
	}
	public void setAuid(String strAuid)
	{
		m_strAuid=strAuid;
	}
	public void setAdListener(MasAdListener pListener)
	{
		m_pListener=pListener;
	}
	public void start()
	{
		boolean bRefresh=m_bStarted;
		m_bStarted=true;
		if (m_strAuid!=null && m_strAuid.length()>0)
		{
			setText("AD");
			setVisibility(View.VISIBLE);
			if (bRefresh) m_pListener.onReceiveRefreshedAd();
			else m_pListener.onReceiveAd();
		}
		else
		{
			setVisibility(View.GONE);
			if (bRefresh) m_pListener.onFailedToReceiveRefreshedAd();
			else m_pListener.onFailedToReceiveAd();
		}
	}
	public void stop()
	{
		setVisibility(View.GONE);
	}
}
