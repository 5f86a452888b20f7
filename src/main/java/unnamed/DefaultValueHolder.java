package unnamed;

/**
 * Holder for a long value stored under a key.
 */
final class DefaultValueHolder extends KeyedValue {
	@Override
	protected final Object computeValue() {
		return ((ValueSource) null).getValue();
	}

	/**
	 * Passes the key and the Long default straight to KeyedValue.
	 */
	DefaultValueHolder(final String key, final Long defaultValue) {
		super(key, defaultValue);
	}
}
