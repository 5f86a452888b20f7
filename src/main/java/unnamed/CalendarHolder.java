/*
 * Two shared static calendars, both null until some code assigns them.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarHolder
{
  public static Calendar start = null;
  public static Calendar end = null;
}
