/*
 * Supplies a SourceItem to callers that need one on request.
 */
package unnamed;

public interface SourceProvider {
   SourceItem getSource();
}
