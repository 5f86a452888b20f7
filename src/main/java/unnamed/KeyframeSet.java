/*
 * Holds ordered keyframes and turns an animation fraction into a value. It finds the pair of
 * keyframes around the fraction and applies the later keyframe's interpolator. It then rescales
 * the fraction into that pair's interval and passes both endpoint values to the evaluator. The
 * constructor never sets evaluator, so it must be assigned before getValue is called. copy and
 * clone copy each keyframe into a new set.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

class KeyframeSet {
    ValueEvaluator evaluator;
    Keyframe firstValue;
    Interpolator interpolator;
    Keyframe lastValue;
    ArrayList values;
    int valueCount;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * The set-wide interpolator comes from the last keyframe; an empty argument list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public KeyframeSet(Keyframe... keyframes) {
        super();
        this.valueCount = keyframes.length;
        this.values = new ArrayList();
        this.values.addAll(Arrays.asList(keyframes));
        this.firstValue = (Keyframe) this.values.get(0);
        this.lastValue = (Keyframe) this.values.get(this.valueCount - 1);
        this.interpolator = this.lastValue.interpolator;
    }

    public KeyframeSet copy() {
        ArrayList list = this.values;
        int size = this.values.size();

        Keyframe[] copies = new Keyframe[size];
        int i;
        for (i = 0; i < size; ++i) {
            copies[i] = ((Keyframe) list.get(i)).copy();
        }

        return new KeyframeSet(copies);
    }

    public Object getValue(float fraction) {
        // With exactly two keyframes, the fraction goes to the evaluator without being rescaled by
        // the keyframes' own fractions.
        if(this.valueCount == 2) {
            if(this.interpolator != null) {
                fraction = this.interpolator.getInterpolation(fraction);
            }

            return this.evaluator.evaluate(fraction, this.firstValue.getValue(), this.lastValue.getValue());
        }
        else if(fraction <= 0f) {
            Keyframe next = (Keyframe) this.values.get(1);
            Interpolator nextInterpolator = next.interpolator;
            if(nextInterpolator != null) {
                fraction = nextInterpolator.getInterpolation(fraction);
            }

            return this.evaluator.evaluate((fraction - this.firstValue.fraction) / (next.fraction - this.firstValue.fraction), this.firstValue.getValue(), next.getValue());
        }
        else if(fraction >= 1f) {
            Keyframe previous = (Keyframe) this.values.get(this.valueCount - 2);
            Interpolator lastInterpolator = this.lastValue.interpolator;
            if(lastInterpolator != null) {
                fraction = lastInterpolator.getInterpolation(fraction);
            }

            return this.evaluator.evaluate((fraction - previous.fraction) / (this.lastValue.fraction - previous.fraction), previous.getValue(), this.lastValue.getValue());
        }
        else {
            Keyframe previous = this.firstValue;

            int i;
            // Scans for the first keyframe past the fraction: with keyframes 0, 0.25, 1 and
            // fraction 0.5, index 2 matches and the result is (0.5-0.25)/0.75 ≈ 0.333.
            for(i = 1; i < this.valueCount; ++i) {
                Keyframe next = (Keyframe) this.values.get(i);
                if(fraction < next.fraction) {
                    Interpolator nextInterpolator = next.interpolator;
                    if(nextInterpolator != null) {
                        fraction = nextInterpolator.getInterpolation(fraction);
                    }

                    return this.evaluator.evaluate((fraction - previous.fraction) / (next.fraction - previous.fraction), previous.getValue(), next.getValue());
                }

                previous = next;
            }

            return this.lastValue.getValue();
        }
    }

    @Override
    public String toString() {
        String text = " ";
        int i;
        for(i = 0; i < this.valueCount; ++i) {
            text += ((Keyframe) this.values.get(i)).getValue() + "  ";
        }

        return text;
    }
}
