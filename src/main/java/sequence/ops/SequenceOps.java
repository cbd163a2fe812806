package sequence.ops;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import math.jvm.functions.Transform;

public final class SequenceOps extends SequenceCore {
    @NotNull
    public static <T> Sequence<T> take(@NotNull Sequence<? extends T> obj, int n) {
        return SequenceCore.take(obj, n);
    }
    @NotNull
    public static <T, R> Sequence<R> map(@NotNull Sequence<? extends T> obj, @NotNull Transform<? super T, ? extends R> transform) {
        return SequenceCore.map(obj, transform);
    }
    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> obj) {
        return SequenceCore.asIterable(obj);
    }
    public static String joinToString(Sequence obj, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform, int mask, Object handler) {
        return SequenceCore.joinToString(obj, separator, prefix, postfix, limit, truncated, transform, mask, handler);
    }
    @NotNull
    public static <T> List<T> toList(@NotNull Sequence<? extends T> obj) {
        return SequenceCore.toList(obj);
    }
}
