/*
 * Receiver for a Result, or a long with a Status, answering boolean.
 */
package unnamed;

interface ResultListener2 {
    void deliverResult(Result result);

    boolean deliverResultAt(long j, Status status);
}
