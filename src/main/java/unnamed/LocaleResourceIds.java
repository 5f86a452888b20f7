/*
 * Integer resource id constants for the special locale code and name resources.
 */
package unnamed;

public final class LocaleResourceIds
{
    public static final int special_locale_codes = 2131296281;
    public static final int special_locale_names = 2131296282;
}
