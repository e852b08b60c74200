package app.itemreplace;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog;

public final class ItemReplaceDialogProvider implements Provider {
    public final Provider factoryProvider;

    /** Handed in by the component; the dialog takes only the view-model factory. */
    public final Provider dependencyProvider;

    public ItemReplaceDialogProvider(Provider factoryProvider, Provider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /** Each call builds a new dialog with the factory fetched at that moment. */
    @Override
    public final Object get() {
        return new ItemReplaceDialog((ViewModelProvider.Factory) factoryProvider.get());
    }
}
