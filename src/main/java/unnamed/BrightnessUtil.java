/*
 * Reads and writes the system screen brightness settings and maps them to four mode codes: 1 for
 * automatic, and 3, 0 or 2 for rising manual levels. The getters read "screen_brightness_mode" and
 * "screen_brightness". applyBrightness writes them and, unless silent, starts
 * SetBrightnessDummyWnd with the chosen level. Whether the mode setting is read or written at all
 * depends on a one-time probe of a platform resource, whose result is cached in two static flags
 * that later calls reuse.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lorsaza.gphone.aDataOnOff.wnd.SetBrightnessDummyWnd;

public final class BrightnessUtil {

    /**
     * Once true, probeAutomaticBrightness returns at once without repeating the reflection lookup.
     */
    private static boolean automaticBrightnessProbed = false;
    /**
     * Result of the probe. It stays false when the resource id cannot be found or its value cannot
     * be read.
     */
    private static boolean automaticBrightnessAvailable = false;
    /**
     * A stored mode of 1 wins whatever the level. Otherwise the level picks the code: for example,
     * 80 gives 3, 150 gives 0 and 255 gives 2.
     */
    public static int getBrightnessMode(Context context) {
       int modeSetting = getBrightnessModeSetting(context);
       int brightness = getBrightness(context);
       byte mode;
       if(modeSetting == 1) {
          mode = 1;
       } else if(brightness < 102) {
          mode = 3;
       } else if(brightness < 255) {
          mode = 0;
       } else {
          mode = 2;
       }

       return mode;
    }

    private static boolean isAutomaticAvailable(Context context) {
       probeAutomaticBrightness(context);
       return automaticBrightnessAvailable;
    }

    /**
     * Finds the framework resource id by reflection. An id of 0 or any exception leaves
     * availability false, and the probed flag is set either way, so a failed probe is not retried.
     */
    static void probeAutomaticBrightness(Context context) {
       if(!automaticBrightnessProbed) {
          int resId = 0;

          try {
             resId = ((Integer)Class.forName("com.android.internal.R$bool").getField("config_automatic_brightness_available").get((Object)null)).intValue();
          } catch (Exception e) {
             ;
          }

          automaticBrightnessAvailable = false;
          if(resId != 0) {
             try {
                automaticBrightnessAvailable = context.getResources().getBoolean(resId);
             } catch (Exception e) {
                ;
             }
          }

          automaticBrightnessProbed = true;
       }

    }

    /**
     * Uses the level 102, which only matters for mode 0 and unknown codes. The call is not silent,
     * so writing a manual level also starts the helper window.
     */
    public static boolean setBrightnessMode(Context context, int mode) {
       return applyBrightness(context, mode, 102, false);
    }
    /**
     * Modes 1 and 3 use level 20 and mode 2 uses 255. Only mode 1 keeps the mode flag at 1. Mode 0
     * and any unknown code use the caller's level with the flag at 0.
     */
    static boolean applyBrightness(Context context, int mode, int level, boolean silent) {
       int automatic = 1;
       int brightness = level;
       if(mode == 1) {
          brightness = 20;
       } else if(mode == 3) {
          automatic = 0;
          brightness = 20;
       } else if(mode == 2) {
          automatic = 0;
          brightness = 255;
       } else {
          automatic = 0;
       }

       ContentResolver resolver = context.getContentResolver();
       boolean automaticAvailable = isAutomaticAvailable(context);
       if(automaticAvailable) {
          try {
             Settings.System.putInt(resolver, "screen_brightness_mode", automatic);
          } catch (Exception e) {
             Logger.log(context, "_SetBrightness error", e);
          }
       } else {
          // Without automatic support the flag is forced to 0, so a level is still written. For
          // example, mode 1 then writes level 20.
          automatic = 0;
       }

       if(automatic == 0) {
          // The level is clamped to 10..255, so a requested 5 becomes 10 and 300 becomes 255.
          if(brightness < 10) {
             brightness = 10;
          }

          if(brightness > 255) {
             brightness = 255;
          }

          try {
             Settings.System.putInt(resolver, "screen_brightness", brightness);
          } catch (Exception e) {
             Logger.log(context, "_SetBrightness error", e);
          }

          // Without the silent flag a helper window is started so the new level takes effect.
          if(!silent) {
             Intent intent = new Intent(context, SetBrightnessDummyWnd.class);
             intent.setFlags(268435456);
             intent.putExtra(SetBrightnessDummyWnd.EXTRA_BRIGHTNESS, brightness);
             context.startActivity(intent);
          }
       }

       return false;
    }

    /**
     * Returns 0 when the setting is missing or cannot be read.
     */
    public static int getBrightness(Context context) {
       int fallback = 0;

       int brightness;
       try {
          brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
       } catch (Exception e) {
          brightness = fallback;
       }

       return brightness;
    }

    /**
     * Yields 0 unless the probe found automatic support and the stored mode can be read. Without
     * that support, getBrightnessMode never returns 1.
     */
    private static int getBrightnessModeSetting(Context context) {
       int mode = 0;
       if(isAutomaticAvailable(context)) {

          try {
             mode = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode");
          } catch (Exception e) {
             ;
          }
       }

       return mode;
    }
}
