/*
 * Typed preference key that pairs a name with a Task2 setting built from that name and with a
 * fallback value. The static factories choose the boxed type. In ofLong and ofString, the value
 * given to Task2 and the stored default are separate arguments and may differ. ofBoolean and ofInt
 * use one value for both.
 */
package unnamed;

public final class PrefKey {
    private final Task2 setting;
    final Object defaultValue;
    final String key;

    static PrefKey ofBoolean(String key) {
        // The boolean factory takes no default argument, so both the setting and the fallback are
        // fixed at TRUE.
        return new PrefKey(key, Task2.create(key, true), Boolean.TRUE);
    }

    static PrefKey ofInt(String key, int defaultValue) {
        return new PrefKey(key, Task2.create(key, Integer.valueOf(defaultValue)), Integer.valueOf(defaultValue));
    }

    private PrefKey(String key, Task2 setting, Object defaultValue) {
        Preconditions.checkNotNull(setting);
        this.setting = setting;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    static PrefKey ofLong(String key, long defaultValue, long value) {
        return new PrefKey(key, Task2.create(key, Long.valueOf(value)), Long.valueOf(defaultValue));
    }

    static PrefKey ofString(String key, String defaultValue, String value) {
        return new PrefKey(key, Task2.create(key, value), defaultValue);
    }

    public final Object valueOrDefault(Object value) {
        // Only null is replaced by the default. Any other value is returned as it is, with no
        // check against the key's type.
        return value == null ? this.defaultValue : value;
    }
}
