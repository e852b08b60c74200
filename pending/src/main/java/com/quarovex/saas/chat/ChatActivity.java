/*
 * Shows the chat in a WebView. onCreate binds the views, sets up the titled toolbar and, if the
 * WebView exists, attaches a JsBridge whose messages come back to onBridgeMessage. The only action
 * handled is a link click, which opens the URL in another app through an ACTION_VIEW intent.
 */
package com.quarovex.saas.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.bridge.JsBridge;
import com.quarovex.saas.bridge.JsBridgeListener;
import com.quarovex.saas.ma.R;

public class ChatActivity extends AppCompatActivity implements JsBridgeListener {
    WebView webView;
    Toolbar toolbar;

    JsBridge jsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Analytics.logEvent("экран_Чат");
        // Binding must come before setSupportActionBar, because binding is what assigns toolbar
        // and webView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_chat));

        if (webView != null) {
            jsBridge = new JsBridge(webView, "ru");
            // The listener is set before init(), so this activity is already the receiver when the
            // bridge starts.
            jsBridge.listener = this;
            jsBridge.init();
        }
    }

    @Override
    public void onBridgeMessage(String action, String params) {
        // Any other action is ignored.
        if (action.equals("url.click")) {
            // params holds the URL with one wrapping character at each end, so a length of 2 or
            // less leaves nothing to open. For example, a 5-character params of abc in quotes
            // yields abc.
            if (params.length() > 2) {
                // strip the surrounding quotes
                String url = params.substring(1, params.length() - 1);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
