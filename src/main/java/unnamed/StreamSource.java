package unnamed;

import java.io.InputStream;

/**
 * A named source that lists its entries and opens an input stream.
 */
public interface StreamSource 
{
	/**
	 * @return the name of this source.
	 */
	String getSourceName();
	
	/**
	 * @return names of objects contained by this source.
	 */
	String[] getEntryNames();
	
	/**
	 * Opens the input stream of this source.
	 * @return the stream.
	 */
	InputStream openStream();
}
