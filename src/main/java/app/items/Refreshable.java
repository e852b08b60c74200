package app.items;

/**
 * Something whose display can be refreshed.
 */
public interface Refreshable {

    /**
     * Takes no input; the implementer decides what to redraw.
     */
    void refresh();
}
