package unnamed;

import com.google.android.gms.analytics.HitBuilders.HitBuilder;

/**
 * Builder for a timing hit.
 */
public final class TimingHitBuilder extends HitBuilder {

    /**
     * Constructs a builder for a timing hit.
     */
    public TimingHitBuilder() {
        set("&t", "timing");
    }

    /**
     * Constructs a builder for a timing hit with category, name and value.
     */
    public TimingHitBuilder(String category, String name, long value) {
        // this() runs first, so every timing hit carries "&t" alongside the category, name and
        // value fields.
        this();
        set("&utv", name);
        set("&utt", Long.toString(value));
        set("&utc", category);
    }

}
