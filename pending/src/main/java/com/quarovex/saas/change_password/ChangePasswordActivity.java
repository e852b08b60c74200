/*
 * Hosts the password form for the restore flow. start() puts a restore token into the launch
 * intent, and onCreate reads it back and hands it to a new ChangePasswordFragment placed in the
 * content frame. The custom toolbar shows the title, and its up arrow acts as back.
 */
package com.quarovex.saas.change_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class ChangePasswordActivity extends BaseActivity {

    Toolbar toolbar;

    /**
     * Entry point for restore mode; the token travels under the fragment's EXTRA_RESTORE_TOKEN
     * key, which onCreate reads back.
     */
    public static void start(Context context, String token) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(ChangePasswordFragment.EXTRA_RESTORE_TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_code_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_change_password));

        // After a configuration change the fragment manager has already restored the fragment into
        // contentFrame, so a new one is added only when none is found, which avoids a duplicate.
        ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (changePasswordFragment == null) {
            // The intent must carry extras, as start() ensures; a null token string is allowed and
            // gives the fragment its old-password mode.
            changePasswordFragment = ChangePasswordFragment
                    .newInstanceWithRestoreToken(getIntent().getExtras().getString(
                            ChangePasswordFragment.EXTRA_RESTORE_TOKEN));
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    changePasswordFragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, but the item is still passed to super and super's result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            TextView titleView = toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
