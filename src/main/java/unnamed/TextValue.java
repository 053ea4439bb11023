package unnamed;

/**
 * A text field of SceneConfig (title, label, description), read by TextValueReader.
 */
public class TextValue {
}
