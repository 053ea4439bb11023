package unnamed;

/**
 * The context a model is drawn in, handed to Model.setContext by ClientState.applyRenderState.
 * What it holds is not in this tree; no caller reads a member of it.
 */
public class ModelContext {
}
