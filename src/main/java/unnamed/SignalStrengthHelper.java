/*
 * Turns a telephony SignalStrength into a level from 0 to 4 and a dBm value, and offers static
 * helpers for the last broadcast reading and a level's display name. The first instance looks up
 * getLevel, getAsuLevel and getDbm by reflection and keeps the results in static fields shared by
 * all instances. getLevel and getDbm call the reflected method when one was found, and otherwise
 * compute the value from the GSM or CDMA/EVDO fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SignalStrength;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.lang.reflect.Method;

public final class SignalStrengthHelper {

    private SignalStrength strength;
    private static Method getDbmMethod;
    private static Method getLevelMethod;
    private static Method getAsuLevelMethod;
    private static boolean reflectionResolved;
    private static String[] signalNames;
    /**
     * Every call to getSignalLevelAndDbm fills and returns this same array, so callers must copy
     * the values if they keep them.
     */
    private static int[] levelAndDbm = new int[2];

    /**
     * Returns null when the preference is off, when no matching broadcast exists, or on any
     * exception. Otherwise it returns [level, dbm], with -1 for a missing extra.
     */
    public static int[] getSignalLevelAndDbm() {
        final Context context = AppContext.getContext();
        if (!PrefWnd.isSystemServiceLogEnabled(context)) {
            return null;
        }

        try {
            // last sticky broadcast carries the current level and dBm
            Intent signalChanged = context.registerReceiver(null, new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.SignalStrengthChangedAction"));
            // A null receiver registers nothing; the result is only the last matching broadcast,
            // or null if none has been sent.
            if (signalChanged != null) {
                final int[] levelAndDbm = SignalStrengthHelper.levelAndDbm;
                levelAndDbm[0] = signalChanged.getIntExtra("level", -1);
                levelAndDbm[1] = signalChanged.getIntExtra("dbm", -1);
                return levelAndDbm;
            }
        }
        catch (final Exception ignored) {
        }

        return null;
    }

    /**
     * Maps n from -1 to 4 to entry n+1 of the string array, which is loaded once and cached. For
     * example, n = 2 returns entry 3. An n outside that range, or an array too short, gives null.
     */
    public static String getSignalName(final int n) {
        if (SignalStrengthHelper.signalNames == null) {
            SignalStrengthHelper.signalNames = AppContext.getContext().getResources().getStringArray(R.array.signal_strength_names);
        }
        if (SignalStrengthHelper.signalNames != null && n >= -1 && n < 5 && (n + 1 >= 0 && n + 1 < SignalStrengthHelper.signalNames.length)) {
            return SignalStrengthHelper.signalNames[1 + n];
        }
        return null;
    }

    public SignalStrengthHelper(SignalStrength s_str) {
        this.strength = s_str;
        // Runs only for the first instance. If a lookup throws NoSuchMethodException, the lookups
        // after it are skipped and their fields stay null, so the computed fallbacks are used.
        if (!SignalStrengthHelper.reflectionResolved) {
            SignalStrengthHelper.reflectionResolved = true;
            try {
                SignalStrengthHelper.getLevelMethod = SignalStrength.class.getMethod("getLevel");
                SignalStrengthHelper.getAsuLevelMethod = SignalStrength.class.getMethod("getAsuLevel");
                SignalStrengthHelper.getDbmMethod = SignalStrength.class.getMethod("getDbm");
            }
            catch (final NoSuchMethodException ignored) {
            }
        }
    }

    public final int getLevel() {
        int n = 0;
        if (SignalStrengthHelper.getLevelMethod != null) {
            // Any failure of the reflected call, including a null or non-Integer result, falls
            // through to the computed level.
            try {
                return (Integer) SignalStrengthHelper.getLevelMethod.invoke(this.strength);
            }
            catch (final Exception ignored) {
            }
        }
        if (strength.isGsm()) {
            final int gsmSignalStrength = strength.getGsmSignalStrength();
            // GSM value: 99 means unknown and 0 to 2 count as no signal, both giving 0. For
            // example, 10 gives 3 (the 8–11 band), and 12 or more gives 4.
            if (gsmSignalStrength > 2 && gsmSignalStrength != 99) {
                if (gsmSignalStrength >= 12) {
                    n = 4;
                }
                else if (gsmSignalStrength >= 8) {
                    n = 3;
                }
                else if (gsmSignalStrength >= 5) {
                    n = 2;
                }
                else {
                    n = 1;
                }
            }
        }
        else {
            // The CDMA level is used when the EVDO level is 0, and the EVDO level when the CDMA
            // level is 0. When both are non-zero, the lower one wins. For example, CDMA 3 and EVDO
            // 2 give 2.
            n = getCdmaLevel();
            final int evdoLevel = getEvdoLevel();
            if (evdoLevel == 0) {
                n = getCdmaLevel();
            }
            else if (n == 0) {
                n = getEvdoLevel();
            }
            else if (n >= evdoLevel) {
                n = evdoLevel;
            }
        }
        return n;
    }

    public final int getDbm() {
        int cdmaDbm = 0;
        if (SignalStrengthHelper.getDbmMethod != null) {
            try {
                return (Integer) SignalStrengthHelper.getDbmMethod.invoke(strength);
            }
            catch (final Exception ignored) {
            }
        }
        if (strength.isGsm()) {
            int gsmSignalStrength = strength.getGsmSignalStrength();
            // 99 means unknown
            if (gsmSignalStrength == 99) {
                gsmSignalStrength = -1;
            }
            if (gsmSignalStrength != -1) {
                // Converts the GSM value with 2·value − 113. For example, 10 gives −93, and an
                // unknown 99 gives −1.
                cdmaDbm = 2 * gsmSignalStrength - 113;
            }
            else {
                cdmaDbm = -1;
            }
        }
        else {
            cdmaDbm = strength.getCdmaDbm();
        }
        return cdmaDbm;
    }

    /**
     * Returns the lower of the level from dBm and the level from Ec/Io. For example, −80 dBm
     * (level 3) with Ec/Io −120 (level 2) gives 2. Below −100 dBm, or below −150 Ec/Io, the result
     * is 0.
     */
    private int getCdmaLevel() {
        final int cdmaDbm = strength.getCdmaDbm();
        final int cdmaEcio = strength.getCdmaEcio();
        int n = 0;
        if (cdmaDbm >= -75) {
            n = 4;
        }
        else if (cdmaDbm >= -85) {
            n = 3;
        }
        else if (cdmaDbm >= -95) {
            n = 2;
        }
        else if (cdmaDbm >= -100) {
            n = 1;
        }
        int n2;
        if (cdmaEcio >= -90) {
            n2 = 4;
        }
        else if (cdmaEcio >= -110) {
            n2 = 3;
        }
        else if (cdmaEcio >= -130) {
            n2 = 2;
        }
        else {
            n2 = 0;
            if (cdmaEcio >= -150) {
                n2 = 1;
            }
        }
        if (n < n2) {
            n2 = n;
        }
        return n2;
    }

    /**
     * Uses the same scheme for EVDO with dBm and SNR. For example, −70 dBm (level 3) with SNR 8
     * (level 4) gives 3. An SNR of 0 or less gives 0.
     */
    private int getEvdoLevel() {
        final int evdoDbm = strength.getEvdoDbm();
        final int evdoSnr = strength.getEvdoSnr();
        int n = 0;
        if (evdoDbm >= -65) {
            n = 4;
        }
        else if (evdoDbm >= -75) {
            n = 3;
        }
        else if (evdoDbm >= -90) {
            n = 2;
        }
        else if (evdoDbm >= -105) {
            n = 1;
        }
        int n2;
        if (evdoSnr >= 7) {
            n2 = 4;
        }
        else if (evdoSnr >= 5) {
            n2 = 3;
        }
        else if (evdoSnr >= 3) {
            n2 = 2;
        }
        else {
            n2 = 0;
            if (evdoSnr > 0) {
                n2 = 1;
            }
        }
        if (n < n2) {
            n2 = n;
        }
        return n2;
    }
}
