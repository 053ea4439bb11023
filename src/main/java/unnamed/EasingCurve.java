/*
 * Holds per-segment start, end and scale floats read from a stream, plus an index that selects the
 * active segment. The readers allocate three arrays of the given length, set the index to 0 and
 * fill the arrays one segment at a time, while onReset, onSegmentAdvance and onFinish each add the
 * same step to the index. stepAlong, blendStart and blendEnd all apply one formula: the active
 * segment's value between start and end at the inherited progress divided by divisor, clamped to 0
 * to 1, then multiplied by divisor over scale.
 */
package unnamed;

public class EasingCurve extends Helper
{

    /**
     * Stored scaled: every array access multiplies it by -823250039, and each advance adds
     * 577516217.
     */
    int index;
    float[] startValues;
    float[] scaleValues;
    float[] endValues;


    @Override
    void onReset()
    {
        this.index += 577516217;
    }


    public EasingCurve(Camera camera)
    {
        super(camera);
        try
        {
            this.index = 0;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "ale.<init>(" + ')');
        }
    }


    @Override
    float stepAlong(float divisor, float dummy2, float dummy3, int dummy4)
    {
        try
        {
            // t is progress / divisor clamped to [0, 1]. A NaN, such as 0 / 0, fails both
            // comparisons and passes through unclamped.
            float t = this.progress / divisor;
            if (t < 0.0F)
            {
                t = 0.0F;
            }

            if (t > 1.0F)
            {
                t = 1.0F;
            }

            // Returns divisor / scale × the value between start and end at t. With progress 5,
            // divisor 10, start 0, end 4 and scale 2: t is 0.5, the blend is 2, and the result is
            // 10 / 2 × 2 = 10. A zero scale gives an infinite or NaN result.
            return divisor / this.scaleValues[this.index * -823250039] * (this.startValues[-823250039 * this.index] + t * (this.endValues[-823250039 * this.index] - this.startValues[this.index * -823250039]));
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "ale.ap(" + ')');
        }
    }


    @Override
    void readExtra(PacketBuffer stream, int steps, int dummy2)
    {
        try
        {
            this.startValues = new float[steps];
            this.endValues = new float[steps];
            this.scaleValues = new float[steps];
            // Zero times any factor is zero, so the first segment is active after reading. With
            // steps 0 the arrays are empty and a later blend throws
            // ArrayIndexOutOfBoundsException; a negative steps throws NegativeArraySizeException
            // at the first allocation.
            this.index = 0;

            for (int i = 0; i < steps; ++i)
            {
                // Each segment is three floats in the order start, end, scale, and the stream must
                // match that order.
                this.startValues[i] = stream.readFloat(1741070157);
                this.endValues[i] = stream.readFloat(-1285597517);
                this.scaleValues[i] = stream.readFloat(-55473076);
            }

        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "ale.ai(" + ')');
        }
    }


    @Override
    void onSegmentAdvance(int dummy)
    {
        try
        {
            this.index += 577516217;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "ale.aq(" + ')');
        }
    }


    @Override
    float blendStart(float divisor, float dummy1, float dummy2)
    {
        // Same clamping and formula as stepAlong, without the error wrapping; blendEnd below is
        // identical.
        float val = this.progress / divisor;
        if (val < 0.0F)
        {
            val = 0.0F;
        }

        if (val > 1.0F)
        {
            val = 1.0F;
        }

        return divisor / this.scaleValues[this.index * -823250039] * (this.startValues[-823250039 * this.index] + val * (this.endValues[-823250039 * this.index] - this.startValues[this.index * -823250039]));
    }


    @Override
    float blendEnd(float divisor, float dummy1, float dummy2)
    {
        float val = this.progress / divisor;
        if (val < 0.0F)
        {
            val = 0.0F;
        }

        if (val > 1.0F)
        {
            val = 1.0F;
        }

        return divisor / this.scaleValues[this.index * -823250039] * (this.startValues[-823250039 * this.index] + val * (this.endValues[-823250039 * this.index] - this.startValues[this.index * -823250039]));
    }


    @Override
    void onFinish()
    {
        this.index += 577516217;
    }


    @Override
    void readSegmentTail(PacketBuffer stream, int steps)
    {
        // Same layout and index reset as readExtra, without the error wrapping.
        this.startValues = new float[steps];
        this.endValues = new float[steps];
        this.scaleValues = new float[steps];
        this.index = 0;

        for (int i = 0; i < steps; ++i)
        {
            this.startValues[i] = stream.readFloat(-1641167607);
            this.endValues[i] = stream.readFloat(-313878410);
            this.scaleValues[i] = stream.readFloat(1907653273);
        }

    }
}
