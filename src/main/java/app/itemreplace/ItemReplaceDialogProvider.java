package app.itemreplace;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog;

import app.di2.GlobalViewModelFactory;


/**
 * Provides {@link ItemReplaceDialog} instances.
 */
public final class ItemReplaceDialogProvider implements Provider {

    /**
     * Both providers are queried on every get(), not at construction.
     */
    public final Provider viewModelFactoryProvider;

    public final Provider repositoryProvider;

    /**
     * Create an instance of {@link ItemReplaceDialogProvider}.
     *
     * @param viewModelFactoryProvider supplies the {@link ViewModelProvider.Factory} for the dialog.
     * @param repositoryProvider supplies a dependency that is fetched along with each dialog.
     */
    public ItemReplaceDialogProvider(
            Provider viewModelFactoryProvider,
            Provider repositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Each get() builds a new dialog. A provider that returns anything other than a
        // ViewModelProvider.Factory fails here with ClassCastException.
        ItemReplaceDialog dialog = new ItemReplaceDialog(
                (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        // Fetched but not handed to the dialog.
        GlobalViewModelFactory repository = (GlobalViewModelFactory) repositoryProvider.get();
        // The repository provider is still called once per dialog.
        return dialog;
    }

}
