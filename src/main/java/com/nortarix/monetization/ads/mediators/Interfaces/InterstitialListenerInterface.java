/*
 * Callbacks a wrapper makes: load failure with the mediator, ad opened, clicked, finished and
 * dismissed, and status messages.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

import com.nortarix.monetization.ads.AdsModule;

/**
 * What an interstitial wrapper reports to AdsModule.
 */
public interface InterstitialListenerInterface {
    void onAdFailedToLoad(String errorMessage, AdsModule.Mediators mediator);

    void callbackAndDismiss();

    void adClicked();

    void adOpened();

    void msg(String msg);
}
