package unnamed;

/**
 * Exposes definition sections and parameter registries. The int and byte parameters are ignored by
 * the callers shown.
 */
public interface DefinitionSource {

    EntryList getSection(int unused);

    ParamRegistry getBlock(int unused);

    DefinitionGroup getEntryA(int unused);

    EntryList getSectionAlt();

    ParamRegistry getBlockAlt();

    EntryList getSectionSecond();

    ParamRegistry getBlockSecond();

    ParamRegistry getBlockThird(byte unused);

    DefinitionGroup getEntryB();

    DefinitionGroup getEntryC();

    ParamRegistry getBlockFourth();

    EntryList getSectionThird();
}
