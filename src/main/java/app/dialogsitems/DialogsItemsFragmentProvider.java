/*
 * Builds a new DialogsItemsFragment on every get(), asking factoryProvider for a
 * ViewModelProvider.Factory each time and handing it to the constructor; any other type fails the
 * cast.
 */
package app.dialogsitems;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogsItemsFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public DialogsItemsFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new DialogsItemsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
