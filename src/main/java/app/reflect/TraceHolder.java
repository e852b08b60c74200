package app.reflect;

/** Stand-in for ML Kit's tracing holder: disabledSection is the section used when tracing is off. */
public final class TraceHolder {
    public static final TraceSection disabledSection = new TraceSection("");

    private TraceHolder() {
    }
}
