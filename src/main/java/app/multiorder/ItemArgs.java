package app.multiorder;

import javax.inject.Provider;

/**
 * The four providers an assisted view model factory builds its model from, in the model's constructor order.
 */
public final class ItemArgs {
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final Provider<?> thirdProvider;
    public final Provider<?> fourthProvider;

    public ItemArgs(Provider<?> firstProvider, Provider<?> secondProvider, Provider<?> thirdProvider, Provider<?> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
