package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.lorsaza.gphone.aDataOnOff.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NativeAdHelper {
    /**
     * Shared by all instances and built only on the first getPromoApp call, so it reflects the
     * package name of the context used for that call.
     */
    private static ArrayList cachedApps;
    private Context context;
    private String packageName;

    public final PromoItem getPromoApp() {
        Context localContext1 = context;
        // The list keeps at most nine entries, because addApp drops the one whose package matches
        // the running app.
        if (cachedApps == null) {
            String str1 = localContext1.getPackageName();
            cachedApps = new ArrayList(9);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.app2sd", 9, "AppMgr III (App 2 SD)", R.drawable.had_appmgr);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.acc.free", 9, "1Tap Cleaner (Cache, History)",
                    R.drawable.had_1tap_cleaner);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.aprofile", 16, "#1 Profile - Auto Tasker",
                    R.drawable.had_autoprofile);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.aCompassPlus", 9, "3D Compass+ (AR,map,more)",
                    R.drawable.had_compass);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.bfont", 9, "Big Font (change font size)",
                    R.drawable.had_bigfont);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.uninstaller", 9, "App Usage - Manage/Track Usage",
                    R.drawable.had_appusage);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.aDataOnOff", 9, "2 Battery - Battery Saver",
                    R.drawable.had_battery);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.aCurrency", 9, "aCurrency (exchange rate)",
                    R.drawable.had_currency);
            addApp(cachedApps, str1, localContext1,
                    "com.lorsaza.gphone.aSpotCat", 9, "aSpotCat - Permission Checker",
                    R.drawable.had_spotcat);
        }
        ArrayList localArrayList = cachedApps;
        int i = localArrayList.size();
        // j is a random start index in [0, i); for example, with i = 8 and a random value of 0.5,
        // j = 4 and the walk checks 4, 5, 6, 7, 0, 1, 2, 3.
        int j = (int) (Math.random() * i);
        int k = Build.VERSION.SDK_INT;
        PackageManager localPackageManager = null;
        String str2 = this.context.getPackageName();
        int m = j;
        // Walk the list from a random start and pick the first supported app that is not installed yet
        do {
            MenuEntry localMenuEntry = (MenuEntry) localArrayList.get(m);
            // An entry is skipped when the device's SDK level is below the entry's type or when it
            // names this app's own package.
            if ((k >= localMenuEntry.type) && (!str2.equals(localMenuEntry.packageName))) {
                // installed stays null until first checked, so each package is looked up at most
                // once per process, and the PackageManager is fetched only when a lookup is
                // needed.
                if (localMenuEntry.installed == null) {
                    if (localPackageManager == null) {
                        localPackageManager = this.context.getPackageManager();
                    }
                    localMenuEntry.installed = isInstalled(localPackageManager, localMenuEntry.packageName);
                }
                if (!localMenuEntry.installed) {
                    return localMenuEntry.getHandler();
                }
            }
            m++;
            if (m >= i) {
                m = 0;
            }
        }
        while (m != j);
        // When every entry is unsupported or already installed, the entry at the random start is
        // returned anyway, so a list with at least one entry always yields an item.
        return ((MenuEntry) localArrayList.get(j)).getHandler();
    }

    /**
     * Returns colors for the ad: the button uses the swatch chosen for GradientPalette.FOCUSED, if
     * any, and otherwise the light normal action background color from resources.
     */
    public final AdColors extractPalette(PromoItem paramPromoItem) {
        AdColors localAdColors = new AdColors();
        int k = context.getResources().getColor(ColorRes.had_native_action_normal_bg_light);
        Drawable localDrawable = paramPromoItem.getIcon(context);
        // Only bitmap icons are analysed; any other drawable, or a null one, keeps the resource
        // color.
        if (localDrawable != null && localDrawable instanceof BitmapDrawable) {
            try {
                PaletteBuilder builder = Palette.fromBitmap(((BitmapDrawable) localDrawable).getBitmap());
                List swatchList;
                if (builder.bitmap != null) {
                    Bitmap bitmap = builder.bitmap;
                    double scale = -1.0;
                    // A positive resizeArea takes precedence over resizeMaxDimension; if neither
                    // applies, scale stays at -1 and the bitmap is used unscaled.
                    if (builder.resizeArea > 0) {
                        int area = bitmap.getWidth() * bitmap.getHeight();
                        if (area > builder.resizeArea) {
                            scale = (double) builder.resizeArea / area;
                        }
                    } else if (builder.resizeMaxDimension > 0) {
                        int maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
                        if (maxDimension > builder.resizeMaxDimension) {
                            scale = (double) builder.resizeMaxDimension / maxDimension;
                        }
                    }
                    // Example with resizeArea not set: a 400x300 icon with resizeMaxDimension 100
                    // gives scale 0.25 and a 100x75 copy.
                    if (!(scale <= 0.0)) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                                (int) Math.ceil(scale * bitmap.getHeight()), false);
                    }
                    // Scale the region along with the bitmap
                    Rect region = builder.region;
                    // The region is changed in place so it matches the scaled copy; left and top
                    // are floored and right and bottom are ceiled and clamped, so the region never
                    // leaves the new bitmap.
                    if (bitmap != builder.bitmap && region != null) {
                        double regionScale = (double) bitmap.getWidth() / builder.bitmap.getWidth();
                        region.left = (int) Math.floor(region.left * regionScale);
                        region.top = (int) Math.floor(region.top * regionScale);
                        region.right = Math.min((int) Math.ceil(region.right * regionScale), bitmap.getWidth());
                        region.bottom = Math.min((int) Math.ceil(regionScale * region.bottom), bitmap.getHeight());
                    }
                    // An empty filter list is passed as null rather than as an empty array.
                    ColorCutQuantizer quantizer = new ColorCutQuantizer(builder.getPixels(bitmap), builder.maxColors,
                            builder.filters.isEmpty() ? null
                                    : (ColorFilter2[]) builder.filters.toArray(new ColorFilter2[builder.filters.size()]));
                    // Only the scaled copy is recycled; the original bitmap still belongs to the
                    // drawable.
                    if (bitmap != builder.bitmap) {
                        bitmap.recycle();
                    }
                    swatchList = quantizer.swatches;
                } else {
                    // Without a bitmap, the builder's own swatches are scored directly.
                    swatchList = builder.swatches;
                }
                Palette palette = new Palette(swatchList, builder.targets);
                int targetCount = palette.targets.size();
                for (int t = 0; t < targetCount; t++) {
                    GradientPalette target = (GradientPalette) palette.targets.get(t);
                    // Normalize the positive weights so that they sum to 1
                    int weightCount = target.weights.length;
                    float weightSum = 0.0F;
                    for (int w = 0; w < weightCount; w++) {
                        float weight = target.weights[w];
                        if (weight > 0.0F) {
                            weightSum += weight;
                        }
                    }
                    // Only positive weights are counted and rescaled; for example, weights {1, 2,
                    // 1} become {0.25, 0.5, 0.25}, while a zero sum leaves the weights unchanged.
                    if (weightSum != 0.0F) {
                        int weightCount1 = target.weights.length;
                        for (int w = 0; w < weightCount1; w++) {
                            if (target.weights[w] > 0.0F) {
                                target.weights[w] /= weightSum;
                            }
                        }
                    }
                    Map selected = palette.selectedSwatches;
                    float bestScore = 0.0F;
                    Swatch best = null;
                    int swatchCount = palette.swatches.size();
                    int s = 0;
                    // Pick the highest scoring swatch that lies within the target's ranges and is not used yet
                    while (s < swatchCount) {
                        Swatch swatch = (Swatch) palette.swatches.get(s);
                        float[] hsl = swatch.getHsl();
                        float score;
                        // A swatch qualifies when its saturation lies in offsets[0] to offsets[2],
                        // its lightness lies in stops[0] to stops[2], and its rgb has not been
                        // taken by an earlier target.
                        if ((hsl[1] >= target.offsets[0] && hsl[1] <= target.offsets[2]
                                && hsl[2] >= target.stops[0] && hsl[2] <= target.stops[2]
                                && !palette.usedColors.get(swatch.rgb) ? 1 : 0) != 0) {
                            float[] hsl1 = swatch.getHsl();
                            float saturationScore = 0.0F;
                            float lightnessScore = 0.0F;
                            float populationScore = 0.0F;
                            // Population is measured against the dominant swatch, or against 1
                            // when there is none.
                            int maxPopulation = palette.dominantSwatch != null ? palette.dominantSwatch.population : 1;
                            if (target.weights[0] > 0.0F) {
                                saturationScore = target.weights[0]
                                        * (1.0F - Math.abs(hsl1[1] - target.offsets[1]));
                            }
                            if (target.weights[1] > 0.0F) {
                                lightnessScore = target.weights[1]
                                        * (1.0F - Math.abs(hsl1[2] - target.stops[1]));
                            }
                            if (target.weights[2] > 0.0F) {
                                populationScore = target.weights[2] * ((float) swatch.population / maxPopulation);
                            }
                            // Example: with weights {0.25, 0.5, 0.25}, target saturation 1.0 and
                            // lightness 0.5, a swatch at saturation 0.8, lightness 0.6 and half
                            // the dominant population scores 0.2 + 0.45 + 0.125 = 0.775.
                            score = populationScore + (lightnessScore + saturationScore);
                            // The first qualifying swatch always replaces a null best; after that,
                            // only a strictly higher score wins, so on a tie the earlier swatch is
                            // kept.
                            if (best != null && !(score > bestScore)) {
                                swatch = best;
                                score = bestScore;
                            }
                        } else {
                            // A swatch that does not qualify leaves the running best and its score
                            // unchanged.
                            swatch = best;
                            score = bestScore;
                        }
                        s++;
                        bestScore = score;
                        best = swatch;
                    }
                    // Only enabled targets reserve their color, which keeps later targets from
                    // choosing the same rgb; the result is stored even when it is null.
                    if (best != null && target.enabled) {
                        palette.usedColors.append(best.rgb, true);
                    }
                    selected.put(target, best);
                }
                // Reservations apply only within this call, so they are cleared once every target
                // has been matched.
                palette.usedColors.clear();
                GradientPalette focusedTarget = GradientPalette.FOCUSED;
                Swatch focused = (Swatch) palette.selectedSwatches.get(focusedTarget);
                // Any Throwable thrown during palette work is swallowed, leaving k at the resource
                // color.
                k = focused != null ? focused.rgb : k;
            } catch (Throwable localThrowable) {
            }
        }
        // Faint, mostly transparent tint of the button color
        localAdColors.backgroundColor = 0xffffff & k | 0xf000000;
        localAdColors.buttonColor = k;
        localAdColors.titleColor = context.getResources().getColor(ColorRes.had_native_title_light);
        return localAdColors;
    }

    /**
     * The context supplies resources, the package manager and the running package name to the
     * instance methods.
     */
    public NativeAdHelper(Context paramContext, String paramString) {
        context = paramContext;
        packageName = paramString;
    }

    /**
     * Adds a MenuEntry built from the arguments, except when paramString2 equals the running
     * package paramString1.
     */
    private static void addApp(ArrayList paramArrayList, String paramString1, Context paramContext,
                               String paramString2, int paramInt1, String paramString3, int paramInt2) {
        boolean bool = paramString1.equals(paramString2);
        if (!bool) {
            MenuEntry localMenuEntry = new MenuEntry(paramContext, paramString2, paramInt2, paramString3, paramInt1);
            paramArrayList.add(localMenuEntry);
        }
    }

    /**
     * paramString1 and paramString2 become utm_source and utm_medium, paramString3 picks the ad
     * kind, and paramString4 is the package to show.
     */
    public static void openMarket(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
        boolean flag = "sponsored".equals(paramString3);
        if (!flag) {
            flag = "big_image".equals(paramString3);
            if (!flag) {
                // With no package id, an ordinary ad click does nothing.
                if (paramString4 != null) {
                    String str = "UTF-8";
                    try {
                        // If UTF-8 encoding throws, both values stay unencoded, because
                        // paramString1 is replaced only after both calls succeed.
                        String encodedSource = URLEncoder.encode(paramString1, str);
                        paramString2 = URLEncoder.encode(paramString2, str);
                        paramString1 = encodedSource;
                    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                    }
                    // The referrer value is itself percent-encoded (%3D for =, %26 for &), so it
                    // reaches the store as a single query parameter.
                    Uri uri = Uri.parse("market://details?id=" + paramString4 + "&referrer=utm_source%3D" + paramString1
                            + "%26utm_medium%3D" + paramString2 + "%26utm_campaign%3DHouseNativeAd");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a context that is not an
                    // activity needs in order to start an activity; a missing handler is ignored.
                    intent.setFlags(268435456);
                    try {
                        paramContext.startActivity(intent);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                    }
                }
                return;
            }
        }
        // Sponsored and big-image ads skip the market link and open the more-apps page instead.
        CustomTabsLauncher.openMoreApps(paramContext);
    }

    /**
     * Returns true when getPackageInfo finds the package, and false when it throws
     * NameNotFoundException.
     */
    private static boolean isInstalled(PackageManager paramPackageManager, String paramString) {
        boolean bool;
        try {
            paramPackageManager.getPackageInfo(paramString, 0);
            bool = true;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            bool = false;
        }
        return bool;
    }
}
