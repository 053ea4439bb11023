/*
 * Declares one shared constant, maxLevel, fixed at 10.
 */
package unnamed;

public interface LevelLimits {

	int maxLevel = 10;
}
