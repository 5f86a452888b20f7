/*
 * Wraps a single Google Mobile Ads interstitial and shares it among a stack of callbacks, where
 * the most recently added callback is the one notified. loadAd pushes a callback and starts a load
 * unless an ad already exists. tryShow applies session-length and one-hour spacing rules before
 * showing. The open and close callbacks lower and then restore the music volume. Closing or a
 * failed load drops the ad, so the next loadAd builds a fresh one. Subclasses supply the ad unit
 * id and the isAllowed check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public abstract class InterstitialAdManager extends AdListener {
	/**
	 * Used as a stack: the last element is the active callback; removeListener drops the latest
	 * occurrence of a given callback.
	 */
	private ArrayList listeners;
	private InterstitialAd interstitial;
	/**
	 * Music volume saved when an ad opens; -1 means there is nothing to restore.
	 */
	private int savedVolume;

	public InterstitialAdManager() {
		CrashHandlerInstaller.install();
		interstitial = null;
		savedVolume = -1;
		listeners = new ArrayList();
	}

	public final void loadAd(Activity self, InterstitialCallback listener) {
		// Only skips a push when the same callback is already on top, so non-adjacent duplicates
		// can accumulate.
		if (listener != peekListener()) {
			listeners.add(listener);
		}
		if (checkAllowed(self)) {
			// An ad already loaded is reported to the new callback at once; one still loading
			// reports later through onAdLoaded.
			if (interstitial != null) {
				if (interstitial.isLoaded()) {
					listener.onLoadStateChanged(true);
				}
			} else {
				try {
					Context ctx = self.getApplicationContext();
					interstitial = new InterstitialAd(ctx);
					interstitial.setAdUnitId(getAdUnitId());
					interstitial.setAdListener(this);
					com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
					interstitial.loadAd(builder.build());
				} catch (Throwable localThrowable) {
					interstitial = null;
				}
			}
		}
	}

	private boolean checkAllowed(Context ctx) {
		return isAllowed(ctx);
	}

	private InterstitialCallback peekListener() {
		int size = listeners.size();
		if (size > 0) {
			return (InterstitialCallback) listeners.get(size - 1);
		}
		return null;
	}

	public final void removeListener(InterstitialCallback listener) {
		int idx = -1;
		for (int i = listeners.size() - 1; i >= 0; --i) {
			if (listeners.get(i) == listener) {
				idx = i;
				break;
			}
		}
		if (idx >= 0) {
			listeners.remove(idx);
		}
	}

	public final boolean tryShow(Context ctx, boolean rankOnly) {
		if (interstitial == null) {
			return false;
		}
		if (peekListener() == null) {
			return false;
		}
		if (!checkAllowed(ctx)) {
			return false;
		}
		// With at least 10 sessions, expected length is max(30000, average) ms. Example: average
		// 45000 gives 45000; a session of 50000 then needs totalTime of at least 60000 to show. A
		// session below 45000 skips the hourly check once session and total both reach 30000, and
		// is refused at or under 20000.
		if (rankOnly) {
			// set when the session statistics alone allow showing the ad
			boolean skipIntervalCheck = false;
			if (BaseApplication.isApiLevel14OrHigher()) {
				BaseApplication app = BaseApplication.getInstance();
				if ((app != null) && (app.sessionCount >= 10)) {
					long averageSessionLength = app.averageSessionLength;
					long expectedSessionLength = Math.max(30000L, averageSessionLength);
					long sessionTime = app.updateSessionTime();
					long totalTime = app.getTotalTime();
					if (sessionTime > expectedSessionLength) {
						long expectedTotalTime = Math.max(60000L, averageSessionLength);
						if (totalTime < expectedTotalTime) {
							return false;
						}
						skipIntervalCheck = true;
					} else {
						long twoThirdSessionLength = 2L * expectedSessionLength / 3L;
						if ((sessionTime >= twoThirdSessionLength) && (totalTime >= twoThirdSessionLength)) {
							skipIntervalCheck = true;
						} else if (sessionTime <= 20000L) {
							return false;
						}
					}
				}
			}
			if (!skipIntervalCheck) {
				SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences("admob_iad", 0);
				long lastShowTime = pref.getLong("lst", 0L);
				long current = System.currentTimeMillis();
				long intervalTime = current - lastShowTime;
				long minInterval = 3600000L; // 1 hour
				// A negative interval, such as from a clock set backwards, does not block showing.
				if ((intervalTime >= 0L) && (intervalTime < minInterval)) {
					return false;
				}
			}
		}
		try {
			if (interstitial.isLoaded()) {
				// The show time is stored and the app's total time reset before show, so the
				// spacing rules restart from this display.
				SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences("admob_iad", 0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putLong("lst", System.currentTimeMillis());
				Editors.apply(editor);

				BaseApplication app = BaseApplication.getInstance();
				app.totalTime = 0L;
				interstitial.show();
				return true;
			}
		} catch (Throwable r) {
		}
		return false;
	}

	@Override
	public void onAdOpened() {
		AudioManager audio = null;
		BaseApplication app = BaseApplication.getInstance();
		try {
			if (app != null) {
				audio = (AudioManager) app
						.getSystemService(Context.AUDIO_SERVICE);
				// Saves only when nothing is already saved, so repeated opens cannot overwrite the
				// original level; volumes of 0 or 1 are left alone.
				if (savedVolume < 0) {
					savedVolume = audio
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					if (savedVolume > 1) {
						audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1,
								0);
					} else {
						savedVolume = -1;
					}
				}
			}
		} catch (Throwable localThrowable) {
		}
	}

	@Override
	public void onAdClosed() {
		InterstitialCallback listener = peekListener();
		BaseApplication app = BaseApplication.getInstance();
		if (app != null) {
			try {
				AudioManager audio = (AudioManager) app
						.getSystemService(Context.AUDIO_SERVICE);
				if (savedVolume >= 0) {
					audio.setStreamVolume(AudioManager.STREAM_MUSIC,
							savedVolume, 0);
					savedVolume = -1;
				}
			} catch (Throwable localThrowable) {
			}
		}
		// Detaching and nulling forces the next loadAd to create and load a new ad.
		if (interstitial != null) {
			interstitial.setAdListener(null);
		}
		interstitial = null;
		if (listener != null) {
			listener.onAdDismissed();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (interstitial != null) {
			interstitial.setAdListener(null);
		}
		interstitial = null;
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdLoaded() {
		// Only the top callback is told the load finished.
		InterstitialCallback listener = peekListener();
		if (listener != null) {
			listener.onLoadStateChanged(false);
		}
	}

	public abstract String getAdUnitId();

	public abstract boolean isAllowed(Context paramContext);

	public static InterstitialAdManager instance;
}
