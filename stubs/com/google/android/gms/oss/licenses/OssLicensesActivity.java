package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fetch.CacheHelper;

import licenses.License;

import licensing.PackageResources;

/**
 * Stand-in for play-services-oss-licenses' OssLicensesActivity (not served): shows one licence's
 * text. Its fields keep the names the project's CacheHelper.loadLicenses reads, which does the
 * loading: r the licence, s its text, t and u the scroll and text views, v the scroll position
 * saved before a re-creation, w a text handed in (none here), x the package to load resources
 * from (null: the app's own), z the resources found.
 */
public class OssLicensesActivity extends Activity {
    private static final String STATE_SCROLL = "scroll_pos";

    public License r;
    public String s;
    public ScrollView t;
    public TextView u;
    public int v;
    public String w;
    public String x;
    public PackageResources z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        r = (License) getIntent().getSerializableExtra(OssLicensesMenuActivity.EXTRA_LICENSE);
        setTitle(r.name);
        if (savedInstanceState != null) {
            v = savedInstanceState.getInt(STATE_SCROLL);
        }
        // The text is read at once; no task runs in between, so there is none to hand on.
        new CacheHelper(this).loadLicenses(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SCROLL, t.getScrollY());
    }
}
