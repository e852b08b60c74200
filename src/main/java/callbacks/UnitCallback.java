/*
 * On every invoke, passes Unit.INSTANCE to the owner's notifyPayload and returns Unit.
 * callbackType 0 and all other values run the same code.
 */
package callbacks;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Passes {@link Unit} to the owning {@link StoreSectionAdapter} when invoked.
 */
public final class UnitCallback implements Function0<Object> {

    public final StoreSectionAdapter owner;

    public final int callbackType;

    public UnitCallback(StoreSectionAdapter owner, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.callbackType) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                this.owner.notifyPayload(unit);
                return unit;
            }
        }
        Unit unit = Unit.INSTANCE;
        this.owner.notifyPayload(unit);
        return unit;
    }

}
