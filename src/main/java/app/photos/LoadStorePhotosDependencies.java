package app.photos;

import javax.inject.Provider;

/**
 * The provider of the store photo upload view model's dependency.
 */
public final class LoadStorePhotosDependencies {
    public final Provider<?> storeDependenciesProvider;

    public LoadStorePhotosDependencies(Provider<?> storeDependenciesProvider) {
        this.storeDependenciesProvider = storeDependenciesProvider;
    }
}
