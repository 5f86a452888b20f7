/*
 * Holds the name, id and tag attribute ids; index positions follow this order.
 */
package unnamed;

final class ViewAttrs {
	public static final int[] ATTRS = {
			android.R.attr.name,
			android.R.attr.id,
			android.R.attr.tag
	};

}
