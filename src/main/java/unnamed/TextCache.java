package unnamed;

/**
 * Scratch holder NotificationHelper2 keeps beside its shared text builder; it holds nothing
 * between calls.
 */
final class TextCache {
}
