package unnamed;

/**
 * The group layers of the effect tree that EffectManager registers (WindowElement.register):
 * ROOT is the top, passed on as parent -1; the groups hang under it and SpriteSlot's leaf layers
 * under the groups. Ids share one space with SpriteSlot: these take 0 to 5, its layers 6 to 15.
 */
public enum SpriteTag {
	ROOT(0),
	EFFECTS(1),
	FOCUS_GROUP(2),
	ALTERNATE(3),
	AUXILIARY_GROUP(4),
	BACKGROUND_GROUP(5);

	/**
	 * Stored multiplied by 566791741; read back as id * -416286443.
	 */
	final int id;

	/**
	 * Same factors as SpriteSlot, which cancel modulo 2^32: ROOT resolves to 0, BACKGROUND_GROUP
	 * to 5.
	 */
	SpriteTag(int id) {
		this.id = id * 566791741;
	}

	public int resolve(int check) {
		return this.id * -416286443;
	}
}
