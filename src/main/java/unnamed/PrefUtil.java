/*
 * Commits an editor through Editors.commit, logging through Logger when it returns false.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefUtil {
   public static void commitEditor(SharedPreferences.Editor editor) {
      if(!Editors.commit(editor)) {
         Logger.log(AppContext.get(), "failed to commit updates to pref");
      }

   }
}
