/* Stand-in for the ads SDK, which no registry serves here: no ad network exists, so it never serves an ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
