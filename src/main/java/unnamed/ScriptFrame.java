/*
 * Holds a script frame's fields (pc, sp, stack, label and two ClientState stores) and defines no
 * methods.
 */
package unnamed;

public class ScriptFrame extends LinkedNode2 {
	int depth;
	public int lineNumber;
	public boolean flagged;
	public String label;
	public int pc;
	public Object[] stack;
	public ClientState localsStack;
	public ClientState argsStack;
	public int fieldIndex;
	public int sp;
	public int stackDepth;
	public static Archive2 activeScript;
}
