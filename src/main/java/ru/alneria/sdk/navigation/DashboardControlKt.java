/*
 * Finds the NavigationView for a view through NavigationControlKt.findNavigationView and returns
 * its NavigationManager, or null when no NavigationView is found.
 */
package ru.alneria.sdk.navigation;

import android.view.View;

public final class DashboardControlKt {
    static final NavigationManager getNavigationManager(View view) {
        NavigationView navigationView = NavigationControlKt.findNavigationView(view);
        return navigationView != null ? navigationView.getNavigationManager() : null;
    }
}
