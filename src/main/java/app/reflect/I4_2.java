package app.reflect;

/** Stand-in for ML Kit's tracing holder under its R8 name: g is the section used when tracing is off. */
public final class I4_2 {
    public static final TraceSection g = new TraceSection("");

    private I4_2() {
    }
}
