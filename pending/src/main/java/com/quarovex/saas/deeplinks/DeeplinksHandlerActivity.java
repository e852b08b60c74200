/*
 * Receives deep-link intents and routes them by the first path segment of the intent's data URI.
 * The activity builds on NavigationActivity's fragment navigation, and onCreate sets up a
 * DeeplinksPresenter with the app repository. The link is handled once, in onPostCreate, only when
 * there is no saved state. A "specials" link either opens one special's details or asks the home
 * screen to scroll to its specials, and any other link is ignored.
 */
package com.quarovex.saas.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarovex.saas.home.HomeFragment;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.special_details.SpecialDetailsFragment;

import java.util.List;

public class DeeplinksHandlerActivity extends NavigationActivity implements NavigationHost {

    /**
     * Reuses the caller's intent, so its data URI and extras reach handleIntent, or creates an
     * empty one; the flags ask for existing activities to be cleared so this one starts fresh.
     */
    public static void start(Context context, @Nullable Intent intent) {
        if (intent == null) {
            intent = new Intent(context, DeeplinksHandlerActivity.class);
        } else {
            intent.setClass(context, DeeplinksHandlerActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void refreshHomeFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).requestScrollToSpecials();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DeeplinksPresenter(this, AppComponents.provideRepository(this));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After recreation the fragment stack comes back from saved state, so handling the link
        // again would push a second details screen.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    private void handleIntent(Intent intent) {
        Uri deeplink = intent.getData();
        if (deeplink != null) {
            List<String> segments = deeplink.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                // For example, /specials/ABC1 gives the segments ["specials", "ABC1"] and opens
                // the special with code "ABC1", while /specials alone only scrolls the home
                // fragment.
                switch (segments.get(0)) {
                    case "specials":
                        if (segments.size() > 1) {
                            openSpecial(segments.get(1));
                        } else {
                            refreshHomeFragment();
                        }
                        break;
                }
            }
        }
    }

    private void openSpecial(String code) {
        showFragmentWithBackStack(SpecialDetailsFragment.newInstanceByCode(code));
    }
}
