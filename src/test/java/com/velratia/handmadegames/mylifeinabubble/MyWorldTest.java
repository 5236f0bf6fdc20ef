/*
 * Checks MyWorld's static top offset for two size settings, and that cameraToY undoes yToCamera.
 */
package com.velratia.handmadegames.mylifeinabubble;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyWorldTest {

	@Test
	public void theTopOffsetIsCappedAndCameraToYUndoesYToCamera() {
		MyWorld.setWorld(480, 800);
		MyWorld.computeTopOffset();
		assertEquals(100, MyWorld.topOffset, 1e-4);
		// The 480x800 world set above stays in static state, so only the camera changes.
		MyWorld.setCamera(960, 2400);
		MyWorld.computeTopOffset();
		assertEquals(260, MyWorld.topOffset, 1e-4);
		assertEquals(333, MyWorld.cameraToY(MyWorld.yToCamera(333)), 1e-3);
	}

}
