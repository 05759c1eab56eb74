/*
 * Runs a list of ads one after another: when the ad at index resolves, the next starts with a
 * fresh clock and its own duration as time limit. After the last ad, e.g. index 2 of 3, the
 * session listener receives the session.
 */
package com.velmenix.pulse;

import java.util.ArrayList;

final class WaterfallNextListener implements AdRequester.AdListener{public final WaterfallRequest outer; public final int index; public final ArrayList ads; public final WaterfallSessionWrapper sessionWrapper;
    public WaterfallNextListener(WaterfallRequest outer, int index, ArrayList ads, WaterfallSessionWrapper sessionWrapper){
        this.outer = outer;
        this.index = index;
        this.ads = ads;
        this.sessionWrapper = sessionWrapper;
    }
    @Override
    public void onAd(Ad ad) {
        if (index + 1 >= ads.size()) {
            sessionWrapper.listener.onSession(sessionWrapper.session);
            return;
        }
        Ad nextAd = (Ad) ads.get(index + 1);
        outer.start(nextAd, nextAd.duration, System.nanoTime(), new WaterfallNextListener(outer, index + 1, ads, sessionWrapper));
    }
}
