/*
 * Shows Set items in a two-column grid and passes taps on them to whoever subscribes to
 * getSetSubject. onCreateView inflates the layout and binds recyclerView. onViewCreated then
 * builds the SetSection, relays its selections through onSetSelected into setSubject, attaches a
 * SectionedAdapter to the RecyclerView and asks the presenter to load sets. The presenter answers
 * through showSets, which hands the list to the section. setPresenter has to run before
 * onViewCreated, because onViewCreated calls the presenter without a null check.
 */
package com.quarovex.saas.advices.advices_fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.f.a.b.a.c_2;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.PresenterProvider;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.advices.AdvicesContract;
import com.quarovex.saas.advices.SetsPresenter;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.RepositoryProvider;
import com.quarovex.saas.repository.model.Group;
import com.quarovex.saas.repository.model.Item;
import com.quarovex.saas.repository.model.Set;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.SpacingItemDecoration;
import com.quarovex.saas.ui.sectionedadapter.SectionedAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class SetsFragment extends c_2 implements AdvicesContract.AdvicesView, PresenterProvider {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private AdvicesContract.AdvicesPresenter presenter;
    private Unbinder unbinder;
    /**
     * Outward stream of selected sets. It belongs to the fragment rather than the view, so
     * subscribers keep it when the view is recreated.
     */
    private PublishSubject<Set> setSubject = PublishSubject.create();

    /**
     * Created only when null, so a recreated view reuses the same section along with any items it
     * already holds.
     */
    SetSection section;

    public PublishSubject<Set> getSetSubject() {
        return setSubject;
    }

    public static SetsFragment newInstance() {
        return new SetsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        View view = inflater.inflate(R.layout.specials_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);

        // Make a section to show
        if (section == null) {
            section = new SetSection();
        }
        section.getSelectionSubject().compose(h()).subscribe((set) -> {
            onSetSelected(set);
        });

        // Populate items
        SectionedAdapter adapter = new SectionedAdapter();
        // The adapter gets only this one section.
        adapter.addSection(section);

        // Setup recyclerview
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.base_8), 1));
        recyclerView.setAdapter(adapter);

        // Load data
        presenter.loadSets();
    }

    private void onSetSelected(Set set) {
        setSubject.onNext(set);
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new SetsPresenter(this, RepositoryProvider.getAdvicesRepository(context), RepositoryProvider.getCatalogRepository(context));
    }

    @Override
    public void setPresenter(AdvicesContract.AdvicesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This screen does not show messages, progress or refresh state, so these callbacks are empty.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is reported on every resume, not only the first.
        Analytics.trackScreen("экран_Наборы");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, which is why it is checked first.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Only sets are shown here, so the specials, items and groups callbacks ignore their lists.
     */
    @Override
    public void showSpecials(List<Special> specials) {
    }

    @Override
    public void showSpecialsUpdate(List<Special> specials) {
    }

    @Override
    public void showSets(List<Set> sets) {
        // section is assigned only in onViewCreated, so a call before the view exists throws
        // NullPointerException.
        section.setItems(sets);
    }

    @Override
    public void showItems(List<Item> items) {
    }

    @Override
    public void showGroups(List<Group> groups) {
    }
}
