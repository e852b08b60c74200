/*
 * Dispatcher singleton whose class-load chain has four RouteTarget levels, between the two-level
 * and six-level variants; accept uses only the request and ignores response.
 */
package app.common;

import app.codec.Dispatcher;

public final class NestedClassChainCodec implements Dispatcher {
    public static final NestedClassChainCodec INSTANCE = new NestedClassChainCodec();

    // Always throws the exception built for the given object.
    @Override
    public final void accept(Object request, Object response) {
        throw com.huawei.hms.aaid.utils.a_2.e(request);
    }

    static {
        // From the inside: t on RouteInterceptor(1), then m with 2, 3 and 4, each followed by t
        // with RouteTarget.class, so z gets the fourth t result; this runs once per class load,
        // after INSTANCE is set.
        androidx.fragment.app.e.z(
                androidx.fragment.app.e.t(RouteTarget.class,
                        androidx.fragment.app.e.m(
                                androidx.fragment.app.e.t(RouteTarget.class,
                                        androidx.fragment.app.e.m(
                                                androidx.fragment.app.e.t(RouteTarget.class,
                                                        androidx.fragment.app.e.m(
                                                                androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)),
                                                                2)),
                                                3)),
                                4)));
    }
}
