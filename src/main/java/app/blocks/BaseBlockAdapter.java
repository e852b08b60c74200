/*
 * Keeps two injected providers as public final fields, each set once in the constructor; nothing
 * is fetched from them here.
 */
package app.blocks;

import javax.inject.Provider;

/**
 * The providers of the order rating view model's dependencies.
 */
public final class BaseBlockAdapter {
    public final Provider<?> savedPreferencesRepository;
    public final Provider<?> parameterRepository;

    public BaseBlockAdapter(Provider<?> savedPreferencesRepository, Provider<?> parameterRepository) {
        this.savedPreferencesRepository = savedPreferencesRepository;
        this.parameterRepository = parameterRepository;
    }
}
