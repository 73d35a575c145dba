package app.text;

/** Text checks of the sync tasks. */
public final class TextChecks {
    private TextChecks() {
    }

    /** True when the text is absent or empty (an absent request token: no cache). */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
