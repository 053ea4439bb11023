/*
 * Holds four immutable integers, each stored multiplied by a constant, and builds new instances
 * that change only y. The static helpers serve script handlers: popping a string and sending it as
 * a number packet, popping an int array from the stack, mapping an int to a BlendMode, and pushing
 * values. Runtime failures are rethrown through ErrorWrapper.wrapError with a label.
 */
package unnamed;

public class ScriptArgs {
    final int width;
    public final int x;
    public final int y;
    public final int height;

    /**
     * Builds a new instance from this one's x, width and height and the given newY; copyWithY does
     * the same without the exception wrapper.
     */
    ScriptArgs copyWithOffset(int newY, int dummy) {
        try {
            return new ScriptArgs(this.x * 1393130837, newY, -1753780223 * this.width, this.height * -1287911605);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.p(" + ')');
        }
    }

    ScriptArgs copyWithY(int newY) {
        return new ScriptArgs(this.x * 1393130837, newY, -1753780223 * this.width, this.height * -1287911605);
    }

    ScriptArgs(int posX, int posY, int width, int height) {
        try {
            this.x = posX * -1410689027;
            this.y = posY * -649632463;
            this.width = width * -1182232575;
            this.height = height * 152619619;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.<init>(" + ')');
        }
    }

    /**
     * Pops a string and sends its number in a numberInput packet; a string that isDecimalString
     * rejects, such as "abc", is sent as 0.
     */
    static final void sendSetting(ScriptState script, byte dummy) {
        try {
            script.counter -= 673486479;

            String inputStr = (String) script.objectLocals[script.counter * 1858979951];

            int value = 0;

            if (SceneObjectType.isDecimalString(inputStr, -1261503638)) {
                value = ScriptNode.parseIntSequence(inputStr, 209727008);
            }
            OutgoingPacket pkt = PacketBuilder.createBuffer(PacketType.numberInput, client.connection.cipher, 526361177);

            pkt.buffer.writeInt(value, (byte) 114);

            client.connection.sendPacket(pkt, -373963163);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.sv(" + ')');
        }
    }

    /**
     * Hands the script and its menuState on to ModelModifier.runSequenceScript.
     */
    static final void runSceneCommand(ScriptState script, int dummy) {
        try {
            ModelModifier.runSequenceScript(script, script.menuState, -1064074204);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.akj(" + ')');
        }
    }

    /**
     * Compares value with each of the six constants in turn and returns the first match, or null
     * when none matches.
     */
    public static BlendMode findByIndex(int value, short dummy) {
        try {
            if (value == BlendMode.NONE.value * -1769429225) {
                return BlendMode.NONE;
            }
            if (-1769429225 * BlendMode.FIRST.value == value) {
                return BlendMode.FIRST;
            }
            if (-1769429225 * BlendMode.SECOND.value == value) {
                return BlendMode.SECOND;
            }
            if (value == BlendMode.HIGHLIGHT.value * -1769429225) {
                return BlendMode.HIGHLIGHT;
            }
            if (value == -1769429225 * BlendMode.FOURTH.value) {
                return BlendMode.FOURTH;
            }
            if (value == -1769429225 * BlendMode.FIFTH.value) {
                return BlendMode.FIFTH;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.p(" + ')');
        }
        return null;
    }

    /**
     * Returns null unless cmd ends in 'Y'; then it reads a count and, if positive, fills the array
     * from the last index down to 0, one stack read per slot, so a count of 0 or less gives null.
     */
    static final int[] popIntArray(String cmd, ScriptState script, byte dummy) {
        try {
            int[] arr = null;
            if (cmd.length() > 0 && cmd.charAt(cmd.length() - 1) == 'Y') {
                int i = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
                if (i > 0) {
                    arr = new int[i];
                    while (i-- > 0) {
                        arr[i] = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
                    }
                }
            }
            return arr;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.lw(" + ')');
        }
    }

    /**
     * Returns MINUS_TWO instead of null when no connect state is set.
     */
    public static ValueEnum getActiveSession(int dummy) {
        try {
            if (SessionManager.connectState == null) {
                return ValueEnum.MINUS_TWO;
            }
            return SessionManager.connectState;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.h(" + ')');
        }
    }

    /**
     * Writes the keyboard's x value into the int-stack slot just below the adjusted pointer.
     */
    static final void pushEnumResult(ScriptState script, byte dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] =
                    ScriptState.keyboard.getX(-270357030);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dx.wr(" + ')');
        }
    }
}
