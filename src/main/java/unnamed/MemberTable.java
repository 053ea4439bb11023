package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One reflection check the server asked for: MemberResolver.readMemberTable fills it and queues
 * it on ReflectionLoader.reflectCache; ScriptOps4.writeReflectedMembers takes it off and writes
 * the reply. count is stored * 937300161 and read * -338788543; flags stored * -1234100077 and
 * read * 342949275.
 */
public class MemberTable {

	/**
	 * Stored scaled by the factors the class comment gives; always read count and flags back
	 * through the matching read factor.
	 */
	int count;
	int flags;
	int[] kinds;
	int[] errors;
	Field[] fields;
	int[] intArgs;
	Method[] methods;
	byte[][][] argBytes;

	/**
	 * Called once the reply is written. The poll that handed the table out already took it off
	 * ReflectionLoader.reflectCache, so nothing else holds it.
	 */
	void release(int check) {
	}
}
