/*
 * Caches one boolean stored in the owner's SharedPreferences under a fixed key, with true as the
 * default. The stored value is read lazily on the first getValue and then served from memory.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
   final MediaCache owner;
   private final String key;
   private final boolean defaultValue;
   private boolean value;
   private boolean loaded;

   public final boolean getValue() {
      if (!loaded) {
         loaded = true;
         value = owner.preferences.getBoolean(key, defaultValue);
      }
      return value;
   }

   public BooleanPreference(MediaCache owner, String key) {
      this.owner = owner;
      Preconditions.checkNotNull(key);
      this.key = key;
      this.defaultValue = true;
   }

   /**
    * Writes through with apply and updates the cache. Calling this before any get leaves loaded
    * false, so the next getValue reads storage again and gets the value just applied.
    */
   public final void setValue(final boolean z) {
      // Update storage
      SharedPreferences.Editor editor = owner.preferences.edit();
      editor.putBoolean(key, z);
      editor.apply();

      value = z;
   }
}
