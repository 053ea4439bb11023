package unnamed;

/**
 * The type of Cleanup.currentMenu. Nothing in this tree reads or sets that field, so nothing here
 * says what it holds.
 */
public class ActorFlags {
}
