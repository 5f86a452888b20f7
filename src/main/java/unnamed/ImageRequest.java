/*
 * Describes an image source by file path, URI string or asset name, together with title, size,
 * modification time, rotation and tag, all set after construction. loadBitmap and resolveFilePath
 * each pick a source in a fixed order. equals compares every descriptive field except context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

public class ImageRequest {

    public ImageRequest(Context context) {
        this.context = context;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ImageRequest)) {
            return false;
        }
        ImageRequest other = (ImageRequest) obj;
        // TextUtils.equals treats two nulls as equal, so fields that are unset on both sides
        // match.
        return (TextUtils.equals(filePath, other.filePath)
                && TextUtils.equals(title, other.title)
                && TextUtils.equals(fallbackTitle, other.fallbackTitle)
                && lastModified == other.lastModified
                && rotation == other.rotation
                && fileSize == other.fileSize
                && TextUtils.equals(uri, other.uri)
                && TextUtils.equals(assetName, other.assetName)
                && TextUtils.equals(tag, other.tag)
                );
    }

    @Override
    public int hashCode() {
        assert (false) : "hashCode not designed";
        return -1;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final int getRotation() {
        return rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final long getFileSize() {
        return fileSize;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFallbackTitle(String fallbackTitle) {
        this.fallbackTitle = fallbackTitle;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public final Bitmap loadBitmap() {
        Bitmap bitmap = null;
        // assetName takes priority over uri, and filePath is not consulted. With neither assetName
        // nor uri set, the result is null.
        if (assetName != null) {
            bitmap = ContentUtils.getBitmapFromUri(context, assetName);
        } else if (uri != null) {
            // The URI is kept as a string and parsed again on each call.
            Uri uri = Uri.parse(this.uri);
            bitmap = ContentUtils.openContactPhoto(context, uri);
        }
        return bitmap;
    }

    public final String resolveFilePath() {
        String filePath = null;
        // An explicit filePath wins. Otherwise the value comes from ContentUtils.getDisplayName
        // for the parsed uri. assetName is ignored here, and with nothing set the result is null.
        if (this.filePath != null) {
            filePath = this.filePath;
        } else if (uri != null) {
            Uri uri = Uri.parse(this.uri);
            filePath = ContentUtils.getDisplayName(context, uri);
        }
        return filePath;
    }

    public final String getLabel() {
        // Only a null title falls back to fallbackTitle, so an empty title still wins.
        return (title != null) ? title : fallbackTitle;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    protected final Context context;
    /**
     * A null string means the field is unset; equals and the loading methods rely on that.
     */
    protected String filePath = null, title = null, fallbackTitle = null;
    /**
     * Both values are 0 until set and take part in equals.
     */
    protected long lastModified = 0, fileSize = 0;
    protected int rotation = 0;
    protected String uri = null, assetName = null;
    /**
     * tag is used only by equals.
     */
    protected String tag = null;

}
