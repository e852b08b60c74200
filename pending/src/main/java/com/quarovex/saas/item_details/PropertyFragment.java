/*
 * Shows one property as a page whose title and HTML body come from the fragment's arguments.
 * newInstance stores the title under "args_hey" and the body under "args_value". getTitle returns
 * the title for any position, and onViewCreated renders the body as HTML into value.
 */
package com.quarovex.saas.item_details;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.ma.R;

public class PropertyFragment extends BaseFragment2 {
    TextView value;

    public static PropertyFragment newInstance(String hey, String value) {
        Bundle args = new Bundle();
        args.putString("args_hey", hey);
        args.putString("args_value", value);
        PropertyFragment fragment = new PropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // value must already have been filled by PropertyFragment_ViewBinding, and the arguments
        // must come from newInstance.
        value.setText(Html.fromHtml(getArguments().getString("args_value")));
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        return getArguments().getString("args_hey");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_details_property_fragment;
    }
}
