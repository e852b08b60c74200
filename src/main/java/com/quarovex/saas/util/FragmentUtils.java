/*
 * Adds a fragment to a container view in one committed transaction. addFragmentToActivity does the
 * same thing as addFragment.
 */
package com.quarovex.saas.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // commit is asynchronous. The transaction is not put on the back stack, so Back does not
        // remove the fragment.
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        addFragment(fragmentManager, fragment, containerId);
    }
}
