/*
 * Pairs a view with its adapter position for its animation host; sorting orders entries by
 * position, highest first.
 */
package unnamed;

import android.view.View;

final class ViewHolderEntry
  implements Comparable
{
  final AnimHost owner;
  public int position;
  public View view;

  @Override
  public final int compareTo(Object paramObject)
  {
    // Descending order by subtraction: positions 3 and 5 give 5 - 3 = 2, so 3 sorts after 5.
    return ((ViewHolderEntry)paramObject).position - this.position;
  }

  public ViewHolderEntry(AnimHost paramAnimHost, int paramInt, View paramView)
  {
    this.owner = paramAnimHost;
    this.position = paramInt;
    this.view = paramView;
  }
}
