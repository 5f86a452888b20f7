package unnamed;

import android.os.IInterface;

/**
 * The host side of the add-on protocol (descriptor
 * com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOnHost) that an add-on is handed in
 * AppCallbacks.onEvent. The app calls none of its methods.
 */
public interface MediaInfo extends IInterface {
}
