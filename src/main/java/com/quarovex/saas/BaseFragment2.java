package com.quarovex.saas;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quarovex.saas.ma.R;

/**
 * A screen's fragment: its presenter is made on attach, it shows a progress dialog while it loads,
 * and it can close itself.
 */
public abstract class BaseFragment2 extends BaseFragment {

    private ProgressDialog progress;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    public CharSequence getTitle(Context context, int type) {
        return null;
    }

    public CharSequence getPageTitle(Context context, int position) {
        return null;
    }

    public CharSequence getTabTitle(Context context, int type) {
        return null;
    }

    /**
     * A view returns its presenter here; a fragment without one returns null.
     */
    public Presenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        createPresenter(context);
    }

    protected void showProgress(boolean show) {
        if (show && progress == null) {
            progress = ProgressDialog.show(requireContext(), null, getString(R.string.old_label_loading), true, false);
        } else if (!show && progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    protected void showLoading(boolean loading) {
        showProgress(loading);
    }

    /**
     * Goes back to the fragment below, or closes the activity when this is the only one.
     */
    protected void closeScreen() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStack();
        else requireActivity().finish();
    }

    protected void close() {
        closeScreen();
    }

    @Override
    public void onDestroyView() {
        showProgress(false);
        super.onDestroyView();
    }
}
