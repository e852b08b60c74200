/*
 * Shows the menu screen and turns its rows into navigation: a click logs an analytics event where
 * one is coded, then opens a fragment, an activity or a chooser. A MenuPresenter built in
 * createPresenter and handed back through setPresenter drives the view. It is subscribed in
 * onResume and unsubscribed in onPause, and it calls back showProfileOrAuth, showCity, showClient
 * and setDevelopersVisible. MenuFragment_ViewBinding fills the view fields, while the profile and
 * auth sections sit in view stubs that the inner classes inflate and bind on demand.
 */
package com.quarovex.saas.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.addresses.AddressFragment;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.citychoose.CityChooseActivity;
import com.quarovex.saas.components.AppComponents;
import com.quarovex.saas.dashboard.DashboardActivity;
import com.quarovex.saas.feedback.FeedbackFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.medkit.MedkitDetailFragment;
import com.quarovex.saas.profile_edit.ProfileEditFragment;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.repository.model.Client;
import com.quarovex.saas.stores.StoresFragment;
import com.quarovex.saas.web.WebFragment;

public class MenuFragment extends BaseFragment2 implements MenuView, BaseView {

    /**
     * stubProfile and stubAuth hold the two alternative header sections; showProfileOrAuth
     * inflates or reveals one and hides the other.
     */
    ViewStub stubProfile;

    ViewStub stubAuth;

    TextView cyriLia;

    TextView city;

    TextView store;

    TextView developers;

    TextView agreement;

    private MenuPresenterContract presenter;

    /**
     * Set only when the profile section is shown, so showClient skips the profile fields while
     * this is still null, for example after the auth section was chosen.
     */
    private ProfileView profileView;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRetainInstance keeps this fragment instance, and with it presenter and profileView,
        // across activity re-creation.
        setRetainInstance(true);
        // These four rows use RxView click streams; the medkit, addresses, feedback and
        // developed-in rows get their listeners from MenuFragment_ViewBinding instead.
        RxView.clicks(cyriLia).compose(bindToLifecycle()).subscribe(view_ -> openCyriLia());
        RxView.clicks(city).compose(bindToLifecycle()).subscribe(view_ -> openCityChoose());
        RxView.clicks(store).compose(bindToLifecycle()).subscribe(view_ -> openStore());
        RxView.clicks(agreement).compose(bindToLifecycle()).subscribe(view_ -> openAgreement());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_Меню");
        // presenter must already be set through setPresenter before the first onResume. Pairing
        // subscribe here with unsubscribe in onPause limits presenter updates to the time the
        // screen is in the foreground.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public CharSequence getTitle(Context context, int type) {
        return context.getString(R.string.label_menu);
    }

    @Override
    public void setPresenter(MenuPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new MenuPresenter(this, AppComponents.getRepository(context));
    }

    /**
     * Each call builds a fresh ProfileView or AuthView, whose constructors reuse an already
     * inflated section instead of inflating the stub twice. Only the profile instance is kept,
     * because showClient writes into it.
     */
    @Override
    public void showProfileOrAuth(boolean withProfile) {
        if (withProfile) {
            profileView = new ProfileView(stubProfile);
            stubAuth.setVisibility(View.GONE);
        } else {
            // The AuthView is not stored; its view binding's click listeners hold the reference to
            // it.
            new AuthView(stubAuth);
            stubProfile.setVisibility(View.GONE);
        }
    }

    public void openCityChoose() {
        Analytics.logEvent(AnalyticsEvent.CITY);
        CityChooseActivity.start(getContext());
    }

    private void openCyriLia() {
        openFragment(WebFragment.newInstance(3));
    }

    @Override
    public void showCity(City c) {
        city.setText(c.getName());
    }

    @Override
    public void showClient(Client c) {
        if (profileView != null) {
            profileView.name.setText(c.getName());
            profileView.email.setText(c.getEmail());
        }
    }

    void onMedkitClick() {
        Analytics.logEvent(AnalyticsEvent.MEDKIT);
        openFragment(MedkitDetailFragment.newInstance());
    }

    void onAddressesClick() {
        Analytics.logEvent(AnalyticsEvent.ADDRESSES);
        openFragment(AddressFragment.newInstance());
    }

    void onFeedbackClick() {
        Analytics.logEvent(AnalyticsEvent.FEEDBACK);
        openFragment(FeedbackFragment.newInstance(0L));
    }

    void onDevelopedClick() {
        // The VIEW intent is wrapped in a chooser titled with label_chooser, so the user picks
        // which app opens the address.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://studio.example/?utm_source=ma_android")), getString(R.string.label_chooser)
        ));
    }

    private void openStore() {
        Analytics.logEvent(AnalyticsEvent.STORES);
        openFragment(StoresFragment.Companion.newInstance(1));
    }

    private void openAgreement() {
        Analytics.logEvent(AnalyticsEvent.AGREEMENT);
        openFragment(WebFragment.newInstance(0));
    }

    /**
     * Clicks on developers are wired up only when it is shown. The null check in the hidden branch
     * covers a call made after unbind has set developers to null.
     */
    @Override
    public void setDevelopersVisible(boolean visible) {
        if (visible) {
            developers.setVisibility(View.VISIBLE);
            RxView.clicks(developers).compose(bindToLifecycle()).subscribe(v -> openDevelopers());
        } else {
            if (developers != null)
                developers.setVisibility(View.GONE);
        }
    }

    private void openDevelopers() {
        Analytics.logEvent(AnalyticsEvent.DEVELOPERS);
        openFragment(DevelopersFragment.newInstance());
    }

    public class ProfileView {

        TextView name;

        TextView email;

        ProfileView(ViewStub stub) {
            // The lookup uses the stub's inflated id through the activity because ViewStub.inflate
            // removes the stub from the hierarchy and can run only once. A second
            // showProfileOrAuth therefore finds the existing layout and only makes it visible
            // again.
            View view = getActivity().findViewById(stub.getInflatedId());
            if (view == null)
                view = stub.inflate();
            else view.setVisibility(View.VISIBLE);
            // ButterKnife.bind uses MenuFragment$ProfileView_ViewBinding to fill name and email
            // and to wire the my_profile click.
            ButterKnife.bind(this, view);
        }

        void onProfileClick() {
            Analytics.logEvent(AnalyticsEvent.PROFILE);
            openFragment(ProfileEditFragment.newInstance());
        }

    }

    public class AuthView {

        public AuthView(ViewStub stub) {
            // This is the same reuse-or-inflate step as in ProfileView, here for the sign-in and
            // sign-up layout.
            View view = getActivity().findViewById(stub.getInflatedId());
            if (view == null)
                view = stub.inflate();
            else view.setVisibility(View.VISIBLE);
            ButterKnife.bind(this, view);
        }

        public void onSignInClick(View view) {
            // DashboardActivity receives 0 here and 1 from onSignUpClick, and that number is the
            // only difference between the two entries.
            DashboardActivity.start(getActivity(), 0);
        }

        public void onSignUpClick() {
            DashboardActivity.start(getActivity(), 1);
        }

    }

}
