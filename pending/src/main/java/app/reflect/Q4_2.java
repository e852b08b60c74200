package app.reflect;

/** Stand-in for ML Kit's trace settings under their R8 name: a is the tracing mode (0, off). */
public final class Q4_2 {
    public static int a = 0;

    private Q4_2() {
    }
}
