package unnamed;

/**
 * Parameter type of ClientState's cached-model getters (getCachedModel, getCachedModelFromHost,
 * getCachedModelB), which do not read it.
 */
public class LoadFlags {
}
