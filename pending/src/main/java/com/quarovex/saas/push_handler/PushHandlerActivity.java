/*
 * Routes a push notification into the app's navigation: it marks the notification read, then uses
 * the "type" and "id" extras to choose a bottom-navigation tab, open a screen directly, or ask the
 * presenter to load an object first. The presenter answers through the on*Loaded callbacks, which
 * open a details screen when logged is true and a fallback screen otherwise, then unsubscribe.
 * Intents arrive through onCreate for a fresh activity and through onNewIntent for one already
 * running, and both take the same path.
 */
package com.quarovex.saas.push_handler;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarovex.saas.favorites.FavoriteItemsFragment;
import com.quarovex.saas.feedback.FeedbackFragment;
import com.quarovex.saas.groups.GroupsFragment;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsFragment;
import com.quarovex.saas.ma.BuildConfig;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.order_details.OrderDetailsFragment;
import com.quarovex.saas.orders.OrdersFragment;
import com.quarovex.saas.repository.model.Group;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.special_details.SpecialDetailsFragment;

import java.util.List;

public class PushHandlerActivity extends NavigationActivity implements PushHandlerView {

    PushHandlerPresenter presenter;

    private void handleIntent(Intent intent) {
        // The read mark is sent before the extras are checked, so it happens even when no routing
        // follows.
        if (intent == null) return;
        if (intent.getStringExtra("notification_id") != null)
            presenter.markNotificationRead(intent.getStringExtra("notification_id"));
        Bundle data = intent.getExtras();
        if (data == null) return;

        String type = data.getString("type");
        // A missing or empty type opens the main section and skips the id lookup.
        if (type == null || TextUtils.isEmpty(type)) {
            selectItem(R.id.nav_main);
            return;
        }

        String id = data.getString("id");

        // Any type not listed falls through with no navigation at all.
        switch (type) {
            case "specials":
                // The tab is switched before the load starts, so the profile tab stays selected
                // while onSpecialLoaded decides what to show.
                bottomNavigationView.setSelectedItemId(R.id.nav_profile);
                if (TextUtils.isEmpty(id)) {
                    selectItem(R.id.nav_main);
                } else {
                    presenter.loadSpecial(Long.valueOf(Long.parseLong(id)));
                }
                break;
            case "orders":
                // Without an id the orders list opens directly; with one, onOrderLoaded later
                // opens the details or the list.
                if (TextUtils.isEmpty(id)) {
                    showFragment(OrdersFragment.newInstance());
                } else {
                    presenter.loadOrder(Long.parseLong(id));
                }
                break;
            case "items":
                bottomNavigationView.setSelectedItemId(R.id.nav_catalog);
                if (TextUtils.isEmpty(id)) {
                    selectItem(R.id.nav_catalog);
                } else {
                    presenter.loadItem(Long.parseLong(id));
                }
                break;
            // Both group types share this branch and both go through loadGroup.
            case "group_items":
            case "groups":
                bottomNavigationView.setSelectedItemId(R.id.nav_catalog);
                if (TextUtils.isEmpty(id)) {
                    selectItem(R.id.nav_catalog);
                } else {
                    presenter.loadGroup(Long.parseLong(id));
                }
                break;
            case "favorites":
                showFragment(FavoriteItemsFragment.newInstance());
                break;
            case "feedback":
                showFragment(FeedbackFragment.newInstance(0L));
                break;
            case "cart":
                selectItem(R.id.nav_cart);
                break;
            case "rate_app":
                // openAppInStore throws ActivityNotFoundException when no Play Store activity
                // handles the market link, and this catch falls back to the store's web page in a
                // browser.
                try {
                    openAppInStore(this);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }


    }

    /**
     * Queries every activity that can handle the market link and starts only the one belonging to
     * the Play Store package; if none matches, the loop ends and the method throws instead of
     * opening another store.
     */
    public static void openAppInStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resolveInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            if (packageName.equals("com.android.vending")) {
                ActivityInfo actInfo = resInfo.activityInfo;
                ComponentName componentName = new ComponentName(actInfo.applicationInfo.packageName,
                        actInfo.name);
                // The explicit component plus these flags start the store in a new task rather
                // than on top of this activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                return;
            }
        }
        throw new ActivityNotFoundException();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before handleIntent runs, since most branches call it.
        presenter = new PushHandlerPresenterImpl(this, AppComponents.provideRepository(this));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onSpecialLoaded(long id, boolean logged) {
        // Each callback unsubscribes once it has navigated, so the next push starts with no
        // pending load.
        if (logged) showFragment(SpecialDetailsFragment.newInstanceById(id));
        else selectItem(R.id.nav_main);
        presenter.unsubscribe();
    }

    @Override
    public void onOrderLoaded(Order order, boolean logged) {
        if (logged) showFragment(OrderDetailsFragment.newInstance(order.getId(), order.getExternalId(), order.getStoreId()));
        else showFragment(OrdersFragment.newInstance());
        presenter.unsubscribe();
    }

    @Override
    public void onItemLoaded(ItemOnline item, boolean logged) {
        if (logged) showFragment(ItemDetailsFragment.newInstance(item.getId()));
        else selectItem(R.id.nav_catalog);
        presenter.unsubscribe();
    }

    @Override
    public void onGroupLoaded(Group group, boolean logged) {
        if (logged) {
            // A group marked last opens its item list by group ID; any other group opens its
            // subgroup list by code.
            if (group.isLast()) {
                showFragment(ItemsFragment.newInstance(group.getId(), group.getName()));
            } else {
                showFragment(GroupsFragment.newInstance(group.getCode(), group.getName()));
            }
        }
        else selectItem(R.id.nav_catalog);
        presenter.unsubscribe();
    }
}
