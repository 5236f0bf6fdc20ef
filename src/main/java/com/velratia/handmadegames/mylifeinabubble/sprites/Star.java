/*
 * Pooled star with a bubble overlay whose motion is delegated to a shared StarState singleton. A
 * star starts in SuicideStarState on a random arc from a side edge; StarState.touch switches it to
 * FloatingStarState, and fall switches it to FreeFallingStarState. update runs the state's
 * physics, moves the hit circle, syncs the sprite and, while floating, grows and fades the bubble;
 * addToBatch draws the bubble only in the two floating states. reset re-randomizes everything so
 * the Pool can reuse the instance.
 */
package com.velratia.handmadegames.mylifeinabubble.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.velratia.handmadegames.mylifeinabubble.MyWorld;

import java.util.Random;

public class Star implements Pool.Poolable {
	
	/**
	 * Hit circle with radius 0.45·size, centred on the star's square; update keeps its centre in
	 * step with x and y.
	 */
	public Circle circle;

	/**
	 * Applied as GRAVITY·delta² per step, so the pull felt depends on frame time.
	 */
	static float GRAVITY = 20000;
	/**
	 * x and y are the lower-left corner of the star's size-by-size square in world units;
	 * conversion to camera units happens only when sprites are placed.
	 */
	public float x;
	public float y;
	public float rotationAngle;
	public float rotationV;
	public int size;
	/**
	 * Vertical speed of the suicide arc, kept apart from freeFallingV, which is used after fall.
	 */
	private float Vy;
	private Sprite sprite;
	private static final Random random = MathUtils.random;
	private StarState state;
	private boolean saved;
	float originVx;
	private float floatingAngle;
	private float freeFallingV;
	/**
	 * Seconds since beginToFloat, capped at 0.14, driving the bubble's grow animation.
	 */
	private float startFloating;
	private Sprite bubbleSprite;
	private Texture bubbleTexture;
	/**
	 * xb, yb and wb hold the bubble's corner and side length in world units, recomputed on each
	 * update.
	 */
	float xb;
	float yb;
	float wb;
	float hb;
	private Star(Texture tx,Texture btx) {
		this.sprite = new Sprite(tx);
		bubbleTexture=btx;
		bubbleSprite = new Sprite(bubbleTexture);
		state = SuicideStarState.getInstance();
		circle = new Circle();
	}

	public static Star createRandomStar(Texture tx, Texture btx) {
		Star star = new Star(tx,btx);
		star.reset();
		return star;
	}

	private void randomInit() {
		// Size is 45 to 59; random.nextInt(2) picks x = -size (left) or 480 (right).
		int size = random.nextInt(15) + 45;
		// start just off the left or the right edge
		float x = -size + (size + 480) * random.nextInt(2);
		// y is 400 to 699 and vx has magnitude 60 to 289, made negative on the right so the star
		// heads inward.
		float y = random.nextInt(300) + 400;
		float vx = random.nextInt(230) + 60;
		if (x > 0)
			vx = -vx;
		// vr starts in [-100, 100) and is pushed 50 further from zero, giving a magnitude of 50 to
		// 150 in either direction.
		float vr = random.nextFloat()*200-100;
		vr += (vr<0) ? -50:50;
		init(x, y, vx,vr, size);
	}

	private void init(float x, float y,float originVx, float rotationV, int size) {
		Vy = 0;
		this.x = x;
		this.y = y;
		this.rotationV = rotationV;
		this.size = size;
		this.rotationAngle = 0;
		this.originVx = originVx;
		sprite.setSize(MyWorld.lengthToCamera(size),
				MyWorld.lengthToCamera(size));
		sprite.setOrigin(sprite.getWidth()/2f, sprite.getHeight()/2f);

		circle.x = 0.5f*size+x;
		circle.y = 0.5f*size+y;
		circle.radius = 0.45f*size;
		freeFallingV = 0;
		floatingAngle = 0;
	}

	/**
	 * Like update, but always places a full-size bubble at alpha 0.9 reaching 5% of size past the
	 * star on each side, and leaves circle unmoved.
	 */
	public void updateRotation(float delta) {
		state.update(this, delta);
		state.updateSprite(this);
		xb = (x - size * 0.05f);
		yb = (y - size * 0.05f);
		wb = 1.1f * size;
		bubbleSprite.setAlpha(0.9f);
		bubbleSprite.setSize(MyWorld.lengthToCamera(wb), MyWorld.lengthToCamera(wb));
		bubbleSprite.setPosition(MyWorld.xToCamera(xb),
				MyWorld.yToCamera(yb));
	}

	public void update(float delta) {

		state.update(this, delta);

		circle.setPosition(x + 0.5f * size, y+ 0.5f * size);

		state.updateSprite(this);

		if (state == FloatingStarState.getInstance()) {
			startFloating = Math.min(startFloating + delta, 0.14f);

			// bubble grows from the star's center over 0.14 s
			float rat = startFloating / 0.14f;
			// At rat 0 the corner sits at x + 0.5·size with width 0, the star's centre; at rat 1
			// it is x − 0.05·size with width 1.1·size.
			xb = (float) (x - size * 0.05f + size * 0.55f - size * rat * 0.55);
			yb = (float) (y - size * 0.05f + size * 0.55f - size * rat * 0.55);
			wb = 1.1f * rat * size;

			// Alpha is 1 − (size + y − worldHeight)/(2·size): 1 at y = worldHeight − size, 0.5 at
			// worldHeight, clamped at 0 from worldHeight + size.
			if (y > MyWorld.worldHeight - size) {
				float alpha = Math.max(0,
						1 - (2 * size - (MyWorld.worldHeight + size - y))
								/ (2 * size));
				bubbleSprite.setAlpha(alpha);
				sprite.setAlpha(alpha);
			}
			
			bubbleSprite.setSize(MyWorld.lengthToCamera(wb), MyWorld.lengthToCamera(wb));
			bubbleSprite.setPosition(MyWorld.xToCamera(xb),
					MyWorld.yToCamera(yb));
		}

	}

	public void addToBatch(SpriteBatch sb) {
		// The star is drawn first so the bubble lies over it.
		sprite.draw(sb);
		if (state == FloatingStarState.getInstance() || state == FixedFloatingStarState.getInstance())
			bubbleSprite.draw(sb);

	}

	/**
	 * Pool calls this when a star is freed, as does createRandomStar; alphas return to 1 after any
	 * fade.
	 */
	@Override
	public void reset() {
		this.randomInit();
		setState(SuicideStarState.getInstance());
		sprite.setAlpha(1);
		bubbleSprite.setAlpha(1);
		saved = false;
	}

	/**
	 * Same gravity scheme as free fall but on Vy, which init zeroes, so the arc starts level.
	 */
	void updateParabola(float delta) {
		Vy = Vy - Star.GRAVITY * delta * delta;
		x += originVx * delta; // x= x0 + Vx.t
		y += Vy * delta;
	}

	public boolean touch(float xx, float yy) {
		return state.touch(this, xx, yy);
	}

	public float getY() {
		return y;
	}

	public int getSize() {
		return size;
	}

	public void setRotationAngle(float rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	float getRotationV() {
		return rotationV;
	}

	public double getOriginVx() {
		return originVx;
	}

	public void setOriginVx(float originVx) {
		this.originVx = originVx;
	}

	public double getVy() {
		return Vy;
	}

	public void setVy(float Vy) {
		this.Vy = Vy;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public float getRotationAngle() {
		return rotationAngle;
	}

	public void setState(StarState state) {
		this.state = state;
	}

	public float getFreeFallingV() {
		return freeFallingV;
	}

	public void setFreeFallingV(float freeFallingV) {
		this.freeFallingV = freeFallingV;
	}

	public float getFloatingAngle() {
		return floatingAngle;
	}

	public void setFloatingAngle(float floatingAngle) {
		this.floatingAngle = floatingAngle;
	}

	
	public void fall() {
		freeFallingV = 0;
		setState(FreeFallingStarState.getInstance());
	}

	/**
	 * True once the star's middle reaches worldHeight; size / 2 is integer division, so a size-45
	 * star uses 22.
	 */
	public boolean canBeSaved() {
		return y + size / 2 >= MyWorld.worldHeight;
	}

	public void markAsSaved() {
		saved = true;
	}

	public boolean isSaved() {
		return saved;
	}

	/**
	 * True when the top of the square is below y = 200.
	 */
	public boolean canDie() {
		return y + size < 200;
	}

	public void beginToFloat() {
		startFloating = 0;

	}


	/**
	 * Sets the horizontal drift, narrowed to float, before starting the fall.
	 */
	public void fall(double v) {
		originVx =(float) v;
		fall();
		
		
	}
}
