/*
 * Shows the maintenance layout under a toolbar titled with the app name. It only inflates the
 * layout and sets up that toolbar.
 */
package br.com.fenrinor.escala_karina.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.fenrinor.escala_karina.R;

/**
 * Opened by MainActivity when the remote page flags maintenance (td#appConfirmaMSGman = 1).
 */
public class ManutencaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manutencao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Uses the app name rather than a screen title, as the no-internet screen does.
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
    }
}
