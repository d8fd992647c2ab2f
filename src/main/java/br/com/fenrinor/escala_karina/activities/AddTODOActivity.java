/*
 * Stores reminders as one JSON array string under the key "Lembretes" in the private "Minhaapp"
 * preferences. Lembretes parses that string and is shared with the reminder list screen. The save
 * button reads the array, appends the trimmed text and writes the whole array back before closing.
 */
package br.com.fenrinor.escala_karina.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.fenrinor.escala_karina.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * "Lembrete": adds a reminder to the list kept under "Lembretes" in the preferences.
 */
public class AddTODOActivity extends AppCompatActivity {

    /**
     * The reminder list uses this name too, so both screens open the same preferences file.
     */
    public static final String PREFS_NAME = "Minhaapp";

    /** The saved reminders, oldest first. */
    static JSONArray Lembretes(SharedPreferences sp) {
        try {
            // A missing key falls back to "[]", which parses to an empty array.
            return new JSONArray(sp.getString("Lembretes", "[]"));
        } catch (JSONException e) {
            // Unparsable content also yields an empty array, so the next save replaces it with
            // only the new reminder.
            return new JSONArray();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_todo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Lembrete");
        setSupportActionBar(toolbar);

        final EditText etLembrete = findViewById(R.id.etLembrete);
        Button btSalvar = findViewById(R.id.btSalvar);
        btSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String texto = etLembrete.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and rejected here, leaving the screen
                // open.
                if (texto.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Digite o lembrete", Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                JSONArray lembretes = Lembretes(sp);
                lembretes.put(texto);
                // commit writes synchronously, so the array is stored before finish is called. A
                // repeated text is appended as a new entry.
                sp.edit().putString("Lembretes", lembretes.toString()).commit();
                finish();
            }
        });
    }
}
