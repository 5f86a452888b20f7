/*
 * StackTraceFilter that caps a stack trace at 1024 frames, keeping both ends of a longer one.
 */
package unnamed;

final class StackTraceLimiter implements StackTraceFilter {
    private final int maxFrames = 1024;

    public StackTraceLimiter() {
    }

    // Keeps the first and last frames of an overlong trace and drops the middle.
    @Override
    public final StackTraceElement[] limit(StackTraceElement[] stackTraceElementArr) {
        // A trace at or under the cap comes back as the same array, not a copy.
        if (stackTraceElementArr.length <= this.maxFrames) {
            return stackTraceElementArr;
        }
        // With a cap of 1024, 512 frames come from each end. A 3000-frame trace keeps indices
        // 0–511 and 2488–2999.
        int i = this.maxFrames / 2;
        int i2 = this.maxFrames - i;
        StackTraceElement[] trimmed = new StackTraceElement[this.maxFrames];
        System.arraycopy(stackTraceElementArr, 0, trimmed, 0, i2);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - i, trimmed, i2, i);
        return trimmed;
    }
}
