package app.reflect;

/** Stand-in for ML Kit's trace set-up: read() reads the trace settings, of which there are none. */
public final class TraceSettings {
    private TraceSettings() {
    }

    public static void read() {
    }
}
