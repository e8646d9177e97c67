/*
 * Calls on one mediator's rewarded video: loading, showing for a zone, hiding, listener, and pause
 * and resume forwarding.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * A rewarded video of one mediator.
 */
public interface RewardedVideoInterface {
    void load();

    boolean canShow();

    void show(String zone);

    void hide();

    void setListener(RewardedVideoListenerInterfce listenerInterface);

    void onPause();

    void onResume();
}
