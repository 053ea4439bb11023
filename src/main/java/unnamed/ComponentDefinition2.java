/*
 * Reads one component record from a ByteStreamReader in a fixed order: three strings into
 * identifier, label and action, then two little-endian short counts, then that many StringPair
 * entries for childDefs followed by that many for eventDefs. readCompact and readFull read the
 * same layout, and readFull also rethrows any RuntimeException through ErrorWrapper with a
 * location tag.
 */
package unnamed;

public class ComponentDefinition2 {
    public String identifier;
    public String label;
    public String action;
    public StringPair[] childDefs;
    public StringPair[] eventDefs;

    ComponentDefinition2() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "go.<init>(" + ')');
        }
    }

    void readCompact(ByteStreamReader reader) {
        this.identifier = reader.readStringChecked((byte) 125);
        this.label = reader.readStringChecked((byte) 11);
        this.action = reader.readStringChecked((byte) 24);
        int childCount = reader.readShortLEChecked((byte) -90);
        int eventCount = reader.readShortLEChecked((byte) -74);
        // A zero count leaves the array null, not empty, so callers must null-check childDefs and
        // eventDefs before taking a length; the loops below then run zero times.
        this.childDefs = 0 == childCount ? null : new StringPair[childCount];
        this.eventDefs = eventCount == 0 ? null : new StringPair[eventCount];

        // Both counts are read before any pair, and all child pairs come before all event pairs,
        // because the stream is consumed strictly in sequence; swapping the loops would misread
        // every pair.
        for (int i = 0; i < childCount; i++) {
            this.childDefs[i] = new StringPair();
            this.childDefs[i].read(reader, (byte) 90);
        }

        for (int i = 0; i < eventCount; i++) {
            this.eventDefs[i] = new StringPair();
            this.eventDefs[i].read(reader, (byte) 109);
        }
    }

    void readFull(ByteStreamReader reader, int flags) {
        try {
            this.identifier = reader.readStringChecked((byte) 58);
            this.label = reader.readStringChecked((byte) 43);
            this.action = reader.readStringChecked((byte) 11);
            int childCount = reader.readShortLEChecked((byte) -66);
            int eventCount = reader.readShortLEChecked((byte) -22);
            this.childDefs = 0 == childCount ? null : new StringPair[childCount];
            this.eventDefs = eventCount == 0 ? null : new StringPair[eventCount];

            for (int i = 0; i < childCount; i++) {
                this.childDefs[i] = new StringPair();
                this.childDefs[i].read(reader, (byte) 25);
            }

            for (int i = 0; i < eventCount; i++) {
                this.eventDefs[i] = new StringPair();
                this.eventDefs[i].read(reader, (byte) 24);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "go.p(" + ')');
        }
    }
}
