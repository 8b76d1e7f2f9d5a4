// Stand-in for Google Mobile Ads, an ad service: no network, no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
