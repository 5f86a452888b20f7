package unnamed;

import android.media.MediaCodec;
import android.os.Build;

public final class CryptoInfoHolder {
	public final MediaCodec.CryptoInfo cryptoInfo;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;

    public byte[] key;
    public byte[] iv;
    public int mode;
    public int numSubSamples;
    
    public CryptoInfoHolder() {
    	// MediaCodec.CryptoInfo exists only from API 16, so below that it stays null.
    	cryptoInfo = Build.VERSION.SDK_INT >= 16 ? new MediaCodec.CryptoInfo() : null;
    }
    
    
}
