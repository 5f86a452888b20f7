/*
 * Receives a het result together with an accompanying untyped value.
 */
package unnamed;

public interface ResultCallback4 {
   void onResult(het result, Object value);
}
