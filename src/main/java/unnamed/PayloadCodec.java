package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * How PurchaseStore keeps a purchase's JSON in its database: base64 of the UTF-8 text.
 */
final class PayloadCodec {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final PayloadCodec instance = new PayloadCodec();

	static PayloadCodec forContext(Context context) {
		return instance;
	}

	String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	String decode(String stored) {
		return new String(Base64.decode(stored, Base64.NO_WRAP), UTF8);
	}
}
