/*
 * A listener whose only state is a page id, read as an unsigned short. Each of the four callbacks
 * fetches that id's entry from the container's extras, removes it, and disposes the fetched
 * object. The static script operations show a confirm dialog, store a toggle setting, read a name
 * from the ignore list, and send an ignore-list request packet built from a registry entry.
 */
package unnamed;

public class ConfirmDialogAction implements ListenerCallbacks
{

    final int pageId;
    final PacketCodec owner;

    ConfirmDialogAction(PacketCodec codec, PacketBuffer reader) {
        try {
            this.owner = codec;
            this.pageId = reader.readUnsignedShort(-1207314256) * 1249902729;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.<init>(" + ')');
        }
    }

    @Override
    public void onUpdate(PacketRecord container, int dummy) {
        try {
            // The entry is read before removeExtra so a reference survives for dispose. onEnter,
            // onSelect and onLeave repeat the same three steps.
            OptionalText item = (OptionalText)container.getExtras((byte) -39).get(83457465 * pageId);
            container.removeExtra(pageId * 83457465, 461247025);
            item.dispose(1446048820);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.p(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord container) {
        OptionalText item = (OptionalText)container.getExtras((byte) -42).get(83457465 * pageId);
        container.removeExtra(pageId * 83457465, -2045143081);
        item.dispose(1670845889);
    }

    @Override
    public void onSelect(PacketRecord container) {
        OptionalText item = (OptionalText)container.getExtras((byte) 17).get(83457465 * pageId);
        container.removeExtra(pageId * 83457465, -877417157);
        item.dispose(19726968);
    }

    @Override
    public void onLeave(PacketRecord container) {
        OptionalText item = (OptionalText)container.getExtras((byte) 53).get(83457465 * pageId);
        container.removeExtra(pageId * 83457465, -521362165);
        item.dispose(969231665);
    }

    static final void showConfirmDialog(ScriptState script, int dummy) {
        try {
            // Moves the object-stack counter down past three string arguments, which are read in
            // order at counter, counter+1 and counter+2.
            script.counter -= 2020459437;
            // The popped int becomes a boolean: 1 means true, and any other value means false.
            DialogManager.show((String)script.objectLocals[script.counter * 1858979951], (String)script.objectLocals[1 + 1858979951 * script.counter], (String)script.objectLocals[2 + script.counter * 1858979951], script.intStack[(script.stackPointer -= -244478321) * -1658466193] == 1, (byte) -76);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.akw(" + ')');
        }
    }

    static final void setToggleOption(ScriptState script, int dummy) {
        try {
            // A popped 1 stores 2 in toggleState; any other value stores 0.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.toggleState, script.intStack[(script.stackPointer -= -244478321) * -1658466193] == 1?2:0, 1422527514);
            // After storing, the display is invalidated and settingsSynced is cleared, so
            // sendClientState resends the settings.
            client.display.invalidate(602030626);
            ClientUtil.refresh(-1858205736);
            client.settingsSynced = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.any(" + ')');
        }
    }

    static final void getPlayerNameAt(ScriptState script, int dummy) {
        try {
            int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // The ignore entry's title is pushed only when entryListState is non-zero and the
            // index is below ignoreCount. Otherwise an empty string is pushed, so the script
            // always receives one string.
            if(-215015291 * client.entryListState != 0 && index < client.ignoreCount * 1101385297) {
                script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = client.ignores[index].title;
            } else {
                script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.yk(" + ')');
        }
    }

    /**
     * Does nothing for a missing registry or out-of-range index, and returns early for entries
     * whose rank byte is not -1.
     */
    public static final void sendIgnoreListRequest(boolean primary, int index, byte dummy) {
        try {
            // primary picks the shared renderer list; otherwise the login session list is used.
            NamedList registry = primary?Session.sharedRenderer:ClientStateHandler.loginSession;
            if(registry != null && index >= 0 && index < registry.count * 1825381759) {
                Component2 entry = registry.entries[index];
                if(entry.flags != -1) {
                    return;
                }

                String name = entry.name;
                Connection connection = NetworkManager.getConnection(714991365);
                OutgoingPacket packet = PacketBuilder.create(PacketType.ignoreListRequest, connection.cipher, 1248387886);
                // The length byte counts one flag byte, two index bytes and the measured name, so
                // a name measuring 5 gives 8.
                packet.buffer.writeByte(3 + ModelCache2.measureLength(name, -835287135), 938512116);
                packet.buffer.writeByte(primary?1:0, 1937926055);
                packet.buffer.writeShort(index, -659215766);
                packet.buffer.writeString(name, (short) -19341);
                connection.send(packet, 795534275);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fv.lq(" + ')');
        }
    }

}
