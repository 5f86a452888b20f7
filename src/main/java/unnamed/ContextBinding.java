/*
 * Holds a Context, a DeviceInfo, a label and a key together in final fields set once by the
 * constructor.
 */
package unnamed;

import android.content.Context;

final class ContextBinding {
	final Context context;
	final DeviceInfo config;
	final String label;
	final String key;
	
	public ContextBinding(Context context, DeviceInfo config, String label, String key) {
	    this.context = context;
	    this.config = config;
	    this.label = label;
	    this.key = key;
	}
}
