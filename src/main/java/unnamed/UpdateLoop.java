/*
 * Drives periodic ticking of sound players and hosts several script and login helpers. run,
 * pollUpdates and pollUpdatesFallback each loop until owner.shutdown is set. On every pass they
 * take the map from getCacheLocked, tick each SoundPlayer under every key whose hasAlpha is false,
 * and pause with pauseA(50). An exception ends the loop and is reported, not rethrown. The static
 * helpers write script results to intStack, set the menu's current target, decode a descriptor
 * record from a packet, and store login credentials before switching game state.
 */
package unnamed;

import java.util.HashMap;

class UpdateLoop implements Runnable {

    final AsyncResourceLoader owner;

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // shutdown is read once per pass, so a stop request takes effect only after
                    // the current pass and its pause finish.
                    if (owner.shutdown) {
                        break;
                    }

                    HashMap players;
                    players = owner.getCacheLocked(1417162495);

                    for (Object key : players.keySet()) {
                        PixelBlendMode channel = (PixelBlendMode) key;
                        // Keys whose hasAlpha is true are skipped entirely, and their player
                        // arrays are not ticked.
                        if (channel.hasAlpha) {
                            continue;
                        }

                        SoundPlayer[] arr = (SoundPlayer[]) players.get(key);

                        for (int i = 0; i < arr.length; i++) {
                            // One failing tick leaves the loop through the catch below, so no
                            // player is ticked again after it.
                            arr[i].tick((byte) -37);
                        }
                    }

                    MiscUtils.pauseA(50L);
                }
            } catch (Exception e) {
                // The exception is reported with a null message and swallowed, so run then returns
                // normally.
                ErrorWrapper.report(null, e, 1666442022);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.run(" + ')');
        }
    }

    UpdateLoop(AsyncResourceLoader audioManager) {
        owner = audioManager;
    }

    /**
     * Same loop as run without the outer wrapping; only the tick argument and the report code
     * differ.
     */
    public void pollUpdates() {
        try {
            while (!owner.shutdown) {
                HashMap players = owner.getCacheLocked(-340570543);

                for (Object key : players.keySet()) {
                    PixelBlendMode channel = (PixelBlendMode) key;
                    if (channel.hasAlpha) {
                        continue;
                    }

                    SoundPlayer[] arr = (SoundPlayer[]) players.get(key);

                    for (int i = 0; i < arr.length; i++) {
                        arr[i].tick((byte) -19);
                    }
                }

                MiscUtils.pauseA(50L);
            }
        } catch (Exception e) {
            ErrorWrapper.report(null, e, 1727199087);
        }
    }

    /**
     * Same loop as pollUpdates, differing only in the tick argument and report code.
     */
    public void pollUpdatesFallback() {
        try {
            while (!owner.shutdown) {
                HashMap players = owner.getCacheLocked(988116847);

                for (Object key : players.keySet()) {
                    PixelBlendMode channel = (PixelBlendMode) key;
                    if (channel.hasAlpha) {
                        continue;
                    }

                    SoundPlayer[] arr = (SoundPlayer[]) players.get(key);

                    for (int i = 0; i < arr.length; i++) {
                        arr[i].tick((byte) -85);
                    }
                }

                MiscUtils.pauseA(50L);
            }
        } catch (Exception e) {
            ErrorWrapper.report(null, e, -858433024);
        }
    }

    static final void isValidCharOp(ScriptState script, int unused) {
        try {
            // The char code comes from the script stack, and the printable test's result is
            // written back into intStack as 1 or 0; for example 65 ('A') stores 1.
            int ch = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = CharUtil.isPrintableChar((char) ch, -2022377728) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.acz(" + ')');
        }
    }

    static final void isClientReady(ScriptState script, int unused) {
        try {
            // Stores 1 only when ready is true and busy is false; ready together with busy gives
            // 0.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.ready && !client.busy ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.asj(" + ')');
        }
    }

    static void resetLoginState(byte unused) {
        try {
            // Replaces currentTarget with a new EntityDef built from the localized cancel text and
            // the current group id; the other arguments are fixed values.
            ActionMenu.currentTarget = new EntityDef(Config2.cancelText.get(Language.current, (byte) 0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.e(" + ')');
        }
    }

    public static Descriptor decodeRecord(PacketBuffer packet, int unused) {
        try {
            // The read order is the wire format: base entity fields, then two unsigned shorts,
            // then one int. The result copies the base fields, each multiplied by a constant, into
            // an ExtendedDescriptor and appends the three new values.
            Descriptor base = ModelFactory.readEntity(packet, 1385804340);
            int first = packet.readUnsignedShort((byte) 24);
            int second = packet.readUnsignedShort((byte) 19);
            int last = packet.readInt((byte) -67);
            return new ExtendedDescriptor(base.sceneSet, base.group, 964163063 * base.x0, base.y0 * -784189503, -1547619491 * base.regionWidth, base.flags * -1947379311, 167634139 * base.regionHeight, -592324641 * base.plane, 1692784831 * base.level, first, second, last);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.a(" + ')');
        }
    }

    public static void storeCredentials(String username, String password, String token, boolean remember, int unused) {
        try {
            // Usernames over 320 characters are ignored with no message, so a 321-character name
            // returns before any state changes; a null username throws inside the try and is
            // wrapped.
            if (username.length() > 320) {
                return;
            }
            // If canProceed refuses, nothing is reset or stored.
            if (!Checker.canProceed((byte) 2)) {
                return;
            }
            // The login screen and clock state are reset before the credentials are stored, and
            // the game state switches to 15 last.
            client.loginScreen.reset(-1602626103);
            Clock.resetState((byte) 34);
            Player2.username = username;
            Player2.password = password;
            Player2.loginToken = token;
            Player2.rememberLogin = remember;
            ScrollElement.setGameState(15, 514586934);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cf.v(" + ')');
        }
    }
}
