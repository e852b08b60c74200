package app.checkout.ui;

import app.inject.FactoryProvider;

/**
 * Holds five providers in constructor order. The constructor only stores them and never calls get,
 * so nothing is built when the bundle is created.
 */
public final class DependencyBundle {
    public final FactoryProvider firstProvider;
    public final FactoryProvider secondProvider;
    public final FactoryProvider thirdProvider;
    public final FactoryProvider fourthProvider;
    public final FactoryProvider fifthProvider;

    public DependencyBundle(
            FactoryProvider firstProvider,
            FactoryProvider secondProvider,
            FactoryProvider thirdProvider,
            FactoryProvider fourthProvider,
            FactoryProvider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
