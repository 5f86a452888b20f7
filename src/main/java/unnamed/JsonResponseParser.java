/*
 * Declares a parser that turns a context and a JSON object into RequestParams.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
    RequestParams parse(ParseContext context, JSONObject json) throws JSONException;
}
