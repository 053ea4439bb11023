/*
 * Declares six int getters: current and maximum level, experience, bonus, rank and count.
 */
package unnamed;

public interface StatProvider {

	int getCurrentLevel();

	int getMaxLevel();

	int getExperience();

	int getBonus();

	int getRank();

	int getCount();

}
