/*
 * Declares a fragment transaction API in which the operations that change fragments return a
 * FragmentTransaction, so calls can be chained before commit. The add overloads differ by whether
 * a container view id, a tag or both are given.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction {
	public abstract FragmentTransaction add(int containerViewId, Fragment fragment, String tag);

	public abstract FragmentTransaction add(Fragment fragment, String tag);
	
	public abstract FragmentTransaction add(int containerViewId, Fragment fragment);
	
	public abstract FragmentTransaction remove(Fragment fragment);
	
	public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);
	
	public abstract FragmentTransaction show(Fragment fragment);
	
	public abstract FragmentTransaction hide(Fragment fragment); 
	
	public abstract FragmentTransaction setReorderingAllowed();
	
	public abstract boolean isAddToBackStackAllowed();	
	
	public abstract void commit();

	public abstract int getId();

	public abstract int getTransition();
}
