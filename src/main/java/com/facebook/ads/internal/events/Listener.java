/*
 * Callbacks for EventBatcher: a null payload means nothing to send, and handleResponse returns
 * true to accept the reply.
 */
package com.facebook.ads.internal.events;

import org.json.JSONArray;
import org.json.JSONObject;

abstract interface Listener
{
  abstract JSONObject peekPayload();
  
  abstract boolean handleResponse(JSONArray paramJSONArray);
  
  abstract void onEmpty();
}
