/*
 * Dispatcher singleton matching SingleClassCodec step for step: one t call on RouteInterceptor(1)
 * is passed to z at class load, and accept ignores response.
 */
package app.common;

import app.codec.Dispatcher;

public final class SingleClassFallbackCodec implements Dispatcher {
    public static final SingleClassFallbackCodec INSTANCE = new SingleClassFallbackCodec();

    // Always throws the exception built for the given object.
    @Override
    public final void accept(Object request, Object response) {
        throw com.huawei.hms.aaid.utils.a_2.e(request);
    }

    static {
        androidx.fragment.app.e.z(
                androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)));
    }
}
