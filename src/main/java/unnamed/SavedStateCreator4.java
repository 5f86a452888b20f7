/*
 * Parcelable creator that rebuilds AppBarLayout Behavior saved state from a Parcel with the given
 * class loader and allocates arrays of that type.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.AppBarLayout$Behavior$SavedState;

public final class SavedStateCreator4 implements ClassLoaderCreator {
   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      return new AppBarLayout$Behavior$SavedState(parcel, loader);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AppBarLayout$Behavior$SavedState[size];
   }
}
