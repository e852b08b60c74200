package app.addresses.choose;

import javax.inject.Provider;

/**
 * The three providers an assisted view model factory builds its model from, in the model's constructor order.
 */
public final class AddressesDependencies {
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final Provider<?> thirdProvider;

    public AddressesDependencies(Provider<?> firstProvider, Provider<?> secondProvider, Provider<?> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
