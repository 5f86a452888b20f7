/*
 * Opens a URI, preferring a Custom Tabs browser on API 15 or later when called from an Activity,
 * and otherwise falling back to a plain VIEW intent. The custom-tab intent takes toolbar colors
 * from the theme, title visibility, URL-bar hiding, any menu and toolbar items and the
 * instant-apps flag from a Builder. It is then pinned to a browser package that is chosen once and
 * cached in IntentResolver.packageName. Any exception on that path drops to the fallback. If the
 * fallback fails too, an error dialog is shown and false is returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsLauncher {
    public static boolean openMoreApps(Context context) {
        return openUri(context, Uri.parse("http://android.publisher.example/more_apps.htm"));
    }

    private static boolean openUri(Context context, Uri uri) {
        boolean z = false;
        // Custom tabs are launched from an Activity, so any other context goes straight to the
        // fallback.
        if (Build.VERSION.SDK_INT >= 15 && context instanceof Activity) {
            try {
                Builder builder = new Builder();
                int primaryColor = ThemeColors2.getPrimaryColor(context);
                // A theme color of 0 counts as unset, so no toolbar color extra is added.
                if (primaryColor != 0) {
                    builder.intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", primaryColor);
                }
                primaryColor = ThemeColors2.getPrimaryDarkColor(context);
                if (primaryColor != 0) {
                    builder.intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", primaryColor);
                }
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                builder.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                if (builder.menuItems != null) {
                    builder.intent.putParcelableArrayListExtra("android.support.customtabs.extra.MENU_ITEMS", builder.menuItems);
                }
                if (builder.toolbarItems != null) {
                    builder.intent.putParcelableArrayListExtra("android.support.customtabs.extra.TOOLBAR_ITEMS", builder.toolbarItems);
                }
                builder.intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", builder.instantApps);
                CustomTabsParams customTabsParams = new CustomTabsParams(builder.intent, builder.session, (byte) 0);
                // Picks the browser package supporting custom tabs once and caches it.
                if (IntentResolver.packageName == null) {
                    PackageManager packageManager = context.getPackageManager();
                    // A sample http URL is only a probe: it finds the default handler for web
                    // links and every activity that can view them.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
                    ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
                    String defaultPackageName;
                    // With no resolved activity, defaultPackageName stays null, which later rules
                    // out the default-browser branch.
                    if (resolveActivity != null) {
                        defaultPackageName = resolveActivity.activityInfo.packageName;
                    } else {
                        defaultPackageName = null;
                    }
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                    List<String> supportingPackages = new ArrayList<>();
                    if (queryIntentActivities != null) {
                        for (ResolveInfo resolveInfo : queryIntentActivities) {
                            Intent intent2 = new Intent();
                            intent2.setAction("android.support.customtabs.action.CustomTabsService");
                            intent2.setPackage(resolveInfo.activityInfo.packageName);
                            // A browser counts as supporting custom tabs only if its own package
                            // also answers the CustomTabsService action.
                            if (packageManager.resolveService(intent2, 0) != null) {
                                supportingPackages.add(resolveInfo.activityInfo.packageName);
                            }
                        }
                    }
                    if (!supportingPackages.isEmpty()) {
                        // A single supporting package wins at once. Otherwise the default browser
                        // is taken if it supports custom tabs and hasDataHandler is false for the
                        // probe, and after that Chrome stable, beta, dev and the older Chrome
                        // package in that order. With Chrome beta and an unsupported default, beta
                        // is picked.
                        if (supportingPackages.size() == 1) {
                            IntentResolver.packageName = supportingPackages.get(0);
                        } else if (!TextUtils.isEmpty(defaultPackageName) && !IntentResolver.hasDataHandler(context, intent)
                                && supportingPackages.contains(defaultPackageName)) {
                            IntentResolver.packageName = defaultPackageName;
                        } else if (supportingPackages.contains("com.android.chrome")) {
                            IntentResolver.packageName = "com.android.chrome";
                        } else if (supportingPackages.contains("com.chrome.beta")) {
                            IntentResolver.packageName = "com.chrome.beta";
                        } else if (supportingPackages.contains("com.chrome.dev")) {
                            IntentResolver.packageName = "com.chrome.dev";
                        } else if (supportingPackages.contains("com.google.android.apps.chrome")) {
                            IntentResolver.packageName = "com.google.android.apps.chrome";
                        } else {
                            IntentResolver.packageName = "";
                        }
                    } else {
                        // An empty string records that nothing fits, so the search is not repeated
                        // and the intent stays unpinned.
                        IntentResolver.packageName = "";
                    }
                }
                String packageName = IntentResolver.packageName;
                // Only a non-empty cached package pins the intent, so the empty marker leaves the
                // choice to the system.
                if (!TextUtils.isEmpty(packageName)) {
                    customTabsParams.intent.setPackage(packageName);
                }
                Activity activity = (Activity) context;
                customTabsParams.intent.setData(uri);
                CustomTabsHelper.launch(activity, customTabsParams.intent, customTabsParams.startOptions);
                return true;
            } catch (Exception e) {
            }
        }
        // Falls back to a plain VIEW intent.
        try {
            Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setData(uri);
            intent3.setFlags(268435456);
            context.startActivity(intent3);
            return true;
        } catch (Exception e2) {
            // The dialog only appears for a FragmentActivity context. The method then returns z,
            // which is still false.
            ErrorDialogFragment2.show(context, context.getString(BabStrings.bl_error), context.getString(BabStrings.bl_no_app_found));
            return z;
        }
    }
}
