package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

/**
 * Headless fragment that keeps LicWnd's billing client across recreation (as BillingFragment does
 * for the start). It sets billing up, then asks for the owned items and the prices, and redraws
 * the window on each answer. The client is disposed when the fragment ends for good.
 */
public final class BillingManager extends Fragment {
	private static final String TAG = "lic_iab";

	public LicWnd wnd;
	public InAppBilling iab;

	/** Answers of the owned-items query: logged, then the licence state is read again. */
	public final InventoryListener inventoryListener = new InventoryListener() {
		@Override
		public void onResponse(BillingResult result, ItemRegistry inventory) {
			if (result.isSuccess() && wnd != null) {
				LicWnd.logPurchases(wnd, inventory);
				LicWnd.startMainService(wnd);
			}
			updateState();
		}
	};

	/** Answer of the purchase flow; a purchase was stored by InAppBilling already. */
	public final PurchaseFinishedListener listener = new PurchaseFinishedListener() {
		@Override
		public void onResult(BillingResult result, PurchaseInfo purchase) {
			if (result.isSuccess() && wnd != null) {
				LicWnd.logPurchase(wnd, purchase);
				LicWnd.startMainService(wnd);
			}
			updateState();
		}
	};

	private final ResultListener setupListener = new ResultListener() {
		@Override
		public void onResult(BillingResult result) {
			if (result.isSuccess() && wnd != null) {
				LicWnd.triggerRestore(wnd);
			}
			updateState();
		}
	};

	public static BillingManager of(LicWnd wnd) {
		final FragmentManager fm = wnd.getSupportFragmentManager();
		BillingManager bm = (BillingManager) fm.findFragmentByTag(TAG);
		if (bm == null) {
			bm = new BillingManager();
			fm.beginTransaction().add(bm, TAG).commit();
		}
		bm.wnd = wnd;
		return bm;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		wnd = (LicWnd) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
		iab = new InAppBilling(getActivity());
		iab.startSetup(setupListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateState();
	}

	@Override
	public void onDestroy() {
		if (iab != null) {
			iab.dispose();
			iab = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		wnd = null;
		super.onDetach();
	}

	public boolean isReady() {
		return (iab != null) && iab.isReady();
	}

	/**
	 * Restoring (a new query) is possible when billing is ready and no call is running.
	 */
	public boolean canRestore() {
		return isReady() && !iab.asyncInProgress;
	}

	/**
	 * Redraws the window and its menu from the billing state.
	 */
	public void updateState() {
		if ((wnd != null) && (iab != null) && !BaseActivity.isDestroyedCompat(wnd)) {
			LicWnd.refreshViews(wnd);
			wnd.supportInvalidateOptionsMenu();
		}
	}
}
