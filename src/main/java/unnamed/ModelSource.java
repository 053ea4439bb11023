package unnamed;

/**
 * Marks the definition and model stores (AnimationCache, ModelLoader). No code calls
 * them through this type, so it names no members.
 */
public interface ModelSource {
}
