package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * params[0] must be an ImageSet. The callback runs on the UI thread and gets success only when
 * every image and the icon loaded.
 */
public final class ImageLoadTask2 extends AsyncTask<Object, Void, Boolean>
{
    /** Image and icon loading timeout in seconds */
    private static final int  TIMEOUT_LENGTH = 10;
    private ImageLoadCallback callback;
    private Context           context;

    /*
     * doInBackground method - loads images from uris
     */
    @Override
    protected final Boolean doInBackground(final Object[] params)
    {
        return loadImages(params);
    }

    /*
     * onPostExecute method that calls methods on callback object on UI thread
     */
    @Override
    protected final void onPostExecute(final Boolean success)
    {
        super.onPostExecute(success);
        // success is unboxed, so it must not be null.
        if (success)
            callback.onSuccess();
        else
            callback.onFailure();

    }

    /**
     * @param ctx
     *            The context to use to load images.
     * @param imageLoadCallback
     *            The callback instance for when the images are loaded.
     */
    public ImageLoadTask2(final Context ctx, final ImageLoadCallback imageLoadCallback)
    {
        callback = imageLoadCallback;
        context = ctx;
    }

    /**
     * Loads the images and the icon of an {@code ImageSet} and stores the drawables on them.
     *
     * @param imageSets
     *            The first element must be the {@code ImageSet} to load.
     * @return {@code true} if successful, {@code false} if otherwise
     */
    private Boolean loadImages(final Object... imageSets)
    {
        // All fetches are submitted before any is awaited, so they download in parallel.
        final ImageSet imageSet = (ImageSet) imageSets[0];
        final ExecutorService executor = Executors.newCachedThreadPool();
        final Map<ImageItem, Future<Drawable>> futures = new HashMap<ImageItem, Future<Drawable>>();

        final List<?> items = imageSet.getImages();
        for (int i = 0; i < items.size(); i++)
        {
            final ImageItem element = (ImageItem) items.get(i);
            futures.put(element, submitFetch(element.getUri(), executor));
        }
        final ImageItem icon = (ImageItem) imageSet.getIcon();
        // If the icon equals one of the images as a map key, its future replaces that image's
        // entry.
        futures.put(icon, submitFetch(icon.getUri(), executor));
        executor.shutdown();

        // Each wait lasts up to TIMEOUT_LENGTH seconds. The first failure or timeout returns
        // false, and drawables already set stay on their items.
        for (final Map.Entry<ImageItem, Future<Drawable>> entry : futures.entrySet())
        {
            final Drawable drawable;
            try
            {
                drawable = entry.getValue().get(TIMEOUT_LENGTH, TimeUnit.SECONDS);
            }
            catch (InterruptedException | ExecutionException | TimeoutException e)
            {
                executor.shutdownNow();
                return false;
            }
            catch (final Exception e)
            {
                executor.shutdownNow();
                return false;
            }
            entry.getKey().drawable = drawable;
        }
        return true;
    }

    /**
     * Submits an image fetching task to the {@code executor}.
     *
     * @param uri
     *            The uri of the image.
     * @param executor
     *            The executor to submit the task to.
     * @return A {@code Future<Drawable>} that holds the result of the task.
     */
    private Future<Drawable> submitFetch(final Uri uri, final ExecutorService executor)
    {
        return executor.submit(new FetchTask(this, uri));
    }
}
