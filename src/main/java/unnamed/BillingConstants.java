/*
 * Holds the string keys that BaseInAppBilling uses in its calls to the billing service; each value
 * must match what the service reads and writes in its bundles.
 */
package unnamed;

/**
 * Names of the Play billing service's (API 3) item types and bundle keys.
 */
public final class BillingConstants {
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String BUY_INTENT = "BUY_INTENT";
	static final String DETAILS_LIST = "DETAILS_LIST";
	static final String ITEM_ID_LIST = "ITEM_ID_LIST";
	static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	static final String PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	static final String SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	/**
	 * While a getPurchases answer carries this token, BaseInAppBilling asks again with it until
	 * the token comes back empty.
	 */
	static final String CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	private BillingConstants() {
	}
}
