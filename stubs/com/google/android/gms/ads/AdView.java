// Stand-in for the Google Mobile Ads SDK (an ad service, so it is not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.e.a.it;
import c.b.b.a.e.a.pr;

/** The banner view; loadAd(request) loads a banner, which c_4.i then holds. */
public class AdView extends View {
    public final it c_4 = new it();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches nothing in this stub; the SDK's AdView requests an ad.
     */
    public void loadAd(AdRequest request) {
        c_4.i = new pr();
    }
}
