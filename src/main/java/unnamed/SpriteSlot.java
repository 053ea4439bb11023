package unnamed;

/**
 * The leaf layers of the effect tree that EffectManager registers (WindowElement.register) under
 * SpriteTag's groups and reads the gain of (getLayerGain). Ids share one space with SpriteTag:
 * its groups take 0 to 5, these 6 to 15.
 */
public enum SpriteSlot {
	FOCUS(6),
	BACKGROUND(7),
	MINOR_EFFECT(8),
	SELF_EFFECT(9),
	WORLD_EFFECT(10),
	EXTRA_EFFECT(11),
	SPARE_EFFECT(12),
	AUXILIARY(13),
	AUXILIARY_PRIMARY(14),
	AUXILIARY_SECONDARY(15);

	/**
	 * Stored multiplied by 566791741; read back as id * -416286443.
	 */
	final int id;

	SpriteSlot(int id) {
		// The two factors are inverses modulo 2^32, so resolve returns the listed id and ignores
		// check: FOCUS gives 6.
		this.id = id * 566791741;
	}

	public int resolve(int check) {
		return this.id * -416286443;
	}
}
