package unnamed;

/**
 * A screen that ListenerRegistry tells when its ads or its preferences must be refreshed.
 */
public interface PrefListener {
	void onAdsRefresh();

	void onPrefChanged(boolean changed);
}
