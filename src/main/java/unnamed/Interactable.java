package unnamed;

/**
 * Moving, attacking and selecting are each tested per tile coordinate.
 */
public interface Interactable extends Tickable, Resettable {

	@Override
	void tick();

	boolean canMove(int tileX, int tileY);

	@Override
	void reset();

	boolean canAttack(int tileX, int tileY);

	boolean canSelect(int tileX, int tileY);

}
