package app.reflect;

import java.io.Closeable;
import java.util.HashMap;

/**
 * Stand-in for ML Kit's named trace section under its R8 name (the merged
 * app.dao.RoomQueryCallable times a detector run with it): a() opens the section, close() ends it
 * and keeps how long it ran. Sections are kept by name in f.
 */
public class J4_2 implements Closeable {
    public static final HashMap<String, J4_2> f = new HashMap<>();

    public final String name;
    public long startedAt;
    public long lastDuration;

    public J4_2(String name) {
        this.name = name;
    }

    public void a() {
        startedAt = System.nanoTime();
    }

    @Override
    public void close() {
        lastDuration = System.nanoTime() - startedAt;
    }
}
