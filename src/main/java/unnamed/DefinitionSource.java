/*
 * Interface that hands out EntryList sections, TypedParamCodec blocks and ResourceCache3 entries;
 * ObjectState uses getSection for its slot definitions and getBlock for its parameter stores.
 */
package unnamed;

public interface DefinitionSource {

    EntryList getSection(int unused);

    TypedParamCodec getBlock(int unused);

    ResourceCache3 getEntryA(int unused);

    EntryList getSectionAlt();

    TypedParamCodec getBlockAlt();

    EntryList getSectionSecond();

    TypedParamCodec getBlockSecond();

    TypedParamCodec getBlockThird(byte unused);

    ResourceCache3 getEntryB();

    ResourceCache3 getEntryC();

    TypedParamCodec getBlockFourth();

    EntryList getSectionThird();
}
