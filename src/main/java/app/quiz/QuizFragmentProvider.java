/*
 * Supplies the quiz screen to the injection graph by wrapping the provider of its view-model
 * factory.
 */
package app.quiz;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.quiz.QuizFragment;

/**
 * Each get() builds a new QuizFragment with the view-model factory.
 */
public final class QuizFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public QuizFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public Object get() {
        // The factory is fetched on each call, not cached, and a non-factory value throws
        // ClassCastException at the cast.
        return new QuizFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
