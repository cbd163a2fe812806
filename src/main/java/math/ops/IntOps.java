package math.ops;

import org.jetbrains.annotations.NotNull;

public final class IntOps extends MathCore {
    public static int max(int a, int b) {
        return MathCore.max(a, b);
    }
    public static int max(int a, int b, int c) {
        return MathCore.max(a, b, c);
    }
    public static long max(long a, long b) {
        return MathCore.max(a, b);
    }
    @NotNull
    public static IntSeq take(@NotNull IntSeq obj, int n) {
        return MathCore.take(obj, n);
    }
    public static int min(int a, int b) {
        return MathCore.min(a, b);
    }
    @NotNull
    public static IntSeq range(int start, int endInclusive) {
        return MathCore.range(start, endInclusive);
    }
    @NotNull
    public static IntSpan pair(int a, int b) {
        return MathCore.pair(a, b);
    }
}
