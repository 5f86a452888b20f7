package unnamed;

/**
 * An activity that shows its preferences through a PrefPage.
 */
public interface PrefHelperProvider {
	PrefPage getPrefHelper();
}
