package unnamed;

/**
 * The definition tables handed over at the linkDefinitions loading stage (LoadingManager), once
 * createDefinitions has built all of them.
 */
public class WorldSetup {

	static Archive scripts;
	static VarTable vars;
	static LinkConfigTable links;
	static ObjectLoader worldData;
	static StringIntSorter sorter;
	static ConfigCache underlays;
	/**
	 * Both fields have the same type, so only the order of the arguments to link decides which one
	 * is which.
	 */
	static az valueSource;
	static az evaluator;

	/**
	 * Stores all eight tables at once and checks none for null. Every table must already be built
	 * when this is called.
	 */
	static void link(Archive scripts, VarTable vars, LinkConfigTable links, ObjectLoader worldData, StringIntSorter sorter, ConfigCache underlays, az valueSource, az evaluator) {
		WorldSetup.scripts = scripts;
		WorldSetup.vars = vars;
		WorldSetup.links = links;
		WorldSetup.worldData = worldData;
		WorldSetup.sorter = sorter;
		WorldSetup.underlays = underlays;
		WorldSetup.valueSource = valueSource;
		WorldSetup.evaluator = evaluator;
	}
}
