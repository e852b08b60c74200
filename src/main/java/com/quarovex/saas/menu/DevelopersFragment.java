/*
 * Displays the developer note, a site link and a contact link taken from AppConfig, or closes
 * itself when any of those four values is null. The config is fetched in onCreate and read in
 * onViewCreated, so it is ready before the views filled by DevelopersFragment_ViewBinding are
 * populated.
 */
package com.quarovex.saas.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.ma.R;

public class DevelopersFragment extends BaseFragment2 {

    TextView nNote;

    TextView mSite;

    TextView mContactUs;

    private AppConfig session;

    public static BaseFragment2 newInstance() {
        return new DevelopersFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.developers_fragment;
    }

    @Override
    public CharSequence getTitle(Context context, int type) {
        // This uses the fragment's own getString rather than the passed context, so the fragment
        // must be attached when it is called.
        return getString(R.string.lsbel_developers);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = AppConfig.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (session.getSiteUrl() == null || session.getSiteTitle() == null
                || session.getDeveloperContact() == null || session.getDeveloperNote() == null)
            // Nothing to show without complete developer info
            closeScreen();
        else {
            nNote.setText(session.getDeveloperNote());
            // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps;
            // without it the links would render but not open.
            mSite.setMovementMethod(LinkMovementMethod.getInstance());
            // The format_html_site resource takes the URL and the title as its two format
            // arguments.
            mSite.setText(Html.fromHtml(getString(R.string.format_html_site, session.getSiteUrl(), session.getSiteTitle())));

            mContactUs.setMovementMethod(LinkMovementMethod.getInstance());
            mContactUs.setText(Html.fromHtml(getString(R.string.format_html_contact_us, session.getDeveloperContact())));
        }
    }
}
