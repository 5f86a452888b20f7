/*
 * Formats durations as text, using unit words that are loaded lazily from resources into static
 * fields. formatDuration takes milliseconds, rounds them to whole minutes and renders a long form
 * (type 1), a short form (type 2) or a single-unit form (any other type). formatHms takes seconds.
 * Both methods build into one static StringBuilder, which each call resets before appending.
 */
package unnamed;

import android.content.res.Resources;

import com.lorsaza.gphone.aDataOnOff.R;

public final class DurationFormatter {
    private static StringBuilder builder = new StringBuilder(32);

    private static String dayShort;
    private static String hourShort;
    private static String minuteShort;
    private static String secondShort;

    private static String hourLong;
    private static String hoursLong;
    private static String minuteLong;
    private static String minutesLong;
    private static String dayLong;
    private static String daysLong;

    /**
     * hourLong serves as the loaded marker: while it is null, every string is read again, and
     * clearCache triggers this by nulling it. It returns false only when no Resources are
     * available.
     */
    private static boolean loadStrings() {
        if (hourLong == null) {
            Resources res = AppContext.getContext().getResources();
            if (res == null) {
                return false;
            }

            dayLong = res.getString(R.string.t_day);
            daysLong = res.getString(R.string.t_days);
            hourLong = res.getString(R.string.t_hour);
            hoursLong = res.getString(R.string.t_hours);
            minuteLong = res.getString(R.string.t_minute);
            minutesLong = res.getString(R.string.t_minutes);

            dayShort = res.getString(R.string.t_d);
            hourShort = res.getString(R.string.t_h);
            minuteShort = res.getString(R.string.t_m);
            secondShort = res.getString(R.string.t_s);
        }

        return true;
    }

    public static void clearCache() {
        hourLong = null;
    }

    public static String formatDuration(long duration, int type) {
        if (!loadStrings()) {
            return "";
        }

        int day, hour, min;
        // Adding 500 rounds milliseconds to seconds, and adding 30 rounds seconds to minutes.
        // Example: 89,500 ms gives (90,000/1000+30)/60 = 2 minutes, while 89,499 ms gives
        // (89+30)/60 = 1.
        long md = ((duration + 500) / 1000 + 30 /* round to the nearest minute */) / 60;
        int hours = (int) (md / 60);
        min = (int) (md - hours * 60);
        day = hours / 24;
        hour = hours - day * 24;
        StringBuilder builder = DurationFormatter.builder;
        builder.setLength(0);

        // When days are present, minutes are never printed, so 30 or more round into the hour,
        // which can carry into the day. Example: 1 day 23 h 45 min becomes 2 days 0 h.
        if (day > 0) {
            if (min >= 30) {
                // round up
                ++hour;
                min = 0;
            }
            if (hour >= 24) {
                // round up
                ++day;
                hour -= 24;
            }
        }

        // The long and short forms show at most two adjacent units, days with hours or hours with
        // minutes, and leave out a zero second unit.
        if (type == 1) {
            String daysUnit = dayLong, daysUnitPlu = daysLong, hourUnit = hourLong, hoursUnit = hoursLong,
                    minsUnit = minuteLong, minsUnitPlu = minutesLong;

            // long format
            if (day > 0) {
                builder.append(day).append(' ').append(day > 1 ? daysUnitPlu : daysUnit);
                if (hour > 0) {
                    builder.append(' ').append(hour).append(' ').append(hour > 1 ? hoursUnit : hourUnit);
                }
            } else if (hour > 0) {
                builder.append(hour).append(' ').append(hour > 1 ? hoursUnit : hourUnit);
                if (min > 0) {
                    builder.append(' ').append(min).append(' ').append(min > 1 ? minsUnitPlu : minsUnit);
                }
            } else {
                builder.append(min).append(' ').append(min > 1 ? minsUnitPlu : minsUnit);
            }
        } else if (type == 2) {
            String daySUnit = dayShort, hourSUnit = hourShort, minSUnit = minuteShort;

            // short format
            if (day > 0) {
                builder.append(day).append(daySUnit);
                if (hour > 0) {
                    builder.append(' ').append(hour).append(hourSUnit);
                }
            } else if (hour > 0) {
                builder.append(hour).append(hourSUnit);
                if (min > 0) {
                    builder.append(' ').append(min).append(minSUnit);
                }
            } else {
                builder.append(min).append(minSUnit);
            }
        } else {
            // minimal format
            String daySUnit = dayShort, hourSUnit = hourShort, minSUnit = minuteShort;

            // Rounding order matters here: minutes carry into the hour first, then hours past 12
            // round a nonzero day up, then an hour of exactly 24 carries. Example: 0 days 23 h 40
            // min becomes 24 h, then 1 day.
            if (min >= 30) {
                // round up
                ++hour;
                min = 0;
            }
            if ((day != 0) && ((hour > 12) || (hour == 12 && min > 0))) {
                // round up
                ++day;
                hour = 0;
            }
            if (hour == 24) {
                // round up
                ++day;
                hour = 0;
            }

            if (day > 0) {
                builder.append(day).append(daySUnit);
            } else if (hour > 0) {
                builder.append(hour).append(hourSUnit);
            } else {
                builder.append(min).append(minSUnit);
            }
        }

        return builder.toString();
    }

    /**
     * Appends only the nonzero parts, but the seconds always appear when hours and minutes are
     * both zero. Example: 3,605 s splits into 1 h, 0 min and 5 s, so hours then seconds are
     * written.
     */
    public static String formatHms(long duration_s) {
        loadStrings();

        StringBuilder builder = DurationFormatter.builder;
        int hours = (int) (duration_s / (60 * 60));
        duration_s -= hours * 60 * 60;
        int min = (int) (duration_s / 60);
        int sec = (int) (duration_s - min * 60);

        builder.setLength(0);
        if (hours > 0) {
            builder.append(hours).append(hourShort);
        }
        if (min > 0) {
            builder.append(min).append(minuteShort);
        }
        if (sec > 0 || (hours == 0 && min == 0)) {
            builder.append(sec).append(secondShort);
        }

        return builder.toString();
    }
}
