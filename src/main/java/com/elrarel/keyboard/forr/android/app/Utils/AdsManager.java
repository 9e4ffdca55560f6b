/*
 * Fills the screens' ad slots through the ads SDK. Banners and native ads are built straight into
 * a given FrameLayout, while an interstitial is loaded ahead of time into one shared static field
 * and shown later. loadInterstitial must run before showInterstitial for an interstitial to
 * appear. Until a load has completed, or once the loaded ad has been shown, showInterstitial goes
 * straight to the listener's onAdClosed, so callers can put their next step there in either case.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The ad slots of every screen. The unit ids are the ads SDK's published sample units.
 */
public class AdsManager {
    static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * The one loaded interstitial shared by every screen. It is null until a load completes and
     * again after each show, so each loaded ad is shown at most once.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Loads an interstitial; closing it, once shown, runs the listener's onAdClosed.
     */
    public static void loadInterstitial(Activity activity, AdListener listener) {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.onAdClosed();
                    }
                });
                // Stored only after the dismissal callback is attached, so the ad held here
                // reports its closing to the listener of the load that fetched it.
                interstitialAd = ad;
            }
        });
    }

    /**
     * Shows the loaded interstitial once; with none loaded, the listener's onAdClosed runs at once.
     */
    public static void showInterstitial(Activity activity, AdListener listener) {
        if (interstitialAd == null) {
            listener.onAdClosed();
            return;
        }
        interstitialAd.show(activity);
        // Cleared right after show, so a second call does not show the same ad again but runs
        // onAdClosed instead.
        interstitialAd = null;
    }

    public static void showNativeAd(Activity activity, FrameLayout frameLayout) {
        NativeAdView adView = new NativeAdView(activity);
        // Emptying the slot first means a repeat call on the same layout replaces the earlier ad
        // view rather than stacking a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        // The loaded native ad is handed to the view already placed in the slot, which stays
        // without an ad until the load finishes.
        new AdLoader.Builder(activity, NATIVE_ID).forNativeAd(adView::setNativeAd).build().loadAd(new AdRequest.Builder().build());
    }

    public static void loadBanner(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(AdSize.BANNER);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
