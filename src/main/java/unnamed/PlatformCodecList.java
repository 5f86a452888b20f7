/*
 * API 21 codec list source backed by MediaCodecList. The list is built on the first count or index
 * query and then cached. The constructor flag chooses all codecs or only regular ones. Secure
 * decoding is always reported as supported, while secure playback comes from the codec's
 * "secure-playback" feature.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

@TargetApi(21)
final class PlatformCodecList implements CodecListSource {

    private final int codecKind;
    private MediaCodecInfo[] codecInfos;

    public PlatformCodecList(boolean allCodecs) {
        this.codecKind = allCodecs ? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS;
    }

    @Override // unnamed.CodecListSource
    public final int getCodecCount() {
        ensureCodecInfos();
        return this.codecInfos.length;
    }

    @Override // unnamed.CodecListSource
    public final MediaCodecInfo getCodecInfo(int itemIndex) {
        ensureCodecInfos();
        // The index is not range-checked, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return this.codecInfos[itemIndex];
    }

    @Override // unnamed.CodecListSource
    public final boolean isSecureDecodingSupported() {
        return true;
    }

    @Override // unnamed.CodecListSource
    public final boolean supportsSecurePlayback(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported("secure-playback");
    }

    private void ensureCodecInfos() {
        if (this.codecInfos == null) {
            this.codecInfos = new MediaCodecList(this.codecKind).getCodecInfos();
        }
    }
}
