package com.velratia.handmadegames.mylifeinabubble;

/**
 * Static mapping between a fixed reference world (480x800) and the real screen; x and lengths
 * scale by cameraWidth/worldWidth only.
 */
public class MyWorld {
	public static float worldHeight;
	public static float worldWidth;
	private static float worldAspectRatio;
	
	private static float cameraHeight;
	private static float cameraWidth;
	private static float cameraAspectRatio;
	
	public static float topOffset = 0;
	
	
	
	/**
	 * Also resets the camera to the world size, so setCamera must be called afterwards to use real
	 * screen sizes.
	 */
	public static void setWorld(float width , float height){
		worldHeight = height;
		worldWidth = width;
		worldAspectRatio = worldWidth/worldHeight;
		
		// We set the camera just in case.
		MyWorld.setCamera(width, height);
		
	}
	
	public static void setCamera(float width , float height){
		cameraWidth = width;
		cameraHeight = height;
		cameraAspectRatio = cameraWidth/cameraHeight;
	}
	
	
	/**
	 * Transform the x coordinate of a point from the world system( reference size)
	 * to the camera System (Screen)
	 * @param xw The x coordinate in the world system
	 * @return The x coordinate in the camera system.
	 */
	public static float xToCamera(float xw){
		
		return (cameraWidth*xw)/worldWidth;
	}
	
	/**
	 * Transform the y coordinate of a point from the world system( reference size)
	 * to the camera System (Screen)
	 * @param yw The height in the reference system
	 * @param keepAspect Does the point have to accomplish the world-camera aspect ratios?
	 * @return The camera reference system height.
	 */
	public static float yToCamera(float yw, boolean keepAspect){
		// With keepAspect false, y scales by the height ratio instead of the width ratio, so
		// aspect differences stretch vertically.
		return keepAspect? yToCamera(yw) : (cameraHeight*yw)/worldHeight - topOffset;
	}
	
	/**
	 * Transform the y coordinate of a point from the world system( reference size)
	 * to the camera System (Screen)
	 * @param yw The height in the reference system
	 * @return The camera reference system height.
	 */
	public static float yToCamera(float yw){
		
		// The Y position is measured from the top of the camera, scaled by CameraWidth/WorldWidth
		// and shifted down by the top offset.
		return cameraHeight - (worldHeight - yw)* cameraWidth/worldWidth  - topOffset;
	}
	
	/**
	 * Same as yToCamera but ignores topOffset, for things pinned to the real screen top, such as
	 * the score.
	 */
	public static float yToCameraAbsolute(float yw){
		return cameraHeight - (worldHeight - yw)* cameraWidth/worldWidth;
	}
	
	/**
	 * Transform a length from the world system( reference size)
	 * to the camera System (Screen)
	 * @param lw The length in the reference system
	 * @return The length in the camera system.
	 */
	public static float lengthToCamera(float lw){		
		return (cameraWidth*lw)/worldWidth;
	}
	
	public static float getWorldAspectRatio() {
		return worldAspectRatio;
	}

	public static float getCameraAspectRatio() {
		return cameraAspectRatio;
	}

	public static float cameraToX(float xc){
		return (worldWidth*xc)/cameraWidth;
	}
	
	/**
	 * Inverse of yToCamera: a camera y taken from yToCamera(yw) gives back yw.
	 */
	public static float cameraToY(float yc){
		return worldHeight + (topOffset + yc - cameraHeight)*worldWidth/cameraWidth;
	}

	public static float cameraToLength(float lc){
		return worldWidth*lc/cameraWidth;
	}
	
	/**
	 * Offset is capped at 130 world units, or half the screen height left after a 600-unit
	 * playfield. Example: 480x800 screen: min(130, (800-600)/2) = 100.
	 */
	static void computeTopOffset() {
		topOffset = Math.min(lengthToCamera(130f), (cameraHeight - lengthToCamera(600))/2);
		
	}
	
	
	
}
