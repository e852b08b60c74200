package com.quarovex.saas.ma.workers;

import javax.inject.Provider;

/**
 * Provides the {@link UnreadChatWorker.Factory} that the worker factory map holds for UnreadChatWorker.
 */
public final class UnreadChatWorker_Factory_Factory implements Provider<UnreadChatWorker.Factory> {

    private UnreadChatWorker_Factory_Factory() {
    }

    public static UnreadChatWorker_Factory_Factory create() {
        return new UnreadChatWorker_Factory_Factory();
    }

    @Override
    public UnreadChatWorker.Factory get() {
        return new UnreadChatWorker.Factory();
    }
}
