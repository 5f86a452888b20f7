/*
 * Interface with two yes/no state queries, isReady and isDone.
 */
package unnamed;

public interface StatusProbe {
   boolean isReady();

   boolean isDone();
}
