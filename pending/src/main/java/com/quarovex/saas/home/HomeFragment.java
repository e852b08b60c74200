/*
 * Builds the home screen: a search field, a voice search button, a scan button, and a vertical
 * list assembled from six sections in a fixed order. onViewCreated reuses sections kept from an
 * earlier view, because the instance is retained. It subscribes to their click streams through
 * lifecycle-bound subscriptions, and each click tracks an analytics event and opens another
 * fragment. The presenter subscribes in onResume and unsubscribes in onPause, and pushes data back
 * through setEconomy, showSpecials and showOrders. A scroll-to-specials request is deferred
 * through scrollPending until specials arrive.
 */
package com.quarovex.saas.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.orders.OrderSection;
import com.quarovex.saas.how_to_order.CyriLiaFragment;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.items_search.ItemsSearchFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.order_details.OrderDetailsFragment;
import com.quarovex.saas.orders.OrdersFragment;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.scan.ScanActivity;
import com.quarovex.saas.share_app.ShareAppFragment;
import com.quarovex.saas.special_details.SpecialDetailsFragment;
import com.quarovex.saas.top.TopFragment;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.CompositeAdapter;

import java.util.List;

public class HomeFragment extends BaseFragment2 implements HomeView, BaseView {

    /**
     * These sections are created only when null and kept while the instance is retained. Their
     * state therefore survives while a new adapter is built around them on each new view.
     */
    private SpecialsSection specialsSection;
    private OrderSection orderSection;
    private ShareSection shareSection;
    private HeaderSection specialsHeader;
    private ButtonSection buttonSection;

    /**
     * Set through setPresenter. onResume and onPause dereference it, so it must be set before the
     * fragment resumes.
     */
    private HomePresenter presenter;

    protected AppBarLayout appbar;

    protected CollapsingToolbarLayout mainCollapsing;

    protected EditText searchView;

    protected Button searchSpeech;

    protected ImageButton scan;

    protected RecyclerView recyclerView;

    /**
     * Set when requestScrollToSpecials arrives while the specials header is hidden. showSpecials
     * performs the scroll and then clears it.
     */
    private boolean scrollPending;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the voice search call in onViewCreated. A cancelled result, or
        // one without data, is ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchView.clearFocus();
            Analytics.track(AnalyticsEvent.SEARCH_FOCUS);
            // The first recognizer result becomes the search query.
            openFragment(ItemsSearchFragment.newInstanceWithQuery(results.get(0)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribe in onResume, so the presenter's subscriptions exist only while the
        // fragment is resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        Analytics.track("экран_Главный");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retaining the instance keeps the section fields and presenter across configuration
        // changes, while each new view builds a new adapter around them.
        setRetainInstance(true);

        // A signal on the host activity's pop subject scrolls the list smoothly to the top and
        // expands the app bar with animation. bindToLifecycle ends the subscription with the
        // fragment's lifecycle.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).getPopSubject()
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        recyclerView.smoothScrollToPosition(0);
                        appbar.setExpanded(true, true);
                    });
        }

        // Asks for free-form speech recognition in Russian. The result returns through
        // onActivityResult with request code 0.
        searchSpeech.setOnClickListener(v -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU");
            try {
                startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.cant_run_speach_service, Toast.LENGTH_SHORT).show();
            }
        });

        // Gaining focus opens the search screen without a query. Losing focus does nothing.
        searchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Analytics.track(AnalyticsEvent.SEARCH_FOCUS);
                openFragment(ItemsSearchFragment.newInstance());
            }
        });

        RxView.clicks(scan)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Analytics.track(AnalyticsEvent.SCAN);
                    ScanActivity.start(getActivity());
                });


        // Each section is created only if absent but is resubscribed every time, because the
        // previous view's lifecycle-bound subscriptions have ended.
        if (shareSection == null) {
            shareSection = new ShareSection();
        }
        shareSection.getClickSubject()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Analytics.track(AnalyticsEvent.SHARE_APP);
                    openFragment(ShareAppFragment.newInstance());
                });

        if (orderSection == null) {
            orderSection = new OrderSection();
        }
        orderSection.getClickSubject()
                .compose(bindToLifecycle())
                .subscribe(order -> {
                    Analytics.track(AnalyticsEvent.ORDER_DETAILS);
                    // The order's id, external id and store id are all passed to the details
                    // screen.
                    openFragment(OrderDetailsFragment.newInstance(order.getId(), order.getExternalId(), order.getStoreId()));
                });

        if (specialsHeader == null) {
            // The specials header starts hidden. showSpecials makes it visible only for a
            // non-empty list.
            specialsHeader = new HeaderSection(getString(R.string.label_megaspecials), false);
            specialsHeader.setVisible(false);
        }

        if (specialsSection == null) {
            specialsSection = new SpecialsSection();
        }
        specialsSection.getSpecialClicks()
                .compose(bindToLifecycle())
                .subscribe(this::openSpecialDetails);

        if (buttonSection == null) {
            buttonSection = new ButtonSection();
        }
        buttonSection.getCyriLiaClicks()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Analytics.track(AnalyticsEvent.HOW_TO_ORDER);
                    openFragment(CyriLiaFragment.newInstance());
                });
        buttonSection.getTopClicks()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Analytics.track(AnalyticsEvent.TOP);
                    openFragment(TopFragment.newInstance());
                });
        buttonSection.getOrdersClicks()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Analytics.track(AnalyticsEvent.ORDERS);
                    openFragment(OrdersFragment.newInstance());
                });

        // The argument order fixes the on-screen order: header, buttons, share, orders, specials
        // header, specials. HeaderSection2 is created anew on each call, unlike the retained
        // sections.
        final CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSections(new HeaderSection2(), buttonSection, shareSection, orderSection, specialsHeader, specialsSection);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // ItemInsets receives the base_8 dimension in pixels and the value 1.
        recyclerView.addItemDecoration(new ItemInsets(getResources().getDimensionPixelSize(R.dimen.base_8), 1));

    }

    /**
     * Places the specials header at the top of the viewport with zero offset, without animation.
     * This relies on the LinearLayoutManager set in onViewCreated.
     */
    private void scrollToSpecialsHeader() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(specialsHeader.getSectionPosition(), 0);
    }

    /**
     * Scrolls immediately when the header is already visible. Otherwise it defers the scroll until
     * showSpecials runs.
     */
    public void requestScrollToSpecials() {
        if (specialsHeader.isVisible()) {
            scrollToSpecialsHeader();
        } else {
            scrollPending = true;
        }
    }

    @Override
    public CharSequence createIconSpan(Context context, int searchHintWidth) {
        final Drawable drawable = ContextCompat.getDrawable(context, 2131231118);
        int padding = (searchHintWidth - drawable.getIntrinsicWidth()) / 2;
        drawable.setBounds(padding, 0, padding + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        SpannableString spannableString = new SpannableString(" ");
        spannableString.setSpan(
                new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void openSpecialDetails(Special special) {
        Analytics.track(AnalyticsEvent.SPECIAL_DETAILS);
        openFragment(SpecialDetailsFragment.newInstanceById(special.getId()));
    }

    @Override
    public void setEconomy(Double economy) {
        if (economy != null) {
            shareSection.setItem(economy);
        } else {
            shareSection.setItem(0D);
        }
    }

    @Override
    public void showSpecials(List<Special> specials) {
        // Header visibility follows whether the list is non-empty. A pending scroll runs after the
        // new items are set and is then cleared.
        specialsHeader.setVisible(specials.size() > 0);
        specialsSection.setItems(specials);
        if (scrollPending) {
            scrollToSpecialsHeader();
            scrollPending = false;
        }
    }

    @Override
    public void showOrders(List<Order> orders) {
        // The orders section hides itself when the list is empty.
        orderSection.setItems(orders);
        orderSection.setVisible(!orders.isEmpty());
    }

    @Override
    public void setPresenter(@NonNull HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The main repository comes from the host activity and the user repository from the given
        // context.
        return new HomePresenterImpl(this, AppComponents.provideRepository((Context) getActivity()), AppComponents.provideUserRepository(context));
    }
}
