/*
 * Loads a drawable for a path off the UI thread and shows it in an image view, using an
 * ImageLoader for the pause lock, the cache and the placeholder. The constructor binds the task to
 * the view. The background step waits while loading is paused, fetches and caches the drawable.
 * The post step sets the image only if the view still exists and is still bound to this task. Both
 * completion and cancellation drop the view, path and package manager references.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageLoadTask extends BackgroundTask
{
  private WeakReference imageRef;
  public String path;
  private PackageManager packageManager;
  final ImageLoader holder;

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadDrawable((String[])paramArrayOfObject);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Drawable localDrawable = (Drawable)paramObject;
    // A cancelled or early-exit result is turned into null, so the view gets the placeholder
    // instead of a late image.
    if ((this.cancelled.isSet()) || (this.holder.exitTasksEarly))
      localDrawable = null;
    ImageView localImageView = (ImageView)this.imageRef.get();
    // only touch the view if it is still bound to this task
    if ((localImageView == null) || (this != ImageLoader.getTask(localImageView)))
      localImageView = null;
    if (localImageView != null)
    {
      // Unbinds the task from the view before setting the image, so the view no longer points to a
      // finished task.
      ImageLoader.attachTask(localImageView, null);
      if (localDrawable != null)
        localImageView.setImageDrawable(localDrawable);
      else
        localImageView.setImageBitmap(this.holder.placeholderBitmap);
    }
    if (this.imageRef != null)
      this.imageRef.clear();
    this.imageRef = null;
    this.path = null;
    this.packageManager = null;
  }

  /**
   * Binding the task to the view here is what lets onPostExecute detect that a newer task has
   * taken over the view. The view is held weakly so a pending load does not keep it alive.
   */
  public ImageLoadTask(ImageLoader paramImageLoader, ImageView paramImageView, PackageManager paramPackageManager)
  {
    this.holder = paramImageLoader;
    ImageLoader.attachTask(paramImageView, this);
    this.imageRef = new WeakReference(paramImageView);
    this.packageManager = paramPackageManager;
  }

  /**
   * Only the first argument is used as the path. A null path skips loading and yields null, which
   * makes the post step show the placeholder.
   */
  private Drawable loadDrawable(String[] paramArrayOfString)
  {
    Drawable localDrawable = null;
    String str = paramArrayOfString[0];
    this.path = str;
    if (str != null)
    {
      synchronized (this.holder.pauseLock)
      {
        // The loop re-checks both conditions after every wake-up, and an interrupt just loops
        // again. Cancelling alone does not wake a waiting task; it leaves only when some notify on
        // the lock follows.
        while ((this.holder.paused) && (!this.cancelled.isSet()))
        {
          try
          {
            this.holder.pauseLock.wait();
          }
          catch (InterruptedException localInterruptedException)
          {
          }
        }
      }
      // Checked again after the wait, because cancellation or an early exit can happen while
      // paused. Only non-null results go into the cache.
      if ((!this.cancelled.isSet()) && (!this.holder.exitTasksEarly))
      {
        localDrawable = ImageLoader.fetchDrawable(this.packageManager, str);
        if (localDrawable != null)
          this.holder.cache.put(str, localDrawable);
      }
    }
    return localDrawable;
  }

  @Override
  protected final void onCancelled()
  {
    if (this.imageRef != null)
      this.imageRef.clear();
    this.imageRef = null;
    this.path = null;
    this.packageManager = null;
  }
}
