/*
 * Shows one level of a product group catalog as a list and lets the user drill down. Each instance
 * gets a parent group code and an optional name as arguments: the code goes to the GroupsPresenter
 * built in createPresenter, and the name becomes the title. The presenter set through setPresenter
 * is subscribed in onResume and unsubscribed in onPause. Results come back through showGroups,
 * showLoading, showContent, showEmpty and showError. Tapping a group opens a deeper level or an
 * item list, and the menu opens search or the scanner.
 */
package com.quarovex.saas.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.items.ItemsFragment;
import com.quarovex.saas.items_search.ItemsSearchFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Group;
import com.quarovex.saas.scan.ScanActivity;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;

public class GroupsFragment extends BaseFragment2 implements GroupsView,
        BaseView {

    RecyclerView recyclerView;
    private GroupsActions presenter;
    private GroupsSection section;
    private EmptyStateView stateLayout;

    public GroupsFragment() {
    }

    /**
     * parentName may be null. getTitle then falls back to the catalog label.
     */
    public static GroupsFragment newInstance(String parentCode, @Nullable String parentName) {
        Bundle args = new Bundle();
        args.putString("args_parent_code", parentCode);
        args.putString("args_parent_name", parentName);
        GroupsFragment fragment = new GroupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getTitle(Context context, int categoryType) {
        String parentName = getArguments().getString("args_parent_name");
        return parentName == null ? context.getString(R.string.label_catalog) : parentName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groups_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_groups, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Both handled items return true so the superclass does not process them; any other id
            // goes to super.
            case R.id.action_search:
                Analytics.logEvent(AnalyticsEvent.SEARCH_CLICK);
                showFragment(ItemsSearchFragment.newInstance());
                return true;
            case R.id.action_scan:
                Analytics.logEvent(AnalyticsEvent.SCAN_CLICK);
                ScanActivity.start(getActivity());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribe in onResume, so every resume subscribes again after the previous
        // pause unsubscribed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_ГруппыТоваров");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is kept across configuration changes, which is why stateLayout and section
        // are built only while null. A recreated view reuses them with their items but gets new
        // subscriptions, a new adapter and a new divider.
        setRetainInstance(true);
        if (stateLayout == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setEmptyText(getString(R.string.label_empty));
            builder.setRetryText(getString(R.string.button_retry));
            builder.setEmptyEnabled(true);
            builder.setLoadingText(getString(R.string.loading_groups));
            builder.setLoadingEnabled(true);
            stateLayout = builder.build();
        }
        // Retry clicks ask the presenter to reload. bindToLifecycle ties the subscription to the
        // fragment lifecycle, so each new view subscribes afresh.
        stateLayout.retryClicks()
                .compose(bindToLifecycle())
                .subscribe(aVoid -> presenter.reload());
        if (section == null)
            section = new GroupsSection();
        section.getClicks()
                .compose(bindToLifecycle())
                .subscribe(group -> openGroup(group));
        // Sections are stacked in this order: a header, then the group rows, then the loading,
        // empty or error state view below them.
        CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSection(new HeaderSection2());
        adapter.addSection(section);
        adapter.addSection(stateLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat
                .getDrawable(getActivity(), R.drawable.divider), layoutManager.getOrientation(),
                false, false);
        dividerDecoration.setSection(section);
        recyclerView.addItemDecoration(dividerDecoration);

    }

    @Override
    public void setPresenter(GroupsActions presenter) {
        this.presenter = presenter;
    }

    private void openGroup(Group group) {
        // Groups marked last open their items by id. Any other group opens a new GroupsFragment
        // with this group's code as the parent code, so each level is its own fragment.
        if (group.isLast()) {
            Analytics.logEvent(AnalyticsEvent.ITEMS_OPEN);
            showFragment(ItemsFragment.create(group.getId(), group.getName()));
        }
        else {
            showFragment(newInstance(group.getCode(), group.getName()));
        }
    }

    @Override
    public void showLoading(boolean active) {
        // The loading state appears only over an empty list; if rows already exist the state view
        // is hidden so they stay visible. Example: on a reload with 0 groups, showLoading(true)
        // shows the loading text, while with 5 groups it hides the state view.
        if (active && section.getCount() == 0)
            stateLayout.showLoading();
        else
            stateLayout.hide();
    }

    @Override
    public void showContent() {
        stateLayout.showContent();
    }

    @Override
    public void showEmpty(String message) {
        // Same rule as showLoading: the message shows only when no groups are listed.
        if (section.getCount() == 0)
            stateLayout.showMessage(message);
        else
            stateLayout.hide();
    }

    @Override
    public void showGroups(List<Group> groups) {
        // showLoading(false) always takes the hide branch, whatever the item count.
        showLoading(false);
        section.setItems(groups);
    }

    @Override
    public Presenter createPresenter(Context context) {
        // Reads the argument written in newInstance, so instances need arguments from there;
        // getArguments() is used without a null check.
        String parentCode = getArguments().getString("args_parent_code");
        return new GroupsPresenter(parentCode, this, AppComponents
                .provideRepository(context));
    }

    @Override
    public void showError(Throwable e) {
        // An error is shown in place of the list only when the list is empty; otherwise the
        // existing rows stay and the state view is hidden.
        if (section.getCount() == 0)
            stateLayout.showError(e);
        else
            stateLayout.hide();
    }

}
