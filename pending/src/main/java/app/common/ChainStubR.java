/*
 * Singleton Dispatcher with the deepest chain among these stubs. Class initialisation runs eleven
 * nested t calls over RouteTarget.class once, and fail always throws.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubR implements Dispatcher {
    public static final ChainStubR INSTANCE = new ChainStubR();

    static {
        // Evaluated inside out: the first t takes RouteInterceptor(1), then m takes 2. Each later
        // m takes the next integer up to 11 and is followed by t, and z receives the last result.
        // As a static initialiser it runs once, after INSTANCE is assigned.
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)),
                9)), 10)), 11)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        // The thrown object comes from a_2.e applied to obj.
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
