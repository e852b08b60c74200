/*
 * Inflates the subclass's layout and binds the fragment's annotated views to it with ButterKnife,
 * releasing that binding when the view is destroyed.
 */
package com.quarovex.saas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout of getLayoutId and binds the fragment's views to it (ButterKnife) until the
 * view is destroyed.
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binder is kept so onDestroyView can release it, and each new view of the fragment is
        // bound afresh here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed views; it relies on onCreateView having
        // run first, since unbinder is null until then.
        unbinder.unbind();
    }
}
