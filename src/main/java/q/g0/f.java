package q.g0;

import kotlin.text.StringsKt;

public final class f {
    /** Whether the text is empty or only whitespace. */
    public static boolean n(String text) {
        return StringsKt.isBlank(text);
    }
}
