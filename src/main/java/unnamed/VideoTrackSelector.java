/*
 * Chooses which video tracks to offer and returns their indices in trackList. A track is kept if
 * it passes a size or decoder-support check. Among kept tracks with known dimensions that cover
 * the fitted screen size within 2%, the smallest area is found. Kept tracks of known size with a
 * larger area are then dropped.
 */
package unnamed;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public final class VideoTrackSelector
{
	public static int[] selectVideoIndices(List trackList, boolean lessRes, int screenWidth, int screenHeight)
			throws FormatException
	{
		int videoWidth, videoHeight;
		int videoArea;
		ArrayList videoIndices = new ArrayList();
		int minVideoPixels = Integer.MAX_VALUE;

		int n = trackList.size();
		for (int i = 0; i < n; ++i) {
			ConfigEntry2 config = ((TrackItem)trackList.get(i)).getConfig();
			boolean ok = true;

			// filter incompatible format
			if (lessRes && (config.width >= 1280/*720P*/ || config.height >= 720/*720P*/)) {
				ok = false;
			} else if (config.width > 0 && config.height > 0) {
				if (MediaUtil.SDK_INT >= 21/*5.0*/) {
					String mime = CodecNames.toMime(config.iconPath);
					// An unrecognized codec is checked as H.264 (video/avc).
					if ("video/x-unknown".equals(mime)) {
						mime = "video/avc";
					}
					if (config.scale > 0.0f) {
						ok = CodecSupport.supports(mime, config.width, config.height, config.scale);
					} else {
						ok = CodecSupport.supports(mime, config.width, config.height);
					}
				} else {
					// Below SDK 21, only the total pixel count is compared with the decoder
					// maximum.
					if (config.width * config.height > CodecSupport.maxPixels()) {
						ok = false;
					}
				}
			}
			if (!ok) {
				continue;
			} else {
				videoIndices.add(Integer.valueOf(i));
			}

			// find smaller supported video
			if (config.width <= 0 || config.height <= 0 ||
					screenWidth <= 0 || screenHeight <= 0) continue;
			videoWidth = config.width;
			videoHeight = config.height;

			// align screen orientation with video orientation
			int viewportWidth = screenWidth, viewportHeight = screenHeight;
			// When the orientations of video and screen differ, the screen sides are swapped; a
			// 1920x1080 video on a 1080x1920 screen is compared against a 1920x1080 viewport.
			if ((videoWidth > videoHeight) != (screenWidth > screenHeight)) {
				viewportWidth = screenHeight;
				viewportHeight = screenWidth;
			}
			// fit video width to screen
			Point screenFit;
			// Cross-multiplying compares aspect ratios without division, and a relatively wider
			// video is fitted by width; for 1280x720 in 1920x1200, 1280*1200 = 1536000 is at least
			// 720*1920 = 1382400, so the fit is 1920 wide and about 1080 tall.
			if ((videoWidth * viewportHeight) >= (videoHeight * viewportWidth)) {
				screenFit = new Point(viewportWidth,
						MediaUtil.scaleDimension(viewportWidth * videoHeight, videoWidth));
			}
			// fit video height to screen
			else {
				screenFit = new Point(MediaUtil.scaleDimension(viewportHeight * videoWidth, videoHeight),
						viewportHeight);
			}

			videoArea = config.width * config.height;

			// video must be at least about as large as the fitted size
			if (config.width >= (int)(screenFit.x * 0.98f) && config.height >= (int)(screenFit.y * 0.98f)) {
			} else {
				continue;
			}

			if (videoArea < minVideoPixels) {
				minVideoPixels = videoArea;
			}
		}

		// drop videos larger than the smallest one that fills the screen
		if (minVideoPixels != Integer.MAX_VALUE) {
			int last = videoIndices.size() - 1;
			// Walks backwards so that remove(i) does not shift the indices still to be visited.
			for (int i = last; i >= 0; --i) {
				ConfigEntry2 config = ((TrackItem)trackList.get(
						((Integer)videoIndices.get(i)).intValue())).getConfig();
				// Tracks of unknown size are never dropped.
				if (config.width > 0 && config.height > 0) {
					videoArea = config.width * config.height;
					if (videoArea > minVideoPixels) {
						videoIndices.remove(i);
					}
				}
			}
		}

		return MediaUtil.toIntArray(videoIndices);
	}
}
