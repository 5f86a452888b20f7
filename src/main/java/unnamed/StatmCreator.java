package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Statm;

public final class StatmCreator implements Parcelable.Creator<Statm> {
  @Override
  public final Statm createFromParcel(Parcel in) {
    // The byte argument selects the parcel-reading constructor.
    return new Statm(in, (byte) 0);
  }

  @Override
  public final Statm[] newArray(int size) {
    // The returned array holds nulls until filled.
    return new Statm[size];
  }
}
