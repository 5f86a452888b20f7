/*
 * Plain holder for one sound setting: key, title, summary, sound Uri and duration.
 */
package unnamed;

import android.net.Uri;

public final class RingtoneSetting {
	String key;
	CharSequence title;
	CharSequence summary;
	Uri uri;
	long duration;
}
