/*
 * Shows a hint screen with a fade transition and closes it when the its_clear view is tapped.
 */
package com.quarovex.saas.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarovex.saas.ma.R;

public class FavHintActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FavHintActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_hint_activity);
        // Replaces the default opening animation with a fade in and fade out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Tapping the its_clear view only finishes this activity, which returns to whatever screen
        // started it.
        findViewById(R.id.its_clear).setOnClickListener(v -> finish());
    }
}
