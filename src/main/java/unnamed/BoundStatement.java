/*
 * Pairs a Statement with the argument values supplied with it.
 */
package unnamed;

final class BoundStatement
{
    final Statement statement;

    final Object[] args;

    BoundStatement(final Statement statement, final Object... args)
    {
        this.statement = statement;
        this.args = args;
    }
}
