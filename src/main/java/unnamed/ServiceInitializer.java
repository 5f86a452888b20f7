/*
 * Single-method contract that sets up a service from a context and its collaborators.
 */
package unnamed;

import android.content.Context;

interface ServiceInitializer {
    void initialize(Context context, ServiceConfig config, DeviceInfo deviceInfo, RequestConfig requestConfig, LocaleStrings localeStrings, ServiceCache cache, ServiceMonitor monitor, RequestCallback requestCallback);
}
