/*
 * Reports whether the device has an NFC adapter and that adapter is turned on.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Build;

/**
 * Checks the NFC adapter state.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public final class NfcStatus {

  NfcStatus() {
  }

  static NfcStatus instance;

  public static boolean isNfcEnabled(Context context) {
    NfcAdapter adapter = null;
    // Any Throwable from the adapter lookup is swallowed. The adapter then stays null and the
    // result is false.
    try {
      adapter = NfcAdapter.getDefaultAdapter(context);
    } catch (Throwable t) {
    }
    return adapter != null && adapter.isEnabled();
  }
}
