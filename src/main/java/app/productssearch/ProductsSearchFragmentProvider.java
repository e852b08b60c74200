/*
 * Supplies the product search screen to the injection graph by wrapping the provider of its
 * view-model factory.
 */
package app.productssearch;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment;

/**
 * Each get() builds a new ProductsSearchFragment with the view-model factory.
 */
public final class ProductsSearchFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public ProductsSearchFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public Object get() {
        // Each call fetches the factory afresh and casts it, so anything other than a
        // ViewModelProvider.Factory throws ClassCastException.
        return new ProductsSearchFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
