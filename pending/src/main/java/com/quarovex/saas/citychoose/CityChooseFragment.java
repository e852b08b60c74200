/*
 * Runs the city list screen: it builds the list and a separate loading or error view, forwards
 * search text and retries to the presenter, and receives regions and state changes back through
 * the view methods. The presenter is attached through setPresenter, subscribed in onResume and
 * unsubscribed in onPause. Each showRegions call installs a fresh CitiesAdapter whose city taps
 * end the activity with the chosen city id, and the ARGS_CHOOSER argument decides whether the
 * presenter also saves that choice.
 */
package com.quarovex.saas.citychoose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle.android.FragmentEvent;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.add_city.AddCityActivity;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.repository.model.Region;
import com.quarovex.saas.utils.ErrorHandler;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CityChooseFragment extends BaseFragment implements CityChooseView, BaseView {
    private CityChoosePresenter presenter;
    RecyclerView citiesRV;
    RecyclerView stateView;
    private EmptyStateView stateLayout;
    private SearchView searchView;

    /**
     * The chooser flag travels in the arguments bundle so it is kept when the system recreates the
     * fragment.
     */
    public static CityChooseFragment newInstance(boolean chooser) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARGS_CHOOSER", chooser);

        CityChooseFragment fragment = new CityChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_choose_fragment;
    }

    protected void onAddCityClick() {
        AddCityActivity.start(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the search view is never
        // created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_toolbar_searchview_city, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search_view).getActionView();
        searchView.setQueryHint(getString(R.string.hint_search_city));

        // Debouncing waits for 250 ms of quiet, so typing three letters quickly runs one search
        // with the full text instead of three. Results reach the presenter on the main thread, and
        // the stream ends when the view is destroyed.
        RxSearchView.queryTextChanges(searchView)
                .debounce(250, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> presenter.search(t.toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops presenter work while the screen is not in the foreground; onResume subscribes it
        // again.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen event each time the screen returns to the foreground.
        Analytics.logEvent("экран_СписокГородов");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        citiesRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        citiesRV.setItemAnimator(new DefaultItemAnimator());

        // The state layout is kept in a field across view recreation, so it is built only for the
        // first view and reused afterwards.
        if (stateLayout == null) {
            final EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();

            builder.setEmptyTitle(getString(R.string.label_empty));
            builder.setRetryButtonText(getString(R.string.button_retry));
            builder.setMessage(getString(R.string.message_load_cities));
            builder.setRetryEnabled(true);
            builder.setLoadingEnabled(true);

            stateLayout = builder.build();
        }

        stateLayout.retryClicks()
                .compose(this.bindToLifecycle())
                .subscribe(t -> {
                    // Clears the search field without submitting it before reloading, so the old
                    // search text is no longer shown.
                    searchView.setQuery("", false);
                    presenter.reload();
                });

        final CompositeAdapter stateViewAdapter = new CompositeAdapter();
        stateViewAdapter.add(stateLayout);
        stateView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stateView.setItemAnimator(new DefaultItemAnimator());
        stateView.setAdapter(stateViewAdapter);
    }

    @Override
    public void setPresenter(CityChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // When the list already has rows, loading is shown without hiding them; only an empty
            // list is swapped for the state view.
            if (citiesRV.getChildCount() == 0) {
                stateView.setVisibility(View.VISIBLE);
                citiesRV.setVisibility(View.INVISIBLE);
            }
            stateLayout.showLoading();
        } else {
            stateView.setVisibility(View.INVISIBLE);
            citiesRV.setVisibility(View.VISIBLE);
            stateLayout.hide();
        }
    }

    @Override
    public void showLoadingError() {
        stateView.setVisibility(View.VISIBLE);
        stateLayout.showError();
        citiesRV.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        ErrorHandler.showError(getActivity(), errorMessage);
    }

    @Override
    public void showRegions(List<Region> regions) {
        CitiesAdapter adapter = new CitiesAdapter(regions);

        adapter.cityClicks()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::finishWithCity);

        citiesRV.setAdapter(adapter);
        // While a search query is present, every region is expanded so its cities are visible
        // without tapping.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
            adapter.expandCollapsedRegions();
        }
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new CityChoosePresenterImpl(this, AppComponents.provideRepository(context));
    }

    // In chooser mode the city is only returned to the caller, not saved
    private void finishWithCity(City city) {
        if (!getArguments().getBoolean("ARGS_CHOOSER", false)) {
            presenter.selectCity(city.getId());
        }
        Intent i = new Intent();
        i.putExtra("extra_city_id", city.getId());
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }
}
