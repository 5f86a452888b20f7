package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's details from the billing service: its id and its price, as text and in micros.
 */
public final class SkuDetails {
	public final String sku;
	public final String price;
	public final long priceMicros;
	public final String currencyCode;

	SkuDetails(String json) throws JSONException {
		final JSONObject o = new JSONObject(json);
		sku = o.getString("productId");
		price = o.optString("price");
		priceMicros = o.optLong("price_amount_micros");
		currencyCode = o.optString("price_currency_code");
	}
}
