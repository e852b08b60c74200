/*
 * Holds five injection providers of unspecified type, each set once at construction. Nothing here
 * calls get on any of them, so when or whether each is resolved is up to the code that reads these
 * fields.
 */
package app.checkout.ui;

import javax.inject.Provider;

public final class DependencyBundle {
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final Provider<?> thirdProvider;
    public final Provider<?> fourthProvider;
    public final Provider<?> fifthProvider;

    public DependencyBundle(
            Provider<?> firstProvider,
            Provider<?> secondProvider,
            Provider<?> thirdProvider,
            Provider<?> fourthProvider,
            Provider<?> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
