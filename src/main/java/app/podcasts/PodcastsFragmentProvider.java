/*
 * Supplies the podcasts screen to the injection graph by wrapping the provider of its view-model
 * factory.
 */
package app.podcasts;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment;

/**
 * Each get() builds a new PodcastsFragment with the view-model factory.
 */
public final class PodcastsFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public PodcastsFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public Object get() {
        // The factory is fetched again on each call, not kept, and a value that is not a
        // ViewModelProvider.Factory throws ClassCastException here.
        return new PodcastsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
