package com.google.android.gms.oss.licenses;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import chameleon.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import licenses.License;

/**
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served): lists the
 * licences named in the raw third_party_license_metadata resource, one "offset:length name" line
 * each, and opens OssLicensesActivity for the one tapped.
 */
public class OssLicensesMenuActivity extends ListActivity {
    static final String EXTRA_LICENSE = "license";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<License> licenses = new ArrayList<>();
        // This stub reads the metadata on the main thread during onCreate, unlike the library's
        // menu, which loads the list in the background.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.third_party_license_metadata), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int colon = line.indexOf(':');
                int space = line.indexOf(' ');
                licenses.add(new License(line.substring(space + 1), Long.parseLong(line.substring(0, colon)),
                        Integer.parseInt(line.substring(colon + 1, space)), ""));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read the licence list", e);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, licenses));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        License license = (License) list.getItemAtPosition(position);
        startActivity(new Intent(this, OssLicensesActivity.class).putExtra(EXTRA_LICENSE, license));
    }
}
