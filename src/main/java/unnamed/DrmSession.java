package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

/**
 * A DRM session.
 */
@TargetApi(16)
public interface DrmSession {
  /**
   * Returns the current state of the session.
   */
  int getState();

  /**
   * Returns the error of the session.
   */
  Exception getError();

  /**
   * Returns a {@link MediaCrypto} for the session.
   */
  MediaCrypto getMediaCrypto();

  /**
   * Reports openness separately from the int returned by getState().
   */
  boolean isOpen();
}
