/*
 * Dispatcher singleton like the other chain codecs here, but its class-load chain is the deepest,
 * at six RouteTarget levels; accept hands only the request to the exception factory and ignores
 * response.
 */
package app.common;

import app.codec.Dispatcher;

public final class DeepClassChainCodec implements Dispatcher {
    /**
     * Assigned before the static block runs, because static initializers execute in textual order;
     * if that block throws, the class fails with ExceptionInInitializerError and INSTANCE cannot
     * be reached.
     */
    public static final DeepClassChainCodec INSTANCE = new DeepClassChainCodec();

    // Always throws the exception built for the given object.
    @Override
    public final void accept(Object request, Object response) {
        throw com.huawei.hms.aaid.utils.a_2.e(request);
    }

    static {
        // Built inside out: RouteInterceptor(1) goes to t, then m wraps each result with 2, 3, 4,
        // 5 and 6 in turn, each followed by another t with RouteTarget.class, so z takes the sixth
        // t result without keeping any return value.
        androidx.fragment.app.e.z(
                androidx.fragment.app.e.t(RouteTarget.class,
                        androidx.fragment.app.e.m(
                                androidx.fragment.app.e.t(RouteTarget.class,
                                        androidx.fragment.app.e.m(
                                                androidx.fragment.app.e.t(RouteTarget.class,
                                                        androidx.fragment.app.e.m(
                                                                androidx.fragment.app.e.t(RouteTarget.class,
                                                                        androidx.fragment.app.e.m(
                                                                                androidx.fragment.app.e.t(RouteTarget.class,
                                                                                        androidx.fragment.app.e.m(
                                                                                                androidx.fragment.app.e.t(RouteTarget.class, new RouteInterceptor(1)),
                                                                                                2)),
                                                                                3)),
                                                                4)),
                                                5)),
                                6)));
    }
}
