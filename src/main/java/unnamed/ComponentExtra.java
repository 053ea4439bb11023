package unnamed;

/**
 * Type of ClientState.extra; nothing in this tree reads or writes its contents.
 */
public class ComponentExtra {
}
