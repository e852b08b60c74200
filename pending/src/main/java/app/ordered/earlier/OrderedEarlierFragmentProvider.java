package app.ordered.earlier;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment;

import app.inject.FactoryProvider;
import app.inject.Provider;

public final class OrderedEarlierFragmentProvider implements Provider {
    public final FactoryProvider viewModelFactoryProvider;

    public OrderedEarlierFragmentProvider(FactoryProvider viewModelFactoryProvider2) {
        this.viewModelFactoryProvider = viewModelFactoryProvider2;
    }

    @Override
    public final Object get() {
        return new OrderedEarlierFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
