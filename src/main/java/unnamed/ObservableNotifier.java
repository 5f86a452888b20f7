package unnamed;

import android.database.Observable;

public final class ObservableNotifier extends Observable
{
  ObservableNotifier()
  {
  }

  public final void notifyObservers()
  {
    // Observers are called from last to first, so one that removes itself in onChanged doesn't
    // cause an entry to be skipped.
    int i = -1 + this.mObservers.size();
    while (i >= 0)
    {
      ((DataObserver)this.mObservers.get(i)).onChanged();
      i--;
    }
  }
}
