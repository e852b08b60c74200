/*
 * Adapts a Kotlin Function0 to Runnable: run() invokes the action once and discards its result.
 * Every actionType, including values outside 0 to 2, takes this same path.
 */
package app.items;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {

    public final int actionType;
    public final Function0<?> action;

    public ActionRunnable(Function0<?> action, int actionType) {
        this.actionType = actionType;
        this.action = action;
    }

    @Override
    public final void run() {
        // Each branch returns after one invoke, so the action never runs twice in a single run().
        switch (this.actionType) {
            case 0: {
                this.action.invoke();
                return;
            }
            case 1: {
                this.action.invoke();
                return;
            }
            case 2: {
                this.action.invoke();
                return;
            }
        }
        this.action.invoke();
    }
}
