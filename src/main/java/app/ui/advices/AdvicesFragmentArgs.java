/*
 * Navigation arguments holding one int, tab, read from a Bundle; equality, hash and string form
 * depend only on tab.
 */
package app.ui.advices;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

public final class AdvicesFragmentArgs implements NavArgs {
    public final int tab;

    public AdvicesFragmentArgs(int tab) {
        this.tab = tab;
    }

    public static final AdvicesFragmentArgs fromBundle(Bundle bundle) {
        int tab;
        // The key check goes through CommonUtils with the bundle, this class and the key; a
        // missing tab gives 0 instead of failing.
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", AdvicesFragmentArgs.class, "tab")) {
            tab = bundle.getInt("tab");
        } else {
            tab = 0;
        }
        return new AdvicesFragmentArgs(tab);
    }

    final public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdvicesFragmentArgs)) return false;
        AdvicesFragmentArgs advicesFragmentArgs = (AdvicesFragmentArgs) other;
        if (tab != advicesFragmentArgs.tab) return false;
        return true;
    }

    /**
     * The hash is the tab value itself, so equal args always hash equally.
     */
    final public int hashCode() {
        return tab;
    }

    final public String toString() {
        return "AdvicesFragmentArgs(tab=" + tab + ")";
    }
}
