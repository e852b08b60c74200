/*
 * Singleton Dispatcher whose fail method always throws. Loading the class triggers one nested call
 * chain.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubM implements Dispatcher {
    public static final ChainStubM INSTANCE = new ChainStubM();

    static {
        // The chain starts at t(RouteTarget.class, new RouteInterceptor(1)) and alternates m and
        // t, with m taking 2 then 3, and ends in z.
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)), 3)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
