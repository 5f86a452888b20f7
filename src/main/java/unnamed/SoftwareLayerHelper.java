package unnamed;

/**
 * Shared instance that TimelineView creates once, on API 11 and up, before it switches itself to
 * a software layer.
 */
final class SoftwareLayerHelper {
	static SoftwareLayerHelper instance;
}
