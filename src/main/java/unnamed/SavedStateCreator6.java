/*
 * Parcelable creator for TitlePageIndicator$SavedState. It rebuilds an instance from a parcel
 * through its two-argument constructor and allocates typed arrays for parcel array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator$SavedState;

public final class SavedStateCreator6 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
       return new TitlePageIndicator$SavedState(in, (byte)0);
   }

   @Override
   public final Object[] newArray(int size) {
       return new TitlePageIndicator$SavedState[size];
   }
}
