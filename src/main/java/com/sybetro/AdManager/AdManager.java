/*
 * Keeps the Activity, the container view id and the AdMaker id for the ads. It forwards the
 * Activity's pause and resume to an AdManagerMain that runs the ads chain. It also posts
 * form-encoded requests over HTTP and returns the reply as text.
 */
package com.sybetro.AdManager;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdManager
{
	Activity m_pActivity;
	String m_strAdMakerID;
	int m_iAdManagerViewID;
	AdManagerMain m_pAdManagerMain;
	
	// strAdsChain: 광고 하나에 한 글자
	public AdManager(Activity pActivity,int iAdManagerViewID,String strAdMakerID,String strAdsChain)
	{
		m_pActivity=pActivity;
		m_iAdManagerViewID=iAdManagerViewID;
		m_strAdMakerID=strAdMakerID;
		// Built last because AdManagerMain's constructor already creates the first ad maker with
		// this object, so the other fields must be set before it runs.
		m_pAdManagerMain=new AdManagerMain(this,strAdsChain);
	}
	public void onPause()
	{
		m_pAdManagerMain.onPause();
	}
	public void onResume()
	{
		m_pAdManagerMain.onResume();
	}
	
	// strParam은 인코딩된 값 (항목=값&항목=값), 서버의 응답을 돌려준다
	public String SendHTTPMessageEncode(String strURL,String strParam) throws IOException
	{
		// The calls below block on network I/O, and Android does not allow network access on the
		// main thread.
		HttpURLConnection pConnection=(HttpURLConnection)new URL(strURL).openConnection();
		try
		{
			pConnection.setRequestMethod("POST");
			pConnection.setDoOutput(true);
			pConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			OutputStream pOut=pConnection.getOutputStream();
			// The body is sent as UTF-8 bytes exactly as given, so the caller must already have
			// URL-encoded each value.
			pOut.write(strParam.getBytes("UTF-8"));
			pOut.close();
			// For an HTTP error status, getInputStream throws an IOException, which reaches the
			// caller instead of a reply.
			InputStream pIn=pConnection.getInputStream();
			ByteArrayOutputStream pAnswer=new ByteArrayOutputStream();
			byte[] pBuffer=new byte[1024];
			// Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
			for (int iRead;(iRead=pIn.read(pBuffer))>0;) pAnswer.write(pBuffer,0,iRead);
			pIn.close();
			return pAnswer.toString("UTF-8");
		}
		finally
		{
			// Runs both after a reply and when any step above throws.
			pConnection.disconnect();
		}
	}
}
