package com.quarovex.saas;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens' activities.
 */
public class BaseActivity extends AppCompatActivity {
}
