/*
 * Supplies a Context and answers supports queries for an int api value.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder{

	public boolean supports(int api);

	public Context getContext();

}
