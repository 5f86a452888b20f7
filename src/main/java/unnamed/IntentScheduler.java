/*
 * Sends PendingIntents after a delay using Handler messages. Each scheduled intent gets a sequence
 * number that is used as both the message code and the key in an IntentList. dispatch, given that
 * number, looks up the intent, removes it and sends it. cancel removes the entry and the message.
 * The methods that touch the list or the sequence counter are synchronized on the scheduler.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.SystemClock;

public final class IntentScheduler {
	private Handler handler;
	private IntentList intentList;
	/**
	 * The next sequence number to hand out. It starts at 1 and moves back by one when the newest
	 * number is freed.
	 */
	private int nextSeq;

	private IntentScheduler() {
		this.nextSeq = 1;
		this.handler = new IntentHandler((byte) 0);
		this.intentList = new IntentList();
	}

	// A zero delay sends the intent right away
	public final boolean schedule(long delayMillis, PendingIntent intent) {
		boolean sent = false;
		// A zero delay sends at once and returns false if the intent was cancelled. Any other
		// delay goes through the Handler.
		if (delayMillis == 0L) {
			try {
				intent.send();
				sent = true;
			} catch (PendingIntent.CanceledException e) {
			}
		} else {
			// Converts the relative delay to the uptime clock that sendEmptyMessageAtTime expects.
			delayMillis += SystemClock.uptimeMillis();
			sent = this.enqueue(delayMillis, intent);
		}

		return sent;
	}

	// Stores the intent under a new sequence number and posts a message with that number
	private synchronized boolean enqueue(long uptimeMillis, PendingIntent intent) {
		// An intent that is already pending, compared with equals, is rejected, so the same intent
		// is never queued twice.
		if (this.indexOfIntent(intent) >= 0) {
			return false;
		} else {
			int seq = this.nextSeq;
			++this.nextSeq;
			IntentList list = this.intentList;
			// Keys are kept sorted. A number at or below the last key, which happens after numbers
			// are reused, goes through insert, and larger numbers are appended.
			if (list.count != 0 && seq <= list.keys[list.count - 1]) {
				list.insert(seq, intent);
			} else {
				// Deleted slots are compacted only when the arrays are full, before deciding
				// whether to grow them.
				if (list.garbage && list.count >= list.keys.length) {
					list.gc();
				}

				int n = list.count;
				if (n >= list.keys.length) {
					int newSize = ContainerHelpers.idealArraySize(n + 1);
					int[] newKeys = new int[newSize];
					Object[] newValues = new Object[newSize];
					System.arraycopy(list.keys, 0, newKeys, 0, list.keys.length);
					System.arraycopy(list.values, 0, newValues, 0, list.values.length);
					list.keys = newKeys;
					list.values = newValues;
				}

				list.keys[n] = seq;
				list.values[n] = intent;
				list.count = n + 1;
			}

			// Uses the sequence number as the message code, so cancel and dispatch can find the
			// message by that number.
			this.handler.sendEmptyMessageAtTime(seq, uptimeMillis);
			return true;
		}
	}

	public final synchronized boolean cancel(PendingIntent intent) {
		boolean cancelled = false;
		if (intent != null) {
			int index = this.indexOfIntent(intent);
			if (index >= 0) {
				int seq = this.intentList.keyAt(index);
				IntentList list = this.intentList;
				// The slot is marked deleted instead of shifted, and garbage tells later appends
				// to compact.
				if (list.values[index] != IntentList.DELETED) {
					list.values[index] = IntentList.DELETED;
					list.garbage = true;
				}

				this.handler.removeMessages(seq);
				// Example: scheduling A gives it 1 and makes nextSeq 2. Cancelling A sets nextSeq
				// back to 1, so the next intent reuses 1.
				this.releaseSeq(seq);
				cancelled = true;
			}
		}

		return cancelled;
	}

	private int indexOfIntent(PendingIntent intent) {
		int result = -1;
		int count = this.intentList.size();

		// A linear scan that stops at the first slot whose intent equals the argument, or returns
		// -1.
		for (int i = 0; i < count; ++i) {
			int found;
			if (((PendingIntent) this.intentList.valueAt(i)).equals(intent)) {
				found = i;
			} else {
				found = result;
			}

			result = found;
			if (found >= 0) {
				break;
			}
		}

		return result;
	}

	private synchronized void releaseSeq(int seq) {
		// Only the most recently issued number is returned to the pool. Freeing any other number
		// leaves nextSeq as it is.
		if (seq == this.nextSeq - 1) {
			--this.nextSeq;
		}

	}

	final synchronized void dispatch(int key) {
		// A key with no stored intent, for example one already cancelled, is dropped without
		// sending.
		this.releaseSeq(key);
		PendingIntent intent = (PendingIntent) this.intentList.get(key);
		this.intentList.remove(key);
		if (intent == null) {
			return;
		}

		try {
			intent.send();
		} catch (PendingIntent.CanceledException e) {
		}

	}

	IntentScheduler(byte unused) {
		this();
	}
}
