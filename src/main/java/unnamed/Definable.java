package unnamed;

/**
 * Marks a type that is built from a definition record of the cache (item, entity and model
 * definitions).
 */
public interface Definable {
}
