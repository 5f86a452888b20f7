/*
 * Main-thread tween that holds a fraction plus float and int endpoint pairs. start resets the
 * fraction to 0, records the uptime, notifies listeners and posts frameRunnable after 10 ms. end
 * and cancel remove that pending frame. getFloatValue and getIntValue combine the stored endpoints
 * with the current fraction through MathUtil.lerp. Listener lists are created lazily, so a null
 * list means no listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

final class TweenAnimator extends TweenAnimatorBase
{
  /**
   * One static handler on the main looper is shared by all animators, so every frame runs on the
   * UI thread.
   */
  static final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Default length is 200 ms, changed through setDuration.
   */
  long duration = 200L;
  float fraction;
  private final float[] floatValues = new float[2];
  final Runnable frameRunnable = new TweenFrameRunnable(this);
  Interpolator interpolator;
  private final int[] intValues = new int[2];
  private ArrayList startListeners;
  long startTime;
  boolean running;
  private ArrayList updateListeners;

  public final void addStartListener(TweenUpdateListener paramListener)
  {
    if (this.startListeners == null)
      this.startListeners = new ArrayList();
    this.startListeners.add(paramListener);
  }

  public final void addUpdateListener(TweenEndListener paramListener)
  {
    if (this.updateListeners == null)
      this.updateListeners = new ArrayList();
    this.updateListeners.add(paramListener);
  }

  public final void cancel()
  {
    this.running = false;
    // Unlike end, this runs even when the tween is not running, so end listeners are notified
    // every time it is called.
    mainHandler.removeCallbacks(this.frameRunnable);
    if (this.updateListeners != null)
    {
      int j = this.updateListeners.size();
      for (int i = 0; i < j; i++)
        this.updateListeners.get(i);
    }
    notifyEndListeners();
  }

  public final void end()
  {
    // Does nothing when the tween is not running, so end listeners hear at most once per run.
    if (this.running)
    {
      this.running = false;
      mainHandler.removeCallbacks(this.frameRunnable);
      // The fraction is forced to its final value before notifying, so listeners read the end
      // values.
      this.fraction = 1.0F;
      notifyStartListeners();
      notifyEndListeners();
    }
  }

  public final float getFloatValue()
  {
    return MathUtil.lerp(this.floatValues[0], this.floatValues[1], this.fraction);
  }

  public final float getFraction()
  {
    return this.fraction;
  }

  public final int getIntValue()
  {
    return MathUtil.lerp(this.intValues[0], this.intValues[1], this.fraction);
  }

  public final boolean isRunning()
  {
    return this.running;
  }

  final void notifyEndListeners()
  {
    if (this.updateListeners != null)
    {
      int j = this.updateListeners.size();
      for (int i = 0; i < j; i++)
        ((TweenEndListener)this.updateListeners.get(i)).onTweenEnd();
    }
  }

  final void notifyStartListeners()
  {
    if (this.startListeners != null)
    {
      int j = this.startListeners.size();
      for (int i = 0; i < j; i++)
        ((TweenUpdateListener)this.startListeners.get(i)).onTweenUpdate();
    }
  }

  private void notifyUpdateListeners()
  {
    if (this.updateListeners != null)
    {
      int j = this.updateListeners.size();
      for (int i = 0; i < j; i++)
        this.updateListeners.get(i);
    }
  }

  public final void setDuration(long paramLong)
  {
    this.duration = paramLong;
  }

  public final void setFloatValues(float paramFloat1, float paramFloat2)
  {
    this.floatValues[0] = paramFloat1;
    this.floatValues[1] = paramFloat2;
  }

  public final void setIntValues(int paramInt1, int paramInt2)
  {
    this.intValues[0] = paramInt1;
    this.intValues[1] = paramInt2;
  }

  public final void setInterpolator(Interpolator paramInterpolator)
  {
    this.interpolator = paramInterpolator;
  }

  public final void start()
  {
    // Calling start again while running is ignored. It does not restart the clock.
    if (!this.running)
    {
      if (this.interpolator == null)
        this.interpolator = new AccelerateDecelerateInterpolator();
      this.running = true;
      this.fraction = 0.0F;
      // Uptime is used because it does not jump when the wall clock changes.
      this.startTime = SystemClock.uptimeMillis();
      notifyStartListeners();
      notifyUpdateListeners();
      mainHandler.postDelayed(this.frameRunnable, 10L);
    }
  }
}
