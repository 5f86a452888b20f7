/*
 * Class-loader-aware creator that rebuilds ViewPager saved state from a parcel and allocates typed
 * arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager$SavedState;

public final class ViewPagerSavedStateCreator
  implements ClassLoaderCreator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    // The class loader is passed through so the state can read parcelables whose classes that
    // loader provides.
    return new ViewPager$SavedState(paramParcel, paramClassLoader);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new ViewPager$SavedState[paramInt];
  }
}
