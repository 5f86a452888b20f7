/*
 * Callback that decides whether a character sequence is accepted at a given index.
 */
package unnamed;

public interface CharSequenceFilter
{
    boolean accept(CharSequence cs, int index);
}
