/*
 * Screen that asks the user to rate the app. RateAppFragment_ViewBinding fills ratingBar and rate
 * and routes the two buttons to onRateClick and onNotNowClick. The rate button becomes visible
 * once the rating changes. A tap on it sends high ratings to the Play Store page and lower ones to
 * the feedback screen, then marks the app rated and closes the hosting activity.
 */
package com.quarovex.saas.rate_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.SearchNearbyView.PrefsManager;
import com.quarovex.saas.app_feedback.AppFeedbackActivity;
import com.quarovex.saas.ma.R;
import com.whinc.widget.ratingbar.RatingBar;

import java.util.List;

public class RateAppFragment extends BaseFragment2 {
    protected RatingBar ratingBar;
    protected Button rate;

    static public RateAppFragment newInstance() {
        return new RateAppFragment();
    }

    void onRateClick() {
        Analytics.logEvent(AnalyticsEvent.RATE_APP_RATE_CLICK);
        int ratingNumber = ratingBar.getCount();
        // For example, 4 or 5 stars open the store page, while 3 starts AppFeedbackActivity with
        // 3.
        if (ratingNumber >= 4) {
            openMarketPage();
        } else {
            AppFeedbackActivity.start(getActivity(), ratingNumber);
        }
        // Runs for both branches after the launch, then finish closes the hosting RateAppActivity.
        PrefsManager.getInstance(getActivity()).onAppRated();
        getActivity().finish();
    }

    void onNotNowClick() {
        Analytics.logEvent(AnalyticsEvent.RATE_APP_NOT_NOW_CLICK);
        // Logs and closes without calling onAppRated.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any rating change shows the button, and nothing hides it again.
        ratingBar.setOnRatingChangeListener((ratingBar, count, isHightest) -> {
            rate.setVisibility(View.VISIBLE);
        });
    }

    public void openMarketPage() {
        String appPackageName = "com.quarovex.saas.ma";
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        final PackageManager pm = getActivity().getPackageManager();
        // Lists only activities that can handle the market URI and uses the first one from the
        // com.android.vending package; if none matches, nothing is started.
        final List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(marketIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                final ActivityInfo activInfo = resolveInfo.activityInfo;
                final ComponentName comp = new ComponentName(
                        activInfo.applicationInfo.packageName, activInfo.name);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component directly skips the app chooser.
                marketIntent.setComponent(comp);
                startActivity(marketIntent);
                break;
            }
        }
    }

    @Override
    public CharSequence getTabTitle(Context context, int type) {
        // Returns the same label for every type.
        return context.getString(R.string.label_rate_app);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rate_app_fragment;
    }

}
