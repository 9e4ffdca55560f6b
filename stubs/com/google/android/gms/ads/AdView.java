/* Stand-in for the ads SDK, which no registry serves here: no ad network exists, so it never serves an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty here, so the banner stays blank, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
