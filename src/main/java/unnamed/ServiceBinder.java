/*
 * Wraps Context.bindService and unbindService, refusing to bind when the intent names a component
 * whose package PackageFlags.isSystemPackage accepts. A lazily created singleton holds four
 * comma-split string lists and two TimedCaches read from ConfigFlags, which are filled only when
 * the tracking level isn't DISABLED. The tracking level is read once and kept in a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ServiceBinder {
    private static final Object lock = new Object();
    private static ServiceBinder instance;
    private final List firstFilterList;
    private final List secondFilterList;
    private final List thirdFilterList;
    private final List fourthFilterList;
    private TimedCache firstCache;
    private TimedCache secondCache;
    private static Integer cachedTrackingLevel;

    @SuppressLint({"UntrackedBindService"})
    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        boolean bound;
        bind: {
            ComponentName component = intent.getComponent();
            // Intents without an explicit component skip the package check and always try to bind.
            if(component != null) {
                String packageName = component.getPackageName();
                if(PackageFlags.isSystemPackage(context, packageName)) {
                    bound = false;
                    break bind;
                }
            }

            bound = context.bindService(intent, connection, flags);
            if(bound) {
                connectionKey(connection);
            }
        }

        return bound;
    }

    private ServiceBinder() {
        // When tracking is DISABLED, all four lists are empty and both caches stay null.
        if(getTrackingLevel() == TrackingLevel.DISABLED) {
            this.firstFilterList = Collections.EMPTY_LIST;
            this.secondFilterList = Collections.EMPTY_LIST;
            this.thirdFilterList = Collections.EMPTY_LIST;
            this.fourthFilterList = Collections.EMPTY_LIST;
        } else {
            String value = (String) ConfigFlags.FIRST_LIST.get();
            // Each setting is split on commas into a fixed-size list, so "a,b" gives [a, b]; a
            // null setting gives an empty list.
            this.firstFilterList = (List) (value == null?Collections.EMPTY_LIST:Arrays.asList(value.split(",")));
            value = (String) ConfigFlags.SECOND_LIST.get();
            this.secondFilterList = (List) (value == null?Collections.EMPTY_LIST:Arrays.asList(value.split(",")));
            value = (String) ConfigFlags.THIRD_LIST.get();
            this.thirdFilterList = (List) (value == null?Collections.EMPTY_LIST:Arrays.asList(value.split(",")));
            value = (String) ConfigFlags.FOURTH_LIST.get();
            this.fourthFilterList = (List) (value == null?Collections.EMPTY_LIST:Arrays.asList(value.split(",")));
            // Both caches take their lifetime from CACHE_DURATION, which is read separately for
            // each.
            long duration = ((Long) ConfigFlags.CACHE_DURATION.get()).longValue();
            this.firstCache = new TimedCache(duration);
            duration = ((Long) ConfigFlags.CACHE_DURATION.get()).longValue();
            this.secondCache = new TimedCache(duration);
        }

    }

    public static ServiceBinder getInstance() {
        // Creation happens under the lock, so concurrent first calls still make only one instance.
        synchronized(lock) {
            if(instance == null) {
                instance = new ServiceBinder();
            }
        }

        return instance;
    }

    public static String connectionKey(ServiceConnection connection) {
        // Packs the process id into the upper 32 bits and the connection's identity hash into the
        // lower ones, as a decimal string: pid 1 with hash 5 gives 4294967301.
        return String.valueOf((long) android.os.Process.myPid() << 32 | (long)System.identityHashCode(connection));
    }

    @SuppressLint({"UntrackedBindService"})
    public static void unbindService(Context context, ServiceConnection connection) {
        // Unbinds first, then computes the same key that a successful bind computed.
        context.unbindService(connection);
        connectionKey(connection);
    }

    private static int getTrackingLevel() {
        // The first call stores the level, and later calls return the stored value.
        if(cachedTrackingLevel == null) {
            try {
                cachedTrackingLevel = TrackingLevel.DISABLED;
            } catch (SecurityException e) {
                cachedTrackingLevel = TrackingLevel.DISABLED;
            }
        }

        return ((Integer)cachedTrackingLevel).intValue();
    }

    /**
     * Forwards to bindService with the same arguments and returns its result.
     */
    public static boolean bindServiceForCaller(Context context, Intent intent, ServiceConnection conn, int flags) {
        context.getClass().getName();
        return bindService(context, intent, conn, flags);
    }
}
