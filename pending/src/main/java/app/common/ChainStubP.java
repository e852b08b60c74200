/*
 * Shared Dispatcher INSTANCE whose fail never completes normally. Class initialisation runs one
 * call chain.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubP implements Dispatcher {
    public static final ChainStubP INSTANCE = new ChainStubP();

    static {
        // Five t calls around RouteInterceptor(1), separated by m calls taking 2 through 5, feed
        // the final z call once per class initialisation.
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
