package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Statm;

public final class StatmCreator implements Parcelable.Creator<Statm> {
  @Override
  public final Statm createFromParcel(Parcel in) {
    // The parcel-reading constructor is private to the library; its CREATOR reaches it.
    return Statm.CREATOR.createFromParcel(in);
  }

  @Override
  public final Statm[] newArray(int size) {
    // The returned array holds nulls until filled.
    return new Statm[size];
  }
}
