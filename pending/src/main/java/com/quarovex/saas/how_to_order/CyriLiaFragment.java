/*
 * Shows the how-to-order screen's city row and sends taps on it to the city chooser. The presenter
 * built in createPresenter comes back through setPresenter. It is subscribed in onResume and
 * unsubscribed in onPause. It pushes the current city into showCity, which either underlines the
 * name or hides the row.
 */
package com.quarovex.saas.how_to_order;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.citychoose.CityChooseActivity;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.City;

public class CyriLiaFragment extends BaseFragment2 implements CyriLiaView, BaseView {

    /**
     * Both views are assigned by CyriLiaFragment_ViewBinding, so they are null before binding and
     * after unbind.
     */
    LinearLayout cityLayout;

    TextView cityName;

    private CyriLiaPresenter presenter;

    public static CyriLiaFragment newInstance() {
        return new CyriLiaFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops presenter work while the screen is not in front; it pairs with the subscribe call
        // in onResume, so each resume starts work that the next pause ends.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("экран_КакЗаказать");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindToLifecycle ties the click stream to the fragment lifecycle, so the subscription
        // made for this view does not outlive it. Each tap logs the change-city event before the
        // chooser opens.
        RxView.clicks(cityLayout)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    Analytics.logEvent(AnalyticsEvent.CHANGE_CITY);
                    CityChooseActivity.start(getContext());
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_how_to_order;
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return getString(R.string.label_main_how_to_order);
    }

    @Override
    public void setPresenter(CyriLiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new CyriLiaPresenterImpl(this, AppComponents.getComponent(context));
    }

    @Override
    public void showCity(City city) {
        // A null city hides the whole row. Otherwise the underline span covers the full name: a
        // 6-character name gets the span over indices 0 to 6, and the row is made visible again in
        // case an earlier null hid it.
        if (city != null) {
            SpannableString content = new SpannableString(city.getName());
            content.setSpan(new UnderlineSpan(), 0, city.getName().length(), 0);
            cityLayout.setVisibility(View.VISIBLE);
            cityName.setText(content);
        } else cityLayout.setVisibility(View.GONE);
    }
}
