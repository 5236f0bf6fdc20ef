/*
 * Platform hook to check connectivity and to show or hide a banner ad.
 */
package com.velratia.handmadegames.mylifeinabubble;

public interface AdsController {

		public boolean isConnected();
		
		public void showBannerAd();
		
		public void hideBannerAd();
		
		
}
