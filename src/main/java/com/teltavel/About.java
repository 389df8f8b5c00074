/*
 * Shows the about screen and fills its version label with "Version " plus the installed package's
 * version name, read from the package manager for the app's own package.
 */
package com.teltavel;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Tells what the app is: its name, its version and what it does.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView version = findViewById(R.id.version);
        try {
            version.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            // A failed lookup blanks the label rather than leaving the layout's text.
            version.setText("");
        }
    }
}
