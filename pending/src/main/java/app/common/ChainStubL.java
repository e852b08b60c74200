/*
 * Shared Dispatcher INSTANCE whose fail always throws. Loading the class evaluates t once with
 * RouteInterceptor(1) and hands the result to z.
 */
package app.common;

import app.dispatch.Dispatcher;

public final class ChainStubL implements Dispatcher {
    public static final ChainStubL INSTANCE = new ChainStubL();

    static {
        androidx.fragment.app.e.z(androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw com.huawei.hms.aaid.utils.a_2.e(obj);
    }
}
