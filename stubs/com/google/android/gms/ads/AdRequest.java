// Stand-in for the AdMob ad request: no network, it only carries nothing to the stand-in loaders.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
