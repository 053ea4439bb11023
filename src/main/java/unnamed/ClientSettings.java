/*
 * Holds eight numeric settings and sends them together in one PacketType.opcodeDa packet when
 * onSelect, onActivate or onCancel fires. The settings are filled by clamped slot setters, bit-OR
 * flag setters and plain mode and filter setters. Each field is stored as the value times one
 * multiplier and read back as the field times another, so any new access must reuse the constant
 * pair shown for that field. The slot clamps match the packet layout: slot 0 feeds maxHeight,
 * which is written as a short, and slots 1, 3 and 5 feed fields written as mediums.
 */
package unnamed;

public class ClientSettings extends ModifierFlags implements ActionListener {
    /**
     * Maps slots 0, 1, 3 and 5 onto maxHeight, minWidth, minHeight and topPadding after clamping;
     * any other slot number is clamped and then dropped. Only the upper bound is clamped, so
     * negative values pass through unchanged.
     */
    public void setSlotValue(int slot, int value) {
        // Slot 0 caps at 32767 because it is sent as a short, the rest at 8388607 for a medium.
        // For example (0, 40000) stores 32767, (1, 9000000) stores 8388607, and (0, 9000000) takes
        // the first branch and stores 32767.
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (slot) {
            case 0:
                this.maxHeight = -1637646559 * value;
                break;
            case 1:
                this.minWidth = value * 725255637;
                break;
            case 3:
                this.minHeight = -2075732333 * value;
                break;
            case 5:
                // This last case needs no break; a case added after it would need one.
                this.topPadding = -954358155 * value;
        }

    }

    @Override
    public void onSelect(int dummy) {
        // The write order is the packet's byte layout: minWidth, leftPadding, topPadding,
        // bottomPadding, maxHeight, minHeight, maxWidth, rightPadding, each in the width and byte
        // order of its write call; onActivate and onCancel write the identical sequence.
        try {
            // The packet is built with the cipher of the same client.connection it is queued on
            // below.
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeDa, client.connection.cipher, -1752554500);
            packet.buffer.writeMedium(-574977155 * this.minWidth, 1395688811);
            packet.buffer.writeShortLE(this.leftPadding * -115446741, (byte) 103);
            packet.buffer.writeMedium(1704098269 * this.topPadding, 1395688811);
            packet.buffer.writeIntLE(this.bottomPadding * -1242127851, 242621434);
            packet.buffer.writeShort(this.maxHeight * 238601441, -525374193);
            packet.buffer.writeMedium(this.minHeight * 1979955099, 1395688811);
            packet.buffer.writeShort(this.maxWidth * -159573421, -1826221265);
            packet.buffer.writeInt(this.rightPadding * -211674399, 1499165939);
            client.connection.queuePacket(packet, -514811656);
        } catch (RuntimeException e) {
            // Any RuntimeException from building or writing the packet is rethrown through
            // ErrorWrapper.wrapError with a fixed tag string.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.p(").append(')').toString());
        }
    }

    /**
     * Sets bottomPadding, which goes out as the packet's little-endian int; setMode, setModeAlt
     * and setModeJ do the same without the wrapper.
     */
    public void setModeWide(int mode, int dummy) {
        try {
            this.bottomPadding = mode * 522394941;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.e(").append(')').toString());
        }
    }

    public void addFlags(int flags, int dummy) {
        try {
            // Reads maxWidth back, ORs the new bits in and stores the result again, so flags only
            // accumulate. For example, adding 0x4 to 0x1 gives 0x5, and no method in this class
            // clears a bit.
            this.maxWidth = (1604991451) * (this.maxWidth * -159573421 | flags);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.u(").append(')').toString());
        }
    }

    public void setFilter(int filter, int dummy) {
        try {
            // Sets rightPadding, the last field written to the packet via writeInt.
            this.rightPadding = filter * 1813817633;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.w(").append(')').toString());
        }
    }

    /**
     * Same clamping and slot mapping as setSlotValue, with exceptions wrapped.
     */
    public void setSlots(int slot, int value, int dummy) {
        try {
            // slot 0 holds a 16-bit value, the others 24-bit values
            if (slot == 0 && value > 32767) {
                value = 32767;
            } else if (value > 8388607) {
                value = 8388607;
            }

            switch (slot) {
                case 0:
                    this.maxHeight = -1637646559 * value;
                    break;
                case 1:
                    this.minWidth = value * 725255637;
                    break;
                case 3:
                    this.minHeight = -2075732333 * value;
                    break;
                case 5:
                    this.topPadding = -954358155 * value;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.l(").append(')').toString());
        }
    }

    /**
     * Same clamping and slot mapping as setSlotValue.
     */
    public void setValue(int slot, int value) {
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (slot) {
            case 0:
                this.maxHeight = -1637646559 * value;
                break;
            case 1:
                this.minWidth = value * 725255637;
                break;
            case 3:
                this.minHeight = -2075732333 * value;
                break;
            case 5:
                this.topPadding = -954358155 * value;
        }

    }

    @Override
    public void onActivate() {
        // Builds the same packet as onSelect; only the extra integer arguments to the calls
        // differ.
        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeDa, client.connection.cipher, -1439869750);
        packet.buffer.writeMedium(-574977155 * this.minWidth, 1395688811);
        packet.buffer.writeShortLE(this.leftPadding * -115446741, (byte) 103);
        packet.buffer.writeMedium(1704098269 * this.topPadding, 1395688811);
        packet.buffer.writeIntLE(this.bottomPadding * -1242127851, -466146420);
        packet.buffer.writeShort(this.maxHeight * 238601441, -1606893804);
        packet.buffer.writeMedium(this.minHeight * 1979955099, 1395688811);
        packet.buffer.writeShort(this.maxWidth * -159573421, -577692069);
        packet.buffer.writeInt(this.rightPadding * -211674399, 673624194);
        client.connection.queuePacket(packet, 264474831);
    }

    @Override
    public void onCancel() {
        // Sends the same packet as onSelect, so cancelling reports the current values rather than
        // clearing them.
        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeDa, client.connection.cipher, -1968596889);
        packet.buffer.writeMedium(-574977155 * this.minWidth, 1395688811);
        packet.buffer.writeShortLE(this.leftPadding * -115446741, (byte) 103);
        packet.buffer.writeMedium(1704098269 * this.topPadding, 1395688811);
        packet.buffer.writeIntLE(this.bottomPadding * -1242127851, 1083702724);
        packet.buffer.writeShort(this.maxHeight * 238601441, -955126094);
        packet.buffer.writeMedium(this.minHeight * 1979955099, 1395688811);
        packet.buffer.writeShort(this.maxWidth * -159573421, -1796655566);
        packet.buffer.writeInt(this.rightPadding * -211674399, 1774885624);
        client.connection.queuePacket(packet, 2111308519);
    }

    public void setMode(int mode) {
        this.bottomPadding = mode * 522394941;
    }

    public void setModeAlt(int mode) {
        this.bottomPadding = mode * 522394941;
    }

    /**
     * Same clamping and slot mapping as setSlotValue.
     */
    public void setSlot(int slot, int value) {
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (slot) {
            case 0:
                this.maxHeight = -1637646559 * value;
                break;
            case 1:
                this.minWidth = value * 725255637;
                break;
            case 3:
                this.minHeight = -2075732333 * value;
                break;
            case 5:
                this.topPadding = -954358155 * value;
        }

    }

    /**
     * Same OR-accumulation as addFlags.
     */
    public void addFlagsLow(int flags) {
        this.maxWidth = (1604991451) * (this.maxWidth * -159573421 | flags);
    }

    /**
     * Same as setFilter; setFilterB and setFilterC are identical.
     */
    public void setFilterA(int filter) {
        this.rightPadding = filter * 1813817633;
    }

    public void setFilterB(int filter) {
        this.rightPadding = filter * 1813817633;
    }

    public void setFilterC(int filter) {
        this.rightPadding = filter * 1813817633;
    }

    /**
     * Same clamping and slot mapping as setSlotValue.
     */
    public void setSlotAlt(int slot, int value) {
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 8388607) {
            value = 8388607;
        }

        switch (slot) {
            case 0:
                this.maxHeight = -1637646559 * value;
                break;
            case 1:
                this.minWidth = value * 725255637;
                break;
            case 3:
                this.minHeight = -2075732333 * value;
                break;
            case 5:
                this.topPadding = -954358155 * value;
        }

    }

    /**
     * Same OR-accumulation as addFlags.
     */
    public void addFlagsHigh(int flags) {
        this.maxWidth = (1604991451) * (this.maxWidth * -159573421 | flags);
    }

    public void setModeJ(int mode) {
        this.bottomPadding = mode * 522394941;
    }

    /**
     * Script handler that takes a tile off the script state's object locals and points the chase
     * projection at it.
     */
    static final void handleSelect(ScriptState state, byte dummy) {
        try {
            // The counter is decremented before the read, so the entry is consumed even when the
            // projection check below throws.
            WorldTile tile = (WorldTile) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            // Only projection kind TYPE_ZERO is accepted and any other kind throws. The cast below
            // assumes that kind is a ChaseProjection; if it is not, the ClassCastException is
            // wrapped like any other failure.
            if (PlayerState.sharedContext.getProjectionKindCopy((byte) -120) != FlagEnum.TYPE_ZERO) {
                throw new RuntimeException();
            } else {
                ((ChaseProjection) PlayerState.sharedContext.getProjection(-285919029)).setTarget(tile, 487880364);
                // Raised only after setTarget returns, so the flag is set only when a target was
                // actually assigned.
                client.cameraMoved = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aiq.akd(").append(')').toString());
        }
    }
}
