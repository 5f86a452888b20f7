package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The open screens that show preferences, each with the context it was added under. A change
 * reported by one screen is passed on to the others.
 */
public final class ListenerRegistry {
	private static final ListenerRegistry INSTANCE = new ListenerRegistry();

	private final ArrayList<Context> contexts = new ArrayList<Context>();
	private final ArrayList<PrefListener> listeners = new ArrayList<PrefListener>();
	private boolean notifying;

	public static ListenerRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void addListener(Context context, PrefListener listener) {
		contexts.add(context);
		listeners.add(listener);
	}

	public synchronized void removeListener(PrefListener listener) {
		int i = listeners.indexOf(listener);
		if (i >= 0) {
			contexts.remove(i);
			listeners.remove(i);
		}
	}

	/**
	 * Tells every listener not added under sender; a listener that reports on while being told
	 * starts no second round.
	 */
	public synchronized void notifyListeners(Context sender, boolean changed) {
		if (notifying) {
			return;
		}
		notifying = true;
		try {
			for (PrefListener l : new ArrayList<PrefListener>(listeners)) {
				int i = listeners.indexOf(l);
				if (i >= 0 && contexts.get(i) != sender) {
					l.onPrefChanged(changed);
				}
			}
		} finally {
			notifying = false;
		}
	}
}
