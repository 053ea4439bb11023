/*
 * Formats dates through pools of reusable SimpleDateFormat instances, one queue per Language, and
 * caches TimeZone objects by id in one shared map. The London helpers resolve the "Europe/London"
 * zone from that cache and pass it to formatDate with Language.DEFAULT. The rest of the class
 * holds script handlers that read and write a ScriptState's int stack or change shared client
 * fields. Most methods rethrow any RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormats {
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60000L;

    /**
     * Zone cache keyed by the id string passed in; every lookup method below locks this map before
     * reading or inserting, so they all share one set of entries.
     */
    static final HashMap zoneCache = new HashMap();
    /**
     * Maps each Language returned by Language.all to its formatter queue; stays null until the
     * first formatDate call builds it.
     */
    static Map formatQueues;
    public static int sequence;

    static {
        // Runs when the class loads, so the London zone is already in zoneCache before any
        // formatting call.
        Calendar.getInstance(getTimeZone("Europe/London", -361621165));
    }

    /**
     * The returned string uses the given pattern, zone and locale; the formatter comes from the
     * locale's queue and goes back into it once formatting succeeds.
     */
    static String formatDate(Date date, String pattern, TimeZone zone,
                             Language locale, int filler) {
        try {
            // One pool of reusable formatters per locale
            synchronized (DateFormats.class) {
                // The map is built only once; holding the class lock stops two first callers from
                // each installing a separate map.
                if (null == formatQueues) {
                    HashMap queues = new HashMap(7);
                    Language[] locales = Language.all((byte) 11);

                    for (int i = 0; i < locales.length; i++) {
                        Language l = locales[i];
                        queues.put(l, new ConcurrentLinkedQueue());
                    }

                    formatQueues = queues;
                }
            }

            // A locale that is not a key gives a null queue, so poll throws NullPointerException,
            // which the catch below wraps.
            ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) formatQueues
                    .get(locale);
            SimpleDateFormat fmt = (SimpleDateFormat) queue.poll();

            // An empty queue means every pooled formatter is in use or none has been made yet, so
            // a new one is created with the requested pattern.
            if (fmt == null) {
                fmt = new SimpleDateFormat(pattern, locale.locale(-615093987));
            } else {
                fmt.applyPattern(pattern);
            }

            // Set on every call because a reused formatter still holds the zone from its previous
            // use.
            fmt.setTimeZone(zone);

            String result = fmt.format(date);
            // The formatter rejoins the queue only after formatting, so no two threads share one
            // SimpleDateFormat at a time; if format throws, it is dropped and a new one is created
            // later.
            queue.add(fmt);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.d(" + ')');
        }
    }

    public static String formatLondon(Date date, String pattern, int filler) {
        try {
            return formatDate(date, pattern, getLondonZone(781620847),
                    Language.DEFAULT, 2040925187);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.p(" + ')');
        }
    }

    /**
     * Error is not a RuntimeException, so the catch never runs and every attempt to construct this
     * class fails.
     */
    DateFormats() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.<init>(" + ')');
        }
    }

    static TimeZone getLondonZone(int filler) {
        try {
            return getTimeZone("Europe/London", -361621165);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.a(" + ')');
        }
    }

    /**
     * Returns the cached zone for the id and creates it on first use; TimeZone.getTimeZone gives
     * GMT for an unknown id, and that GMT zone is then cached under the unknown name.
     */
    static TimeZone getTimeZone(String name, int filler) {
        try {
            synchronized (zoneCache) {
                TimeZone zone = (TimeZone) zoneCache.get(name);

                if (null == zone) {
                    zone = TimeZone.getTimeZone(name);
                    zoneCache.put(name, zone);
                }

                return zone;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.i(" + ')');
        }
    }

    public static String formatLondonPattern(Date date, String pattern) {
        return formatDate(date, pattern, getLondonZone(-525745627),
                Language.DEFAULT, 416774002);
    }

    /**
     * Same lookup as getTimeZone but without the error wrapping; getZoneById and getZoneByName
     * below repeat it exactly.
     */
    static TimeZone getZone(String name) {
        synchronized (zoneCache) {
            TimeZone zone = (TimeZone) zoneCache.get(name);

            if (null == zone) {
                zone = TimeZone.getTimeZone(name);
                zoneCache.put(name, zone);
            }

            return zone;
        }
    }

    static TimeZone getLondonZoneAlt() {
        return getTimeZone("Europe/London", -361621165);
    }

    static TimeZone getLondonZoneDefault() {
        return getTimeZone("Europe/London", -361621165);
    }

    static TimeZone getZoneById(String name) {
        synchronized (zoneCache) {
            TimeZone zone = (TimeZone) zoneCache.get(name);

            if (null == zone) {
                zone = TimeZone.getTimeZone(name);
                zoneCache.put(name, zone);
            }

            return zone;
        }
    }

    static TimeZone getZoneByName(String name) {
        synchronized (zoneCache) {
            TimeZone zone = (TimeZone) zoneCache.get(name);

            if (null == zone) {
                zone = TimeZone.getTimeZone(name);
                zoneCache.put(name, zone);
            }

            return zone;
        }
    }

    /**
     * Replaces the pending map with a fresh PlayerState, zeroes the live count, then calls release
     * on each registered listener in list order.
     */
    public static void resetState(int filler) {
        try {
            ClientState.pendingMap = new PlayerState(8);
            ClientState.liveCount = 0;

            for (ClientListener l : (List<ClientListener>) ClientState.listeners) {
                l.release();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.q(" + ')');
        }
    }

    /**
     * Reads a component id from the int stack and writes 1 when client.subInterfaces holds an
     * entry for it, otherwise 0; both branches adjust the pointer the same way, so the result
     * always lands in the same slot.
     */
    static final void checkPresence(ScriptState state, int filler) {
        try {
            int componentId = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];

            if ((IndexCount) client.subInterfaces.findEntry(componentId) != null) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.sy(" + ')');
        }
    }

    /**
     * Stores the int read from the stack under the shared cache's current key, then refreshes, so
     * the refresh sees the new value before settingsChanged is cleared.
     */
    static final void resetClientState(ScriptState state, int filler) {
        try {
            int entry = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            ConfigDefinition.sharedCache.setValue(
                    ConfigDefinition.sharedCache.current, entry, -608336090);
            ClientUtil.refresh(127822151);
            client.settingsChanged = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.aoc(" + ')');
        }
    }

    /**
     * Writes the menu NPC's name to the object locals and never writes null: a variant's name
     * replaces displayName when multiChildIds is set, and "" is written when no variant resolves
     * or the name is null.
     */
    static final void readNameOrEmpty(ScriptState state, int filler) {
        try {
            NpcEntity frame = (NpcEntity) state.menuState;
            String fallback = frame.displayName;
            ObjectDefinition3 node = frame.definition;

            if (null != node.multiChildIds) {
                ObjectDefinition3 match = node.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1200241581);

                if (null == match) {
                    fallback = "";
                } else {
                    fallback = match.name;
                }
            }

            if (null == fallback) {
                fallback = "";
            }

            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = fallback;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.aud(" + ')');
        }
    }

    /**
     * Saves the four zoom and fixed shorts into the loader's fields first, so they survive the
     * overwrite below.
     */
    public static void copyClientSettings(int filler) {
        try {
            // Remember the current view settings before overriding them
            DefinitionLoader.shortStateB = client.zoomShortA;
            Lane.pendingShort = client.zoomShortB;
            DefinitionLoader.shortStateA = client.fixedShortA;
            DirectionOperation.lastDirection = client.fixedShortB;
            DefinitionLoader.initialised = true;
            DefinitionLoader.fileIndex = ScriptEngine.sharedPool.getCurrentKeyB(
                    (byte) -3) * -1338289089;

            // Both products must be nonzero; the lockedCount check also keeps the division below
            // from throwing ArithmeticException.
            if (DefinitionLoader.pendingSize * 364854795 != 0
                    && 0 != DefinitionLoader.lockedCount * 1949303307) {
                client.fixedShortA = 334;
                client.fixedShortB = 334;
                client.zoomShortB = client.zoomShortA = (short) (DefinitionLoader.pendingSize
                        * 2122061312 / (DefinitionLoader.lockedCount * 1949303307));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.i(" + ')');
        }
    }

    /**
     * Reads three ints, with the third compared against 1970 as a year, converts them through
     * calendarToMillis and daysSinceEpoch, and writes the resulting day number back to the stack.
     */
    static final void computeDateValue(ScriptState state, byte filler) {
        try {
            state.stackPointer -= -733434963;
            int a = state.intStack[state.stackPointer * -1658466193];
            int b = state.intStack[1 + state.stackPointer * -1658466193];
            int c = state.intStack[2 + state.stackPointer * -1658466193];
            int day = SettingActionHandler.daysSinceEpoch(ConditionChecker.calendarToMillis(0, 0, 12, a, b, c,
                    -1225117391));

            // Dates before 1970 are shifted back by one day
            if (c < 1970) {
                --day;
            }

            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = day;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.aqs(" + ')');
        }
    }

    /**
     * Uses tierBits when tint matches the HIDDEN or ACTIVE id and altBits otherwise; gender & 3
     * keeps the index in 0..3, so 5 becomes 1 and -1 becomes 3.
     */
    static int selectAgoValue(int tint, int gender, byte filler) {
        try {
            return Ranges.HIDDEN.id * -307609735 != tint
                    && tint != Ranges.ACTIVE.id * -307609735 ? LocRenderable.altBits[gender
                    & 3]
                    : LocRenderable.tierBits[gender & 3];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.bf(" + ')');
        }
    }

    static final void updateLoadState(ScriptState state, int filler) {
        try {
            LoadManager.update(1935076221);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.amp(" + ')');
        }
    }
}
