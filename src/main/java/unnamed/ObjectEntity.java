package unnamed;

/**
 * The third kind of actor EffectManager asks for a team, next to Player and NpcEntity. No actor
 * class in this tree is of this kind.
 */
public interface ObjectEntity {

	/**
	 * The team id that EffectManager asks of this kind of actor.
	 */
	int getClanId(short check);
}
