/*
 * Two navigation view helpers: choosing a themed context from view attributes, and visiting every
 * attached NavigationControl in a view tree.
 */
package ru.alneria.sdk.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import ru.alneria.sdk.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationViewKt {
    static final Context contextWrapper(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray styleAttributes = theme.obtainStyledAttributes(attrs, ResourceIds.styleable.DGisThemeNavigation, 0, 0);
        String navigatorThemeName = styleAttributes.getString(ResourceIds.styleable.DGisThemeNavigation_dgis_navigatorThemeNameInternal);
        // The array is recycled right after the string is read, and it is not touched afterwards.
        styleAttributes.recycle();
        // A non-empty theme name in the attributes keeps the caller's context; a missing or empty
        // one wraps the context with DGisTheme_Navigation, so the default theme applies only when
        // no name was given.
        return navigatorThemeName != null && navigatorThemeName.length() != 0 ? context : new ContextThemeWrapper(context, ResourceIds.style.DGisTheme_Navigation);
    }

    final static void forEachNavigationControl(ViewGroup group, Function1<NavigationControl, Unit> action) {
        int childCount = group.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = group.getChildAt(i);
            // A detached child is skipped together with its whole subtree.
            if (child.isAttachedToWindow()) {
                if (child instanceof NavigationControl) {
                    action.invoke((NavigationControl) child);
                }

                // A child that is both a NavigationControl and a ViewGroup gets the action first
                // and then its descendants, so the walk is pre-order and depth-first.
                if (child instanceof ViewGroup) {
                    forEachNavigationControl((ViewGroup)child, action);
                }
            }
        }

    }
}
