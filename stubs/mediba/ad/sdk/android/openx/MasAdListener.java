/*
 * Stand-in for the AdMaker ad SDK's listener (an ad service, not rebuilt).
 */
package mediba.ad.sdk.android.openx;

public abstract class MasAdListener
{
	public abstract void onReceiveAd();
	public abstract void onFailedToReceiveAd();
	public abstract void onReceiveRefreshedAd();
	public abstract void onFailedToReceiveRefreshedAd();
}
