package unnamed;

/**
 * The kind an effect sprite is created with (EffectManager.createSprite) and read back by
 * Animator.getTag: FOCUS and ALT_FOCUS sprites are the ones that duck the others' gain, HIT,
 * DIRECTED and AREA sprites come from world events, EFFECTS ones from scripts.
 */
public enum SpriteKind {
	FOCUS,
	ALT_FOCUS,
	HIT,
	DIRECTED,
	AREA,
	EFFECTS;
}
