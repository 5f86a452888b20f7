/*
 * Package-private subclass of PrefBase that adds nothing, so it behaves exactly as PrefBase does.
 */
package unnamed;

class DefaultPrefBase extends PrefBase {}
