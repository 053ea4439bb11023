package unnamed;

/**
 * One of an actor's spot-animation slots (Actor.partSlots): the spot animation shown there
 * (spriteId, -1 when the slot is empty), the model slot it follows, its lift and angle, and the
 * animator that plays its sequence on the actor.
 */
// Integer fields are stored multiplied by a constant; reads multiply by its inverse.
public class SpotAnimSlot {

	/**
	 * Stored encoded like the other ints, so compare only after decoding, never against a raw -1.
	 */
	public int spriteId = -1292512051;

	public int slot;

	public int lift;

	public int angle;

	public OverlayComponent animator;

	SpotAnimSlot(Actor actor) {
		// Each slot gets its own animator, bound to the owning actor.
		this.animator = new OverlayComponent(actor, false);
	}
}
