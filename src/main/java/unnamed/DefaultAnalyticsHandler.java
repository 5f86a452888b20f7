/*
 * Subclass of AnalyticsHandler that adds nothing beyond a package-private constructor.
 */
package unnamed;

class DefaultAnalyticsHandler extends AnalyticsHandler {
  DefaultAnalyticsHandler() {
  }
}
