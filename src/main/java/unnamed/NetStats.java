/*
 * Reports mobile and total network byte counts, sent and received. Each getter uses DeviceInfo's
 * figure on SDK 8 and later when it is non-negative. Otherwise it reads counters from
 * /sys/class/net/<interface>/ files, using only interfaces whose carrier file reads above zero.
 * Totals add the mobile figure to the Wi-Fi interface's counter. The Wi-Fi name, the
 * ConnectivityManager and the Wi-Fi interface list are cached in static fields on first use and
 * never refreshed.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetStats {
   private static final String[] mobileInterfaces = new String[]{"rmnet0", "pdp0", "ppp0", "svnet0"};
   // The first entry is filled lazily with the Wi-Fi interface name.
   private static final String[] interfaceNames = new String[]{null, "wlan0", "eth0", "athwlan0", "tiwlan0", "eth1"};
   private static ConnectivityManager connectivityManager;
   private static StringBuilder pathBuilder = new StringBuilder(128);
   private static String[] activeInterfaces;

   public static long getMobileTxBytes() {
      long bytes;
      if(DeviceInfo2.getSdkInt() >= 8) {
         DeviceInfo.getInstance();
         bytes = DeviceInfo.getMobileTxBytes();
         if(bytes >= 0L) {
            return bytes;
         }
      }

      // The first interface that is up and has a readable tx_bytes gives the result; the result is
      // 0 when none does.
      String[] names = mobileInterfaces;
      int count = names.length;
      int index = 0;

      while(true) {
         if(index >= count) {
            bytes = 0L;
            break;
         }

         String name = names[index];
         if(isInterfaceUp(name)) {
            bytes = readStatFile(name, "/statistics/tx_bytes");
            if(bytes != Long.MIN_VALUE) {
               break;
            }
         }

         ++index;
      }

      return bytes;
   }

   public static long getMobileRxBytes() {
      long bytes;
      if(DeviceInfo2.getSdkInt() >= 8) {
         DeviceInfo.getInstance();
         bytes = DeviceInfo.getMobileRxBytes();
         if(bytes >= 0L) {
            return bytes;
         }
      }

      // Same scan as getMobileTxBytes, over rx_bytes.
      String[] names = mobileInterfaces;
      int count = names.length;
      int index = 0;

      while(true) {
         if(index >= count) {
            bytes = 0L;
            break;
         }

         String name = names[index];
         if(isInterfaceUp(name)) {
            bytes = readStatFile(name, "/statistics/rx_bytes");
            if(bytes != Long.MIN_VALUE) {
               break;
            }
         }

         ++index;
      }

      return bytes;
   }

   public static String getWifiInterface() {
      String name;
      // Both defaults carry a __ prefix that resolveInterfaceNames strips, so an unset property
      // gives wlan0 on SDK 15 and later, and tiwlan0 before.
      if(DeviceInfo2.getSdkInt() >= 15) {
         name = SystemProperties.get("wifi.interface", "__wlan0");
      } else {
         name = SystemProperties.get("wifi.interface", "__tiwlan0");
      }

      return name;
   }

   private static String[] resolveInterfaceNames() {
      if(interfaceNames[0] == null) {
         String name = getWifiInterface();
         String trimmed = name;
         if(name.startsWith("__")) {
            trimmed = name.substring(2);
         }

         interfaceNames[0] = trimmed;
      }

      return interfaceNames;
   }

   public static long getTotalTxBytes(Context context) {
      long bytes;
      if(DeviceInfo2.getSdkInt() >= 8) {
         DeviceInfo.getInstance();
         bytes = DeviceInfo.getTotalTxBytes();
         if(bytes >= 0L) {
            return bytes;
         }
      }

      long mobileBytes = getMobileTxBytes();
      String name;
      long wifiBytes;
      // Wi-Fi bytes count as 0 when isWifiActive is true, the interface is not up, or tx_bytes is
      // unreadable; the short-circuit order reads the file only after both checks pass.
      if(isWifiActive(context) || !isInterfaceUp(name = resolveInterfaceNames()[0]) || (wifiBytes = readStatFile(name, "/statistics/tx_bytes")) == Long.MIN_VALUE) {
         wifiBytes = 0L;
      }

      return wifiBytes + mobileBytes;
   }

   public static long getTotalRxBytes(Context context) {
      long bytes;
      if(DeviceInfo2.getSdkInt() >= 8) {
         DeviceInfo.getInstance();
         bytes = DeviceInfo.getTotalRxBytes();
         if(bytes >= 0L) {
            return bytes;
         }
      }

      long mobileBytes = getMobileRxBytes();
      String name;
      long wifiBytes;
      if(isWifiActive(context) || !isInterfaceUp(name = resolveInterfaceNames()[0]) || (wifiBytes = readStatFile(name, "/statistics/rx_bytes")) == Long.MIN_VALUE) {
         wifiBytes = 0L;
      }

      return wifiBytes + mobileBytes;
   }

   /**
    * True only if some tethered interface name equals a cached Wi-Fi interface name. A null list
    * is cached as an empty array and never queried again, so the method then always returns false.
    */
   private static boolean isWifiActive(Context context) {
      if(connectivityManager == null) {
         connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      }

      ConnectivityManager manager = connectivityManager;
      if(activeInterfaces == null) {
         activeInterfaces = ConnectivityUtils.getWifiIfaces(manager);
         if(activeInterfaces == null) {
            activeInterfaces = new String[0];
         }
      }

      if(activeInterfaces.length == 0) {
         return false;
      }

      String[] connected = ConnectivityUtils.getTetheredIfaces(manager);
      if(connected != null) {
         for(String name : connected) {
            for(String active : activeInterfaces) {
               if(name.equals(active)) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   private static boolean isInterfaceUp(String name) {
      boolean up;
      // An unreadable carrier file (Long.MIN_VALUE) or a value of 0 counts as down.
      if(readStatFile(name, "/carrier") > 0L) {
         up = true;
      } else {
         up = false;
      }

      return up;
   }

   /**
    * Builds /sys/class/net/<name><suffix> in the shared pathBuilder, reset on each call, and reads
    * it with Long.MIN_VALUE as the value callers treat as missing.
    */
   private static long readStatFile(String name, String suffix) {
      pathBuilder.setLength(0);
      pathBuilder.append("/sys/class/net/").append(name).append(suffix);
      return SysFileReader.readLong(pathBuilder.toString(), Long.MIN_VALUE);
   }
}
