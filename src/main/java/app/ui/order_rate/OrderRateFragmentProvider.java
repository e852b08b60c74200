/*
 * Lazy supplier over an OrderRateFragment. Index 0 asks the fragment's abstract factory to create
 * a factory for the fragment and its arguments, and any other index returns the fragment's camera
 * URI.
 */
package app.ui.order_rate;

import kotlin.jvm.functions.Function0;

import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment;

public final class OrderRateFragmentProvider implements Function0 {
    public final int switchIndex;
    public final OrderRateFragment fragment;

    public OrderRateFragmentProvider(OrderRateFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Evaluated on each invoke, so results reflect the fragment's state at that moment.
        switch (this.switchIndex) {
            case 0:
                OrderRateFragment fragment = this.fragment;
                return fragment.getAbstractFactory().createFactory(fragment, fragment.getArguments());
            default:
                return this.fragment.getCameraUri();
        }
    }
}
