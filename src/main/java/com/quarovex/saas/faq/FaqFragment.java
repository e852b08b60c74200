/*
 * Fragment implementing FaqView and BaseView, whose one view field, phone, is set and cleared by
 * FaqFragment_ViewBinding.
 */
package com.quarovex.saas.faq;

import android.widget.TextView;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;

public class FaqFragment extends BaseFragment2 implements FaqView, BaseView {

    TextView phone;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

}
