package unnamed;

/**
 * Key whose equality compares both parts through EqualityHelper.
 */
public final class CompositeKey {
	ClientApi first;
	private KeyPart second;
	private int hash;

	@Override public final boolean equals(Object other) {
		{
			if (other == this) return true;
			if (!(other instanceof CompositeKey)) return false;

			final CompositeKey that = (CompositeKey) other;
			return EqualityHelper.areEqual(this.first, that.first) && EqualityHelper.areEqual(this.second, that.second);
		}
	}

	@Override public final int hashCode() {
		// Returns the stored field rather than computing a value from first and second.
		return hash;
	}
}
