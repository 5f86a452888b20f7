/*
 * Keeps the application context of the given context and creates analytics components, each built
 * from a GaServiceContext. Only newServiceTrackerInit is an instance method, because it also hands
 * this factory to the new object.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory {
   final Context appContext;
   final Context contextRef;

   public ServiceFactory(Context context) {
      cge.鷛(context);
      // The application context replaces the caller's context, and both fields end up holding the
      // same object.
      context = context.getApplicationContext();
      cge.鷛(context, "Application context can\'t be null");
      this.appContext = context;
      this.contextRef = this.appContext;
   }

   public static AnalyticsTracker newAnalyticsTracker(GaServiceContext context) {
      return new AnalyticsTracker(context);
   }

   public static HitProcessor newHitProcessor(GaServiceContext context) {
      return new HitProcessor(context);
   }

   protected static UserIdController newUserIdController(GaServiceContext context) {
      return new UserIdController(context);
   }

   public static FlagFetcher newFlagFetcher(GaServiceContext context) {
      return new FlagFetcher(context);
   }

   protected static AnalyticsFlags newAnalyticsFlags(GaServiceContext context) {
      return new AnalyticsFlags(context);
   }

   final ServiceTrackerInit newServiceTrackerInit(GaServiceContext context) {
      return new ServiceTrackerInit(context, this);
   }
}
