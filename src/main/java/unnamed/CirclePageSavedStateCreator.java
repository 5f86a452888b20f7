/*
 * Parcelable creator that rebuilds CirclePageIndicator saved state from a parcel and allocates
 * typed arrays of it, so the platform can restore the indicator's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.CirclePageIndicator$SavedState;

public final class CirclePageSavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new CirclePageIndicator$SavedState(paramParcel, (byte) 0);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    // Returns paramInt empty slots of the saved-state type, as typed parcel arrays need.
    return new CirclePageIndicator$SavedState[paramInt];
  }
}
