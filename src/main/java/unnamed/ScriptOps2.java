/*
 * Collects script-engine operations and string helpers. Three methods with identical code escape
 * angle brackets as <lt> and <gt> tags. Several methods take their arguments from the shared
 * ScriptState int stack and then write config values, spawn an effect sprite, or set a state
 * field; config writers call ClientUtil.refresh after the write. addFriend checks a name against
 * the friend list, ignore list and own name before sending an add-friend packet.
 */
package unnamed;

public class ScriptOps2 {

    /**
     * Works in two passes: the first sizes the builder exactly, the second copies. For "a<b>"
     * (length 4) the capacity is 4 + 6 = 10 and the result is "a<lt>b<gt>". A null s throws
     * NullPointerException, which is not wrapped here.
     */
    public static String escapeAngleBrackets(String s) {
        int length = s.length();
        int extra = 0;
        // each bracket grows from one character to four
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if ('<' == ch || '>' == ch) {
                extra += 3;
            }
        }
        StringBuilder builder = new StringBuilder(extra + length);
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if (ch == '<') {
                builder.append("<lt>");
            } else if ('>' == ch) {
                builder.append("<gt>");
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Always throws Error; the catch handles only RuntimeException, so the Error escapes and no
     * instance is ever created.
     */
    ScriptOps2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.<init>(" + ')');
        }
    }

    /**
     * Same two-pass escaping as escapeAngleBrackets, giving identical output for every input.
     */
    public static String escapeAngleBracketsAlt(String s) {
        int length = s.length();
        int extra = 0;
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if ('<' == ch || '>' == ch) {
                extra += 3;
            }
        }
        StringBuilder builder = new StringBuilder(extra + length);
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if (ch == '<') {
                builder.append("<lt>");
            } else if ('>' == ch) {
                builder.append("<gt>");
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Same two-pass escaping again, with the same output as the other two escape methods.
     */
    public static String escapeAngleBracketsSecond(String s) {
        int length = s.length();
        int extra = 0;
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if ('<' == ch || '>' == ch) {
                extra += 3;
            }
        }
        StringBuilder builder = new StringBuilder(extra + length);
        for (int index = 0; index < length; index++) {
            char ch = s.charAt(index);
            if (ch == '<') {
                builder.append("<lt>");
            } else if ('>' == ch) {
                builder.append("<gt>");
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Pops one int off the script stack and stores it, scaled, in state.soundId.
     */
    static final void popIntoField(ClientState state, ItemContainer frame, ScriptState script, int unused) {
        try {
            state.soundId = script.intStack[(script.stackPointer -= -244478321) * -1658466193] * 744035715;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.iz(" + ')');
        }
    }

    static final void applyDisplayMode(ScriptState script, byte unused) {
        try {
            int mode = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // Only modes 1 and 2 are applied; any other value, such as 0 or 3, is still taken off
            // the stack but changes nothing and skips the refresh.
            if (mode >= 1 && mode <= 2) {
                // The same mode is written to both displayConfig and layoutConfig before a single
                // refresh.
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayConfig, mode, -1047377162);
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.layoutConfig, mode, 1924608880);
                ClientUtil.refresh(1579714055);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.aid(" + ')');
        }
    }

    static final void applyMenuItem(ScriptState script, byte unused) {
        try {
            // Writes the stack value to menuOption with no range check, refreshes, then sets
            // optionsChanged.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.menuOption, script.intStack[(script.stackPointer -= -244478321) * -1658466193], -2057954968);
            ClientUtil.refresh(-2049971162);
            client.optionsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.aof(" + ')');
        }
    }

    static final void spawnObject(ScriptState script, int unused) {
        try {
            // The pointer moves once by a larger step, then six consecutive slots from the new
            // base are read in order: id, target, delay, height, speed, duration.
            script.stackPointer -= -1466869926;
            int id = script.intStack[script.stackPointer * -1658466193];
            int target = script.intStack[1 + script.stackPointer * -1658466193];
            int delay = script.intStack[script.stackPointer * -1658466193 + 2];
            int height = script.intStack[script.stackPointer * -1658466193 + 3];
            int speed = script.intStack[-1658466193 * script.stackPointer + 4];
            int duration = script.intStack[script.stackPointer * -1658466193 + 5];
            // The sprite is created with the current clock time, zero float offsets and no extra
            // object; delay and duration go to addSpriteToLayer rather than to createSprite.
            Animator animator = ScriptEngine.sharedPool.createSprite(SpriteKind.EFFECTS, ScriptEngine.sharedPool, id, target, height, Clock.instance.now(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, speed, false, -840767013);
            // A null animator means nothing was created, so nothing is added and the six stack
            // values are simply consumed.
            if (animator != null) {
                ScriptEngine.sharedPool.addSpriteToLayer(animator, duration, delay, -964692815);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.tf(" + ')');
        }
    }

    static public final void addFriend(String name, int unused) {
        try {
            // The cap is 200, raised to 400 for members; a null name then returns with no message.
            int limit = 200;
            if (client.isMember) {
                limit = 400;
            }
            if (null == name) {
                return;
            }
            // A full list is reported before the name is sanitized or compared, so once the friend
            // count computed here reaches the cap, for example 200 for a non-member, every
            // non-null name gets the full-list message.
            if (961736107 * client.friendCount >= limit) {
                if (client.isMember) {
                    ObjectType.showMessage(4, Config2.friendListFullMembers.get(Language.current, (byte) 0), 61207823);
                } else {
                    ObjectType.showMessage(4, Config2.friendListFull.get(Language.current, (byte) 0), 61207823);
                }
                return;
            }
            // A name that sanitizeName turns into null is dropped silently. The checks below
            // compare sanitized forms on both sides, so names that sanitizeName maps to the same
            // string count as the same name.
            String sanitized = GameRenderer.sanitizeName(name, SpringSolver.resourcePool, -1139681791);
            if (null == sanitized) {
                return;
            }
            // Each friend is checked by current name and, when present, previous name; either
            // match ends the request with the already-a-friend message.
            for (int index = 0; index < client.friendCount * 961736107; index++) {
                Friend friend = client.friends[index];
                String other = GameRenderer.sanitizeName(friend.name, SpringSolver.resourcePool, -1839865971);
                if (null != other && other.equals(sanitized)) {
                    ObjectType.showMessage(4, name + Config2.alreadyFriendSuffix.get(Language.current, (byte) 0), 1136236342);
                    return;
                }
                if (friend.previousName != null) {
                    other = GameRenderer.sanitizeName(friend.previousName, SpringSolver.resourcePool, 260205977);
                    if (other != null && other.equals(sanitized)) {
                        ObjectType.showMessage(4, name + Config2.alreadyFriendSuffix.get(Language.current, (byte) 0), -214424850);
                        return;
                    }
                }
            }
            // Ignore entries are checked by title and, when present, subtitle; a match reports
            // that the name is ignored and nothing is sent.
            for (int index = 0; index < 1101385297 * client.ignoreCount; index++) {
                LookupEntry entry = client.ignores[index];
                String other = GameRenderer.sanitizeName(entry.title, SpringSolver.resourcePool, -676430846);
                if (other != null && other.equals(sanitized)) {
                    ObjectType.showMessage(4, Config2.ignoredNamePrefix.get(Language.current, (byte) 0) + name + Config2.ignoredNameSuffix.get(Language.current, (byte) 0), 328645072);
                    return;
                }
                if (null != entry.subtitle) {
                    other = GameRenderer.sanitizeName(entry.subtitle, SpringSolver.resourcePool, -679161194);
                    if (other != null && other.equals(sanitized)) {
                        ObjectType.showMessage(4, Config2.ignoredNamePrefix.get(Language.current, (byte) 0) + name + Config2.ignoredNameSuffix.get(Language.current, (byte) 0), -32457570);
                        return;
                    }
                }
            }
            String ownName = client.sharedBuffer.displayName;
            String ownSanitized = GameRenderer.sanitizeName(ownName, SpringSolver.resourcePool, -612097386);
            // Adding one's own display name is refused; this check comes after the list checks, so
            // a name that is also on a list gets that list's message instead.
            if (ownSanitized.equals(sanitized)) {
                ObjectType.showMessage(4, Config2.selfNameMessage.get(Language.current, (byte) 0), 573593615);
                return;
            }
            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.create(PacketType.addFriend, connection.cipher, 49824088);
            // The packet body is a length byte from measureLength followed by the name as written
            // by writeString; the name is sent as given, not in its sanitized form.
            packet.buffer.writeByte(ModelCache2.measureLength(name, 1732699105), 456350160);
            packet.buffer.writeString(name, (short) -9578);
            connection.send(packet, 373815165);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.le(" + ')');
        }
    }

    static void setActiveConnection(ConnectionHandle conn, byte unused) {
        try {
            // Replaces the shared activeHandle with no checks, so a null conn is stored as given.
            NetworkContext.activeHandle = conn;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cc.b(" + ')');
        }
    }

    // The key list RenderSettings reads one byte against (result unused); which coded type it
    // lists is not in this tree.
    static IntCoded[] getTypes(int unused) {
        throw new IllegalStateException("ScriptOps2.getTypes: not in this tree");
    }
}
