/*
 * Shortens stack traces longer than 1024 frames. Arrays at or under the limit come back unchanged.
 * Longer ones pass through the given transformers in order until a result fits, and anything still
 * too long is cut by StackTraceLimiter.
 */
package unnamed;

final class StackTraceFilterChain implements StackTraceTransformer {
    private final int maxDepth;
    private final StackTraceTransformer[] transformers;
    private final StackTraceLimiter trimmer;

    public StackTraceFilterChain(StackTraceTransformer... stackTraceTransformerArr) {
        this.maxDepth = 1024;
        this.transformers = stackTraceTransformerArr;
        this.trimmer = new StackTraceLimiter();
    }

    @Override // unnamed.StackTraceTransformer
    public final StackTraceElement[] transform(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] trim;
        if (stackTraceElementArr.length <= maxDepth) {
            return stackTraceElementArr;
        }
        StackTraceTransformer[] stackTraceTransformerArr = transformers;
        int length = stackTraceTransformerArr.length;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;

        for (int i = 0; i < length; i++) {
            StackTraceTransformer transformer = stackTraceTransformerArr[i];
            if (stackTraceElementArr2.length <= maxDepth) {
                break;
            }
            // Each transformer receives the original array, so results do not build on one
            // another. Only the latest output is kept and checked.
            stackTraceElementArr2 = transformer.transform(stackTraceElementArr);
        }

        // For example, with 2000 frames and a transformer that returns 900, the loop stops and the
        // 900 frames come back without trimming.
        trim = stackTraceElementArr2.length > maxDepth ? this.trimmer.trim(stackTraceElementArr2) : stackTraceElementArr2;
        return trim;
    }
}
