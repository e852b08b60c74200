/*
 * Routes a view click to one of two static dispatch methods on SearchAndSuggestsAdapter, passing
 * along the adapter and item captured at construction together with the clicked view.
 */
package ru.alneria.sdk.directory;

import android.view.View;

/**
 * Handles click events on suggestions and search items of the directory.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final SearchAndSuggestsAdapter adapter;
    public final SearchOrSuggestUiItem item;

    /**
     * Kind 0 selects the suggest dispatcher; any other value, negatives included, selects the
     * search dispatcher.
     */
    public final int kind;
    public AdapterItemClickListener(SearchAndSuggestsAdapter adapter, SearchOrSuggestUiItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                SearchAndSuggestsAdapter.dispatchSuggestItemTap(adapter, item, v);

                break;
            default:
                SearchAndSuggestsAdapter.dispatchSearchItemTap(adapter, item, v);

        }
    }
}
