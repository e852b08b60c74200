/*
 * Abstract base that extends EntryBase, implements BarcodeDetectorInterface, and passes 0 to the
 * superclass constructor.
 */
package app.common;

import app.base.EntryBase;

public abstract class AbstractEntry extends EntryBase implements BarcodeDetectorInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractEntry() {
        super(0);
    }
}
