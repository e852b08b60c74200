package app.common;

/** Argument checks of the range helpers. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalArgumentException, with the message filled with value, when ok is false. */
    public static void check(Object value, String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(message, value));
        }
    }
}
