/*
 * Each invoke() builds a new combined flow from the view model's selected-item flow and a
 * FlowSource2 over its filterables, tagged 22. Each pair of latest values from the two goes to a
 * FilterableMapper that carries the showAll flag fixed at construction.
 */
package app.cart;

import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;

import functions.Invokable;
import app.itemdetails.FlowSource2;

public final class CombinedStateFactory implements Invokable {

    public final ItemsViewModel viewModel;

    public final boolean showAll;

    public CombinedStateFactory(ItemsViewModel viewModel, boolean showAll) {
        this.viewModel = viewModel;

        this.showAll = showAll;
    }

    @Override
    public final Object invoke() {
        final ItemsViewModel viewModel = this.viewModel;
        final boolean showAll = this.showAll;

        return new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(
                viewModel.getSelectedItem(),
                new FlowSource2(viewModel.filterables, 22),
                new FilterableMapper(showAll, null)
        );
    }
}
