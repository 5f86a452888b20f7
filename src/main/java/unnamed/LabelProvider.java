/*
 * Maps an int position to a String label.
 */
package unnamed;

public interface LabelProvider {

    String getLabel(int position);
}
