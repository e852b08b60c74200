/*
 * Supplies one of two values from a LoadStorePhotosDialog on invoke: index 0 creates a factory
 * from the dialog's abstract factory with the dialog and its arguments, and any other index
 * returns the dialog's camera URI.
 */
package app.photos;

import app.util3.ValueSource;

import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog;

public final class PhotosDialogSupplier implements ValueSource {
    public final int index;
    public final LoadStorePhotosDialog dialog;

    public PhotosDialogSupplier(LoadStorePhotosDialog loadStorePhotosDialog, int n) {
        this.index = n;
        this.dialog = loadStorePhotosDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.dialog.getAbstractFactory().createFactory(this.dialog, this.dialog.getArguments());
            default:
                return this.dialog.getCameraUri();
        }
    }
}
