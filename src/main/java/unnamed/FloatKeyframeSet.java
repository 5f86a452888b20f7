/*
 * Turns an animation fraction into a float from a list of keyframes. With exactly two keyframes it
 * caches start, end and difference on first use and applies the set's interpolator. With more, it
 * finds the keyframe pair around the fraction, applies the later keyframe's interpolator, rescales
 * the fraction into that pair's 0 to 1 span and blends linearly or through the evaluator.
 * Fractions below 0 or at or above 1 extrapolate along the first or last pair. Copies clone each
 * keyframe into a new set.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Keyframe set holding float keyframes; computes the float value for a given animation fraction.
 */
final class FloatKeyframeSet extends KeyframeSet {
  private float endValue;
  private boolean needsInit = true;
  private float startValue;
  private float valueDelta;

  public FloatKeyframeSet(Keyframe... paramVarArgs) {
    super(paramVarArgs);
  }

  @Override
  public final Object clone() {
    return copyKeyframes();
  }

  @Override
  public final KeyframeSet copy() {
    return copyKeyframes();
  }

  /**
   * Both clone and copy route here, so each copy holds cloned keyframes rather than the same list.
   */
  private FloatKeyframeSet copyKeyframes() {
    ArrayList localList = this.values;
    int i = this.values.size();
    Keyframe[] arrayOfKeyframe = new Keyframe[i];
    for (int j = 0; j < i; j++)
      arrayOfKeyframe[j] = (Keyframe) ((KeyframeValueProvider) localList.get(j)).cloneKeyframe();
    return new FloatKeyframeSet(arrayOfKeyframe);
  }

  public final float evaluate(float paramFloat)
  {
    float f;
    if (this.valueCount == 2) {
      // These values are read only once, so later changes to the two keyframes' values are not
      // seen on this path. Example: start 10, end 30, delta 20; fraction 0.25 with no interpolator
      // or evaluator gives 15.
      if (this.needsInit) {
        this.needsInit = false;
        this.startValue = ((Keyframe) this.values.get(0)).value;
        this.endValue = ((Keyframe) this.values.get(1)).value;
        this.valueDelta = (this.endValue - this.startValue);
      }
      if (this.interpolator != null)
        paramFloat = this.interpolator.getInterpolation(paramFloat);
      if (this.evaluator == null)
        f = this.startValue + paramFloat * this.valueDelta;
      else
        f = ((Number) this.evaluator.evaluate(paramFloat, Float.valueOf(this.startValue), Float.valueOf(this.endValue))).floatValue();
    } else {
      // Extrapolates along the first pair. Example: fractions 0 and 0.5 with values 0 and 100;
      // fraction -0.5 gives local t = -1 and value -100.
      if (paramFloat <= 0.0f) {
        Keyframe localKeyframe3 = (Keyframe) this.values.get(0);
        Keyframe localKeyframe4 = (Keyframe) values.get(1);
        float f3 = localKeyframe3.value;
        float f4 = localKeyframe4.value;
        float f5 = localKeyframe3.fraction;
        float f6 = localKeyframe4.fraction;
        Interpolator localInterpolator2 = localKeyframe4.interpolator;
        if (localInterpolator2 != null)
          paramFloat = localInterpolator2.getInterpolation(paramFloat);
        float f7 = (paramFloat - f5) / (f6 - f5);
        if (this.evaluator == null)
          return f3 + f7 * (f4 - f3);
        return ((Number) this.evaluator.evaluate(f7, Float.valueOf(f3), Float.valueOf(f4))).floatValue();
      }
      // Uses the last two keyframes, so fractions past 1 keep the slope of the final segment.
      if (paramFloat >= 1.0F) {
        Keyframe localKeyframe1 = (Keyframe) this.values.get(-2 + this.valueCount);
        Keyframe localKeyframe2 = (Keyframe) this.values.get(-1 + this.valueCount);
        float f1 = localKeyframe1.value;
        float f2 = localKeyframe2.value;
        float f8 = localKeyframe1.fraction;
        float f9 = localKeyframe2.fraction;
        Interpolator localInterpolator3 = localKeyframe2.interpolator;
        if (localInterpolator3 != null)
          paramFloat = localInterpolator3.getInterpolation(paramFloat);
        float f10 = (paramFloat - f8) / (f9 - f8);
        if (this.evaluator == null)
          f = f1 + f10 * (f2 - f1);
        else
          return ((Number) this.evaluator.evaluate(f10, Float.valueOf(f1), Float.valueOf(f2))).floatValue();
      } else {
        // Walks forward until the first keyframe whose fraction exceeds the input. Example:
        // fractions 0, 0.5, 1 with values 0, 100, 50; input 0.75 selects the 0.5 to 1 pair, t =
        // 0.5, value 75.
        Keyframe localKeyframe5 = (Keyframe) this.values.get(0);
        for (int i = 1; i < this.valueCount; i++) {
          Keyframe localKeyframe6 = (Keyframe) this.values.get(i);
          if (paramFloat < localKeyframe6.fraction) {
            Interpolator localInterpolator1 = localKeyframe6.interpolator;
            if (localInterpolator1 != null)
              paramFloat = localInterpolator1.getInterpolation(paramFloat);
            // Adjacent fractions must differ; equal fractions make this denominator zero.
            float f11 = (paramFloat - localKeyframe5.fraction) / (localKeyframe6.fraction - localKeyframe5.fraction);
            float f12 = localKeyframe5.value;
            float f13 = localKeyframe6.value;
            if (this.evaluator != null)
              return ((Number) this.evaluator.evaluate(f11, Float.valueOf(f12), Float.valueOf(f13))).floatValue();
            return f12 + f11 * (f13 - f12);
          }
          localKeyframe5 = localKeyframe6;
        }
        // Reached when the fraction is not below any later keyframe's fraction. It returns the
        // last keyframe's value without blending.
        return ((Number) ((KeyframeValueProvider) this.values.get(-1 + this.valueCount)).getValue()).floatValue();
      }
    }
    return f;
  }

  @Override
  public final Object getValue(float paramFloat)
  {
    return Float.valueOf(evaluate(paramFloat));
  }
}
