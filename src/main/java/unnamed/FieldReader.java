package unnamed;

/**
 * The type FieldCodec, a bit field of a variable, is known by. No caller reads a FieldCodec through
 * it, so it declares nothing.
 */
public interface FieldReader {
}
