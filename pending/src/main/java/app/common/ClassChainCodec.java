/*
 * Dispatcher singleton: callers share INSTANCE, and accept hands only the request to the exception
 * factory and ignores response, while loading the class runs a two-level RouteTarget chain once.
 */
package app.common;

import app.codec.Dispatcher;

public final class ClassChainCodec implements Dispatcher {
    public static final ClassChainCodec INSTANCE = new ClassChainCodec();

    // Always throws the exception built for the given object.
    @Override
    public final void accept(Object request, Object response) {
        throw com.huawei.hms.aaid.utils.a_2.e(request);
    }

    static {
        // Built inside out: RouteInterceptor(1) goes to t, m adds 2, and a second t wraps that
        // result before z receives it, with no return value kept.
        androidx.fragment.app.e.z(
                androidx.fragment.app.e.t(RouteTarget.class,
                        androidx.fragment.app.e.m(
                                androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)),
                                2)));
    }
}
