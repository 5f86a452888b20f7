/*
 * Holds one promoted app entry with its title, icon and type, keyed by package name, plus a lazily
 * built PromoItem handler.
 */
package unnamed;

import android.content.Context;

final class MenuEntry {

	String packageName, title, label;
	int iconRes, type;
	Boolean installed;

	PromoItem cachedItem;

	/**
	 * Builds the PromoItem on the first call and returns the same one afterwards.
	 */
	final PromoItem getHandler() {
		if (cachedItem == null) {
			cachedItem = new PromoItem(this);
		}
		return cachedItem;
	}

	MenuEntry(Context context, String packageName, int iconRes, String title,
			int type) {
		this.packageName = packageName;
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
		this.label = context.getString(ResourceIds.bl_install);
		this.installed = null;
		this.cachedItem = null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || !(o instanceof MenuEntry))
			return false;
		// Two entries are equal when their package names match, whatever their titles, icons or
		// types.
		return ((MenuEntry) o).packageName.equals(this.packageName);
	}

}
