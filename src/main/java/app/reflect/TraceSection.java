package app.reflect;

import java.io.Closeable;
import java.util.HashMap;

/**
 * Stand-in for ML Kit's named trace section (the merged
 * app.dao.RoomQueryCallable times a detector run with it): start() opens the section, close() ends it
 * and keeps how long it ran. Sections are kept by name in sections.
 */
public class TraceSection implements Closeable {
    public static final HashMap<String, TraceSection> sections = new HashMap<>();

    public final String name;
    public long startedAt;
    public long lastDuration;

    public TraceSection(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = System.nanoTime();
    }

    @Override
    public void close() {
        lastDuration = System.nanoTime() - startedAt;
    }
}
