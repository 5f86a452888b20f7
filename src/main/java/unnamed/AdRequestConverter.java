/*
 * Converts parcelled ad request data into the legacy mediation request, error code and ad size
 * types. toMediationRequest copies keywords, birthday, gender, test flag and location into a
 * MediationAdRequest. toErrorCode maps the error enum to ints. toAdSize first looks for a standard
 * size with the same width and height and only otherwise builds a custom size.
 */
package unnamed;

import android.location.Location;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.zza;

import java.util.Date;
import java.util.HashSet;

public final class AdRequestConverter {
	public static MediationAdRequest toMediationRequest(AdRequestParcel mRq) {
		// Null keywords stay null rather than becoming an empty set; otherwise the new HashSet is
		// a copy, so later changes to the parcel's collection do not reach the request.
		HashSet keywords = mRq.zzawf != null ? new HashSet(mRq.zzawf) : null;
		Date birthday = new Date(mRq.zzawd);
		AdRequest.Gender gender;

		// Codes 1 and 2 become MALE and FEMALE; any other value, such as 0 or 3, gives UNKNOWN.
		switch (mRq.zzawe) {
		case 1:
			gender = AdRequest.Gender.MALE;
			break;
		case 2:
			gender = AdRequest.Gender.FEMALE;
			break;
		default:
			gender = AdRequest.Gender.UNKNOWN;
			break;
		}

		boolean testDevice = mRq.zzawg;
		Location location = mRq.zzawl;
		return new MediationAdRequest(birthday, gender, keywords, testDevice,
				location);
	}

	public static int toErrorCode(AdRequest.ErrorCode code) {
		switch (code) {
		case INVALID_REQUEST:
			return 1;
		case NETWORK_ERROR:
			return 2;
		case NO_FILL:
			return 3;
		default:
			// Any constant not listed above falls through to 0.
			return 0;
		}
	}

	public static AdSize toAdSize(AdSizeParcel mSize) {
		AdSize[] values = { AdSize.SMART_BANNER, AdSize.BANNER,
				AdSize.IAB_MRECT, AdSize.IAB_BANNER, AdSize.IAB_LEADERBOARD,
				AdSize.IAB_WIDE_SKYSCRAPER };
		// The first entry whose width and height both equal the parcel's is returned, so the array
		// order decides which wins if two entries share dimensions.
		for (int n = 0; n < values.length; n++) {
			if (values[n].getWidth() == mSize.width
					&& values[n].getHeight() == mSize.height) {
				return values[n];
			}
		}

		// With no exact match, a custom size is built from the parcel's width, height and zzaxi.
		AdSize adSize = new AdSize(zza.zza(mSize.width, mSize.height,
				mSize.zzaxi));
		return adSize;
	}
}
