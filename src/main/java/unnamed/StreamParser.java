/*
 * Parses an input stream, named by a file name, into an object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
	Object parse(String fileName, InputStream is) throws IOException;
}
