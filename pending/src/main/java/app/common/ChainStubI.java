/*
 * Dispatcher singleton. INSTANCE is assigned before the static block runs, and fail never returns
 * normally.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubI implements Dispatcher {
    public static final ChainStubI INSTANCE = new ChainStubI();

    static {
        // Inside out: t with RouteInterceptor(1), then m with 2, 3 and 4, each followed by t, then
        // z on the outermost value.
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)), 3)), 4)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
