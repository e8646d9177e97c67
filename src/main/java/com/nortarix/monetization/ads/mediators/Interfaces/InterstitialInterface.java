/*
 * Calls an interstitial wrapper offers, from create and listener through load and show to destroy.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * An interstitial of one mediator.
 */
public interface InterstitialInterface {
    void create();

    void setListener(InterstitialListenerInterface listenerInterface);

    void load();

    boolean isLoaded();

    void show();

    void destroy();
}
