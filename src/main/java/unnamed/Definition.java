/*
 * Fills a record from a widget id, an index, four strings, a count and extra info. It also stamps
 * the record with the next counter value and the current client.cycle. The int fields are stored
 * multiplied by fixed constants rather than as given. The constructor and three setters perform
 * the same assignment. dispatchMenuOption pops a component id from a script stack and forwards the
 * component found for it.
 */
package unnamed;

public class Definition extends LinkNode {

   public int widgetId;
   public int childId;
   public String action;
   public int index;
   public String target;
   public String tooltip;
   public String name;
   public int flags;
   public int count;
   public String extraInfo;

   /**
    * Overwrites every field, so one instance can be refilled and reused. Each call also advances
    * the counter behind nextCounter.
    */
   void assign(int widgetId, int index, String target, String action, String name, String tooltip, int count, String extraInfo) {
      // flags comes from the next counter value and childId from the current tick.
      this.flags = ToggleElement.nextCounter((byte) -20) * -1526361915;
      this.childId = client.cycle * -445354253;
      this.widgetId = widgetId * 1913605693;
      this.index = -1023110155 * index;
      this.target = target;
      this.action = action;
      this.name = name;
      this.tooltip = tooltip;
      this.count = -1691928251 * count;
      this.extraInfo = extraInfo;
   }

   /**
    * Same assignment as assign, with any RuntimeException wrapped in a tagged error; extra is not
    * read.
    */
   void assignWithFlag(int widgetId, int index, String target, String action, String name, String tooltip, int count, String extraInfo, short extra) {
      try {
         this.flags = ToggleElement.nextCounter((byte) 70) * -1526361915;
         this.childId = client.cycle * -445354253;
         this.widgetId = widgetId * 1913605693;
         this.index = -1023110155 * index;
         this.target = target;
         this.action = action;
         this.name = name;
         this.tooltip = tooltip;
         this.count = -1691928251 * count;
         this.extraInfo = extraInfo;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ann.p(").append(')').toString());
      }
   }

   /**
    * Does the same assignment as assign, so a new record matches one refilled through the setters.
    */
   Definition(int widgetId, int index, String target, String action, String name, String tooltip, int count, String extraInfo) {
      try {
         this.flags = ToggleElement.nextCounter((byte) -87) * -1526361915;
         this.childId = -445354253 * client.cycle;
         this.widgetId = 1913605693 * widgetId;
         this.index = -1023110155 * index;
         this.target = target;
         this.action = action;
         this.name = name;
         this.tooltip = tooltip;
         this.count = count * -1691928251;
         this.extraInfo = extraInfo;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ann.<init>(").append(')').toString());
      }
   }

   /**
    * Despite its name, identical to assign; it clears nothing beyond the fields it sets.
    */
   void assignReset(int widgetId, int index, String target, String action, String name, String tooltip, int count, String extraInfo) {
      this.flags = ToggleElement.nextCounter((byte) -35) * -1526361915;
      this.childId = client.cycle * -445354253;
      this.widgetId = widgetId * 1913605693;
      this.index = -1023110155 * index;
      this.target = target;
      this.action = action;
      this.name = name;
      this.tooltip = tooltip;
      this.count = -1691928251 * count;
      this.extraInfo = extraInfo;
   }

   static final void dispatchMenuOption(ScriptState state, int extra) {
      try {
         // Pops one int: the stack pointer moves down first, and the value is read from the slot
         // it now names.
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The full id goes to ComponentLookup.find, while componentId >> 16 picks the
         // ClientWorker.cache slot. Example: 0x00050003 uses slot 5.
         TileRotation.setSourceName(ComponentLookup.find(componentId, -1936615167), ClientWorker.cache[componentId >> 16], state, 1008047609);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ann.oy(").append(')').toString());
      }
   }
}
