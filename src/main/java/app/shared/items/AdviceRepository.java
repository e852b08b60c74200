/*
 * Supplies ItemsSharedDialog instances for injection, reading the wrapped provider anew on each
 * get() call.
 */
package app.shared.items;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog;

/**
 * Each get() builds a new ItemsSharedDialog with the view-model factory.
 */
public final class AdviceRepository implements Provider {
    public final Provider viewModelFactoryProvider;

    public AdviceRepository(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public Object get() {
        // The cast throws if the wrapped provider yields anything other than a
        // ViewModelProvider.Factory.
        return new ItemsSharedDialog((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
