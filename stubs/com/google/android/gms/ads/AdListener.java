// Stand-in for the Google Mobile Ads SDK, which shows no ads: the listener an ad tells of its events.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
