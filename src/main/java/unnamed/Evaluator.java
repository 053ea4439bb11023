/*
 * Declares four int-returning evaluations over ScriptNode or FieldCodec inputs, two taking an
 * offset.
 */
package unnamed;

public interface Evaluator {

    int evaluateFirst(ScriptNode models);

    int evaluateWithOffset(FieldCodec matrix, int offset);

    int evaluateSecond(ScriptNode models, int offset);

    int evaluateLast(FieldCodec matrix);
}
