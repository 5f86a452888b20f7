// Stand-in for Play services' ad request (the ads SDK is not rebuilt): it only holds the keywords
// the app adds. Only the members the app calls.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {
    /**
     * The ad server had no ad for the request; every interstitial and native load of the stand-in
     * ends with it.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> keywords;

    AdRequest(Builder builder) {
        keywords = Collections.unmodifiableSet(new LinkedHashSet<>(builder.keywords));
    }

    public static final class Builder {
        final Set<String> keywords = new LinkedHashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
