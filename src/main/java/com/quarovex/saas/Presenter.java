package com.quarovex.saas;

/**
 * A screen's presenter: it works for its view between subscribe and unsubscribe.
 */
public interface Presenter {

    void subscribe();

    void unsubscribe();
}
