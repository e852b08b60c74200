/*
 * Dispatcher singleton whose class-load chain is a single t call on RouteInterceptor(1), passed to
 * z; accept ignores response and uses only the request.
 */
package app.common;

import app.codec.Dispatcher;

public final class SingleClassCodec implements Dispatcher {
    public static final SingleClassCodec INSTANCE = new SingleClassCodec();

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
