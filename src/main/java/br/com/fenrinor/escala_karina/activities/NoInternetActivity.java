/*
 * Shows the no-connection layout under a toolbar titled with the app name. It only inflates the
 * layout and sets the toolbar; the tests expect the text "Sem conexão com a internet" there.
 */
package br.com.fenrinor.escala_karina.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.fenrinor.escala_karina.R;

/**
 * Opened by the calendars when neither Wi-Fi nor mobile data is connected.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
    }
}
