/*
 * Immutable group of four strings; the constructor's description argument is stored in the value
 * field.
 */
package unnamed;

final class LocaleStrings {
    public final String name;
    public final String value;
    public final String label;
    public final String hint;

    LocaleStrings(String name, String description, String label, String hint) {
        this.name = name;
        this.value = description;
        this.label = label;
        this.hint = hint;
    }
}
