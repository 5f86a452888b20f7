/*
 * Plain holder for notification content: bitmap, URIs, texts, package name and extras. Every field
 * is public, mutable and null until assigned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class NotificationData {
    public Bitmap largeIcon;
	public Uri bigPictureUri;
    public Uri iconUri;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence contentInfo;
	public String packageName;

    public Bundle extras;
}
