/*
 * Subclass of FetchHelper that passes the DAO and class to the parent constructor; getFetcher
 * always returns the fetcher given at construction.
 */
package app.flow2;

import app.dao.RemoteMetaDao;

import kotlin.reflect.KClass;

public final class ViewModelHolder extends FetchHelper {
    public final BaseFetcher outer;

    public ViewModelHolder(BaseFetcher fetcher, RemoteMetaDao dao, KClass type) {
        super(dao, type);
        this.outer = fetcher;
    }

    @Override
    protected BaseFetcher getFetcher() {
        return outer;
    }
}
