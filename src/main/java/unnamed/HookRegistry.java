package unnamed;

/**
 * The hooks SessionController.runHooks runs, in array order, before the renderer is dropped
 * (Triple.unloadClient); null while none are registered.
 */
public class HookRegistry {
	// The value is not in this tree.
	static Hook[] hooks;
}
