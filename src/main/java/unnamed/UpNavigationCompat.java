/*
 * Up-navigation helper that uses Activity's own parent-intent, task-recreation and navigateUpTo
 * methods. It falls back to NavigationCompatBase for the parent intent and the parent activity
 * name when the activity or its info gives none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

final class UpNavigationCompat extends NavigationCompatBase {
   @Override
   public final Intent getUpIntent(Activity activity) {
      Intent parentIntent = activity.getParentActivityIntent();
      if(parentIntent == null) {
         parentIntent = super.getUpIntent(activity);
      }

      return parentIntent;
   }

   @Override
   public final boolean shouldRecreateTask(Activity activity, Intent intent) {
      return activity.shouldUpRecreateTask(intent);
   }

   @Override
   public final void navigateUp(Activity activity, Intent intent) {
      activity.navigateUpTo(intent);
   }

   @Override
   public final String getParentActivityName(Context context, ActivityInfo info) {
      // parentActivityName is null when no parent is declared for the activity, and only then is
      // the base lookup used.
      String parentName = info.parentActivityName;
      if(parentName == null) {
         parentName = super.getParentActivityName(context, info);
      }

      return parentName;
   }
}
