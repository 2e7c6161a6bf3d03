package com.calridex.qurankareem;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and the version name from its manifest.
 */
public class About extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        TextView txtVersion = findViewById(R.id.txtVersion);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected. The version
            // line then stays empty.
            e.printStackTrace();
        }
    }
}
