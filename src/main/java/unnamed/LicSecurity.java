package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks billing data against the app's public key (RSA, SHA1withRSA, both in base64). For the
 * Market billing it also keeps the nonces of the app's requests: signed purchase data counts
 * only once, and only when it answers one of them.
 */
public final class LicSecurity {
	private static final SecureRandom random = new SecureRandom();
	private static final HashSet<Long> nonces = new HashSet<Long>();
	private static String publicKey;

	private LicSecurity() {
	}

	public static void setPublicKey(String key) {
		publicKey = key;
	}

	static synchronized long generateNonce() {
		final long nonce = random.nextLong();
		nonces.add(nonce);
		return nonce;
	}

	/**
	 * True only when the signature is the key's over the data; false for anything missing or
	 * malformed.
	 */
	static boolean verify(String base64Key, String data, String signature) {
		if (TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			final Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT))));
			s.update(data.getBytes("UTF-8"));
			return s.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The purchases of a Market purchase-state message, or null when it is not signed with the
	 * key, answers no nonce of ours, or can't be read.
	 */
	public static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature) {
		if (!verify(publicKey, signedData, signature)) {
			return null;
		}
		try {
			final JSONObject message = new JSONObject(signedData);
			synchronized (LicSecurity.class) {
				if (!nonces.remove(message.optLong("nonce"))) {
					return null;
				}
			}
			final ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
			final JSONArray orders = message.optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				final JSONObject o = orders.getJSONObject(i);
				purchases.add(new VerifiedPurchase(o.getInt("purchaseState"),
						o.optString("notificationId", null), o.getString("productId"),
						o.optString("orderId", ""), o.getLong("purchaseTime"),
						o.optString("developerPayload", null)));
			}
			return purchases;
		} catch (JSONException e) {
			return null;
		}
	}
}
