package unnamed;

import android.content.Intent;

/**
 * A single-method source of an Intent. Callers get whatever the implementation builds at the
 * moment they ask.
 */
public interface IntentProvider {
	Intent getIntent();
}
