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
 * text. The project's CacheHelper.loadLicenses does the loading into its fields; providedContent
 * is a text handed in (none here), resourcesPackage the package to load resources from (null: the
 * app's own).
 */
public class OssLicensesActivity extends Activity {
    private static final String STATE_SCROLL = "scroll_pos";

    public License currentLicense;
    public String licenseContent;
    public ScrollView scrollView;
    public TextView textView;
    public int scrollPosition;
    public String providedContent;
    public String resourcesPackage;
    public PackageResources packageResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentLicense = (License) getIntent().getSerializableExtra(OssLicensesMenuActivity.EXTRA_LICENSE);
        setTitle(currentLicense.name);
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt(STATE_SCROLL);
        }
        // The text is read at once; no task runs in between, so there is none to hand on.
        new CacheHelper(this).loadLicenses(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SCROLL, scrollView.getScrollY());
    }
}
