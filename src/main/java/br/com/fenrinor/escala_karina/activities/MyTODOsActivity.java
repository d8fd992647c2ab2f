/*
 * Lists the reminders saved by the reminder screen. It reads the same JSON array from the
 * "Minhaapp" preferences through AddTODOActivity.Lembretes and shows each element as one plain
 * text row.
 */
package br.com.fenrinor.escala_karina.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.fenrinor.escala_karina.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved reminders, oldest first.
 */
public class MyTODOsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_todos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Lembretes");
        setSupportActionBar(toolbar);

        // Read only in onCreate, so reminders added later appear only when this screen is created
        // again.
        JSONArray lembretes = AddTODOActivity.Lembretes(getSharedPreferences(AddTODOActivity.PREFS_NAME, Context.MODE_PRIVATE));
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < lembretes.length(); i++) {
            // optString turns a non-string element into its text form instead of failing.
            itens.add(lembretes.optString(i));
        }
        ListView lvLembretes = findViewById(R.id.lvLembretes);
        lvLembretes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itens));
    }
}
