/*
 * Abstract binder stub base that reports interface version 0 and passes 0 to the BaseStub
 * constructor.
 */
package app.location;

import binder.BaseStub;

public abstract class AbstractLocationStub extends BaseStub implements ExtraItemsAdapter {

    public static final int interfaceVersion;

    static {
        interfaceVersion = 0;
    }

    protected AbstractLocationStub() {
        super(0);
    }
}
