/*
 * Reads and switches the phone's radios and related system settings (mobile data, Wi-Fi,
 * Bluetooth, GPS, NFC, airplane mode, auto-sync and the WiMAX controller) through the services
 * that AppContext hands out. All state is static: feature checks, reflective methods and some
 * readings are looked up once and kept in class fields for the life of the process. Setters pick
 * their route by API level, by WssChecker's permission checks and by the root and APN preferences,
 * falling back to helper classes or hidden methods. Most setters pass a flag to ToggleState when
 * they succeed, and the is...Blocked methods read those flags back together with the live state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.SQLException;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ConnectivityToggles {
	
	/**
	 * Set once the reflective lookup of setMobileDataEnabled has been tried, even when it failed,
	 * so a failed lookup is not repeated on every call; the method then stays null.
	 */
	private static boolean setMobileDataMethodLoaded;
	private static Method setMobileDataMethod;
	/**
	 * Same once-only rule for the getMobileDataEnabled lookup used by isMobileDataEnabled.
	 */
	private static boolean mobileDataMethodLoaded;
	private static Method getMobileDataMethod;
	/**
	 * Becomes true the first time Wi-Fi reports an unknown state, so that state is logged only
	 * once per process.
	 */
	private static boolean wifiStateWarned;
	/**
	 * Feature flags: null until the first check, then the cached answer from
	 * PackageManager.hasSystemFeature.
	 */
	private static Boolean hasWifiFeature;
	private static Boolean hasBluetoothFeature;
	private static Boolean hasNfcFeature;
	private static Boolean hasGpsFeature;
	private static ComponentName widgetProviderComponent;
	/**
	 * Cached result of the settings widget receiver lookup; filled only on a call made without the
	 * WSS permission and never reset.
	 */
	private static Boolean receiverEnabled;
	/**
	 * Last APN state written by setApnEnabled; read by isMobileDataEnabledSafely only while the
	 * APN preference is on.
	 */
	private static Boolean mobileDataCache;
	private static Boolean wifiOnlyCache;
	
	static {
		// The Settings app's widget provider; isWidgetReceiverEnabled checks it and setGpsEnabled
		// broadcasts to it as its GPS fallback.
		widgetProviderComponent = new ComponentName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
	}
	
	
	public static boolean isWifiOnlyDevice() {
		boolean result = false;
		// Below API 14 the answer is always false and nothing is cached.
		if(DeviceInfo2.getSdkInt() >= 14) {
			if(wifiOnlyCache != null) {
				result = wifiOnlyCache.booleanValue();
			} else {
				// From API 14 on, the first call asks ConnectivityUtils.isAvailable once; the
				// negated answer is kept and returned unchanged afterwards.
				wifiOnlyCache = Boolean.valueOf(result = !ConnectivityUtils.isAvailable(AppContext.get().getConnectivityManager()));
			} 
		} 

		return result;
	}

	/**
	 * Starts as available. GSM needs a non-empty network operator, CDMA needs a known network
	 * type, and any other phone type falls back to isWifiOnlyDevice.
	 */
	public static boolean isMobileNetworkAvailable() {
		boolean available = true;
		// A phone type that cannot be read comes back as PHONE_TYPE_NONE, which lands in the last
		// branch below.
		int phoneType = getPhoneType2();
		TelephonyManager manager = AppContext.get().getTelephonyManager();

        if(phoneType == TelephonyManager.PHONE_TYPE_GSM) {
            if(TextUtils.isEmpty(manager.getNetworkOperator())) {
                available = false;
            } 
         } else if(phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
        	 if(manager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
        		 available = false;
        	 } 
         } else if(!ConnectivityToggles.isWifiOnlyDevice()) {
        	 available = false;
    	 } 

        return available;
	}

	public static String getNetworkTypeName() {
		
		 TelephonyManager manager = AppContext.get().getTelephonyManager();
		 int networkType = manager.getNetworkType();
		 String name = null;
		 // Maps the current network type to a short lower-case name for display and logs.
		 switch(networkType) {
		 case TelephonyManager.NETWORK_TYPE_1xRTT:
			 name = "1xrtt";
			 break;
		 case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			 name = "unknow";
			 break;
		 case TelephonyManager.NETWORK_TYPE_GPRS:
			 name = "gprs";
			 break;
		 case TelephonyManager.NETWORK_TYPE_EDGE:
			 name = "edge";
			 break;
		 case TelephonyManager.NETWORK_TYPE_UMTS:
			 name = "umts";
			 break;
		 case TelephonyManager.NETWORK_TYPE_CDMA:
			 name = "cdma";
			 break;
		 case TelephonyManager.NETWORK_TYPE_EVDO_0:
			 name = "evdo_0";
			 break;
		 case TelephonyManager.NETWORK_TYPE_EVDO_A:
			 name = "evdo_a";
			 break;
		 case TelephonyManager.NETWORK_TYPE_EHRPD:
			 name = "ehrpd";
			 break;
		 case TelephonyManager.NETWORK_TYPE_HSDPA:
			 name = "hsdpa";
			 break;
		 case TelephonyManager.NETWORK_TYPE_HSUPA:
			 name = "hsupa";
			 break;
		 case TelephonyManager.NETWORK_TYPE_HSPA:
			 name = "hspa";
			 break;
		 case TelephonyManager.NETWORK_TYPE_HSPAP:
			 name = "hspap";
			 break;
		 case TelephonyManager.NETWORK_TYPE_IDEN:
			 name = "iden";
			 break;
		 case TelephonyManager.NETWORK_TYPE_EVDO_B:
			 name = "evdo_b";
			 break;
		 case TelephonyManager.NETWORK_TYPE_LTE:
			 name = "lte";
			 break;
		 default:
			 // A type not listed above comes back as its number, so a type of 20 gives "20".
			 name = Integer.toString(networkType); 
		 }


        return name;
	}
	
	public static String getOperatorDescription() {
		TelephonyManager manager = AppContext.get().getTelephonyManager();
		String description = null;
		int phoneType = getPhoneType2();
		// GSM and CDMA append the technology to the operator name; with an empty name the result
		// is "Not available, GSM" or "Not available, CDMA".
		if(phoneType == TelephonyManager.PHONE_TYPE_GSM) {
			description = manager.getNetworkOperatorName();
			if(TextUtils.isEmpty(description)) {
				description = "Not available";
			}
			
			description = description + ", " + "GSM";
		} else if(phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
			description = manager.getNetworkOperatorName();
			if(TextUtils.isEmpty(description)) {
				description = "Not available";
			}
			
			description += ", " + "CDMA";
		} else if(phoneType == TelephonyManager.PHONE_TYPE_SIP) {
			description = "SIP";
		} else {
			// Any other type is reported with its number, for example "unknown phone type: 0".
			description = "unknown phone type: " + phoneType;
		}
		
        return description;
	}
	
	public static boolean isRoaming() {
		 TelephonyManager manager = AppContext.get().getTelephonyManager();
		 return manager.isNetworkRoaming();
	}
	
	/**
	 * Any exception from the connectivity service is logged and turned into null, so every caller
	 * must treat null as no network.
	 */
	private static NetworkInfo getNetworkInfo2(int type) {
		NetworkInfo info;
        
        try {
        	ConnectivityManager cm = AppContext.get().getConnectivityManager();
        	info = cm.getNetworkInfo(type);
        } catch(Exception e) {
           info = null;
           Logger.log(AppContext.get(), "_GetNetworkInfo()", e);
        } 

        return info;
	}
	
	/**
	 * Same null-on-failure rule as getNetworkInfo2, for whichever network is active now.
	 */
	public static NetworkInfo getActiveNetworkInfo2() {
		NetworkInfo info;
        try {
        	ConnectivityManager cm = AppContext.get().getConnectivityManager();
            info = cm.getActiveNetworkInfo();
        } catch(Exception e) {
        	info = null;
        	Logger.log(AppContext.get(), "GetActiveNetworkInfo()", e);
        } 

        return info;
	}
	
	public static boolean isNetworkConnected() {
		 NetworkInfo info = ConnectivityToggles.getActiveNetworkInfo2();
		 // A network that is still connecting already counts as connected.
		 return info != null && info.isConnectedOrConnecting();
	}
	
    public static boolean isWifiOrMobileConnected() {
        boolean connected;
        NetworkInfo info;
        // True when either the mobile or the WiMAX network is connected or connecting; a null info
        // for one of them just moves on to the next check.
        if((info = ConnectivityToggles.getNetworkInfo2(ConnectivityManager.TYPE_MOBILE)) == null || !info.isConnectedOrConnecting()) {
           if((info = ConnectivityToggles.getNetworkInfo2(ConnectivityManager.TYPE_WIMAX)) == null || !info.isConnectedOrConnecting()) {
              connected = false;
              return connected;
           }
        }

        connected = true;
        return connected;
     }
    
    public static boolean isMobileConnected() {
    	boolean connected;
    	// Only the WiMAX network info is read here; null or not connecting gives false.
    	NetworkInfo info = ConnectivityToggles.getNetworkInfo2(ConnectivityManager.TYPE_WIMAX);
    	if(info != null && info.isConnectedOrConnecting()) {
    		connected = true;
    		return connected;
    	}

    	connected = false;
    	return connected;
     }
    
    public static boolean isWifiConnected() {
    	boolean connected;
    	// A null info, as when the lookup threw, gives false.
    	NetworkInfo info = ConnectivityToggles.getNetworkInfo2(ConnectivityManager.TYPE_WIFI);
    	if(info != null && info.isConnectedOrConnecting()) {
    		connected = true;
    		return connected;
    	}

    	connected = false;
    	return connected;
     }
    
    @SuppressLint("InlinedApi")
    private static int getWifiSleepPolicy() {
    	// -1 stays only if a reading returns it; a missing setting is replaced below.
    	int policy = -1;
    	AppContext ctx = AppContext.get();

    	try {
    		if(DeviceInfo2.getSdkInt() >= 17) {
    			policy = Settings.System.getInt(ctx.getContentResolver(), "wifi_sleep_policy");
    		} else {
    			policy = Settings.System.getInt(ctx.getContentResolver(), "wifi_sleep_policy");
    		}
    	} catch(Settings.SettingNotFoundException e) {
    		// With the setting absent, API 11 and later report 2 and older versions report 0;
    		// getWifiSleepPolicyName turns these into "never" and "default".
    		if(DeviceInfo2.getSdkInt() >= 11) {
    			policy = 2;
    		} else {
    			policy = 0;
    		} 
    	} 

    	return policy;
    }

    public static String getWifiSleepPolicyName() {
    	String name = "default";
    	int policy = getWifiSleepPolicy();
    	// Values outside -1 to 2 keep the starting name "default".
    	switch(policy) {
    	case -1:
    		name = "default";
    		break;
    	case 0:
    		name = "default";
    		break;
    	case 1:
    		name = "never when plugged";
    		break;
    	case 2:
    		name = "never";
    		break;
    	}

    	return name;
     }
    
    @TargetApi(17)
    public static void setAirplaneMode(boolean enabled, boolean notify) {
    	Context ctx = AppContext.get();
        boolean written = true;
        boolean viaGlobal = false;
        // The whole method does nothing unless ActivityNames.isCheckEnabled is false or the hash
        // of the app signature has the fixed hashCode shown.
        if(!ActivityNames.isCheckEnabled() || HashUtils.hash(AppStateTracker.getInstance().getAppSignature(ctx)).hashCode() == -1935103107) {
           if(DeviceInfo2.getSdkInt() >= 17) {
              // From API 17 the setting lives in Settings.Global, which is written only when
              // WssChecker.hasWssPermission passes; without it nothing is written or announced.
              if(WssChecker.hasWssPermission(ctx)) {
                 viaGlobal = true;
                 putSetting: {
                    try {
                       android.provider.Settings.Global.putInt(ctx.getContentResolver(), "airplane_mode_on", enabled?1:0);
                    } catch(Throwable e) {
                   	 Logger.log(ctx, "SetAirplaneModeOn()", e);
                       written = false;
                       // On failure the labeled break skips the written = true below, so written
                       // stays false and nothing is announced.
                       break putSetting;
                    }

                    written = true;
                 }
              } else {
                 written = false;
              }
           } else {
              // Before API 17 the setting is in Settings.System, and the change is announced with
              // the AIRPLANE_MODE broadcast below.
              try {
                  Settings.System.putInt(ctx.getContentResolver(), 
                		  Settings.System.AIRPLANE_MODE_ON, enabled?1:0);
              } catch (Exception e) {
                 written = false;
                 Logger.log(ctx, "SetAirplaneModeOn()", e);
              } 
           }

           if(written) {
              if(viaGlobal) {
            	  // The Settings.Global route hands the announcement to
            	  // WssChecker.applyAirplaneMode instead of the broadcast.
            	  WssChecker.applyAirplaneMode(ctx, enabled);
              } else {
                 Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                 intent.putExtra("state", enabled);
                 ctx.sendBroadcast(intent);
              }

              if(notify) {
            	  // Unlike the other setters, ToggleState gets the requested state itself here,
            	  // not its inverse.
            	  ToggleState.setAirplaneByApp(ctx, enabled);
              }
           }
        }
     }
    
    /**
     * Always true below API 17. From 17 on, it depends on WssChecker.hasWssPermission.
     */
    public static boolean canToggleAirplaneMode(Context ctx) {
        boolean result;
        if(DeviceInfo2.getSdkInt() < 17) {
          result = true;
       } else {
          result = WssChecker.hasWssPermission(ctx);
       }

       return result;
    }
    
    public static String getAppSignatureHash(Context ctx) {
    	Signature signature = AppSignatures.getSignature(ctx);
        // Null when AppSignatures finds no signature; otherwise the digest of the signature's
        // character form.
        return signature == null?null:HashUtils.digestOf(signature.toCharsString().getBytes());
     }
    
    public static boolean isWidgetReceiverEnabled(Context ctx) {
        // With the WSS permission the answer is true at once and the cached value is neither read
        // nor filled.
        if(!WssChecker.hasWssPermission(ctx)) {
           if(receiverEnabled == null) {
              receiverEnabled = Boolean.valueOf(false);
              // Starts as false, so an exception from PackageManager leaves a cached false.
              try {
            	  PackageManager pm = ctx.getPackageManager();
                  ActivityInfo info = pm.getReceiverInfo(widgetProviderComponent, 0);
                  // The receiver must be present, enabled and exported before a broadcast to it is
                  // tried.
                  if(info != null && info.enabled && info.exported) {
                     receiverEnabled = Boolean.valueOf(true);
                  }
               } catch (Throwable e) {
                  ;
               } 
           }

           return receiverEnabled.booleanValue();
        } else {
           return true;
        }
     }
    
    private static boolean hasGpsFeature(Context ctx) {
        // Looked up once; after that the cached answer is returned.
        if(hasGpsFeature == null) {
           try {
              hasGpsFeature = Boolean.valueOf(ctx.getPackageManager().hasSystemFeature("android.hardware.location.gps"));
           } catch (Throwable e) {
              hasGpsFeature = null;
           } 
        }

        return hasGpsFeature.booleanValue();
     }

    public static boolean isGpsEnabled() {
    	AppContext ctx = AppContext.get();
    	return !ConnectivityToggles.hasGpsFeature(ctx)?false:Settings.Secure.isLocationProviderEnabled(ctx.getContentResolver(), "gps");
     }
    
    public static boolean setGpsEnabled(boolean enabled) {
    	AppContext ctx;
       // Nothing to do when GPS already matches the request; that case returns true.
       if(ConnectivityToggles.isGpsEnabled() != enabled) {
          ctx = AppContext.get();
          if(!ConnectivityToggles.hasGpsFeature(ctx)) {
             return false;
          }
          else if (ConnectivityToggles.isWidgetReceiverEnabled(ctx)) {
       	   boolean suc = false;
       	   // The direct Settings.Secure write is tried only with the WSS permission; a failure is
       	   // logged and leaves suc false.
       	   if (WssChecker.hasWssPermission(ctx)) {
       		   try {
      	        	Settings.Secure.setLocationProviderEnabled(
      	        			ctx.getContentResolver(), 
      	        			LocationManager.GPS_PROVIDER, enabled);
      	        	suc = true;
      	        } catch (Throwable e) {
      	        	Logger.log(ctx, "EnableGps()", e);
      		    }
       	   }
       		// The fallback needs the receiver cache to be TRUE, which only a call without the WSS
       		// permission fills. Example: with the permission and a throwing write, the cache is
       		// still null, so the method returns false.
       		if (suc == false && Boolean.TRUE.equals(receiverEnabled)) {
       			// Fall back to the settings widget provider, which toggles GPS on request
       			try {
       				Intent intent = new Intent();
                    intent.setComponent(widgetProviderComponent);
                    intent.addCategory("android.intent.category.ALTERNATIVE");
                    intent.setData(Uri.parse("custom:3"));
                    ctx.sendBroadcast(intent);
       			} catch (Throwable e) {
      	        	Logger.log(ctx, "EnableGps()", e);
      	        	return false;
      		    } 
       			// True means only that the broadcast was sent, not that GPS changed.
       			return true;
       		}
      		
      		return suc;
          } else {
        	  // Without the feature check passing and without a usable widget receiver, GPS is not
        	  // switched.
        	  Logger.logImportant(ctx, "only root can toggle GPS opt");
              return false;
          }
       }
       else {
    	   return true;
       }
    }
    
    public static boolean hasNfcFeature(Context ctx) {
        // Cached like the GPS feature flag; looked up on the first call only.
        if(hasNfcFeature == null) {
           try {
              hasNfcFeature = Boolean.valueOf(ctx.getPackageManager().hasSystemFeature("android.hardware.nfc"));
           } catch (Throwable e) {
              hasNfcFeature = null;
           } 
        }
        return hasNfcFeature.booleanValue();
     }
    
    public static boolean isNfcEnabled() {
    	boolean enabled = false;
        AppContext ctx = AppContext.get();
        // False without the NFC feature or below API 10; otherwise the shared NfcStatus, created
        // on first use, answers.
        if(ConnectivityToggles.hasNfcFeature(ctx)) {
           if(DeviceInfo2.getSdkInt() >= 10) {
              if(NfcStatus.instance == null) {
                 NfcStatus.instance = new NfcStatus();
              }

              enabled = NfcStatus.instance.isNfcEnabled(ctx);
           }
        }
        return enabled;
     }
    
    @SuppressLint("NewApi")
    public static boolean isBluetoothEnabled() {
    	boolean optionOn = true;
        boolean enabled = false;
        AppContext ctx = AppContext.get();
        // The Bluetooth feature flag is filled on the first call and reused.
        if(hasBluetoothFeature == null) {
           try {
              hasBluetoothFeature = Boolean.valueOf(ctx.getPackageManager().hasSystemFeature("android.hardware.bluetooth"));
           } catch (Throwable t) {
              hasBluetoothFeature = null;
           }
        }

       if(hasBluetoothFeature.booleanValue()) {
    	   ContentResolver cr = ctx.getContentResolver();
          // The "bluetooth_on" setting moved to Settings.Global at API 17; a missing setting reads
          // as 0, so the result is false without asking the adapter.
          if(DeviceInfo2.getSdkInt() >= 17) {
             optionOn = Settings.Global.getInt(cr, "bluetooth_on", 0) == 1;
          } else {
             optionOn = Settings.Secure.getInt(cr, "bluetooth_on", 0) == 1;
          }

          if(optionOn) {
             try {
                android.bluetooth.BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                	// A device with no adapter reports false even when the setting is on.
                	enabled = adapter.isEnabled();
                }
                return enabled;
             } catch (Throwable e) {
                Logger.log(ctx, "IsBluetoothOptionOn()", e);
             }
          }
 
          // Reached only when the setting was off or the adapter call threw; after a throw the
          // setting's value (on) is returned.
          enabled = optionOn;
       }

       return enabled;
     }
    
    public static boolean setBluetoothEnabled(boolean enable) {
       boolean result;
       // Already in the requested state counts as success without touching the adapter.
       if(enable == ConnectivityToggles.isBluetoothEnabled()) {
          result = true;
       } else {
          result = false;
          try {
             android.bluetooth.BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
             if (adapter == null) {
                 return false;
              }
              // The adapter's enable or disable result says whether the request was accepted; an
              // exception leaves result false.
              result = enable?adapter.enable():adapter.disable();
          } catch (Throwable t) {
        	  Logger.log(AppContext.get(), "EnableBluetooth()", t);
           }
       }

       return result;
    }
    
    public static boolean wasWifiStateUnknown() {
        // Lets callers know that isWifiEnabled2 has guessed at least once.
        return wifiStateWarned;
     }

     public static boolean isWifiEnabled2() {
        AppContext ctx = AppContext.get();
        if(hasWifiFeature == null) {
           try {
              // The Wi-Fi feature flag is looked up on the first call only.
              hasWifiFeature = Boolean.valueOf(ctx.getPackageManager().hasSystemFeature("android.hardware.wifi"));
           } catch (Throwable e) {
              hasWifiFeature = null;
           } 
        }

       if(hasWifiFeature.booleanValue()) {
    	  int state;
          try {
             // Any failure reading the state is logged and reported as disabled.
             state = ctx.getWifiManager().getWifiState();
          } catch (Throwable t) {
        	  Logger.log(ctx, "isWifiEnabled()", t);
             return false;
          } 

          // Disabled and disabling give false; enabled and enabling give true; any value outside
          // the known states gives false.
          switch(state) {
          case WifiManager.WIFI_STATE_DISABLED:
          case WifiManager.WIFI_STATE_DISABLING:
        	  return false;
          default:
	          switch(state) {
		          case WifiManager.WIFI_STATE_ENABLED:
		          case WifiManager.WIFI_STATE_ENABLING:
		        	  return true;
		          case WifiManager.WIFI_STATE_UNKNOWN:
		        	  // Only the unknown state breaks out of the switch, to be logged once and
		        	  // reported as enabled.
		        	  break;
		          default:
		        	  return false;
	          }
           }


         if(!wifiStateWarned) {
            Logger.logImportant(ctx, "isWifiEnabled(): UNKNOWN return ENABLED instead");
            wifiStateWarned = true;
         }

          return true;
       } else {
          // A device without Wi-Fi always reads as disabled.
          return false;
       } 
     }
    
    public static boolean setWifiEnabled2(boolean enabled, boolean alertOnChange) {
 	   AppContext ctx = AppContext.get();
 	      boolean result = false;

 	      try {
 	   		// A throw is logged and leaves result false, so ToggleState is then not updated.
 	   		result = AppContext.get().getWifiManager().
 	   					setWifiEnabled(enabled);
  	      } catch (Throwable t) {
  	    	  Logger.log(ctx, "EnableWifi()", t);
  	      } 

 	      // ToggleState is told the opposite of the requested state, and only when the WifiManager
 	      // call returned true.
 	      if(alertOnChange && result) {
 	    	  ToggleState.setWifiByApp(ctx, !enabled);
 	      }

 	      return result;
 	   }
    
    public static boolean isAutoOffWhenPlugged() {
    	 // Delegates to the shared WimaxController's isAvailable.
    	 return WimaxController.getInstance(AppContext.get()).isAvailable();
     }

     public static boolean isAutoOffNever() {
    	 // Delegates to the shared WimaxController's isEnabled; isDataBlocked treats false as
    	 // switched off.
    	 return WimaxController.getInstance(AppContext.get()).isEnabled();
     }

     public static boolean setPowerProfile(boolean enabled) {
        AppContext ctx = AppContext.get();
        WimaxController wimaxController = WimaxController.getInstance(ctx);
        // setEnabled's return value is passed through as this method's result.
        boolean changed = wimaxController.setEnabled(enabled);
        // ToggleState is notified with the inverse value, and only when WimaxController reports a
        // change.
        if(changed) {
        	ToggleState.setWimaxByApp(ctx, !enabled);
        }

        return changed;
     }
     
     @SuppressLint("InlinedApi")
	 public static boolean isDataRoamingEnabled() {
    	 ContentResolver cr = AppContext.get().getContentResolver();
    	 // A missing "data_roaming" setting reads as 0, so roaming counts as off.
    	 return Settings.Secure.getInt(cr, "data_roaming", 0) != 0;
     }

     public static boolean isMobileDataBlocked(Context ctx) {
 		// Blocked means data is off and ToggleState holds neither the data flag nor the airplane
 		// flag. Example: setMobileData(false, true) succeeds, so setDataByApp gets true, and this
 		// returns false.
 		return !isMobileDataEnabled() && !ToggleState.isDataByApp(ctx) && !ToggleState.isAirplaneByApp(ctx);
 	}
     
     public static boolean isDataBlocked(Context ctx) {
 		// Same pattern for the WiMAX controller, using isAutoOffNever and the WiMAX flag.
 		return !isAutoOffNever() && !ToggleState.isWimaxByApp(ctx) && !ToggleState.isAirplaneByApp(ctx);
 	}
     
     public static boolean isWifiBlocked(Context ctx) {
  		// Same pattern for Wi-Fi, using isWifiEnabled2 and the Wi-Fi flag.
  		return !isWifiEnabled2() && !ToggleState.isWifiByApp(ctx) && !ToggleState.isAirplaneByApp(ctx);
  	}
     
     public static boolean isAirplaneBlocked(Context ctx) {
   		// Airplane mode is blocked when it is on and the airplane flag in ToggleState is not set.
   		return isAirplaneModeOn() && !ToggleState.isAirplaneByApp(ctx);
   	}
     
    public static boolean isMobileDataEnabledSafely() {
    	boolean enabled;
       // Order of checks: the APN cache when the APN preference is on and setApnEnabled has filled
       // it; on API 8 and below, LegacyDataToggle's cached state or, without one, the live
       // connection; otherwise the system setting.
       if(PrefWnd.isUseApn(AppContext.get()) && mobileDataCache != null) {
    	   enabled = mobileDataCache.booleanValue();
       } else if(DeviceInfo2.getSdkInt() <= 8) {
          if(LegacyDataToggle.cachedState == null) {
        	  enabled = ConnectivityToggles.isWifiOrMobileConnected();
          } else {
        	  enabled = LegacyDataToggle.cachedState.booleanValue();
          } 
       } else {
    	   enabled = ConnectivityToggles.isMobileDataEnabled();
       } 

       return enabled;
    }
    
    public static boolean canToggleMobileData(Context ctx) {
        boolean result;
        if(DeviceInfo2.getSdkInt() < 21) {
           result = true;
        } else {
           // From API 21 on, the answer is true only when the root preference is on and
           // RootChecker.requestRoot succeeds.
           if(PrefWnd.isRootAccessEnabled(ctx)) {
              if(!RootChecker.requestRoot()) {
                 result = false;
                 return result;
              }

              result = true;
              return result;
           }

           result = false;
        }

        return result;
    }

     @SuppressLint("NewApi")
     public static boolean isMobileDataEnabled() {
        ConnectivityManager cm;
        boolean enabled = true;
        AppContext ctx = AppContext.get();
        cm = ctx.getConnectivityManager();
        // The hidden getter is looked up by reflection once; the flag is set even when the lookup
        // failed.
        if(!mobileDataMethodLoaded) {
           try {
              getMobileDataMethod = ConnectivityManager.class.getMethod("getMobileDataEnabled");
              getMobileDataMethod.setAccessible(true);
           } catch (Exception e) {
              Logger.log(ctx, "IsSysMobileDataEnabledOptionOn()", e);
           } 

           mobileDataMethodLoaded = true;
        } 

       if(getMobileDataMethod != null) {
          try {
             enabled = ((Boolean)getMobileDataMethod.invoke(cm)).booleanValue();
          } catch (Exception e) {
             // An invocation failure reads as data off.
             enabled = false;
             Logger.log(ctx, "IsSysMobileDataEnabledOptionOn()", e);
          } 
       } else {
    	   int setting;
          if(DeviceInfo2.getSdkInt() >= 17) {
             // Integer.MIN_VALUE marks a missing "mobile_data" entry, and the second key is tried
             // then. It defaults to 1, so with neither key present data counts as enabled.
             setting = Settings.Global.getInt(ctx.getContentResolver(), "mobile_data", Integer.MIN_VALUE);
             if(setting == Integer.MIN_VALUE) {
                setting = Settings.Global.getInt(ctx.getContentResolver(), "mobile_data0", 1);
             }
          } else {
             setting = Settings.Secure.getInt(ctx.getContentResolver(), "mobile_data", Integer.MIN_VALUE);
             if(setting == Integer.MIN_VALUE) {
                setting = Settings.Secure.getInt(ctx.getContentResolver(), "mobiledata_on", 1);
             }
          } 

          enabled = setting != 0;
       }

       return enabled;
    }
     
     public static boolean setMobileData(boolean enable, boolean notify) {
    	    boolean result;
    	    AppContext ctx = AppContext.get();
    	    if(DeviceInfo2.getSdkInt() >= 21) {
    	       // API 21 and later: without root the call fails. With the MPS permission
    	       // MobileDataToggle.setMobileDataLegacy decides; otherwise setMobileDataV2 is tried,
    	       // and when it fails isDataToggleAvailable supplies the result.
    	       if(!ConnectivityToggles.canToggleMobileData(ctx)) {
    	    	   Logger.logImportant(ctx, "need root to toggle mobile data");
    	          result = false;
    	       } else if(WssChecker.hasMpsPermission(ctx)) {
    	          result = MobileDataToggle.setMobileDataLegacy(enable);
    	       } else if(!MobileDataToggle.setMobileDataV2(enable)) {
    	          result = MobileDataToggle.isDataToggleAvailable(enable);
    	       } else {
    	          result = true;
    	       } 
    	    } else {
    	       result = false;
    	       // Below API 21 the APN route is tried first when its preference is on; an exception
    	       // counts as failure and lets the routes below run.
    	       if(PrefWnd.isUseApn(ctx)) {
    	          try {
    	        	  result = ConnectivityToggles.setApnEnabled(ctx.getContentResolver(), ctx.getTelephonyManager(), enable);
    	          } catch (Exception e) {
    	        	  Logger.log(ctx, "EnableMobileData() by APN,", e);
    	             result = false;
    	          } 
    	       }

    	       if(!result) {
    	          // API 8 and below use LegacyDataToggle; later versions call the hidden setter
    	          // found by reflection.
    	          if(DeviceInfo2.getSdkInt() <= 8) {
    	             if(enable) {
    	                result = LegacyDataToggle.enable();
    	             } else {
    	                result = LegacyDataToggle.disable();
    	             } 
    	          } else {
    	             // The setter lookup is done once, like the getter in isMobileDataEnabled; a
    	             // failed lookup leaves the method null and result false.
    	             if(!setMobileDataMethodLoaded) {
    	                try {
    	                   setMobileDataMethod = ConnectivityManager.class.getMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
    	                   setMobileDataMethod.setAccessible(true);
    	                } catch (Exception e) {
    	                   Logger.log(ctx, "EnableMobileData()", e);
    	                } 
  
    	                setMobileDataMethodLoaded = true;
    	             } 

    	            if(setMobileDataMethod != null) {
    	             ConnectivityManager cm = ctx.getConnectivityManager();

    	             try {
    	                setMobileDataMethod.invoke(cm, new Object[]{Boolean.valueOf(enable)});
    	                // Reached only when invoke did not throw.
    	                result = true;
    	             } catch (Exception e) {
    	            	 Logger.log(ctx, "EnableMobileData()", e);
    	             }
    	            }
    	          }
    	       }
    	    }

    	    // ToggleState gets the inverse of the requested state, and only on success.
    	    if(notify && result) {
    	    	ToggleState.setDataByApp(ctx, !enable);
    	    }

    	    return result;
     }
     
     // Disables the SIM operator's APNs by appending "_disabled_" to their names, enables them by removing it.
     private static boolean setApnEnabled(ContentResolver resolver, TelephonyManager telephonyManager, boolean enabled) {
    	
    	boolean suc = false;
    	String simOperator = telephonyManager.getSimOperator();
        // An empty SIM operator means no rows are matched and the result is false.
        if(!TextUtils.isEmpty(simOperator)) {
        String[] columnNames = new String[]{"_id", "apn"};
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("numeric=").append(simOperator);
        // Selects the carrier rows whose numeric code equals the SIM operator, reading each row's
        // id and APN name.
        Cursor cursor = resolver.query(carriersUri, columnNames, whereClause.toString(), null, null);
        ArrayList updates = new ArrayList();
        if(cursor != null) {
           int count = 0;
           if(cursor.moveToFirst()) {
              do {
                 ++count;
                 String name = cursor.getString(1);
                 // A row with a null name still counts in count but gets no update.
                 if(name == null) {
                    continue;
                 }
                 ContentValues val;
                 // The marker is 10 characters long. Example: enabling turns "internet_disabled_"
                 // into "internet", and disabling turns "internet" into "internet_disabled_". A
                 // row already in the wanted form is left out of updates.
                 if(name.endsWith("_disabled_")) {
                    if(enabled) {
                       val = new ContentValues();
                       val.put("_id", cursor.getString(0));
                       val.put("apn", name.substring(0, name.length() - 10));
                       updates.add(val);
                    }
                 } else if(!enabled) {
                    val = new ContentValues();
                    val.put("_id", cursor.getString(0));
                    val.put("apn", name + "_disabled_");
                    updates.add(val);
                 }
              } while(cursor.moveToNext());
           }

           cursor.close();
           if(count > 0) {
        	   // The cache is written only when at least one row was found, so with no rows
        	   // isMobileDataEnabledSafely keeps its older source.
        	   mobileDataCache = Boolean.valueOf(enabled);
           }

           int updateCount = updates.size();
           // Rows found but none needing a change is still success; no rows at all gives false.
           if(updateCount == 0) {
              if(count > 0) {
            	  suc = true;
              }
           } else {
              // suc is still false at this point, so the loop starts at the first update.
              for(int i = suc?1:0; i < updateCount; ++i) {
                 ContentValues values = (ContentValues)updates.get(i);

                 try {
                 	StringBuilder where = new StringBuilder();
                 	where.append("_id=").append(values.getAsString("_id"));
                    // Each row is updated by its own id; an SQLException skips that row, and the
                    // method still reports success afterwards.
                    resolver.update(carriersUri, values, where.toString(), null);
                 } catch (SQLException e) {
                 	;
                 }
              }

              suc = true;
           }
        }
        }
        return suc;
     }
     
     public static boolean isAutoSyncBlocked(Context ctx) {
  		// Blocked means sync is off and ToggleState's auto-sync flag is not set.
  		return !isAutoSyncEnabled() && !ToggleState.isAutoSyncByApp(ctx);
  	}
     
     public static boolean isAutoSyncEnabled() {
        try {
           return ContentResolver.getMasterSyncAutomatically();
        } catch (Throwable e) {
           // A failure to read the flag counts as enabled, so auto-sync is then never reported as
           // blocked.
           return true;
        } 
     }

     /**
      * Always returns true, even if setMasterSyncAutomatically threw. For user changes,
      * ToggleState gets the inverse value, and the sync helper refreshes only if the flag actually
      * changed.
      */
     public static boolean setAutoSync(boolean enabled, boolean byUser) {
    	// Read before the write so the refresh below runs only when the flag really changed.
    	boolean oldVal = isAutoSyncEnabled();
        try {
           ContentResolver.setMasterSyncAutomatically(enabled);
        } catch (Throwable e) {
           ;
        }

        AppContext ctx = AppContext.get();
        if(byUser) {
        	ToggleState.setAutoSyncByApp(ctx, !enabled);
        	if (oldVal != enabled) {
        		ctx.getSyncHelper().refresh(ctx);
        	}
        }

        return true;
     }
     
     public static int getPhoneType2() {
         // Any exception leaves PHONE_TYPE_NONE, which callers handle as an unknown phone type.
         int phoneType = TelephonyManager.PHONE_TYPE_NONE;

         try {
            AppContext ctx = AppContext.get();
            TelephonyManager manager = ctx.getTelephonyManager();
            phoneType = manager.getPhoneType();
         } catch (Exception e) {
            ;
         }

         return phoneType;
     }
        
        public static boolean isBackgroundDataEnabled() {
        	// Passes through the connectivity manager's background data setting.
        	return AppContext.get().getConnectivityManager().getBackgroundDataSetting();
        }
	
        @SuppressLint("InlinedApi")
        public static boolean isAirplaneModeOn() {
    		boolean airplaneModeOn = false;
    		try {
    			ContentResolver cr = AppContext.get().getContentResolver();
    			if(DeviceInfo2.getSdkInt() >= 17) {
    				// From API 17 the getInt without a default throws when the setting is missing;
    				// the catch below then leaves false. Before 17 a missing setting reads as 0.
    				airplaneModeOn = Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON) == 1;
    			} else {
    				airplaneModeOn = Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    			}
    		} catch (Throwable t) {}
    		
    		return airplaneModeOn;
    	}
        
        /**
         * The telephony carriers table that setApnEnabled queries and updates.
         */
        private final static Uri carriersUri = Uri.parse("content://telephony/carriers");
}
