/* Stand-in for the ads SDK, which no registry serves here: no ad network exists, so it never serves an ad. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
