/*
 * Singleton Dispatcher. Class initialisation creates INSTANCE, then runs one nested call chain
 * over RouteTarget.class, and fail always throws.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubA implements Dispatcher {
    public static final ChainStubA INSTANCE = new ChainStubA();

    static {
        // Evaluated inside out: t gets RouteTarget.class and RouteInterceptor(1), then m gets that
        // result with 2. The t/m pairing repeats up to 8, and z gets the outermost value.
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class,
                androidx.fragment.app.e.m(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
