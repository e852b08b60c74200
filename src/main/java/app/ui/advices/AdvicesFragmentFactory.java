/*
 * Provider that builds a new AdvicesFragment on each get: it passes the first provider's view
 * model factory to the constructor, then sets globalViewModelFactory from the second provider.
 */
package app.ui.advices;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.advices.AdvicesFragment;

final public class AdvicesFragmentFactory implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider presenterProvider;

    public AdvicesFragmentFactory(Provider viewModelFactoryProvider, Provider presenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    final public Object get() {
        // Both providers are queried on every call, so their own scoping decides whether instances
        // are shared.
        AdvicesFragment fragment = new AdvicesFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        fragment.globalViewModelFactory = (GlobalViewModelFactory) this.presenterProvider.get();
        return fragment;
    }
}
