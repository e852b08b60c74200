/*
 * Shows the items of one medkit as a list, with an add button and an edit/done menu toggle. The
 * list uses a composite adapter that holds an item section followed by an empty-state view. The
 * presenter given through setPresenter subscribes in onResume and unsubscribes in onPause. While
 * subscribed it sends data back through setItems, clearItems, showLoading, showError and
 * setMedkit, and it asks for navigation through showAddItem or showAuthPrompt. Two flags, editMode
 * and isEmpty, control menu visibility, the add button and the rows' remove buttons; both are
 * saved with the medkit uuid when the fragment is recreated.
 */
package com.quarovex.saas.medkit;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.components.AppComponents;
import com.quarovex.saas.dashboard.DashboardActivity;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Medkit;
import com.quarovex.saas.repository.model.MedkitItem;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;

public class MedkitDetailFragment extends BaseFragment2 implements MedkitDetailView, BaseView{

    /**
     * Keys for the saved-state bundle; onSaveInstanceState writes these keys and onCreate reads
     * them back.
     */
    private static final String STATE_KEY_MEDKIT_UUID = "medkit_uuid";
    private static final String STATE_KEY_IS_EDIT = "state_is_edit";
    private static final String STATE_KEY_IS_EMPTY = "state_is_empty";

    private boolean editMode = false;
    /**
     * Starts true, so onPrepareOptionsMenu hides both edit and done until setItems reports at
     * least one item.
     */
    private boolean isEmpty = true;

    /**
     * Assigned by MedkitDetailFragment_ViewBinding, so these fields stay package-private and are
     * set before onViewCreated runs.
     */
    RecyclerView recyclerView;
    Button action;

    private MedkitItemSection itemSection;
    private EmptyStateView emptyState;

    /**
     * Set by setMedkit or restored from saved state; until one of those happens it is null, and
     * showAddItem passes that null on.
     */
    private String medkitUuid;

    private MedkitDetailPresenter presenter;

    public static MedkitDetailFragment newInstance() {
        return new MedkitDetailFragment();
    }

    @Override
    public void showAddItem() {
        // Opens the add form for the current medkit with an empty name, so the form gets no item
        // uuid and generates a new one on save.
        openFragment(MedkitItemDetailFragment.newAddInstance(medkitUuid, ""));
    }

    @Override
    public void showAuthPrompt() {
        // The dialog emits the chosen button as a number; bindToLifecycle drops the result if the
        // fragment's lifecycle has ended. Skip opens the add form without signing in.
        AuthDialogs.show(
                getActivity(),
                getString(R.string.label_not_authed_medkit),
                R.string.button_sign_in_short,
                R.string.button_sign_up_short,
                R.string.button_skip
        ).compose(this.bindToLifecycle()).subscribe(action -> {
            // -1: sign in, -2: sign up, -3: skip
            if (action == -1)
                DashboardActivity.start(getActivity(), 0);
            else if (action == -2)
                DashboardActivity.start(getActivity(), 1);
            else if (action == -3)
                showAddItem();
        });
    }

    /**
     * Must run after onViewCreated, because it uses action and itemSection. Edit mode hides the
     * add button, and the section's remove buttons follow the flag.
     */
    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        action.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        itemSection.setEditMode(isEditMode);
        // Hands the section its own list again so rows are bound anew; bindViewHolder reads
        // editMode to show or hide each remove button.
        itemSection.setItems(itemSection.getItems());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation nothing is restored: editMode stays false, isEmpty stays true and
        // medkitUuid waits for setMedkit.
        if (savedInstanceState != null) {
            medkitUuid = savedInstanceState.getString(STATE_KEY_MEDKIT_UUID);
            editMode = savedInstanceState.getBoolean(STATE_KEY_IS_EDIT);
            isEmpty = savedInstanceState.getBoolean(STATE_KEY_IS_EMPTY);
        }

        // Without this call the fragment never receives onCreateOptionsMenu, onPrepareOptionsMenu
        // or onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_medkit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which swaps
            // the edit item for done, or done for edit.
            case R.id.action_edit:
                setEditMode(true);
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.action_done:
                setEditMode(false);
                getActivity().invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Data subscription runs only while the fragment is resumed. Returning from the item form
        // calls onResume, and so subscribe, again.
        presenter.unsubscribe();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem buttonEdit = menu.findItem(R.id.action_edit);
        MenuItem buttonDone = menu.findItem(R.id.action_done);
        // If the menu is empty, nothing is changed. An empty list hides both items; otherwise
        // exactly one shows. Example: isEmpty=false and editMode=true hides edit and shows done.
        if (buttonEdit != null && buttonDone != null) {
            buttonEdit.setVisible(!isEmpty && !editMode);
            buttonDone.setVisible(!isEmpty && editMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hide(getActivity());
        presenter.subscribe();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_KEY_MEDKIT_UUID, medkitUuid);
        outState.putBoolean(STATE_KEY_IS_EDIT, editMode);
        outState.putBoolean(STATE_KEY_IS_EMPTY, isEmpty);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Убираем фокус ввода с поля ввода предыдущего фрагмента
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getView() != null)
                imm.hideSoftInputFromWindow(getView().getWindowToken(),0);
        }

        // The empty state and the item section are created once per fragment instance and reused
        // when the view is rebuilt, so their contents carry over.
        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setTitle(getString(R.string.label_empty_medkit_title));
            builder.setNote(getString(R.string.label_empty_medkit_note));
            builder.setImage(R.drawable.ic_cloud_off_black_24dp);
            builder.setFullScreen(true);
            emptyState = builder.build();
        }

        // A tap on add goes to the presenter instead of opening the form directly.
        RxView.clicks(action)
                .compose(bindToLifecycle())
                .subscribe((action) -> {
                    presenter.onAddClicked();
                });

        if (itemSection == null)
            itemSection = new MedkitItemSection();

        // The section's subjects outlive the view. bindToLifecycle ends each subscription with the
        // view, so rebuilding the view does not stack duplicate handlers.
        itemSection.getClickSubject().compose(bindToLifecycle()).subscribe(item -> {
            openFragment(MedkitItemDetailFragment.newEditInstance(item));
        });
        itemSection.getRemoveSubject().compose(bindToLifecycle()).subscribe(item -> {
            // The item is marked before the presenter is asked to remove it.
            item.markAsRemove();
            presenter.removeItem(item);
        });

        // Item rows come first and the empty-state view is added after them.
        CompositeAdapter adapter = new CompositeAdapter();
        adapter.addAdapter(itemSection);
        adapter.addAdapter(emptyState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Applies the restored or current editMode to the newly bound views.
        setEditMode(editMode);
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return context.getString(R.string.label_medkit);
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new MedkitDetailPresenterImpl(this, AppComponents.from(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.medkit_detail_fragment;
    }

    @Override
    public void showLoading(boolean show) {
        // Loading and its end are both shown through the empty-state view, the same view that
        // shows errors and the empty notice.
        if (show) emptyState.showLoading();
        else emptyState.hide();
    }

    @Override
    public void clearItems() {
        // Clears the section and shows the empty notice. setItems also calls this when it receives
        // an empty list.
        itemSection.setItems(null);
        emptyState.show();
    }

    @Override
    public void showError(String message) {
        emptyState.showError(message);
    }

    @Override
    public void setItems(List<MedkitItem> items) {
        // items must be non-null. Emptiness is recomputed and the menu refreshed on every update.
        isEmpty = items.isEmpty();
        getActivity().invalidateOptionsMenu();
        if (!isEmpty) {
            itemSection.setItems(items);
            emptyState.hide();
        }
        else {
            clearItems();
            // An empty list also leaves edit mode. Example: removing the last item while editing
            // sets editMode to false, shows the add button again and hides both menu items.
            editMode = false;
            itemSection.setEditMode(false);
        }
        action.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPresenter(MedkitDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setMedkit(Medkit medkit) {
        // medkit must be non-null; only its uuid is kept, for opening the add form.
        medkitUuid = medkit.getUuid();
    }
}
