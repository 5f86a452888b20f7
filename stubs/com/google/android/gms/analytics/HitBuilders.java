// Stand-in for the Google Analytics hit builders: they collect a hit's parameters into a map,
// which the stand-in Tracker drops. Only the members the app calls; the screen view, event,
// transaction and timing builders are the tree's own copies (ScreenViewParams, EventTag,
// TransactionBuilder, TimingHitBuilder).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder {
        private final Map<String, String> params = new HashMap<String, String>();

        public HitBuilder set(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }

    public static class ItemBuilder extends HitBuilder {
        public ItemBuilder() {
            set("&t", "item");
        }
    }
}
