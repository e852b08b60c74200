package app.reflect;

/** Stand-in for ML Kit's trace set-up under its R8 name: b() reads the trace settings, of which there are none. */
public final class R4_2 {
    private R4_2() {
    }

    public static void b() {
    }
}
