/*
 * Reads battery state from the sticky battery-changed broadcast and falls back to sysfs files for
 * charge level and voltage. The charger methods map the "plugged" extra to a display name or a
 * coarse type. Level, temperature and a health, voltage, temperature and technology summary come
 * from the same intent extras. On failure the methods return 0, 0.0, an empty string or null, and
 * do not throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class BatteryUtil {
    /**
     * Passing a null receiver with this filter returns the last sticky battery intent without
     * subscribing to later updates.
     */
    private static final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    /**
     * Caches whether the charge_counter file exists: 0 means not checked yet, 1 present, -1
     * absent. The check runs once per process.
     */
    private static int chargeCounterState = 0;

    public static boolean isCharging() {
        // True for plug types 1, 2 and 4, which getChargerType maps to nonzero values.
        int chargerType = getChargerType();
        return chargerType != 0;
    }

    /**
     * Returns the raw "plugged" extra, or 0 when there is no battery intent or the call throws.
     */
    private static int getPlugType() {
        Context context = AppContext.get();
        try {
            Intent batteryStatus = context.registerReceiver(null, batteryFilter);
            if (batteryStatus != null) {
                return batteryStatus.getIntExtra("plugged", 0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getChargerName() {
        String string;
        Context context = AppContext.get();
        // Plug types 1, 2 and 4 pick the AC, USB and wireless strings. Type 3 and any other value
        // give an empty string.
        switch (getPlugType()) {
            case 1:
                string = context.getString(R.string.charger_ac);
                break;
            case 2:
                string = context.getString(R.string.charger_usb);
                break;
            case 3:
            default:
                string = "";
                break;
            case 4:
                string = context.getString(R.string.charger_wireless);
                break;
        }
        return string;
    }

    /**
     * Collapses plug types: 1 and 4 become 1, 2 stays 2, and everything else, including 3, becomes
     * 0.
     */
    public static int getChargerType() {
        int plugged = getPlugType();
        switch (plugged) {
            case 0:
            case 3:
            default:
                return 0;
            case 1:
            case 4:
                return 1;
            case 2:
                return 2;
        }
    }

    public static float getBatteryLevel() {
        float ret;
        Context context = AppContext.get();
        try {
            Intent batteryStatus = context.registerReceiver(null, batteryFilter);
            if (batteryStatus != null) {
                int scale = batteryStatus.getIntExtra("scale", 100);
                int level = batteryStatus.getIntExtra("level", 0);
                // Clamps the raw level to 0..scale: with scale 100, a level of 150 becomes 100
                // (1.0) and a level of -5 becomes 0.
                level = Math.max(0, Math.min(scale, level));
                // Example: level 57 with scale 100 gives 0.57.
                ret = (float) level / scale;
                // When the counter file exists, its reading replaces the intent fraction. A NaN,
                // meaning the read failed, or a 0 reading restores the intent value.
                if (hasChargeCounter()) {
                    ret = readChargeCounter();
                    if (Float.isNaN(ret) || ret == 0.0f) {
                        ret = (float) level / scale;
                    }
                }
            } else {
                ret = 0.0f;
            }
        } catch (Throwable th) {
            // Any Throwable, not only Exception, yields 0.
            ret = 0.0f;
        }
        return ret;
    }

    public static boolean hasChargeCounter() {
        // Only the first call touches the filesystem. Later calls return the cached answer even if
        // the file appears or disappears.
        if (chargeCounterState == 0) {
            File f = new File("/sys/devices/platform/cpcap_battery/power_supply/battery/charge_counter");
            if (f.exists()) {
                chargeCounterState = 1;
            } else {
                chargeCounterState = -1;
            }
        }
        return chargeCounterState == 1;
    }

    /**
     * Reads the first line as an integer percentage, clamps it to 0..100 and scales it to 0..1, so
     * "85" gives 0.85 and "120" gives 1.0. Any parse or I/O error gives NaN.
     */
    private static float readChargeCounter() {
        DataInputStream dis = null;
        try {
            try {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream("/sys/devices/platform/cpcap_battery/power_supply/battery/charge_counter"), 256));
                String counter = dis.readLine();
                dis.close();
                int val = Integer.parseInt(counter);
                int val2 = Math.max(0, Math.min(100, val));
                return val2 / 100.0f;
            } finally {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e2) {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e3) {
                }
            }
            return Float.NaN;
        }
    }

    public static String getSummary(Context appContext, boolean detail) {
        // true selects style 1, a single resource string. false selects style 2, where voltage has
        // three decimals. 255 sets all four bits the summary tests, so every field is included,
        // one per line.
        int infoOpts = detail ? 1 : 2;
        return buildSummary(appContext, infoOpts, "\n", 255);
    }

    public static String getSummary(Context appContext, String delimiter, int infoOpts) {
        // Style 2 with the caller's delimiter and field mask.
        return buildSummary(appContext, 2, delimiter, infoOpts);
    }

    public static String getSummary(Context appContext, int infoOpts) {
        // Style 3 is space-delimited with coarser rounding than style 2.
        return buildSummary(appContext, 3, " ", infoOpts);
    }

    private static Bundle getBatteryExtras() {
        Context context = AppContext.get();
        try {
            Intent batteryStatus = context.registerReceiver(null, batteryFilter);
            if (batteryStatus != null) {
                return batteryStatus.getExtras();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static float getTemperature() {
        Bundle extras = getBatteryExtras();
        // The temperature extra is in tenths of a degree: 315 becomes 31.5. Missing extras give 0.
        float temp = extras != null ? extras.getInt("temperature", 0) : 0.0f;
        return temp / 10.0f;
    }

    public static float toFahrenheit(float celsius) {
        // Example: 31.5 °C gives 283.5 / 5 + 32 = 88.7 °F.
        return ((9.0f * celsius) / 5.0f) + 32.0f;
    }

    private static String buildSummary(Context appContext, int style, String delimiter, int infoOpts) {
        Resources res;
        float temperature;
        String temperatureUnit;
        String tech;
        String summary = null;
        Bundle extras = getBatteryExtras();
        // Returns null when there is no battery intent or no resources.
        if (extras != null && (res = appContext.getResources()) != null) {
            String[] healthTexts = res.getStringArray(R.array.battery_health);
            // Shifts the health extra to a zero-based index, so the default 1 becomes 0. An
            // out-of-range index falls back to healthTexts[1]. Entry 0 also stands in for a
            // missing technology.
            int health = extras.getInt("health", 1) - 1;
            String healthText = health < 0 || health >= healthTexts.length ? healthTexts[1] : healthTexts[health];
            // The voltage extra is in millivolts: 4200 becomes 4.2. Below 1 V, including a missing
            // extra, the code tries batt_vol and then voltage_now. If both fail, the value stays
            // -1 and the voltage becomes -0.001.
            float voltage = extras.getInt("voltage", 0) / 1000.0f;
            if (voltage < 1.0f) {
                long milliVolt = SysFileReader.readLong("/sys/class/power_supply/battery/batt_vol", -1L);
                if (milliVolt < 0) {
                    milliVolt = SysFileReader.readLong("/sys/class/power_supply/battery/voltage_now", -1L);
                }
                voltage = ((float) milliVolt) / 1000.0f;
            }
            String temperatureUnit2 = "C";
            float temperature2 = extras.getInt("temperature", 0) / 10.0f;
            // The stored preference chooses the unit. Fahrenheit is converted from the Celsius
            // reading.
            if (PrefWnd.isTempUnitCelsius(appContext)) {
                temperature = temperature2;
                temperatureUnit = temperatureUnit2;
            } else {
                float temperature3 = toFahrenheit(temperature2);
                temperature = temperature3;
                temperatureUnit = "F";
            }
            String tech2 = extras.getString("technology");
            if (tech2 == null) {
                tech = healthTexts[0];
            } else {
                tech = tech2;
            }
            if (style == 1) {
                // Style 1 fills all fields into one resource string and ignores infoOpts and the
                // delimiter.
                summary = res.getString(R.string.battery_detail_info, healthText, Float.valueOf(voltage), Float.valueOf(temperature), temperatureUnit, tech);
            } else if (style == 2) {
                ArrayList<String> infos = new ArrayList<>(4);
                // Mask bits: 1 health, 2 voltage, 4 temperature, 8 technology. Example: infoOpts 6
                // with delimiter " " gives "4.200V 31.5°C".
                if ((infoOpts & 1) != 0) {
                    infos.add(healthText);
                }
                if ((infoOpts & 2) != 0) {
                    infos.add(String.format("%.3fV", Float.valueOf(voltage)));
                }
                if ((infoOpts & 4) != 0) {
                    infos.add(String.format("%.1f°%s", Float.valueOf(temperature), temperatureUnit));
                }
                if ((infoOpts & 8) != 0) {
                    infos.add(tech);
                }
                // With no bits set the list is empty and the summary is an empty string.
                summary = TextUtils.join(delimiter, infos);
            } else {
                // Style 3 tests the same bits but shows voltage to two decimals and temperature in
                // whole degrees: "4.20V 32°C" for 4.2 V and 31.5 °C.
                ArrayList<String> infos2 = new ArrayList<>(4);
                if ((infoOpts & 1) != 0) {
                    infos2.add(healthText);
                }
                if ((infoOpts & 2) != 0) {
                    infos2.add(String.format("%.2fV", Float.valueOf(voltage)));
                }
                if ((infoOpts & 4) != 0) {
                    infos2.add(String.format("%.0f°%s", Float.valueOf(temperature), temperatureUnit));
                }
                if ((infoOpts & 8) != 0) {
                    infos2.add(tech);
                }
                summary = TextUtils.join(delimiter, infos2);
            }
        }
        return summary;
    }
}
