/*
 * Static helpers that turn a timestamp into a date string, push a player's full name onto a
 * script's object stack, and open a map area by region while recording a pending cursor position
 * and run flag.
 */
package unnamed;

public class DateFormatter {
    int index;
    String label;

    DateFormatter() {
    }

    static final void pushPlayerName(ScriptState state, byte dummy) {
        try {
            // Advances the counter and writes the slot just below its new value, which pushes the
            // name; menuState must hold a Player or the cast fails.
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ((Player) state.menuState).getFullName(true, -1471807023);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uq.auj(" + ')');
        }
    }

    public static String formatDate(long timestamp, int formatIndex, int dummy) {
        try {

            Cp1252.setDateTime(timestamp);

            int day = Calendar2.calendar.get(5);     // день месяца
            int mon = Calendar2.calendar.get(2);     // месяц
            int year = Calendar2.calendar.get(1);    // год

            if (3 == formatIndex) {
                return LinkedNode2.formatDate(timestamp, formatIndex, 2124612459);
            }

            // day / 10 and day % 10 give a two-digit day, so day 5 becomes "0" + "5" = "05";
            // formatIndex picks the row of monthNames and the month field picks the entry.
            return "" + day / 10 + (day % 10) + "-" + Calendar2.monthNames[formatIndex][mon] + "-" + year;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uq.p(" + ')');
        }
    }

    /**
     * The time in the form a cookie's Expires attribute takes, in GMT, as the deleting cookie
     * writes it: "Thu, 01-Jan-1970 00:00:00 GMT".
     */
    static String formatHttpDate(long timestamp) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
        // The pattern prints a literal GMT, so the formatter must use the GMT zone too or the time
        // would follow the default zone; Locale.US keeps day and month names in English.
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(new java.util.Date(timestamp));
    }

    public static void setViewState(int region, int cursorX, int cursorY, boolean run, int dummy) {
        try {
            unnamed.CollisionMap2 map = MapScene.currentArea;
            // The area is captured before openArea so a change can be detected; the client reset
            // runs only when openArea switched areas.
            MapScene.openArea(region);              //загружает регион
            MapScene.incrementalBuild = false;

            if (map != MapScene.currentArea) {
                StreamLoader.resetClientState((byte) -1); //Если регион поменялся → сбрасывает состояние клиента
            }

            MapScene.pendingCursorX = 2017058669 * cursorX;
            MapScene.pendingCursorY = -1131368915 * cursorY;
            MapScene.pendingRun = run;

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uq.en(" + ')');
        }
    }
}
