/*
 * Parcelable creator that rebuilds LinePageIndicator saved state from a parcel and allocates typed
 * arrays of it, so the platform can restore the indicator's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator$SavedState;

public final class SavedStateCreator3
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new LinePageIndicator$SavedState(paramParcel, (byte) 0);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    // Returns paramInt empty slots of the saved-state type, as typed parcel arrays need.
    return new LinePageIndicator$SavedState[paramInt];
  }
}
