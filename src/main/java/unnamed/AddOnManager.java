/*
 * Keeps an index of the add-on service components that resolve the fixed add-on action, and
 * watches package broadcasts to keep that index current. rebuildIndex queries the services and
 * drops those whose ConnectionState has no service info or an unsupported API version. It sorts
 * the rest with ComponentComparator and records, per package, a start and end index into the
 * sorted list, which getComponentsForPackage and packageNames read. Package events are gathered in
 * pendingPackages and handed to the handler as message 103 after a one-second delay.
 * checkPendingPackages rebuilds the index and sends ACTION_ADDON_UPDATED through
 * LocalBroadcastManager, so only receivers in the same process get it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manage the access to the list of add-on (battery icon) packages
 * 
 */
public class AddOnManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AddOnManager instance;
    
    /**
     * The class name and the suffix are joined with no separator between them.
     */
    public static final String ACTION_ADDON_UPDATED = AddOnManager.class.getName() + "ActionAddOnUpdated";
    
    /** connector to the add on service */
    public AddOnHost connector;
    /**
     * Set to the application context in the constructor, so the singleton does not hold on to the
     * Context it was given.
     */
    public Context context;
    /** packages changed since the last check */
    HashSet pendingPackages;
    /** the add-on component names, sorted with ComponentComparator */
    private ArrayList sortedComponents;
    /** the add-on package names, in the order of sortedComponents */
    public ArrayList packageNames;
    /** package name -> start index into sortedComponents */
    private Map packageStartIndex;
    /** package name -> end index into sortedComponents */
    private Map packageEndIndex;
    /**
     * Together with pendingPackages and handler, this is created only when
     * DeviceInfo2.isAtLeast(5) holds, and stays null otherwise.
     */
    private BroadcastReceiver packageReceiver;
    /**
     * Null below level 5, and queuePackageCheck then does nothing.
     */
    Handler handler;
    /** component name -> ConnectionState */
    Map componentInfos;

    /**
     * Queues a changed package and restarts the delayed check.
     */
    static void queuePackageCheck(AddOnManager manager, String packageName) {
        if (manager.handler != null) {
            // Removing the queued message first merges a burst of package events into one check.
            // For example, three events 200 ms apart lead to a single check one second after the
            // third.
            manager.handler.removeMessages(103);
            manager.pendingPackages.add(packageName);
            manager.handler.sendEmptyMessageDelayed(103, 1000L);
        }
    }

    /**
     * Rebuilds the index and notifies listeners if a pending package was or now is an add-on.
     */
    static void checkPendingPackages(AddOnManager manager) {
        // The index counts as changed if a pending package is already a known add-on package, or
        // if it now resolves the add-on service action.
        boolean changed = false;
        if (manager.pendingPackages.size() > 0) {
            for (Iterator it = manager.pendingPackages.iterator(); it.hasNext();) {
                String packageName = (String) it.next();
                // A known add-on package has been removed, replaced or changed, so it needs no
                // query.
                if (manager.packageNames.contains(packageName)) {
                    changed = true;
                    break;
                }
                final PackageManager pm = manager.context.getPackageManager();
                final Intent intentToResolve = new Intent("com.lorsaza.gphone.aDataOnOff.AddOn.BatteryIcon");
                intentToResolve.setPackage(packageName);
                // GET_DISABLED_COMPONENTS matches the flag used in queryServiceComponents, so
                // disabled services count here too.
                final List<ResolveInfo> ris = pm.queryIntentServices(
                        intentToResolve, PackageManager.GET_DISABLED_COMPONENTS);
                if (ris != null && ris.size() > 0) {
                    changed = true;
                    break;
                }
            }
            // The set is cleared whether or not a change was found, including packages skipped by
            // the break. rebuildIndex rescans every package anyway.
            manager.pendingPackages.clear();
        }
        if (changed) {
            // The index is rebuilt before the broadcast, so listeners that read it see the new
            // state.
            manager.rebuildIndex();
            LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent(ACTION_ADDON_UPDATED));
        }
    }
    
    public static boolean isAvailable() {
        // The same level check gates the constructor's receiver setup and queryServiceComponents.
        return DeviceInfo2.isAtLeast(5);
    }

    public static AddOnManager getInstance(Context context) {
        // The outer check lets calls after the first creation skip the lock.
        if (instance == null) {
            synchronized (AddOnManager.class) {
                if (instance == null) {
                    instance = new AddOnManager(context);
                }
            }
        }
        
        return instance;
    }

    public final ComponentName findComponent(String compName) {
        // Parses a flattened package/class string. A malformed string, or a component that
        // rebuildIndex dropped, gives null.
        ComponentName cn = ComponentName.unflattenFromString(compName);
        if ((cn != null) && (componentInfos.get(cn) != null)) {
            return cn;
        }
        return null;
    }
    
    /** 
     * Retrieve the list of components published by a given package 
     */ 
    public final ArrayList getComponentsForPackage(String packageName) 
    {
        // Get the range of components for the given package
        final Integer startInt = (Integer) packageStartIndex.get(packageName);
        // A package that is not in the index maps to -1, which fails the range check, so the
        // method returns null rather than an empty list.
        int start = (startInt == null) ? -1 : startInt;
        final Integer endInt = (Integer) packageEndIndex.get(packageName);
        int end = (endInt == null) ? -1 : endInt;
        ArrayList components = null;
        // For example, start 2 and end 4 give the components at indices 2, 3 and 4, in a list
        // sized 3.
        if ((start >= 0) && (end >= 0) && (end >= start) && (start < sortedComponents.size()) && (end < sortedComponents.size())) {
            // Create a list containing the component names
            components = new ArrayList(end - start + 1);
            for (int i = start; i <= end; i++) {
                components.add(sortedComponents.get(i));
            }
        }
        return components;
    }
    
    /**
     * Return an intent that launches the first add-on activity of a package.
     * 
     * @param packageName the name of the package whose first activity is launched by this method
     * @return null for failure
     */
    public static Intent createLaunchIntent(Context context, String packageName) {
        // A null or empty package name gives null.
        if (TextUtils.isEmpty(packageName)) return null;
        final PackageManager pm = context.getPackageManager();
        // use icon action to locate the add-on activity
        final Intent intentToResolve = new Intent("com.lorsaza.gphone.aDataOnOff.AddOn.BatteryIcon");
        intentToResolve.setPackage(packageName);
        // Flags 0 here, unlike the service queries, so disabled activities are not resolved.
        final List<ResolveInfo> ris = pm.queryIntentActivities(
                intentToResolve, 0);
        if (ris == null || ris.size() == 0) {
            return null;
        }
        // just select the first one
        final ResolveInfo ri = ris.get(0);
        // The copy keeps the action and package. setClassName pins it to the first match, and
        // FLAG_ACTIVITY_NEW_TASK lets it be started from a non-Activity context.
        final Intent intentResult = new Intent(intentToResolve);
        intentResult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentResult.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        return intentResult;
    }

    /** 
     * Retrieve the component info for a given component name 
     */
    public final ConnectionState getComponentInfo(ComponentName cn) 
    {
        // Null for any component that rebuildIndex dropped or never saw.
        return (ConnectionState) componentInfos.get(cn);
    }

    public final void refreshComponent(ComponentName cn, boolean finish) {
        // Does nothing below the level gate or when no connector is set.
        if (!isAvailable()) return;
        
        if (connector != null) {
            if (connector.isActive()) {
                if (null != cn) {
                    // Switches to the add-on first when the connector has no connection to it yet,
                    // then sends the request with an empty Bundle.
                    if (!connector.connections.containsKey(cn)) {
                        connector.switchAddOn(cn);
                    }
                    final Bundle data = new Bundle();
                    connector.dispatchToAddOn(cn, new PackageNameCallback(connector, data));
                }
                if (finish) {
                    // The disconnect is posted one second later on the connector's work handler,
                    // and only if the connector is active.
                    connector.workHandler.postDelayed(new DisconnectTask(connector), 1000L);
                }
            }
            if (finish) {
                // The reference is dropped with finish set even when the connector was inactive.
                // Later calls then do nothing until a connector is set again.
                connector = null;
            }
        }
    }
    
    private AddOnManager(Context context) {
        this.context = context.getApplicationContext();

        // The index is built before the receiver is registered.
        rebuildIndex();
        if (DeviceInfo2.isAtLeast(5)) {
            pendingPackages = new HashSet();
            handler = new AddOnUpdateHandler(this);
            packageReceiver = new PackageChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry a package: data URI, so the filter needs this scheme to
            // match them.
            filter.addDataScheme("package");
            this.context.registerReceiver(packageReceiver, filter);
        }
    }
    
    final void rebuildIndex() {
        final PackageManager pm = context.getPackageManager();
        // Copied from a set, so there are no duplicates, and the order means nothing until the
        // sort below.
        sortedComponents = new ArrayList(queryServiceComponents());
        componentInfos = new HashMap(sortedComponents.size());

        // Exclude unlaunchable components
        final HashSet badComponents = new HashSet();
        for (ComponentName cn : (ArrayList<ComponentName>) sortedComponents) {
            final ConnectionState info = new ConnectionState(context, pm, cn);
            // Rejected components get no componentInfos entry, so findComponent and
            // getComponentInfo treat them as unknown.
            if ((info.serviceInfo == null) || !AddOnHost.isSupportedVersion(info.apiVersion)) {
                badComponents.add(cn);
            } else {
                componentInfos.put(cn, info);
            }
        }
        if (badComponents.size() > 0) {
            for (Iterator it = badComponents.iterator(); it.hasNext();) {
                sortedComponents.remove((ComponentName) it.next());
            }
        }

        // Sort the add-on components
        Collections.sort(sortedComponents, new ComponentComparator(this));
        // Work out the mapping from packages to components
        packageStartIndex = new HashMap();
        packageEndIndex = new HashMap();
        packageNames = new ArrayList();
        String lastPackage = null;
        int index = 0;
        for (ComponentName cn : (ArrayList<ComponentName>) sortedComponents) {
            String packageName = cn.getPackageName();
            // A new package starts a run and closes the previous one at index - 1. For example,
            // [a/X, a/Y, b/Z] gives a: 0..1, b: 2..2 and packageNames [a, b].
            if ((lastPackage == null) || !lastPackage.equals(packageName)) {
                packageStartIndex.put(packageName, index);
                if (null != lastPackage) packageEndIndex.put(lastPackage, index - 1);
                packageNames.add(packageName);
            }
            index++;
            lastPackage = packageName;
        }
        // Closes the last run. An empty list leaves both maps and packageNames empty.
        if (null != lastPackage) packageEndIndex.put(lastPackage, index - 1);
    }
    
    /**
     * Query for the components that can be used as battery icon.
     */
    private HashSet queryServiceComponents() {
        final HashSet components;
        // Below level 5 the result is an empty set, so the whole index stays empty.
        if (DeviceInfo2.isAtLeast(5)) {
            final PackageManager pm = context.getPackageManager();
            final Intent intentToResolve = new Intent("com.lorsaza.gphone.aDataOnOff.AddOn.BatteryIcon");
            final List<ResolveInfo> ris = pm
                    .queryIntentServices(
                            intentToResolve,
                            PackageManager.GET_DISABLED_COMPONENTS);
            if (ris == null) {
                components = new HashSet();
            } else {
                components = new HashSet(ris.size());
                for (ResolveInfo ri : ris) {
                    // Entries without service info, a package name or a class name are skipped,
                    // because a ComponentName cannot be built from them.
                    if ( (ri.serviceInfo == null) || (ri.serviceInfo.packageName == null) || (ri.serviceInfo.name == null)) continue;
                    final ComponentName cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
                    components.add(cn);
                }
            }
        } else {
            components = new HashSet();
        }
        return components;
    }
}
