/*
 * Platform hook for sharing a score text under a given title.
 */
package com.velratia.handmadegames.mylifeinabubble;

public interface ShareController {

	public void shareScore(String shareText, String title);
	
}
