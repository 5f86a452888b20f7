/*
 * Loader that produces a native ad view delegate for two frame layouts, either locally through
 * load or through a remote client in createRemoteDelegate.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzam;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;

public final class NativeAdViewCreator2 extends AbstractAdLoader {
    final zzl client;
    final FrameLayout primaryFrame;
    final FrameLayout secondaryFrame;
    final Context context;

    @Override
    public final Object load() {
        // load first asks the object returned by zzl.靇 for a delegate built from the context and
        // both frames.
        NativeAdViewDelegate delegate = zzl.靇(this.client).鷛(this.context, this.primaryFrame, this.secondaryFrame);
        if (delegate != null) {
            return delegate;
        }
        // When no delegate is produced, zzl.鷛 is called with the context and the
        // "native_ad_view_delegate" string, and a new zzam is returned instead, so load never
        // returns null.
        zzl.鷛(this.context, "native_ad_view_delegate");
        return new zzam();
    }

    @Override
    public final Object createRemoteDelegate(zzx remoteClient) throws RemoteException {
        // Each frame goes through ContextWrapperHelper.wrap before being handed to the remote
        // client.
        return remoteClient.createNativeAdViewDelegate(ContextWrapperHelper.wrap(this.primaryFrame), ContextWrapperHelper.wrap(this.secondaryFrame));
    }

    /**
     * The client is passed to the superclass and also kept here for use in load.
     */
    public NativeAdViewCreator2(zzl client, FrameLayout primaryFrame, FrameLayout secondaryFrame, Context context) {
        super(client);
        this.client = client;
        this.primaryFrame = primaryFrame;
        this.secondaryFrame = secondaryFrame;
        this.context = context;
    }
}
