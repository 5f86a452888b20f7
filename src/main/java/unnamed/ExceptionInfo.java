/*
 * Holds an exception's description and fatal flag. visit merges them into another instance,
 * copying only a non-empty description and only a true fatal flag, so a merge never clears values
 * the target already has.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionInfo extends DisplayFormatter {
	public String description;
	public boolean fatal;

	@Override
	final public void visit(DisplayFormatter info) {
		final ExceptionInfo to = (ExceptionInfo) info;
		if (!TextUtils.isEmpty(description)) {
			to.description = description;
		}
		if (fatal) {
			to.fatal = fatal;
		}
	}

	@Override
	public final String toString() {
		final Map<String, Object> dict = new HashMap<String, Object>();
		dict.put("description", description);
		dict.put("fatal", fatal);
		return toDisplayString(dict);
	}
}
