/*
 * Observable that tells every registered adapter-data observer that the data changed.
 */
package unnamed;

import android.database.Observable;
import android.support.v7.widget.RecyclerView;

public final class ObservableNotifier extends Observable
{
  ObservableNotifier()
  {
  }

  public final void notifyObservers()
  {
    // Walks from the last observer to the first, so an observer that unregisters itself during
    // onChanged does not shift the indices still to be visited.
    int i = -1 + this.mObservers.size();
    while (i >= 0)
    {
      ((RecyclerView.AdapterDataObserver)this.mObservers.get(i)).onChanged();
      i--;
    }
  }
}
