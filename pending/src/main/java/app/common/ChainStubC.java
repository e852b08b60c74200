/*
 * Singleton Dispatcher. Loading the class runs one chain: t on RouteTarget.class and
 * RouteInterceptor(1), m with 2, t, then z. Its fail always throws.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubC implements Dispatcher {
    public static final ChainStubC INSTANCE = new ChainStubC();

    static {
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
