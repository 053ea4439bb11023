/*
 * Defines eleven Renderer2 constants, each with an id of 1 or 2 stored multiplied by a fixed
 * constant, and four methods that each return a new array of them in one fixed order. The other
 * static helpers reset a component's model fields, push the current interface's flags onto the
 * script stack, return new Config and SlotType arrays, and queue a status packet with window and
 * canvas details.
 */
package unnamed;

public class Renderer2 {
	public static final Renderer2 KIND_D;
	public static final Renderer2 KIND_V;
	public static final Renderer2 KIND_A;
	public static final Renderer2 KIND_I;
	public static final Renderer2 KIND_Q;
	public static final Renderer2 KIND_E;
	public static final Renderer2 KIND_U;
	public static final Renderer2 KIND_L;
	public static final Renderer2 KIND_H;
	public static final Renderer2 KIND_W;
	public final int id;

	/**
	 * KIND_P is created here and the rest in the static block at the end; P, Q, E, U, L and H get
	 * id 1, and D, A, I, W and V get id 2.
	 */
	public static final Renderer2 KIND_P = new Renderer2(1);

	/**
	 * Each call builds a new array, so callers may change it freely; KIND_W sits at index 7 and
	 * KIND_H at index 10, the same in the three methods below.
	 */
	public static Renderer2[] values() {
		return new Renderer2[]{KIND_P, KIND_D, KIND_A, KIND_I, KIND_Q, KIND_E, KIND_U, KIND_W, KIND_L, KIND_V, KIND_H};
	}

	public static Renderer2[] valuesCopy() {
		return new Renderer2[]{KIND_P, KIND_D, KIND_A, KIND_I, KIND_Q, KIND_E, KIND_U, KIND_W, KIND_L, KIND_V, KIND_H};
	}

	/**
	 * The id is stored as the argument times a constant, not as given.
	 */
	Renderer2(int id) {
		try {
			this.id = id * 1652860753;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.<init>(" + ')');
		}
	}

	public static Renderer2[] valuesSnapshot() {
		return new Renderer2[]{KIND_P, KIND_D, KIND_A, KIND_I, KIND_Q, KIND_E, KIND_U, KIND_W, KIND_L, KIND_V, KIND_H};
	}

	public static Renderer2[] valuesList() {
		return new Renderer2[]{KIND_P, KIND_D, KIND_A, KIND_I, KIND_Q, KIND_E, KIND_U, KIND_W, KIND_L, KIND_V, KIND_H};
	}

	/**
	 * Resets the model fields and sets modelId to the local player index. The value is written
	 * out only for a component whose seed is -1 and whose container is not mutable.
	 */
	static final void resetGroupState(ClientState component, ItemContainer container, ScriptState state, int dummy) {
		try {
			component.modelType = -1354069607;
			component.modelId = 738128985 * client.localPlayerIndex;
			component.modelVariant = 0;
			if (-757604573 * component.recolorHashSeed == -1 && !container.mutable) {
				Renderer.writeValue(component.uniqueSeed * 635282719, (byte) 0);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.gc(" + ')');
		}
	}

	static final void pushCurrentWidgetId(ScriptState state, short dummy) {
		try {
			NamedDefinition definition = AnimationSlot.getInterface(-1457214214);
			// Pushes 0 when AnimationSlot reports no interface, otherwise that interface's flags
			// times a constant.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null == definition ? 0 : definition.flags * -1001656401;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.arj(" + ')');
		}
	}

	/**
	 * A new array is returned on every call, here and in getSlotTypes, so changes made by one
	 * caller do not reach the next.
	 */
	static Config[] getConfigValues(byte dummy) {
		try {
			return new Config[]{Config.FIRST, Config.SECOND, Config.THIRD, Config.FOURTH, Config.FIFTH, Config.SIXTH};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.p(" + ')');
		}
	}

	public static SlotType[] getSlotTypes(int dummy) {
		try {
			return new SlotType[]{SlotType.SLOT_PLAIN, SlotType.FLAG_DEFAULT_SLOT, SlotType.SLOT_ALT};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.p(" + ')');
		}
	}

	static void sendStatusPacket(Connection connection, byte dummy) {
		try {
			// Written in this order: a byte for the window mode, shorts for canvas width and
			// height, then a byte for the display config index. This order fixes the body layout,
			// and the finished packet goes to enqueuePacket.
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.statusUpdate, connection.cipher, -2128966358);
			packet.buffer.writeByte(WindowMode.getMode(1702986673), 378244635);
			packet.buffer.writeShort(-958661803 * client.canvasWidth, -1287911094);
			packet.buffer.writeShort(-2060788219 * client.canvasHeight, -1240272123);
			packet.buffer.writeByte(ConfigDefinition.sharedCache.displayConfig.readIndex(-834825178), 2010956422);
			connection.enqueuePacket(packet, -169940359);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "lv.fe(" + ')');
		}
	}

	static {
		KIND_D = new Renderer2(2);
		KIND_A = new Renderer2(2);
		KIND_I = new Renderer2(2);
		KIND_Q = new Renderer2(1);
		KIND_E = new Renderer2(1);
		KIND_U = new Renderer2(1);
		KIND_W = new Renderer2(2);
		KIND_L = new Renderer2(1);
		KIND_V = new Renderer2(2);
		KIND_H = new Renderer2(1);
	}

}
