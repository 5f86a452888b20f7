package unnamed;

/**
 * Process-wide build and licence flags. The app's Application sets the build flags in onInit
 * (the free build: free and adsEnabled); the licence flags start cleared and only the licence
 * check (MainRecv.checkLicense) sets licensed, from a verified PRO purchase.
 */
public final class AppConfig {

	private static final AppConfig instance = new AppConfig();

	public static AppConfig getInstance() {
		return instance;
	}

	/** Free build: features are limited, the licence is checked and the upgrade is offered. */
	public boolean free;
	/** Ads are shown (until a PRO licence is bought). */
	public boolean adsEnabled;
	/** A PRO licence was bought and verified. */
	public boolean licensed;
	/** The app's signature or state was found changed. */
	public boolean tampered;

	private AppConfig() {
	}

	/** Called when the app's signature does not match: the licence no longer counts. */
	public void invalidate() {
		licensed = false;
		tampered = true;
	}
}
