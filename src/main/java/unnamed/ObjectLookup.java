/*
 * Four lookups that return an EntityDefinition2 by index, code, pair or offset.
 */
package unnamed;

public interface ObjectLookup {
    EntityDefinition2 findByIndex(int index);

    EntityDefinition2 findByCode(int code);

    EntityDefinition2 findByPair(int index1, int index2);

    EntityDefinition2 findByOffset(int index);
}
