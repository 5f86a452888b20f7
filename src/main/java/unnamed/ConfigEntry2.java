/*
 * Immutable configuration entry whose identity rests only on its key. equals and hashCode compare
 * the key alone, so two entries with the same key but different labels, values or icons count as
 * the same entry in hash sets and maps.
 */
package unnamed;

public final class ConfigEntry2 {
	public final String key;
	public final String label;
	public final int resId;
	public final int labelResId;
	public final float value;
	public final int flag;
	public final int objId;
	public final int iconNumDp;
	public final String iconResDir;
	public final String iconResUrl;

	public ConfigEntry2(String key, String label,
			    int resId, int labelResId, float value,
			    int flag, int objId, int iconNumDp,
			    String iconResDir, String iconResUrl) {
		// The key must be non-null because hashCode and equals dereference it without further
		// checks.
		this.key = (String) Preconditions.checkNotNull((Object) key);
		this.label = label;
		this.resId = resId;
		this.labelResId = labelResId;
		this.value = value;
		this.flag = flag;
		this.objId = objId;
		this.iconNumDp = iconNumDp;
		this.iconResDir = iconResDir;
		this.iconResUrl = iconResUrl;
	}


	@Override
	public final int hashCode() {
		return key.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null || this.getClass() != obj.getClass()) return false;
		return ((ConfigEntry2) obj).key.equals(this.key);
	}
}
