package unnamed;

/**
 * One entry of HookRegistry.hooks; SessionController.runHooks calls run on each in array order.
 */
public interface Hook {
    void run(int check);
}
