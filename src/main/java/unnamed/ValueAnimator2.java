/*
 * Animates numeric values over time on a Looper thread, with optional start delay, repeats and
 * reversing. start resets the run state, joins this thread's ready list and, with no delay,
 * computes a first frame at once and notifies start listeners, then sends message 0 to a
 * per-thread AnimationHandler. Each animationFrame turns the time since startTime into a fraction
 * of duration and handles repeats, and animateValue passes that fraction through the interpolator
 * to every AnimatedProperty and then to update listeners. cancel and endAnimation take the
 * animator out of the per-thread lists and notify listeners.
 */
package unnamed;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ValueAnimator2 extends BaseAnimator
{
    /**
     * One AnimationHandler per thread, created lazily by start.
     */
    private static ThreadLocal handlerThreadLocal = new ThreadLocal();
    /**
     * Each list is per thread, so start, cancel and endAnimation must run on the same thread to
     * see the same entries: start adds to the ready list, startAnimation to the pending list, and
     * endAnimation removes from pending, ready and delayed.
     */
    static final ThreadLocal pendingAnimations = new PendingAnimationsThreadLocal();
    static final ThreadLocal readyAnimations = new ReadyAnimationsThreadLocal();
    static final ThreadLocal delayedAnimations = new DelayedAnimationsThreadLocal();
    static final ThreadLocal animationHandlerLocal = new AnimationHandlerThreadLocal();
    static final ThreadLocal endingAnimations = new EndingAnimationsThreadLocal();
    /**
     * Used unless setInterpolator is called; passing null there gives a linear interpolator, not
     * this one.
     */
    private static final Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();
    private static final ValueEvaluator seekAnimationUpdater = new SeekEvaluator();
    private static final ValueEvaluator fallbackUpdater = new FallbackEvaluator();
    static long frameDelay = 10L;
    public AnimatedProperty values[];
    HashMap valuesMap;
    long firstFrameTime;
    long startTime;
    /**
     * -1 means no seek is pending; animationFrame uses a non-negative value once, when it leaves
     * state 0, to backdate startTime, then resets it.
     */
    long seekTime = -1L;
    private boolean playingBackward = false;
    private int iteration = 0;
    public float animatedFraction = 0.0F;
    boolean hasFirstFrame = false;
    /**
     * 0 means waiting for the first frame, 1 running, 2 seeked by startWithPlayTime;
     * animationFrame only animates in states 1 and 2.
     */
    int playingState = 0;
    boolean running = false;
    private boolean started = false;
    boolean initialized = false;
    /**
     * Default 300 ms; a duration of 0 makes every frame jump straight to fraction 1.
     */
    private long duration = 300L;
    public long startDelay = 0L;
    /**
     * 0 plays once and -1 repeats forever; with repeatMode 2 each repeat flips the playing
     * direction.
     */
    private int repeatCount = 0;
    private int repeatMode = 1;
    private Interpolator interpolator;
    private ArrayList updateListeners;

    public ValueAnimator2()
    {
        interpolator = defaultInterpolator;
        updateListeners = null;
    }

    /**
     * Always returns true, so callers can use it inside a condition.
     */
    static boolean markRunning(ValueAnimator2 valueanimator)
    {
        valueanimator.running = true;
        return true;
    }

    // Returns true once the start delay has elapsed since the first delayed frame.
    static boolean delayedAnimationFrame(ValueAnimator2 valueanimator, long l)
    {
        // The first call only records the frame time, so the delay is counted from the first
        // delayed frame rather than from start.
        if(!valueanimator.hasFirstFrame)
        {
            valueanimator.hasFirstFrame = true;
            valueanimator.firstFrameTime = l;
        } else
        {
            long l1 = l - valueanimator.firstFrameTime;
            if(l1 > valueanimator.startDelay)
            {
                // Example: firstFrameTime 1000, startDelay 200, frame at 1250 gives l1 = 250 and
                // startTime = 1250 - 50 = 1200, so the 50 ms overshoot counts as played time; a
                // frame at exactly 1200 still returns false because the test is strict.
                valueanimator.startTime = l - (l1 - valueanimator.startDelay);
                valueanimator.playingState = 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Used for delayed animations: they get onAnimationStart here, since start only notifies when
     * there is no delay. The listener list is cloned so a listener may remove itself during the
     * callback.
     */
    static void startAnimation(ValueAnimator2 valueanimator)
    {
        valueanimator.initAnimation();
        ((ArrayList)pendingAnimations.get()).add(valueanimator);
        if(valueanimator.startDelay > 0L && valueanimator.listeners != null)
        {
            ArrayList arraylist = (ArrayList)valueanimator.listeners.clone();
            int i = arraylist.size();
            for(int j = 0; j < i; j++)
                ((AnimationListener)arraylist.get(j)).onAnimationStart(valueanimator);

        }
    }

    @Override
    public Object clone()
    {
        return copyAnimator();
    }

    @Override
    public BaseAnimator copy()
    {
        return copyAnimator();
    }

    public static ValueAnimator2 ofInt(int... ai)
    {
        ValueAnimator2 valueanimator = new ValueAnimator2();
        valueanimator.setIntValues(ai);
        return valueanimator;
    }

    public static ValueAnimator2 ofFloat(float... af)
    {
        ValueAnimator2 valueanimator = new ValueAnimator2();
        valueanimator.setFloatValues(af);
        return valueanimator;
    }

    /**
     * Null or empty input is ignored; otherwise the first property is reused or a new one with an
     * empty name is created, and clearing initialized makes initAnimation pick evaluators again.
     */
    public void setIntValues(int... ai)
    {
        if(ai == null || ai.length == 0)
            return;
        if(values == null || values.length == 0)
            setValues(new AnimatedProperty[] {
                AnimatedProperty.ofInt("", ai)
            });
        else
            values[0].setIntValues(ai);
        initialized = false;
    }

    public void setFloatValues(float... af)
    {
        if(af == null || af.length == 0)
            return;
        if(values == null || values.length == 0)
            setValues(new AnimatedProperty[] {
                AnimatedProperty.ofFloat("", af)
            });
        else
            values[0].setFloatValues(af);
        initialized = false;
    }

    /**
     * Replaces the whole property array and maps the first property by name; an empty array throws
     * at properties[0].
     */
    public final void setValues(AnimatedProperty... properties)
    {
        values = properties;
        valuesMap = new HashMap(1);
        for(int i = 0; i <= 0; i++)
        {
            AnimatedProperty property = properties[0];
            valuesMap.put(property.propertyName, property);
        }
        initialized = false;
    }

    /**
     * Runs once per set of values: a property without an evaluator gets the shared int or float
     * evaluator by its value type, other types keep none, and the choice is copied to its
     * keyframes.
     */
    void initAnimation()
    {
        if(!initialized)
        {
            int i = 0;
            int j = values.length;
            while(i < j)
            {
                AnimatedProperty property = values[i++];
                if(property.evaluator == null)
                    property.evaluator = property.valueType == Integer.class ? AnimatedProperty.intEvaluator : property.valueType == Float.class ? AnimatedProperty.floatEvaluator : null;
                if(property.evaluator != null)
                    property.keyframes.evaluator = property.evaluator;
            }
            initialized = true;
        }
    }

    /**
     * Negative values throw; 0 is allowed; returns this so calls can be chained.
     */
    public ValueAnimator2 setDuration(long l)
    {
        if(l < 0L)
        {
            throw new IllegalArgumentException((new StringBuilder("Animators cannot have negative duration: ")).append(l).toString());
        } else
        {
            duration = l;
            return this;
        }
    }

    /**
     * Backdates startTime by l so the frame computed right away already shows l ms elapsed; unless
     * already running it records l as seekTime and enters state 2.
     */
    private void startWithPlayTime(long l)
    {
        initAnimation();
        long l1 = AnimationUtils.currentAnimationTimeMillis();
        if(playingState != 1)
        {
            seekTime = l;
            playingState = 2;
        }
        startTime = l1 - l;
        animationFrame(l1);
    }

    public final void addUpdateListener(ResultCallback2 resultcallback2)
    {
        if(updateListeners == null)
            updateListeners = new ArrayList();
        updateListeners.add(resultcallback2);
    }

    /**
     * Null falls back to a new LinearInterpolator rather than the default.
     */
    public final void setInterpolator(Interpolator interpolator1)
    {
        if(interpolator1 != null)
        {
            interpolator = interpolator1;
            return;
        } else
        {
            interpolator = new LinearInterpolator();
            return;
        }
    }

    @Override
    public void start()
    {
        // Throws AndroidRuntimeException on a thread without a Looper, since the per-thread
        // handler needs one.
        if(Looper.myLooper() == null)
            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
        playingBackward = false;
        iteration = 0;
        playingState = 0;
        started = true;
        hasFirstFrame = false;
        ((ArrayList)readyAnimations.get()).add(this);
        if(startDelay == 0L)
        {
            long l;
            // playingState was reset to 0 above, so l is 0 here and the first frame is computed at
            // fraction 0.
            if(initialized && playingState != 0)
                l = AnimationUtils.currentAnimationTimeMillis() - startTime;
            else
                l = 0L;
            startWithPlayTime(l);
            // startWithPlayTime left state 2 with seekTime 0; going back to 0 lets the next
            // handler frame set startTime to that frame's time and clear seekTime, so the clock
            // starts at the first real frame.
            playingState = 0;
            running = true;
            if(listeners != null)
            {
                ArrayList arraylist = (ArrayList)listeners.clone();
                for(int i = 0; i < arraylist.size(); i++)
                    ((AnimationListener)arraylist.get(i)).onAnimationStart(this);

            }
        }
        // Created lazily per thread; every start sends message 0 to the handler.
        AnimationHandler handler = (AnimationHandler)handlerThreadLocal.get();
        if(handler == null)
        {
            handler = new AnimationHandler((byte)0);
            handlerThreadLocal.set(handler);
        }
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void cancel()
    {
        // Does nothing unless the animator has a nonzero state or sits in this thread's ready or
        // delayed list.
        if(playingState != 0 || ((ArrayList)readyAnimations.get()).contains(this) || ((ArrayList)delayedAnimations.get()).contains(this))
        {
            // Only a running animator reports onAnimationCancel; endAnimation then reports
            // onAnimationEnd, so listeners see cancel before end.
            if(running && listeners != null)
            {
                Iterator iterator = ((ArrayList)listeners.clone()).iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    ((AnimationListener)iterator.next()).onAnimationCancel(this);
                } while(true);
            }
            endAnimation();
        }
    }

    /**
     * Safe to call twice in terms of callbacks: running is false after the first call, so the
     * second reports no end again.
     */
    final void endAnimation()
    {
        ((ArrayList)pendingAnimations.get()).remove(this);
        ((ArrayList)readyAnimations.get()).remove(this);
        ((ArrayList)delayedAnimations.get()).remove(this);
        playingState = 0;
        if(running && listeners != null)
        {
            ArrayList arraylist = (ArrayList)listeners.clone();
            int i = arraylist.size();
            int j = 0;
            while(j < i)
            {
                ((AnimationListener)arraylist.get(j)).onAnimationEnd(this);
                j++;
            }
        }
        running = false;
        started = false;
    }

    /**
     * Returns true only on the frame that finishes the last iteration. Example: duration 300,
     * startTime 1000 and a frame at 1150 give f = 0.5; with a repeat left, a frame at 1390 gives f
     * = 1.3, iteration rises by 1, f becomes 0.3 and startTime moves to 1300.
     */
    final boolean animationFrame(long l)
    {
        boolean flag = false;
        if(playingState == 0)
        {
            playingState = 1;
            if(seekTime < 0L)
            {
                startTime = l;
            } else
            {
                startTime = l - seekTime;
                seekTime = -1L;
            }
        }
        switch(playingState)
        {
        case 1: // '\001'
        case 2: // '\002'
            float f;
            if(duration > 0L)
                f = (float)(l - startTime) / (float)duration;
            else
                f = 1.0F;
            if(f >= 1.0F)
            {
                // repeatCount -1 never runs out, so such an animation only ends by cancel or
                // endAnimation.
                if(iteration < repeatCount || repeatCount == -1)
                {
                    if(listeners != null)
                    {
                        int i = listeners.size();
                        for(int k = 0; k < i; k++)
                            ((AnimationListener)listeners.get(k)).onAnimationRepeat(this);

                    }
                    if(repeatMode == 2)
                        playingBackward = !playingBackward;
                    iteration = iteration + (int)f;
                    f %= 1.0F;
                    startTime = startTime + duration;
                } else
                {
                    // Clamping to 1 makes the final frame land exactly on the end value.
                    f = Math.min(f, 1.0F);
                    flag = true;
                }
            }
            float f1;
            // Reverse playback mirrors the fraction, so 0.3 becomes 0.7 before interpolation.
            if(playingBackward)
                f1 = 1.0F - f;
            else
                f1 = f;
            animateValue(f1);
            return flag;
        }
        // In any other state nothing is animated and the frame does not count as finished.
        return false;
    }

    /**
     * The interpolated fraction is stored in animatedFraction before properties update, so update
     * listeners read the value that was just applied.
     */
    void animateValue(float f)
    {
        float f1 = interpolator.getInterpolation(f);
        animatedFraction = f1;
        int i = values.length;
        for(int j = 0; j < i; j++)
            values[j].setAnimatedValue(f1);

        if(updateListeners != null)
        {
            int k = updateListeners.size();
            for(int l = 0; l < k; l++)
                ((ResultCallback2)updateListeners.get(l)).onAnimationUpdate(this);

        }
    }

    /**
     * Update listeners are copied into a new list that holds the same listener objects, run state
     * is reset so the copy starts fresh, and each property is copied through its own copy method
     * with the name map rebuilt to match.
     */
    public ValueAnimator2 copyAnimator()
    {
        ValueAnimator2 valueanimator = (ValueAnimator2)super.copy();
        if(updateListeners != null)
        {
            valueanimator.updateListeners = new ArrayList();
            int i = updateListeners.size();
            for(int j = 0; j < i; j++)
                valueanimator.updateListeners.add(updateListeners.get(j));

        }
        valueanimator.seekTime = -1L;
        valueanimator.playingBackward = false;
        valueanimator.iteration = 0;
        valueanimator.initialized = false;
        valueanimator.playingState = 0;
        valueanimator.hasFirstFrame = false;
        valueanimator.running = false;
        valueanimator.started = false;
        if(values != null)
        {
            int k = values.length;
            valueanimator.values = new AnimatedProperty[k];
            valueanimator.valuesMap = new HashMap(k);
            for(int l = 0; l < k; l++)
            {
                AnimatedProperty property = values[l].copy();
                valueanimator.values[l] = property;
                valueanimator.valuesMap.put(property.propertyName, property);
            }

        }
        return valueanimator;
    }

    @Override
    public String toString()
    {
        // Identity hash in hex, then one indented line per property.
        String s = (new StringBuilder("ValueAnimator@")).append(Integer.toHexString(hashCode())).toString();
        if(values != null)
        {
            for(int i = 0; i < values.length; i++)
                s = (new StringBuilder()).append(s).append("\n    ").append(values[i].toString()).toString();

        }
        return s;
    }
}
