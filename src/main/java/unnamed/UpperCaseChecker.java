/*
 * Character predicate that accepts exactly the chars Java classes as uppercase.
 */
package unnamed;

final class UpperCaseChecker extends CharPredicate
{
    @Override
    public final boolean isUpper(char c)
    {
        return Character.isUpperCase(c);
    }
}
