package unnamed;

/**
 * One particle queued for drawing: a copy of the particle's drawing state, taken when it is added
 * to a RenderQueue. Positions and size keep the particle's 12 fractional bits.
 */
public class SpriteEntry extends LinkNode {
	int x;
	int y;
	int z;
	int color;
	int size;
	/**
	 * Angle in 0..16383; 0 draws the sprite unrotated.
	 */
	int rotation;
	int textureId;
	boolean useSavedScale;

	/**
	 * Copies primitives, so later changes to the particle leave this entry unchanged. Calling set
	 * again overwrites every field.
	 */
	void set(Projectile particle) {
		this.x=particle.width;
		this.y=particle.height;
		this.z=particle.level;
		this.color=particle.flags;
		this.size=particle.y;
		this.rotation=particle.id;
		this.textureId=particle.x;
		this.useSavedScale=particle.visible;
	}
}
