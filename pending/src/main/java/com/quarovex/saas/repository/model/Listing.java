package com.quarovex.saas.repository.model;

import androidx.paging.PagedList;

import d.b.r.a_2;

/**
 * Data class that is necessary for a UI to show a listing and interact w/ the rest of the system
 */
public class Listing<T> {
    // the stream of paged lists for the UI to observe
    private d.b.d_2<PagedList<T>> list;
    // represents the loading status to show to the user
    private d.b.d_2<Resource> status;
    // holds the action that retries loading
    private a_2<Runnable> retry;

    /**
     * Keeps the three references as given. The getters return these same instances, so every
     * caller observes the same stream.
     */
    public Listing(d.b.d_2<PagedList<T>> list, d.b.d_2<Resource> status, a_2<Runnable> retry) {
        this.list = list;
        this.status = status;
        this.retry = retry;
    }

    public d.b.d_2<PagedList<T>> getList() {
        return list;
    }

    public d.b.d_2<Resource> getStatus() {
        return status;
    }

    public a_2<Runnable> retry() {
        return retry;
    }
}
