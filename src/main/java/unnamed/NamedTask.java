package unnamed;

/**
 * A Task2 built from a name and a description.
 */
final class NamedTask extends Task2 {

    NamedTask(String name, String description) {
        super(name, description);
    }

    @Override
    protected final Object computeValue() {
        Store store = null;
		return store.load();
    }
}
