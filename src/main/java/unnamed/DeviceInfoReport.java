/*
 * Builds plain-text diagnostic reports into a caller-supplied StringBuilder, writing each entry as
 * "key:value$\n" so that "$" marks where a value ends. appendSystemInfo writes a "system info"
 * section in a fixed order: build fields, locale, primary external storage, secondary storage
 * found by appendSecondaryStorage, internal storage through appendStorageVolume, volume and disk
 * listings from appendStorageVolumes, environment variables, developer and lock-screen settings,
 * and root tooling. appendTetherInterfaces writes a separate tethering section the same way. Most
 * probes sit in try blocks that swallow failures, so a failing probe only drops its own lines and
 * does not abort the report. The other public helpers stand alone, and the builder is the only
 * state any method changes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Holds only static methods and one buffer-size constant, so calls share no instance state and can
 * be made in any order.
 */
public final class DeviceInfoReport {
    /**
     * Appends the system section in a fixed order, with several blocks gated on the SDK level.
     * Build fields are appended as they are, so a null field prints as the text "null".
     */
    public static void appendSystemInfo(Context context, StringBuilder info) {
        // Read once so every SDK gate below compares against the same value.
        final int sdkVersion = Build.VERSION.SDK_INT;
        
        info.append("\nsystem info\n").append("=======================\n");
        info.append("manufacture:").append(Build.MANUFACTURER).append("$\n");
        info.append("brand:").append(Build.BRAND).append("$\n");
        info.append("device:").append(Build.DEVICE).append("$\n");
        info.append("model:").append(Build.MODEL).append("$\n");
        info.append("product:").append(Build.PRODUCT).append("$\n");
        info.append("version.release:").append(Build.VERSION.RELEASE).append("$\n");
        info.append("version.codename:").append(Build.VERSION.CODENAME).append("$\n");
        info.append("build:").append(Build.DISPLAY).append("$\n");
        info.append("sdk_version:").append(sdkVersion).append("$\n");
        
        Configuration config = context.getResources().getConfiguration();
        Locale defLocale = config.locale;
        // A null locale writes no lang line at all. Otherwise en_US gives "lang:en-rUS$", and a
        // locale with an empty country gives just "lang:en$".
        if(defLocale != null) {
            String country = defLocale.getCountry();
            info.append("lang:").append(defLocale.getLanguage());
            if(!TextUtils.isEmpty(country)) info.append("-r").append(country);
            info.append("$\n");
        }
        
        // 外置存储
        final File extStorageDir = Environment.getExternalStorageDirectory();
        // The directory returned here is used without a null check, both for this line and for the
        // StatFs probe below.
        info.append("external storage path:").append(extStorageDir.getPath()).append("$\n");
        final String extStorageState = Environment.getExternalStorageState();
        info.append("external storage mount:").append(extStorageState).append("$\n");
        
        // The removable flag is reported only from API 9 and the emulated flag only from API 11,
        // so older devices simply lack these lines.
        if(sdkVersion >= 9) {
            info.append("external storage removable:").append(
                    RemovableStorageChecker.getInstance().isRemovable()).append("$\n");
        }
        if(sdkVersion >= 11) {
            info.append("external storage emulated:").append(
                    ActionBarUtil.getInstance().isEmulatedStorage()).
                    append("$\n");
        }
        
        try {
            // Sizes are block size times block count, computed in long because the int block size
            // is widened on assignment. For example 4096 × 1,000,000 = 4,096,000,000 bytes, which
            // would not fit in an int. Any exception, such as a bad path, drops both size lines.
            final StatFs stat = new StatFs(extStorageDir.getPath());
            final long blockSize = stat.getBlockSize();
            final long totalBlocks = stat.getBlockCount();
            final long availableBlocks = stat.getAvailableBlocks();
            info.append("external storage total:").append(
                    blockSize * totalBlocks).append("$\n");
            info.append("external storage avail:").append(
                    blockSize * availableBlocks).append("$\n");
        } catch(Exception e) {/**/}
        
        // Each returned directory may be null when its storage is unavailable, and those entries
        // are skipped. Any Throwable ends the whole block quietly.
        if(sdkVersion >= 19) {
            try {
                final File[] files;
                if(Build.VERSION.SDK_INT >= 19/*Build.VERSION_CODES.KITKAT*/) {
                    files = ExternalFilesDirsHelper.getInstance().getExternalFilesDirs(context);
                } else {
                    final File file = StorageUtils.getExternalFilesDir(context, null);
                    files = file == null ? null : new File[] { file };
                }
                if(files != null) {
                    for(File path : files) {
                        if(path == null) continue;
                        info.append("external files path:").append(path.getPath()).append("$\n");
                        info.append("external files total:").append(path.getTotalSpace()).append("$\n");
                        info.append("external files avail:").append(path.getFreeSpace()).append("$\n");
                    }
                }
            } catch(Throwable e) {/**/}
        }
        
        if(sdkVersion >= 23) {
            // Three system boolean properties, printed only from API 23.
            info.append("adoptable_has:").append(SystemProperties.getBoolean("vold.has_adoptable")).append("$\n");
            info.append("adoptable_force:").append(SystemProperties.getBoolean("persist.fw.force_adoptable")).append("$\n");
            info.append("primary_physical:").append(SystemProperties.getBoolean("ro.vold.primary_physical")).append("$\n");
        }

        // 二级存储器
        appendSecondaryStorage(info);
        
        // 内置存储
        appendStorageVolume(Environment.getDataDirectory().getPath(), "internal storage", info);
        // Reports the app's private files directory from API 19, using the File space methods
        // instead of StatFs.
        if(sdkVersion >= 19) {
            try {
                final File path = context.getFilesDir();
                if(path != null) {
                    info.append("internal files path:").append(path.getPath()).append("$\n");
                    info.append("internal files total:").append(path.getTotalSpace()).append("$\n");
                    info.append("internal files avail:").append(path.getFreeSpace()).append("$\n");
                }
            } catch(Throwable e) {/**/}
        }
        
        appendStorageVolumes(context, info);
        
        // An unset variable is written as the literal text "null", so the key is always present in
        // the report.
        final String androidRoot = System.getenv("ANDROID_ROOT");
        info.append("env android root:").append(
                androidRoot != null ? androidRoot : "null").append("$\n");
        final String extStorage = System.getenv("EXTERNAL_STORAGE");
        info.append("env external storage:").append(
                extStorage != null ? extStorage : "null").append("$\n");
        final String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        info.append("env secondary storage:").append(
                secondaryStorage != null ? secondaryStorage : "null").append("$\n");
        System.getenv("EMULATED_STORAGE_SOURCE");
        
        if(sdkVersion >= 17) {
            // Settings.Global is read only from API 17. A missing setting defaults to 0, which is
            // reported as false.
            final boolean devEnabled = Settings.Global.getInt(
                    context.getContentResolver(), 
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
            info.append("developer options:").append(devEnabled).append("$\n");
            
            final boolean killActivity = Settings.Global.getInt(
                    context.getContentResolver(), 
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
            info.append("always kill activity:").append(killActivity).append("$\n");

            final int bgProcLimit = ProcessLimitReader.getBackgroundProcessLimit();
            // Integer.MIN_VALUE prints "not defined" and -1 prints "standard". Every other value,
            // negative or not, is printed as the number, so -2 prints "-2" and 4 prints "4".
            info.append("bg process limit:").append(
                    bgProcLimit < 0 ? ( 
                        bgProcLimit == Integer.MIN_VALUE ? "not defined" : 
                            ( bgProcLimit == -1 ? "standard" : bgProcLimit ) ) :
                                bgProcLimit).append("$\n");
        }
        
        final boolean forceGPU = SystemProperties.getBoolean(
                "persist.sys.ui.hw");
        info.append("force GPU:").append(forceGPU).
            append("$\n");
        
        final boolean seEnforcing = RootChecker.isSelinuxEnforcing();
        info.append("SELinux enforcing:").append(seEnforcing).
            append("$\n");
        
        final boolean busyboxed = RootChecker.hasBusybox();
        // The version is queried only when the tool is present; otherwise the line reads
        // "BusyBox:no". The ToyBox line below works the same way.
        info.append("BusyBox:").append(busyboxed ?  
            RootChecker.getBusyboxVersion() : "no").
            append("$\n");
        
        final boolean toyboxed = RootChecker.hasToybox();
        info.append("ToyBox:").append(toyboxed ?  
            RootChecker.getToyboxVersion() : "no").
            append("$\n");
        
        boolean rooted = RootChecker.isRooted();
        info.append("rooted:").append(rooted).
                append("$\n");
        
        // Checked only on rooted devices. A missing package throws and is caught, so nothing is
        // written; when found the line reads "name(code)".
        if(rooted) {
            try {
                PackageInfo xposeInfo = context.getPackageManager().getPackageInfo(
                        "de.robv.android.xposed.installer", 0);
                if(xposeInfo != null) {
                    info.append("xposed:").append(xposeInfo.versionName).
                            append('(').append(xposeInfo.versionCode).
                            append(')').append("$\n");
                }
            } catch(Throwable e) {/**/}
        }
        
        info.append("google play services:");
        // A null result means "not installed". Otherwise element 0 is a String name and element 1
        // is a version, written as "name(version)". The availability check always runs, and when
        // it fails it adds ", not available" to the same line.
        final Object[] versionInfo = PlayServicesUtil.getVersionInfo(context);
        if(versionInfo == null) {
            info.append("not installed");
        } else {
            info.append((String)versionInfo[0]).append('(').append(versionInfo[1]).append(')');
        }
        boolean available = PlayServicesUtil.isAvailable(context);
        if(!available) info.append(", not available");
        info.append("$\n");
        
        if(Build.VERSION.SDK_INT >= 21) {
            // Power save mode is read from API 21; the service is not null-checked.
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            info.append("power save mode:").append(pm.isPowerSaveMode()).
                    append("$\n");
        }
        
        // The first setting at 0 gives "hide all". Otherwise the second setting at 0 gives "hide
        // sensitive", and anything else keeps "show all". Both default to 0 when missing, so a
        // device lacking the first setting reports "hide all".
        String notyOnLockedShow = "show all";
        try {
            final ContentResolver cr = context.getContentResolver();
            if(android.provider.Settings.Secure.getInt(cr, 
                    Settings.Secure.LOCK_SCREEN_SHOW_NOTIFICATIONS, 
                    0) == 0) notyOnLockedShow = "hide all";
            else if(android.provider.Settings.Secure.getInt(cr, 
                    Settings.Secure.LOCK_SCREEN_ALLOW_PRIVATE_NOTIFICATIONS, 
                    0) == 0) notyOnLockedShow = "hide sensitive";
        } catch(Throwable ex) {/**/}

        info.append("noty on locked screen:").append(notyOnLockedShow).
                append("$\n");
    }

    /**
     * Resolves secondary storage paths, falling back in this order: StorageUtils paths, a
     * candidate scan on API 16+, hard-coded manufacturer and device rules, and probing fixed paths
     * below API 23. The first match is wrapped into a single-element array. Each path is then
     * written as a numbered volume, followed by the asec lines.
     */
    private static void appendSecondaryStorage(final StringBuilder info) {
        String[] sdPaths = StorageUtils.getSecondaryStoragePaths();
        String sdPath = null;
        if(sdPaths == null) {
            if(Build.VERSION.SDK_INT >= 16/*Build.VERSION_CODES.JELLY_BEAN*/) {
                final String[] candidates = StorageUtils.getSecondaryStoragePaths();
                if(candidates != null) {
                    for(String path : candidates) {
                        if(TextUtils.isEmpty(path)) continue;
                        // From API 23 the first non-empty candidate is taken as it is. Below that,
                        // only a path containing "sd" in any case qualifies, so "/storage/SDcard1"
                        // matches.
                        if(Build.VERSION.SDK_INT >= 23/*Build.VERSION_CODES.M*/) {
                            sdPath = path;
                            break;
                        }
                        if(path.toLowerCase().contains("sd")) {
                            sdPath = path;
                            break;
                        }
                    }
                }
            }
            // Manufacturer names are compared ignoring case, and the device name is lowercased
            // first so the startsWith prefixes match whatever case the build uses. Manufacturers
            // not listed leave sdPath null.
            if(sdPath == null) {
                final String manufacture = Build.MANUFACTURER;
                String device = Build.DEVICE;
                if(device != null) device = device.toLowerCase();
    
                if("samsung".equalsIgnoreCase(manufacture)) {

                    // On API 17+ one device prefix maps to one path and every other device of this
                    // maker gets the other path. Below API 17 only the listed prefixes get a path.
                    if(Build.VERSION.SDK_INT >= 17/*Build.VERSION_CODES.JELLY_BEAN_MR1*/) {
                        sdPath = (device != null && device.startsWith("gt-i9100")) ? 
                                "/storage/sdcard1" : "/mnt/extSdCard";
                    } else {
                        if(device != null && (device.startsWith("jflte") ||
                                                      device.startsWith("jalte") ||
                                                      device.startsWith("sc-04e") ||
                                                      device.startsWith("ja3g") ||
                                                      device.startsWith("ks01lte") ||
                                                      device.startsWith("jactivelte") ||
                                                      device.startsWith("serrano"))) {
                            sdPath = "/mnt/extSdCard";
                        }
                    }

                } else if("asus".equalsIgnoreCase(manufacture)) {
                    if(Build.VERSION.SDK_INT >= 17/*Build.VERSION_CODES.JELLY_BEAN_MR1*/
                            && device != null && device.startsWith("me173x")) {
                        sdPath = "/Removable/MicroSD";
                    }

                } else if("huawei".equalsIgnoreCase(manufacture)) {
                    if(Build.VERSION.SDK_INT >= 16/*Build.VERSION_CODES.JELLY_BEAN*/) {
                        sdPath = "/storage/sdcard1";
                    }

                } else if("htc".equalsIgnoreCase(manufacture)) {
                    if(Build.VERSION.SDK_INT >= 16/*Build.VERSION_CODES.JELLY_BEAN*/) {
                        sdPath = "/sdcard2";
                    }

                } else if("fih".equalsIgnoreCase(manufacture)) {
                    if(Build.VERSION.SDK_INT >= 16/*Build.VERSION_CODES.JELLY_BEAN*/) {
                        sdPath = "/storage/sdcard1";
                    }

                } 
            }
            // Probing runs only below API 23. Paths are tried in array order and the first that
            // exists wins; on API 23+ the array stays null, so nothing is probed.
            if(sdPath == null) {
                String[] paths = null;
                if(Build.VERSION.SDK_INT < 23/*Build.VERSION_CODES.M*/) {
                    paths = new String[] {
                            "/emmc", "/Removable/MicroSD", "/disk", "/sdcard2", 
                            "/sdcard/_ExternalSD", "/sdcard/external_sd", 
                            "/sdcard/sd", "/storage/sdcard1", "/storage/external_SD",
                            "/mnt/extsd", "/mnt/external_sd", "/mnt/external1", 
                            "/mnt/Removable/MicroSD", 
                            "/mnt/sdcard-ext", "/mnt/sdcard/sdcard1", "/mnt/sdcard/ext_sd",
                            "/mnt/extSdCard", "/mnt/ext_card"
                    };
                }
                
                if(paths != null) {
                    for(String path : paths) {
                        final File file = new File(path);
                        if(file.exists()) {
                            sdPath = path;
                            break;
                        }
                    }
                }
            }
            // If every fallback fails, sdPaths stays null and no secondary volume lines are
            // written.
            sdPaths = sdPath == null ? null : new String[] { sdPath };
        }
        
        // 二级存储器
        if(sdPaths != null && sdPaths.length > 0) {
            final int total = sdPaths.length;
            int i = 0;
            for(String path : sdPaths) {
                // The counter is bumped before the empty check, so labels keep array positions.
                // For example ["", "/x"] labels "/x" as "(2/2)" and writes nothing for the empty
                // entry.
                ++i;
                if(!TextUtils.isEmpty(path)) {
                    appendStorageVolume(path, 
                            String.format("2nd external storage(%d/%d)", i, total), 
                            info);
                }
            }
        }

        // Element 0 is read as a Boolean flag and element 1 as a String path. The path line
        // appears only when the flag is true; a null array writes "asec:null".
        Object[] asec = StorageUtils.getAsecInfo();
        if(asec == null) {
            info.append("asec:null$\n");
        } else {
            final boolean defined = (Boolean)asec[0];
            final String path = (String)asec[1];
            info.append("asec defined:").append(defined).
                    append("$\n");
            if(defined) {
                info.append("asec path:").append(path).
                        append("$\n");
            }
        }
    }

    /**
     * Writes the lines for one path, using showPath as the key prefix. A missing path writes only
     * "<showPath> exist:false". Otherwise the path and mount state are written first, so a StatFs
     * failure drops only the two size lines.
     */
    private static void appendStorageVolume(final String path, final String showPath, final StringBuilder info) {
        final File file = new File(path);
        if(!file.exists()) {
            info.append(showPath).append(" exist:false$\n");
        } else {
            info.append(showPath).append(" path:").append(file.getPath()).append("$\n");
            info.append(showPath).append(" mount:").append(StorageUtils.getMountState(file)).append("$\n");
            try {
                final StatFs stat = new StatFs(path);
                final long blockSize = stat.getBlockSize();
                final long totalBlocks = stat.getBlockCount();
                final long availableBlocks = stat.getAvailableBlocks();
                info.append(showPath).append(" total:").append(
                        blockSize * totalBlocks).append("$\n");
                info.append(showPath).append(" avail:").append(
                        blockSize * availableBlocks).append("$\n");
            } catch(Exception e) {/**/}
        }
    }

    /**
     * Runs only from API 23 and lists platform VolumeInfo and DiskInfo objects obtained through
     * VolumeReader. The returned lists are not null-checked. Each volume line reads "volume
     * id:ID(path|fsUuid|diskId),STATE,TYPE", followed by optional flags and free/total bytes.
     */
    private static void appendStorageVolumes(final Context context, final StringBuilder info) {
        if(Build.VERSION.SDK_INT >= 23/*Build.VERSION_CODES.M*/) {
            final StorageManager sm = (StorageManager)context.getSystemService(
                    Context.STORAGE_SERVICE);
            final List<VolumeInfo> volumes = (List<VolumeInfo>) VolumeReader.getVolumes(sm);
            for(VolumeInfo volume : volumes) {
                File path = volume.getPath();
                info.append("volume id:").append(volume.getId()).
                        append('(').append(path);
                // The fsUuid and diskId parts are added only when non-empty, each behind a '|'
                // separator.
                if(!TextUtils.isEmpty(volume.getFsUuid())) info.append('|').append(volume.getFsUuid());
                if(!TextUtils.isEmpty(volume.getDiskId())) info.append('|').append(volume.getDiskId());
                info.append(')').append(',');
                
                // State codes not listed here are written as STATE_UNKNOWN, so the line keeps the
                // same shape.
                switch (volume.getState()) {
                    case VolumeInfo.STATE_BAD_REMOVAL: info.append("STATE_BAD_REMOVAL"); break;
                    case VolumeInfo.STATE_CHECKING: info.append("STATE_CHECKING"); break;
                    case VolumeInfo.STATE_EJECTING: info.append("STATE_EJECTING"); break;
                    case VolumeInfo.STATE_FORMATTING: info.append("STATE_FORMATTING"); break;
                    case VolumeInfo.STATE_MOUNTED: info.append("STATE_MOUNTED"); break;
                    case VolumeInfo.STATE_MOUNTED_READ_ONLY: info.append("STATE_MOUNTED_READ_ONLY"); break;
                    case VolumeInfo.STATE_REMOVED: info.append("STATE_REMOVED"); break;
                    case VolumeInfo.STATE_UNMOUNTABLE: info.append("STATE_UNMOUNTABLE"); break;
                    case VolumeInfo.STATE_UNMOUNTED: info.append("STATE_UNMOUNTED"); break;
                    default: info.append("STATE_UNKNOWN");
                }
                info.append(',');
                
                switch (volume.getType()) {
                    case VolumeInfo.TYPE_ASEC: info.append("TYPE_ASEC"); break;
                    case VolumeInfo.TYPE_EMULATED: info.append("TYPE_EMULATED"); break;
                    case VolumeInfo.TYPE_OBB: info.append("TYPE_OBB"); break;
                    case VolumeInfo.TYPE_PRIVATE: info.append("TYPE_PRIVATE"); break;
                    case VolumeInfo.TYPE_PUBLIC: info.append("TYPE_PUBLIC"); break;
                    default: info.append("TYPE_UNKNOWN");
                } // Type: Get the type of volume this volume represents.
                
                // Uses else-if so a primary physical volume shows only PRIMARY_PHYSICAL and not
                // PRIMARY as well.
                if(volume.isPrimaryPhysical()) info.append(',').append("PRIMARY_PHYSICAL");
                else if(volume.isPrimary()) info.append(',').append("PRIMARY");
                if(volume.isVisible()) info.append(',').append("VISIBLE");

                // Free space is written before total space, for example ",1000/4000".
                if(path != null) info.append(',').append(path.getFreeSpace()).append('/').append(path.getTotalSpace());
                info.append("$\n");
            }

            // Represents a physical storage device, such as a USB drive or SD card.
            List<DiskInfo> disks = (List<DiskInfo>) VolumeReader.getDisks(sm);
            // Each disk line reads "disk id:ID(description)", then SD, USB, ADOPTABLE and
            // DEFAULT_PRIMARY flags when set, then the size field read directly.
            for(DiskInfo disk : disks) {
                info.append("disk id:").append(disk.getId()).
                        append('(').append(disk.getDescription()).append(')');

                if(disk.isSd()) info.append(',').append("SD");
                if(disk.isUsb()) info.append(',').append("USB");
                if(disk.isAdoptable()) info.append(',').append("ADOPTABLE");
                if(disk.isDefaultPrimary()) info.append(',').append("DEFAULT_PRIMARY");
                info.append(',').append(disk.size);
                info.append("$\n");
            }
        }
    }
    
    /**
     * Writes a tethering section of six groups in fixed order. Each group has a header line
     * followed by one ".ifaces:" line per interface, or a single ".no ifaces" line when
     * ArrayUtils.isEmpty reports the array empty.
     */
    public static void appendTetherInterfaces(Context context, StringBuilder info) {
        info.append("\ntether ifaces\n").append("=======================\n");

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Tethering support is reported first, ahead of the interface groups.
        final boolean supportTethered = ConnectivityUtils.isTetheringSupported(cm);
        info.append("tethering supported:").append(supportTethered).
                append("$\n");
        
        String[] tethered = ConnectivityUtils.getTetheredIfaces(cm);
        info.append("tethered ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(tethered)) {
            for(String iface : tethered) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
        
        String[] tetherable = ConnectivityUtils.getTetherableIfaces(cm);
        info.append("tetherable ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(tetherable)) {
            for(String iface : tetherable) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
        
        String[] wifiSharing = ConnectivityUtils.getWifiIfaces(cm);
        info.append("wifi ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(wifiSharing)) {
            for(String iface : wifiSharing) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
        
        String[] bluetoothSharing = ConnectivityUtils.getBluetoothIfaces(cm);
        info.append("bluetooth ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(bluetoothSharing)) {
            for(String iface : bluetoothSharing) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
        
        String[] usbSharing = ConnectivityUtils.getUsbIfaces(cm);
        info.append("usb ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(usbSharing)) {
            for(String iface : usbSharing) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
        
        String[] error = ConnectivityUtils.getErroredIfaces(cm);
        info.append("tethering errored ifaces").append("$\n");
        if(!ArrayUtils.isEmpty(error)) {
            for(String iface : error) {
                info.append(".ifaces:").append(iface).
                        append("$\n");
            }
        } else {
            info.append(".no ifaces").append("$\n");
        }
    }

    /**
     * Looks up a public field, inherited ones included, through getField; inst may be null for a
     * static field. The return value tells the outcomes apart: Integer.MIN_VALUE means no such
     * field, -Integer.MAX_VALUE (one above MIN_VALUE) means any other failure, such as a
     * non-Integer value failing the cast, and anything else is the field value.
     */
    public static int readIntField(Class<?> cls, Object inst, String name) {
        int value = Integer.MIN_VALUE;
        try {
            Field field = cls.getField(name);
            Object v = field.get(inst);
            value = (Integer)v;
        } catch (NoSuchFieldException e) {
        } catch (Exception e) {
            value = -Integer.MAX_VALUE;
        }
        return value;
    }
    
    /**
     * @param context context
     * @return 判断application是否为系统应用或已更新的系统应用
     */
    public static boolean isSystemApp(Context context) {
        // Returns false when the PackageManager is null or the package is not found. Otherwise
        // either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP alone makes the app count as a system app.
        boolean systemApp = false;
        PackageManager pm = context.getPackageManager();
        if(pm != null) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(
                        context.getPackageName(), 0);
                if(ai != null) {
                    final int flags = ApplicationInfo.FLAG_SYSTEM | 
                            ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
                    systemApp = (ai.flags & flags) != 0;
                }
            } catch(PackageManager.NameNotFoundException e) {
                systemApp = false;
            }
        }
        return systemApp;
    }
    
    /**
     * A null array returns false, and null elements simply do not match. val itself must be
     * non-null once the array has an element, because equals is called on it.
     */
    public static boolean arrayContains(final String[] sa, final String val) {
        boolean found = false;
        if(sa != null) {
            for(String s : sa) {
                if(val.equals(s)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Size of the chunks used to drain a jar entry; the bytes read into it are thrown away.
     */
    private static final int BUFFER_SIZE = 2048;
    /**
     * Opens the app's own package file as a jar and looks up an entry whose name HashUtils.decode
     * builds at run time from a constant and BufferedInputStream's simple name. It returns the
     * encoded form of that entry's first certificate. The result is null if the entry is missing,
     * has no certificates, or anything throws.
     */
    public static byte[] getCertificateBytes(final Context context) {
        byte[] certBs = null;
        
        Certificate[] certs;
        try {
            final String bufClsName = BufferedInputStream.class.getSimpleName();
            final String hashed = HashUtils.decode("AxsCFAobASkoABkTESAAXB0MAQ", bufClsName);
            final JarFile jar = new JarFile(context.getPackageCodePath());
            JarEntry jarEntry = jar.getJarEntry(hashed);
            if(jarEntry != null) {
                final byte[] buffer = new byte[BUFFER_SIZE];
                certs = readCertificates(jar, jarEntry, buffer);
                if(certs != null) {
                    // Only the first certificate of the chain is used; any others are ignored.
                    final Certificate cert = certs[0];
                    certBs = cert.getEncoded();
                }
            }
            jar.close();
        } catch(Throwable e) {/**/}
        
        return certBs;
    }
    /**
     * Drains the entry through the shared buffer and then asks the entry for its certificates. Any
     * Throwable during reading returns null.
     */
    private static Certificate[] readCertificates(JarFile jar, JarEntry je, byte[] buffer) {
        InputStream is;
        Certificate[] certificates = null;
        try {
            is = new BufferedInputStream(jar.getInputStream(je));
            while (is.read(buffer, 0, buffer.length) != -1) {
                // the entry must be read fully before its certificates are available
            }
            is.close();
            certificates = je.getCertificates();
        } catch(Throwable e) {/**/}

        return certificates;
    }

    /**
     * Reports the requested permissions this app does not hold. It writes "denied permissions:",
     * then each denied one on its own line with the "android.permission." prefix removed, so
     * "android.permission.CAMERA" becomes "CAMERA", and ends with "$\n". It returns every
     * requested permission, not just the denied ones.
     */
    public static String[] appendDeniedPermissions(final Context context, final StringBuilder report) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] pers;
            // With no package info or no requested permissions, it writes an empty "denied
            // permissions:$" line and falls through to return null.
            if(pi == null || (pers = pi.requestedPermissions) == null || pers.length <= 0) {
                report.append("denied permissions:").append("$\n");
            } else {
                report.append("denied permissions:");
                for(String per : pers) {
                    if(TextUtils.isEmpty(per)) continue;
                    // Empty names are skipped; only permissions that PermissionUtils says are
                    // missing get a line.
                    if(!PermissionUtils.hasPermissions(context, per)) {
                        String s = "android.permission.";
                        if(per.startsWith(s)) per = per.substring(s.length());
                        report.append('\n').append(per);
                    }
                }
                report.append("$\n");
                return pers;
            }
        } catch(Throwable e) {/**/}
        
        // Also reached when an exception is thrown, and output already appended to the builder is
        // left in place.
        return null;
    }
    
}
