package app.text;

/** Text checks of the sync tasks. */
public final class c {
    private c() {
    }

    /** True when the text is absent or empty (an absent request token: no cache). */
    public static boolean c(String s) {
        return s == null || s.isEmpty();
    }
}
