package unnamed;

/**
 * Base of TileTextureHolder. Nothing in this tree reaches a holder through this type, so it
 * declares nothing.
 */
public abstract class TextureProvider {
}
