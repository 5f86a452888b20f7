/*
 * Plays the screen-off (lock) or screen-on (unlock) sound on a background HandlerThread, so
 * callers never wait for audio. The static play methods lazily create the single instance, clear
 * queued messages and post code 100 or 101. handleMessage then looks up the chosen Uri through
 * ScreenOffSoundPrefWnd and plays it as a ringtone on the system stream. Failures are logged
 * rather than thrown.
 */
package unnamed;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.lorsaza.gphone.aDataOnOff.pref.ScreenOffSoundPrefWnd;

public final class SoundPlayer implements Handler.Callback {
	private static SoundPlayer instance;
	private Handler handler;
	
	@Override public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100: {
			final AppContext ctx = AppContext.getInstance();
			try {
				Uri uri = ScreenOffSoundPrefWnd.getScreenOffSoundOrDefault(ctx);
				if (uri != null) {
					Ringtone ringtone = RingtoneManager.getRingtone(ctx, uri);
					if (ringtone != null) {
						// On the system stream, loudness follows the system sounds volume rather
						// than the ringer volume.
						ringtone.setStreamType(AudioManager.STREAM_SYSTEM);
						ringtone.play();
					}
				}
			} catch (Throwable t) {
	    		// Anything thrown, including from the preference lookup, is logged under this tag
	    		// and the message still counts as handled.
	    		Logger.log(ctx, "PlayLock", t);
    		}
			return true;
		}
		case 101: {
			final AppContext ctx = AppContext.getInstance();
			// Unlike the lock case, this Uri lookup sits outside the try; only ringtone creation
			// and playback are guarded.
			Uri uri = ScreenOffSoundPrefWnd.getScreenOnSoundOrDefault(ctx);
	        if (uri != null) {
	        	try {
		        	Ringtone ringtone = RingtoneManager.getRingtone(ctx, uri);
		        	if (ringtone != null) {
		        		ringtone.setStreamType(AudioManager.STREAM_SYSTEM);
		        		ringtone.play();
		        	}
	        	} catch (Throwable t) {
		    		Logger.log(ctx, "PlayUnlock", t);
	        	}
	        }
			return true;
		}
		default:
			// Returning false lets the Handler fall back to its own handleMessage for unknown
			// codes.
			return false;
		}
	}
	
	private static SoundPlayer getInstance() {
		if (instance == null) instance = new SoundPlayer();
		return instance;
	}

	private SoundPlayer() {
		// The thread must be started before getLooper, which waits for the thread's looper to
		// exist.
		HandlerThread t = new HandlerThread("SoundUtils", Process.THREAD_PRIORITY_BACKGROUND);
		t.start();
		handler = new Handler(t.getLooper(), this);
	}

	/**
     * Plays the lock sound on the sound thread, dropping any pending request.
     */
    public static void playLockSound() {
    	final SoundPlayer sp = getInstance();
    	// A sound already playing is not stopped, so quick lock and unlock events only play the
    	// last request, plus any sound already under way.
    	sp.handler.removeCallbacksAndMessages(null);
    	sp.handler.sendEmptyMessage(100);
    }
    
    /**
     * Plays the unlock sound on the sound thread, dropping any pending request.
     */
    public static void playUnlockSound() {
    	final SoundPlayer sp = getInstance();
    	sp.handler.removeCallbacksAndMessages(null);
    	sp.handler.sendEmptyMessage(101);
    }
}
