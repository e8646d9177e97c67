package com.nortarix.crosspromotion;

/**
 * Cross-promotion state. This code opens no cross-promotion screen, so isCPOpened stays false
 * unless another module sets it.
 */
public class CrossPromotion {
	public static boolean isCPOpened;

	/**
	 * Called when a native screen (an ad, a Facebook dialog) is about to open over the game.
	 */
	public static void nativeOpened () {
		Logger.logMsg(null, Logger.AD_LOADING, "native screen opened");
	}
}
