/*
 * Callback for a failed operation, given a status code and the IOException.
 */
package unnamed;

import java.io.IOException;

public interface FailureListener {
  public void onFailure(int statusCode, IOException error);
}
