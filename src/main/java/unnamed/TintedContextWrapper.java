/*
 * Wraps a Context so that it returns TintedResources or CompatResources instead of the base
 * resources. wrap returns the context unchanged if it is already wrapped, or if compat vectors are
 * enabled on API 21 and above. Otherwise it reuses the first live wrapper already made for that
 * exact base context, or creates and records a new one. The static list holds only weak
 * references, so wrappers can be collected with their contexts.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TintedContextWrapper extends ContextWrapper {

	public static Context wrap(Context context) {
		// Only wrap contexts whose resources are not already wrapped
		if (!(context instanceof TintedContextWrapper)
				&& !(context.getResources() instanceof TintedResources)
				&& !(context.getResources() instanceof CompatResources)
				&& (!AppCompatFlags.isCompatVectorEnabled() || Build.VERSION.SDK_INT <= 20)) {
			// Entries whose wrapper was collected are skipped but stay in the list.
			for (WeakReference<TintedContextWrapper> wrapperRef : wrappers) {
				TintedContextWrapper wrapper = wrapperRef != null ? wrapperRef.get() : null;
				if (wrapper != null && wrapper.getBaseContext() == context) {
					return wrapper;
				}
			}
			TintedContextWrapper wrapper = new TintedContextWrapper(context);
			wrappers.add(new WeakReference<>(wrapper));
			return wrapper;
		}
		return context;
	}

	private TintedContextWrapper(Context base) {
		super(base);
		// On the CompatResources path the wrapper keeps its own theme, copied from the base theme,
		// so theme calls are served locally.
		if (CompatResources.needsWorkaround()) {
			resources = new CompatResources(this, base.getResources());
			theme = resources.newTheme();
			theme.setTo(base.getTheme());
		} else {
			resources = new TintedResources(this, base.getResources());
			theme = null;
		}
	}

	@Override
	public Resources.Theme getTheme() {
		// A null theme means the TintedResources path, where the base context's theme is used.
		return theme == null ? super.getTheme() : theme;
	}

	@Override
	public void setTheme(int resid) {
		if (theme == null) {
			super.setTheme(resid);
		} else {
			// Adds the style on top of the copied theme, with force set to true so it overrides
			// existing values.
			theme.applyStyle(resid, true);
		}
	}

	@Override
	public Resources getResources() {
		return resources;
	}

	private final Resources.Theme theme;
	private final Resources resources;

	private static final ArrayList<WeakReference<TintedContextWrapper>> wrappers = new ArrayList<>();
}
