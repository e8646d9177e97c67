package com.nortarix.monetization.ads.mediators.Interfaces;

import com.google.android.gms.ads.AdListener;

/**
 * A banner of one mediator. create makes the view, show adds it at the bottom of the game and
 * loads it; the load listener hears whether the load succeeded.
 */
public interface BannerInterface {
    void create();

    void destroy();

    void show();

    void remove();

    int getHeight();

    boolean isLoaded();

    void refresh();

    void setLoadListener(AdListener listener);
}
