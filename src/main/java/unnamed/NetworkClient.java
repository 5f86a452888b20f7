/*
 * Checks connectivity and queues HTTP requests on the scheduler as NetworkRequestTask jobs, one
 * form carrying a POST body and the other carrying request headers. Both enqueue methods first
 * require the component to be initialized and a non-null URL and callback. readAll is a static
 * helper that drains a connection's response body.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class NetworkClient extends ServiceComponent {

    public final boolean isNetworkAvailable() {
        checkOnWorkerThread();
        NetworkInfo activeNetwork = null;
        ConnectivityManager connectivityMgr = (ConnectivityManager) super.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A SecurityException leaves activeNetwork null, so the method reports no network.
        try {
            activeNetwork = connectivityMgr.getActiveNetworkInfo();
        } catch (SecurityException e) {
        }
        boolean connected = activeNetwork != null && activeNetwork.isConnected();
        return connected;
    }

    public final void enqueueRequest(String what, URL url, byte[] postBody, RequestCallback callback) {
        super.checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(postBody);
        Preconditions.checkNotNull(callback);
        // The headers slot is passed as null here, while the header overload passes null for the
        // body instead.
        super.getScheduler().submit(new NetworkRequestTask(this, what, url, postBody, null, callback));
    }

    public final void enqueueRequest(String what, URL url, Map<String, String> headers, RequestCallback callback) {
        super.checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotNull(url);
        // Headers are not null-checked, so a null map reaches the task as is.
        Preconditions.checkNotNull(callback);
        super.getScheduler().submit(new NetworkRequestTask(this, what, url, null, headers, callback));
    }

    @Override
    protected final void onStart() {
    }

    public NetworkClient(SettingsHost settingsHost) {
        super(settingsHost);
    }

    static byte[] readAll(HttpURLConnection ipServiceConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            inputStream = ipServiceConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;

            // Reading stops at the first read returning 0 or -1, and finally closes the stream
            // even when a read throws.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, bytesRead);
            }

            return output.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
