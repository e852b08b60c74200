/*
 * Runs a search screen driven by a toolbar SearchView: typing loads suggestions or search history
 * into a separate suggestion list, and submitting text, tapping a suggestion or changing the
 * sorting spinner runs a presenter search with the selected sorting. The presenter reports back
 * through showSuggestions, showHistorySuggestions, showOnlineItems, setLoading and showError,
 * which fill the suggestion and result sections or the empty-state view. Focus on the search text
 * decides which of the two RecyclerViews is visible. The menu listeners call presenter and
 * suggestionSection, so they rely on setPresenter and onViewCreated having run first.
 */
package com.quarovex.saas.items_search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsOnlineSection;
import com.quarovex.saas.items.SortingAdapter;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Sorting;
import com.quarovex.saas.repository.model.Suggestion;
import com.quarovex.saas.scan.ScanActivity;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;
import java.util.Objects;

public class ItemsSearchFragment extends BaseFragment2 implements ItemsSearchView, BaseView, AdapterView.OnItemSelectedListener {

    Spinner spinner;
    RecyclerView recyclerView;
    RecyclerView suggestionRecyclerView;

    ConstraintLayout hintView;

    private ItemsSearchPresenterContract presenter;
    private SearchView searchView;
    private MenuItem scanItem;
    private AutoCompleteTextView searchText;
    private SortingAdapter sortingAdapter;
    private ItemsOnlineSection onlineSection;
    private SuggestionSection suggestionSection;
    private ClearHistorySection clearHistorySection;
    private EmptyStateView stateView;
    /**
     * Current query. It is set from the arguments, restored state, typing, submission and
     * suggestion taps. When it is empty or null, onResume runs no search and reloadItems clears
     * the results instead of showing the empty state.
     */
    private String searchQuery;
    /**
     * Index into the five sortings added in onViewCreated. It is saved across recreation and
     * applied to the spinner in onViewCreated.
     */
    private int spinnerSelection = 0;
    /**
     * Set to true when the query becomes empty. The next non-empty text first clears the
     * suggestion list, so history rows are not shown while suggestions load.
     */
    private boolean suggestionsCleared = true;
    /**
     * Set by the focus listener. While it is true, showSuggestions and showHistorySuggestions pass
     * the list through even when it is empty or null.
     */
    private boolean searchFocusLost = false;

    public static ItemsSearchFragment newInstance () {
        return new ItemsSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation reads the query argument. On recreation the sorting index is
        // restored here and the query in onViewCreated.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                searchQuery = bundle.getString("args_search_query");
            }
        } else {
            spinnerSelection = savedInstanceState.getInt("state_selection");
        }

        // Without this, onCreateOptionsMenu is never called and the search field never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_toolbar_searchview, menu);

        scanItem = menu.findItem(R.id.scan_item);
        scanItem.setOnMenuItemClickListener(item -> {
            Analytics.logEvent(AnalyticsEvent.SCAN_CLICK);
            ScanActivity.start(getActivity());
            return true;
        });

        MenuItem searchItem = menu.findItem(R.id.action_search_view);
        // Expanded at once so the search field is open on entry. Collapsing it navigates back (see
        // onMenuItemActionCollapse).
        searchItem.expandActionView();
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                goBack();
                return true;
            }
        });

        searchView = (SearchView) searchItem.getActionView();
        searchText = searchView.findViewById(R.id.search_src_text);
        LinearLayout frame = searchView.findViewById(R.id.search_edit_frame);
        ((LinearLayout.LayoutParams) frame.getLayoutParams()).leftMargin = -8;
        // The AutoCompleteTextView filters only after 3 characters. The fragment's own suggestion
        // loading in onQueryTextChange does not depend on this threshold.
        searchText.setThreshold(3);

        // Keeps the autocomplete dropdown collapsed; suggestions are shown in their own list
        View anchor = searchView.findViewById(searchText.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> searchText.setDropDownHeight(0));
        }

        // Gaining focus loads suggestions for non-empty text or history for empty text, shows the
        // suggestion list and hides the results. Losing focus clears the suggestions, hides the
        // hint and shows the results again.
        searchText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchFocusLost = false;
                if (!searchText.getText().toString().equals("")) {
                    presenter.loadSuggestions(searchText.getText().toString());
                } else {
                    presenter.loadHistory();
                }
                if (suggestionRecyclerView != null) {
                    suggestionRecyclerView.setVisibility(View.VISIBLE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            } else {
                searchFocusLost = true;
                suggestionSection.setItems(null);
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                if (suggestionRecyclerView != null) {
                    suggestionRecyclerView.setVisibility(View.INVISIBLE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                suggestionSection.setItems(null);
                KeyboardUtils.hideKeyboard(getActivity());
                searchQuery = query;
                // The sorting is read from the spinner's current position on every search, so a
                // changed sort applies to the next submit.
                presenter.search(searchQuery, sortingAdapter.getItem(spinner.getSelectedItemPosition()));
                searchView.clearFocus();
                searchText.dismissDropDown();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes that arrive while the fragment is not resumed are ignored, so
                // searchQuery is not overwritten then.
                if (isResumed()) {
                    searchQuery = newText;
                    // Empty text loads history and marks suggestions as cleared. It then calls
                    // reloadItems, which, with an empty query, empties the result list and hides
                    // the state view.
                    if (searchQuery.isEmpty()) {
                        presenter.loadHistory();
                        suggestionsCleared = true;
                        reloadItems();
                    } else {
                        if (hintView != null) {
                            hintView.setVisibility(View.GONE);
                        }
                        if (suggestionsCleared) {
                            suggestionSection.setItems(null);
                        }
                        presenter.loadSuggestions(newText);
                        suggestionsCleared = false;
                    }
                }
                return true;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int i) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                suggestionSection.setItems(null);
                // The cursor comes from the SearchView's own suggestions adapter.
                // getColumnIndexOrThrow throws IllegalArgumentException if it has no "name"
                // column.
                Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
                int name = cursor.getColumnIndexOrThrow("name");
                searchQuery = cursor.getString(name);
                searchView.setQuery(searchQuery, false);
                searchView.clearFocus();
                presenter.search(searchQuery, sortingAdapter.getItem(spinner.getSelectedItemPosition()));
                return true;
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the IME search action is handled. Other actions return false so default
            // handling continues. The query used is searchQuery as kept by onQueryTextChange.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(getActivity());
                suggestionSection.setItems((List<Suggestion>) null);
                searchView.setQuery(searchQuery, false);
                searchView.clearFocus();
                presenter.search(searchQuery, sortingAdapter.getItem(spinner.getSelectedItemPosition()));
                handled = true;
            }
            return handled;
        });

        // Puts the stored query in the field without submitting. A non-empty query drops focus so
        // the results show, and onResume runs the search. An empty one loads history.
        searchView.setQuery(searchQuery, false);
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView.clearFocus();
        } else {
            presenter.loadHistory();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // The tag holds the previous position, so the initial selection callback is skipped
        Integer integer = (Integer) adapter.getTag();
        adapter.setTag(position);
        if (integer != null && integer != position) {
            spinnerSelection = position;
            onlineSection.submitList(null);
            presenter.search(searchQuery, sortingAdapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with presenter.subscribe in onResume.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("\u044d\u043a\u0440\u0430\u043d_\u041f\u043e\u0438\u0441\u043a");
        presenter.subscribe();
        // Each resume with a non-empty query reruns the search with the spinner's current sorting.
        if (!TextUtils.isEmpty(searchQuery)) {
            presenter.search(searchQuery, sortingAdapter.getItem(spinner.getSelectedItemPosition()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The query saved here is read back in onViewCreated, and the selection is read back in
        // onCreate.
        outState.putString("state_search_query", searchQuery);
        outState.putInt("state_selection", spinnerSelection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment is not attached. The resize mode makes the window
        // shrink for the keyboard.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("state_search_query");
        }

        sortingAdapter = new SortingAdapter(requireActivity());
        // This order fixes spinner indices 0 to 4, which spinnerSelection and onItemSelected rely
        // on.
        sortingAdapter.addAll(Sorting.RELEVANCE, Sorting.NAME_ASC, Sorting.NAME_DESC, Sorting.PRICE_ASC, Sorting.PRICE_DESC);
        spinner.setAdapter(sortingAdapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(spinnerSelection);

        // stateView, onlineSection, suggestionSection and clearHistorySection are built only once
        // and kept when the view is recreated. Their subscriptions are rebuilt on each view
        // creation, and bindToLifecycle ends them with the lifecycle.
        if (stateView == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setLoadingText(getString(R.string.loading_items));
            builder.setShowProgress(true);
            builder.setImage(R.drawable.empty_store);
            builder.setTitle(getString(R.string.title_empty_search));
            builder.setMessage(getString(R.string.label_empty_search));
            builder.setButtonText(getString(R.string.button_retry_again));
            builder.setShowButton(true);
            stateView = builder.build();
        }

        // Retry repeats the search with the current query and spinner sorting.
        stateView.getRetryClicks()
                .compose(bindToLifecycle())
                .subscribe(none -> presenter.search(searchQuery,
                        sortingAdapter.getItem(spinner.getSelectedItemPosition())));

        if (onlineSection == null) {
            onlineSection = new ItemsOnlineSection();
        }
        onlineSection.getItemClicks()
                .compose(this.bindToLifecycle())
                .subscribe(this::openItemDetails);
        onlineSection.getAddToCartClicks()
                .compose(this.bindToLifecycle())
                .subscribe(this::addToCart);
        onlineSection.getMaxCountReached()
                .compose(this.bindToLifecycle())
                .subscribe(item -> {
                    // The message is formatted with the item's availables count.
                    Snackbar.make(Objects.requireNonNull(getView()), String.format(getString(R.string.error_max_availability_count), item.getAvailables()), Snackbar.LENGTH_LONG).show();
                });
        // Quantity changes and add-to-cart clicks share addToCart, which sends the item's current
        // in-cart quantity.
        onlineSection.getQuantityChanges()
                .compose(bindToLifecycle())
                .subscribe(this::addToCart);
        onlineSection.getToggleChanges()
                .compose(bindToLifecycle())
                .subscribe(pair -> {
                    // A toggle is forwarded only when the pair and both of its parts are non-null.
                    if (pair != null && pair.first != null && pair.second != null) {
                        presenter.onItemToggled(pair.first.getId(), pair.second);
                    }
                });
        CompositeAdapter recyclerAdapter = new CompositeAdapter();
        // Section order puts the header first, then the results, with the state view below them.
        recyclerAdapter.addSections(new HeaderSection2(), onlineSection, stateView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerDecoration divider = new DividerDecoration(
                ContextCompat.getDrawable(getActivity(), R.drawable.items_divider), layoutManager.getOrientation(),
                true,
                true
        );
        // The divider is tied to onlineSection.
        divider.setSection(onlineSection);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(divider);

        if (suggestionSection == null) {
            suggestionSection = new SuggestionSection();
        }
        // A tapped suggestion becomes the query and is placed in the field without submitting.
        // Clearing focus then triggers the focus-lost branch, which swaps the lists back before
        // the search runs.
        suggestionSection.getClicks()
                .compose(bindToLifecycle())
                .subscribe(suggestion -> {
                    searchQuery = suggestion.getName();
                    KeyboardUtils.hideKeyboard(getActivity());
                    searchView.setQuery(searchQuery, false);
                    searchView.clearFocus();
                    presenter.search(searchQuery, sortingAdapter.getItem(spinner.getSelectedItemPosition()));
                });

        if (clearHistorySection == null) {
            clearHistorySection = new ClearHistorySection();
            // Hidden until showHistorySuggestions gets a non-empty list or runs while focus is
            // lost.
            clearHistorySection.setVisible(false);
        }
        clearHistorySection.getClicks()
                .compose(bindToLifecycle())
                .subscribe(none -> {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                            .setMessage(R.string.message_clear_dialod)
                            .setPositiveButton(R.string.button_yes, (dialog, which) -> presenter.clearHistory())
                            .setNegativeButton(R.string.button_no, (dialog, which) -> dialog.dismiss())
                            .create();
                    alertDialog.show();
                });

        CompositeAdapter suggestionAdapter = new CompositeAdapter();
        suggestionAdapter.addSection(suggestionSection);
        // The clear-history row comes after the suggestion rows in the same list.
        suggestionAdapter.addSection(clearHistorySection);
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionRecyclerView.setAdapter(suggestionAdapter);
    }

    private void addToCart(ItemOnline item) {
        presenter.updateCartQuantity(item.getId(), item.getQuantityInCart());
    }

    private void openItemDetails(ItemOnline item) {
        navigateTo(ItemDetailsFragment.newInstance(item.getId()));
    }

    public static ItemsSearchFragment newInstanceWithQuery(String query) {
        Bundle args = new Bundle();
        args.putString("args_search_query", query);
        ItemsSearchFragment fragment = new ItemsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSuggestions(List<Suggestion> suggestions) {
        // Suggestions that arrive while the query text is empty are dropped, so they do not
        // replace the history shown for empty text.
        if (!TextUtils.isEmpty(searchView.getQuery().toString())) {
            clearHistorySection.setVisible(false);
            // A non-empty list, or any list while focus is lost, is shown as is. Otherwise the
            // suggestions are cleared.
            if ((suggestions != null && suggestions.size() > 0) || searchFocusLost) {
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                suggestionSection.setItems(suggestions);
            } else {
                suggestionSection.setItems(null);
            }
        }
    }

    @Override
    public void showHistorySuggestions(List<Suggestion> suggestions) {
        // Non-empty history is shown with the clear-history row. Empty history hides both, and the
        // hint appears only when the search text is empty.
        if ((suggestions != null && suggestions.size() > 0) || searchFocusLost) {
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
            suggestionSection.setItems(suggestions);
            clearHistorySection.setVisible(true);
        } else {
            suggestionSection.setItems(null);
            clearHistorySection.setVisible(false);
            if (searchText.getText().toString().equals("")) {
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public Presenter createPresenter(final Context context) {
        return new ItemsSearchPresenter(this, AppComponents.provideRepository(context));
    }

    @Override
    public void setPresenter(ItemsSearchPresenterContract p) {
        presenter = p;
    }

    @Override
    public void setLoading(boolean value) {
        if (value) {
            stateView.showLoading();
        } else {
            stateView.hide();
        }
    }

    @Override
    public void showError(final Throwable error) {
        stateView.showError(error);
    }

    @Override
    public void showOnlineItems(PagedList<ItemOnline> onlineItemsList) {
        List<?> currentItems = onlineSection.getItems();
        // The list is submitted if either the old or the new list has items, so an empty result
        // after a non-empty one clears the rows. When both are empty, reloadItems shows the empty
        // state or hides it.
        if ((currentItems != null && !currentItems.isEmpty()) || (onlineItemsList != null && !onlineItemsList.isEmpty())) {
            onlineSection.submitList(onlineItemsList);
        } else {
            reloadItems();
        }
    }

    public void reloadItems() {
        // Nothing changes while loading. A non-empty query shows the empty state, and an empty
        // query clears the results and hides the state view.
        if (!stateView.isLoading()) {
            if (!TextUtils.isEmpty(searchQuery)) {
                stateView.showEmpty();
            } else {
                onlineSection.submitList(null);
                stateView.hide();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(final Context context, final int position) {
        return context.getString(R.string.label_search);
    }

}
