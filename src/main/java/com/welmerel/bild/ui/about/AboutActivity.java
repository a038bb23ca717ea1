/*
 * Screen opened through actionStart that looks up this installed package in PackageManager and
 * writes its version into the version label; the title-bar back icon just finishes it.
 */
package com.welmerel.bild.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmerel.bild.R;

/**
 * Shows the app name and the installed version.
 */
public class AboutActivity extends AppCompatActivity {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.iv_back_titlebar).setOnClickListener(v -> finish());
        TextView tvVersion = findViewById(R.id.tv_about_version);
        String version = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null when the build sets none; the integer versionCode is shown
            // instead, so 12 becomes "12".
            version = info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // When the package lookup fails, version stays null and the label keeps the text from the
        // layout.
        if (version != null) {
            tvVersion.setText(getString(R.string.ui_about_version, version));
        }
    }
}
