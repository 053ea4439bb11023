package unnamed;

/**
 * The bone layout shared by every actor: one slot per part that can be turned on its own. Actor
 * sizes its per-bone arrays (part masks, face targets, bone states) from base.boneSlots, so base
 * must be set before the first actor is built.
 */
public class Skeleton {
	// The value is not in this tree.
	public static Skeleton base;

	public final int[] boneSlots;

	Skeleton(int[] boneSlots) {
		this.boneSlots = boneSlots;
	}
}
