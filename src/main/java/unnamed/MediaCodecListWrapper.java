/*
 * Implements CodecListProvider over the static MediaCodecList API: the codec count and the lookup
 * by index pass straight through, and isSecureRequired always reports false.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

final class MediaCodecListWrapper implements CodecListProvider {

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int i) {
        // The index must lie from 0 to getCodecCount() minus 1.
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isSecureRequired() {
        return false;
    }

    @Override
    public final boolean isAvcCapable(String s,
        MediaCodecInfo.CodecCapabilities codeccapabilities) {
        // The capabilities are ignored, and a null MIME type gives false.
        return "video/avc".equals(s);
    }

    private MediaCodecListWrapper() {
    }

    MediaCodecListWrapper(byte byte0) {
        this();
    }
}
