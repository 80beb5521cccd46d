/*
 * Launches the dashboard: it initializes the shared Prefs store and then inflates the dashboard
 * layout whose themed views read it.
 */
package com.renvavo.niceibo;

import android.app.Activity;
import android.os.Bundle;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.Setting.Prefs;

/**
 * Launcher activity: readies Prefs, then shows the dashboard.
 */
public class DashboardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the views inflated there read and listen on the
        // store as soon as they are built.
        Prefs.init(this);
        setContentView(R.layout.activity_dashboard);
    }
}
