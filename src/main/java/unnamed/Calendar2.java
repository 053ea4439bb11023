package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The two shared calendars that date formatting sets and then reads the fields from. calendar is
 * set by Cp1252.setDateTime, calendarB by ScriptRunner.setCalendarTime; formatted times from
 * calendarB are labelled UTC, so both run in GMT. Not thread-safe: a caller sets the time and reads
 * the fields right after.
 */
public class Calendar2 {

   /**
    * Both run in GMT, so fields read from calendarB match the UTC label. Both are shared: set the
    * time, then read the fields before anyone else sets it.
    */
   public static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
   public static final Calendar calendarB = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

   /**
    * Called right after a script op changed a setting in ConfigDefinition.sharedCache: writes the
    * encoded settings to the preferences file, so the change outlives the session.
    */
   public static void refresh(int dummy) {
      ClientHelper.saveSettingsToFile();
   }

   /** Short month names by language id and zero-based month, in the language's locale. */
   public static final String[][] monthNames = new String[Language.BY_ID.length][];

   static {
      for (int id = 0; id < monthNames.length; id++) {
         // getShortMonths returns thirteen entries, the last usually empty; copyOf to 12 keeps
         // indices 0 to 11, one per month.
         monthNames[id] = java.util.Arrays.copyOf(new java.text.DateFormatSymbols(Language.BY_ID[id].locale(0)).getShortMonths(), 12);
      }
   }
}
