/*
 * Defines three resolver constants, each with a scaled index and a trusted bit, exposed through
 * IntCoded getters that all return the same value. readMemberTable reads a count and flags from a
 * packet, then resolves each entry to a named field or to a method with exact parameter and return
 * types. It records an error code per entry instead of failing and registers the finished
 * MemberTable with ReflectionLoader.reflectCache. sendSettings keeps three script ints in client
 * state and sends them as three bytes in one packet.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberResolver implements IntCoded {
	static final MemberResolver THIRD = new MemberResolver(2, false);
	static final MemberResolver SECOND;
	/**
	 * Set by the constructor: FIRST and SECOND are built true and THIRD false.
	 */
	boolean trusted;
	/**
	 * Holds the constructor argument times a constant, and every getter below multiplies it by
	 * another before returning.
	 */
	int index;
	static final MemberResolver FIRST = new MemberResolver(0, true);
	/** The camera's modes: VIEW and CHASE are FIRST and SECOND (both trusted) in an order nothing
	 * here decides, and DEFAULT is one of them. */
	// The value is not in this tree.
	static MemberResolver VIEW;
	// The value is not in this tree.
	static MemberResolver CHASE;
	// The value is not in this tree.
	static MemberResolver DEFAULT;

	MemberResolver(int obfuscateIndex, boolean trusted) {
		try {
			this.index = -468480275 * obfuscateIndex;
			this.trusted = trusted;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.<init>(" + ')');
		}
	}

	static final void sendSettings(ScriptState state, byte ignored) {
		try {
			state.stackPointer -= -733434963;
			client.menuMode = 1865508263 * state.intStack[state.stackPointer * -1658466193];
			Client2.defaultContext = DefaultStyleProvider.findEntryById(state.intStack[-1658466193 * state.stackPointer + 1], -2076692989);
			// An id with no matching entry falls back to CodeEnum.ONE, so the packet always has a
			// context code.
			if(Client2.defaultContext == null) {
				Client2.defaultContext = CodeEnum.ONE;
			}

			client.clientFlag = state.intStack[state.stackPointer * -1658466193 + 2] * -1900881963;
			Connection connection = NetworkManager.getConnection(714991365);
			// The bytes go out in a fixed order: menu mode, context code, client flag.
			OutgoingPacket readByte = PacketBuilder.createBuffer(PacketType.opcodeDy, connection.cipher, -351175980);
			readByte.buffer.writeByte(-1429671401 * client.menuMode, 259686664);
			readByte.buffer.writeByte(Client2.defaultContext.code * 1606382459, 245660300);
			readByte.buffer.writeByte(client.clientFlag * -1427265155, 1665301251);
			connection.enqueuePacket(readByte, 1369522923);
		} catch (RuntimeException runtime) {
			throw ErrorWrapper.wrapError(runtime, (new StringBuilder()).append("hd.aew(" + ')').toString());
		}
	}
	
	public static void readMemberTable(PacketBuffer reader, int dummy, byte unused) {
		try {
			MemberTable table = new MemberTable();
			// The count comes from one unsigned byte, and every per-entry array is sized from it.
			table.count = reader.readUnsignedByte(-291273481) * 937300161;
			table.flags = reader.readIntAC((byte) -16) * -1234100077;
			table.kinds = new int[table.count * -338788543];
			table.errors = new int[table.count * -338788543];
			table.fields = new Field[table.count * -338788543];
			table.intArgs = new int[-338788543 * table.count];
			table.methods = new Method[-338788543 * table.count];
			table.argBytes = new byte[table.count * -338788543][][];

			for (int index = 0; index < table.count * -338788543; ++index) {
				// Each entry has its own try, so a failure records a code in errors and the loop
				// goes on to the next entry.
				try {
					int kind = reader.readUnsignedByte(2135058989);

					// Kinds 0 to 2 name a field; only kind 1 carries an extra int, and the others
					// store 0 in intArgs.
					if ((0 == kind) || (1 == kind) || (2 == kind)) {
						String className = reader.readCString(2007858539);
						String memberName = reader.readCString(2007858539);
						int intArg = 0;

						if (kind == 1) {
							intArg = reader.readIntAC((byte) -50);
						}

						// Kind and intArgs are recorded before the class is resolved, so they stay
						// set even when the entry ends with an error code.
						table.kinds[index] = kind;
						table.intArgs[index] = intArg;

						// only classes loaded by a class loader may be inspected
						if (ColorChannel.primitiveOrClass(className, (byte) 17).getClassLoader() == null) {
							throw new SecurityException();
						}

						// getDeclaredField finds only fields declared on that class itself, not
						// inherited ones.
						table.fields[index] = ColorChannel.primitiveOrClass(className, (byte) 23).getDeclaredField(memberName);
					} else if ((3 == kind) || (kind == 4)) {
						String className = reader.readCString(2007858539);
						String memberName = reader.readCString(2007858539);
						int argCount = reader.readUnsignedByte(-1723516963);
						String[] argTypeNames = new String[argCount];

						for (int i = 0; i < argCount; ++i) {
							argTypeNames[i] = reader.readCString(2007858539);
						}

						String returnTypeName = reader.readCString(2007858539);
						byte[][] argValues = new byte[argCount][];

						if (kind == 3) {
							for (int i = 0; i < argCount; ++i) {
								int length = reader.readIntAC((byte) -27);
								argValues[i] = new byte[length];
								reader.readBytesAW(argValues[i], 0, length, (byte) 14);
							}
						}

						table.kinds[index] = kind;
						Class<?>[] argTypes = new Class[argCount];

						for (int i = 0; i < argCount; ++i) {
							argTypes[i] = ColorChannel.primitiveOrClass(argTypeNames[i], (byte) -30);
						}

						Class<?> returnType = ColorChannel.primitiveOrClass(returnTypeName, (byte) -3);

						if (ColorChannel.primitiveOrClass(className, (byte) 16).getClassLoader() == null) {
							throw new SecurityException();
						}
						// getDeclaredMethods lists only methods declared on that class, non-public
						// ones included.
						Method[] declaredMethods = ColorChannel.primitiveOrClass(className, (byte) 13).getDeclaredMethods();

						for (int i = 0; i < declaredMethods.length; ++i) {
							Method method = declaredMethods[i];

							String methodName = method.getName();

							if (methodName.equals(memberName)) {
								Class<?>[] parameterTypes = method.getParameterTypes();

								boolean matches = true;

								// A candidate must match the name, the parameter count, each
								// parameter class exactly and then the return type; if several
								// match, the last in getDeclaredMethods order is kept.
								if (argTypes.length != parameterTypes.length) {
									matches = false;
								} else {
									for (int j = 0; j < argTypes.length; ++j) {
										if (argTypes[j] != parameterTypes[j]) {
											matches = false;
											break;
										}
									}
								}

								if (matches) {
									if (returnType == method.getReturnType()) {
										table.methods[index] = method;
									}
								}
							}
						}
						// Kind 4 also stores an argument array, but every element is null.
						table.argBytes[index] = argValues;
					}
				} catch (ClassNotFoundException e) {
					table.errors[index] = -1;
				} catch (SecurityException e) {
					table.errors[index] = -2;
				} catch (NullPointerException e) {
					table.errors[index] = -3;
				} catch (Exception e) {
					table.errors[index] = -4;
				} catch (Throwable e) {
					table.errors[index] = -5;
				}
			}

			ReflectionLoader.reflectCache.register(table, (byte) -40);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.i(" + ')');
		}
	}
	
	
	static final void pushWidgetValue(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -733434963;
			// After the pointer moves, three adjacent ints give the widget id, the slot index and
			// the flag.
			int widgetId = state.intStack[-1658466193 * state.stackPointer];
			int index = state.intStack[1 + state.stackPointer * -1658466193];
			boolean cache = state.intStack[state.stackPointer * -1658466193 + 2] == 1;
			ValueTracker tracker = Clock.uiState.getEntry(widgetId, (byte) -100).getSlot(index, 1045308864);
			// A flag of 1 pushes getCache's result; anything else pushes initialize's result.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = cache ? tracker.getCache(1292083980) : tracker.initialize(1570206623);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hd.zt(" + ')');
		}
	}

	static {
		// SECOND is assigned here, after THIRD and FIRST are set by their declarations.
		SECOND = new MemberResolver(1, true);
	}

	// Each IntCoded query answers the index the constructor was given.
	@Override
	public int getId(int dummy) {
		return -717553947 * this.index;
	}

	@Override
	public int getOrdinal() {
		return -717553947 * this.index;
	}

	@Override
	public int getCount() {
		return -717553947 * this.index;
	}

	@Override
	public int getDepth() {
		return -717553947 * this.index;
	}

	@Override
	public int getWidth() {
		return -717553947 * this.index;
	}

	@Override
	public int getHeight() {
		return -717553947 * this.index;
	}
	
}
