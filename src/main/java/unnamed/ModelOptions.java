package unnamed;

/**
 * Type of ClientState.modelOptions; nothing in this tree reads or writes its contents.
 */
public class ModelOptions {
}
