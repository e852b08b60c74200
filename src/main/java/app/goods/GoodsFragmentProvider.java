/*
 * Lets the injector build the goods screen on demand, reading the wrapped factory provider again
 * on every request.
 */
package app.goods;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.goods.GoodsFragment;

/**
 * Each get() builds a new GoodsFragment with the view-model factory.
 */
public final class GoodsFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public GoodsFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public Object get() {
        // The cast fails at call time if the provider yields anything but a
        // ViewModelProvider.Factory.
        return new GoodsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
