/*
 * Shows the app's name and installed version under a toolbar titled "Sobre". onCreate sets the
 * layout, installs the toolbar as the action bar, asks the PackageManager for this package's own
 * info, and writes the name and versionName on two lines.
 */
package br.com.fenrinor.escala_karina.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import br.com.fenrinor.escala_karina.R;

/**
 * "Sobre": the app's name and its version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Sobre");
        setSupportActionBar(toolbar);

        PackageInfo info = null;
        try {
            // Flags 0 request only the basic package info, which already carries versionName.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvSobre = findViewById(R.id.tvSobre);
        tvSobre.setText(getString(R.string.app_name) + "\nVersão " + info.versionName);
    }
}
