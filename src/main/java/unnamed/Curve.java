/*
 * Builds a chain of four-point segments from a packet stream and answers position and per-knot
 * value queries along it. The constructor reads the first segment and two knot values directly,
 * then appends each further knot through addCurveC, which starts the new segment at the previous
 * end point. Each append method grows segments and a_values by one together, so a_values stays one
 * entry longer than segments. Length-based queries walk the segments summing Segment.length() to
 * turn a distance into a fractional segment index, which pointAt and interpolateValue then
 * consume.
 */
package unnamed;

public class Curve {
    /**
     * Segments in order along the curve; each appended one begins at point 3 of the one before it.
     */
    Segment[] segments;
    /**
     * One float per knot: entry i belongs to the start of segment i, and the final entry to the
     * end of the last segment.
     */
    float[] a_values;

    /**
     * Same result as valueAtScaled; valueAtWarped and valueAtSmooth also forward there unchanged.
     */
    public float valueAtLinear(float t) {
        return valueAtScaled(t);
    }

    public float valueAtWarped(float t) {
        return valueAtScaled(t);
    }

    /**
     * Forwards to derivativeAt, as do normalAt and velocityAt, so all four return the same array.
     */
    public double[] tangentAt(float t) {
        return derivativeAt(t);
    }

    /**
     * Uses the same length walk as toSegmentParam but returns the Segment.evaluate result at the
     * local parameter instead of an index; t at or beyond totalLength() evaluates the last segment
     * at 1.
     */
    public double[] derivativeAt(float t) {
        float accumulated = 0.0F;
        float segment_idx = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            accumulated += segments[i].length();
            if (t < accumulated) {
                // segment_idx holds the distance where segment i starts, so t - segment_idx is the
                // offset into that segment.
                float local_t = segments[i].toLocalParam(t - segment_idx);
                return segments[i].evaluate(local_t);
            }

            segment_idx = accumulated;
        }

        return segments[segments.length - 1].evaluate(1.0F);
    }

    public Curve(PacketBuffer reader) {
        a_values = new float[2];
        // Knot count; values below 3 still read the first two knots but add no further segments.
        int knot_count = reader.readSmartE((byte) 14);
        segments = new Segment[1];
        segments[0] = new Segment();
        // The first segment's points 0 and 1 come straight from the stream, followed by the first
        // knot value.
        segments[0].setPoint(0, Vector3.read(reader));
        segments[0].setPoint(1, Vector3.read(reader));
        a_values[0] = reader.readFloat(103974674);
        // Point 3 of the first segment is the read vector a, and point 2 is Vector3.difference(a,
        // b) added to a.
        Vector3 a = Vector3.read(reader);
        Vector3 b = Vector3.read(reader);
        Vector3 delta = Vector3.difference(a, b);
        b.normalize();
        delta.add(a);
        segments[0].setPoint(3, a);
        segments[0].setPoint(2, delta);
        a_values[1] = reader.readFloat(-690004155);

        // Knots from index 2 on are read in the same layout as the second and appended through
        // addCurveC, each adding one segment and one value.
        for(int i = 2; i < knot_count; i++) {
            Vector3 p = Vector3.read(reader);
            Vector3 q = Vector3.read(reader);
            Vector3 r = Vector3.difference(p, q);
            q.normalize();
            r.add(p);
            addCurveC(p, r, reader.readFloat(624078622));
        }

    }

    /**
     * Appends a segment that starts at the last segment's end point, with point 1 set to that end
     * point plus Vector3.difference(end point, point 2), and the caller's end and control points;
     * addCurveA, addCurveB and addCurveC do the same. Both arrays are copied one longer, so each
     * append costs time linear in the segment count.
     */
    void addCurveD(Vector3 end, Vector3 control, float f) {
        Segment[] newSegments = new Segment[segments.length + 1];
        System.arraycopy(segments, 0, newSegments, 0, segments.length);
        Segment segment = new Segment();
        Segment last = segments[segments.length - 1];
        segment.setPoint(0, last.getPoint(3));
        Vector3 vector3 = Vector3.difference(last.getPoint(3), last.getPoint(2));
        segment.setPoint(1, Vector3.sum(last.getPoint(3), vector3));
        segment.setPoint(3, end);
        segment.setPoint(2, control);
        newSegments[newSegments.length - 1] = segment;
        segments = newSegments;
        float[] newValues = new float[a_values.length + 1];
        System.arraycopy(a_values, 0, newValues, 0, a_values.length);
        newValues[newValues.length - 1] = f;
        a_values = newValues;
    }

    public float valueAtSmooth(float t) {
        return valueAtScaled(t);
    }

    public double[] normalAt(float t) {
        return derivativeAt(t);
    }

    public double[] velocityAt(float t) {
        return derivativeAt(t);
    }

    /**
     * Maps a distance to a knot value: with lengths 3 and 5, a_values [2, 4, 8] and t = 5, the
     * index is 1 + toLocalParam(2); if that local value is 0.25, the result is 4 + 0.25 × 4 = 5.
     */
    public float valueAtScaled(float t) {
        float local_t = toSegmentParam(t);
        return interpolateValue(local_t);
    }

    public int getSegmentCount() {
        return segments.length;
    }

    /**
     * Same walk as toSegmentParam, returning a fractional segment index for the distance f.
     */
    public float inverseValue(float f) {
        float segment_idx = 0.0F;
        float accumulated = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            accumulated += segments[i].length();
            if (f < accumulated) {
                return i + segments[i].toLocalParam(f - segment_idx);
            }

            segment_idx = accumulated;
        }

        return segments.length;
    }

    /**
     * getPieceCount, getKnotCount, getCurveCount and getSegmentCount all return the segment count,
     * which is one less than the number of knot values.
     */
    public int getPieceCount() {
        return segments.length;
    }

    public int getKnotCount() {
        return segments.length;
    }

    public int getCurveCount() {
        return segments.length;
    }

    /**
     * Convert an arc-length style parameter to segment index + local parameter.
     * Each segment's length() gives its length; accumulates lengths to find which segment t falls into.
     */
    public float toSegmentParam(float t) {
        // Example: with segment lengths 3 and 5 and t = 4, after segment 0 accumulated is 3 and 4
        // < 3 fails, so segment_idx becomes 3; after segment 1 accumulated is 8, so the result is
        // 1 + toLocalParam(1).
        float accumulated = 0.0F;
        float segment_idx = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            accumulated += segments[i].length();
            if (t < accumulated) {
                return i + segments[i].toLocalParam(t - segment_idx);
            }

            segment_idx = accumulated;
        }

        // t at or past the total length yields segments.length, which pointAt and interpolateValue
        // both treat as the curve's end.
        return segments.length;
    }

    /**
     * Same computation as toSegmentParam; segmentParamAlt repeats it as well.
     */
    public float segmentParamAt(float t) {
        float accumulated = 0.0F;
        float segment_idx = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            accumulated += segments[i].length();
            if (t < accumulated) {
                return i + segments[i].toLocalParam(t - segment_idx);
            }

            segment_idx = accumulated;
        }

        return segments.length;
    }

    /**
     * pointAtExact and pointAtSegment forward through pointAtFast to pointAt, so they take a
     * segment index, not a distance.
     */
    public double[] pointAtExact(float f) {
        return pointAtFast(f);
    }

    public double[] pointAtSegment(float f) {
        return pointAtFast(f);
    }

    public double[] pointAtFast(float f) {
        return pointAt(f);
    }

    // Linear interpolation between the values of neighbouring knots.
    public float interpolateValue(float segment_f) {
        // Truncation picks the knot pair; for non-negative input this is the floor, so 1.25
        // interpolates between a_values[1] and a_values[2] at 0.25.
        int seg_i = (int)segment_f;
        if (seg_i + 1 < a_values.length) {
            float from = a_values[seg_i];
            float to = a_values[seg_i + 1];
            float t = segment_f - seg_i;
            return (1.0F - t) * from + t * to;
        }

        // Reached when segment_f is at or past the last segment index, for example segments.length
        // from toSegmentParam, and gives the final knot value.
        return a_values[a_values.length - 1];
    }

    public double[] pointAt(float f) {
        // The integer part chooses the segment and the fraction is its local parameter, so 1.25
        // evaluates segment 1 at 0.25; any index at or past segments.length clamps to the end of
        // the last segment.
        int i = (int)f;
        return i < segments.length ? segments[i].evaluate(f - i) : segments[segments.length - 1].evaluate(1.0F);
    }

    void addCurveC(Vector3 end, Vector3 control, float f) {
        Segment[] newSegments = new Segment[segments.length + 1];
        System.arraycopy(segments, 0, newSegments, 0, segments.length);
        Segment segment = new Segment();
        Segment last = segments[segments.length - 1];
        segment.setPoint(0, last.getPoint(3));
        Vector3 vector3 = Vector3.difference(last.getPoint(3), last.getPoint(2));
        segment.setPoint(1, Vector3.sum(last.getPoint(3), vector3));
        segment.setPoint(3, end);
        segment.setPoint(2, control);
        newSegments[newSegments.length - 1] = segment;
        segments = newSegments;
        float[] newValues = new float[a_values.length + 1];
        System.arraycopy(a_values, 0, newValues, 0, a_values.length);
        newValues[newValues.length - 1] = f;
        a_values = newValues;
    }

    void addCurveA(Vector3 end, Vector3 control, float f) {
        Segment[] newSegments = new Segment[segments.length + 1];
        System.arraycopy(segments, 0, newSegments, 0, segments.length);
        Segment segment = new Segment();
        Segment last = segments[segments.length - 1];
        segment.setPoint(0, last.getPoint(3));
        Vector3 vector3 = Vector3.difference(last.getPoint(3), last.getPoint(2));
        segment.setPoint(1, Vector3.sum(last.getPoint(3), vector3));
        segment.setPoint(3, end);
        segment.setPoint(2, control);
        newSegments[newSegments.length - 1] = segment;
        segments = newSegments;
        float[] newValues = new float[a_values.length + 1];
        System.arraycopy(a_values, 0, newValues, 0, a_values.length);
        newValues[newValues.length - 1] = f;
        a_values = newValues;
    }

    void addCurveB(Vector3 end, Vector3 control, float f) {
        Segment[] newSegments = new Segment[segments.length + 1];
        System.arraycopy(segments, 0, newSegments, 0, segments.length);
        Segment segment = new Segment();
        Segment last = segments[segments.length - 1];
        segment.setPoint(0, last.getPoint(3));
        Vector3 vector3 = Vector3.difference(last.getPoint(3), last.getPoint(2));
        segment.setPoint(1, Vector3.sum(last.getPoint(3), vector3));
        segment.setPoint(3, end);
        segment.setPoint(2, control);
        newSegments[newSegments.length - 1] = segment;
        segments = newSegments;
        float[] newValues = new float[a_values.length + 1];
        System.arraycopy(a_values, 0, newValues, 0, a_values.length);
        newValues[newValues.length - 1] = f;
        a_values = newValues;
    }

    /**
     * Sum of Segment.length() over all segments, which is the distance at which toSegmentParam
     * stops returning fractional indices.
     */
    public float totalLength() {
        float f = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            f += segments[i].length();
        }

        return f;
    }

    public float segmentParamAlt(float t) {
        float accumulated = 0.0F;
        float segment_idx = 0.0F;

        for(int i = 0; i < segments.length; i++) {
            accumulated += segments[i].length();
            if (t < accumulated) {
                return i + segments[i].toLocalParam(t - segment_idx);
            }

            segment_idx = accumulated;
        }

        return segments.length;
    }
}
