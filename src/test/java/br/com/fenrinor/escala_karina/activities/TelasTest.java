/*
 * Drives the reminder and about screens under Robolectric as a user would. The helper adiciona
 * fills the reminder field and taps save. The first two tests judge the result by whether the
 * screen closed, by the toast shown and by what reached the shared preferences. The listing test
 * counts exactly two reminders, so it relies on Robolectric giving each test a fresh application
 * with no stored reminders.
 */
package br.com.fenrinor.escala_karina.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.fenrinor.escala_karina.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelasTest {

    /**
     * Returns the screen itself so the caller can ask isFinishing: true means the save was
     * accepted and the screen closed.
     */
    private static AddTODOActivity adiciona(String texto) {
        AddTODOActivity tela = Robolectric.buildActivity(AddTODOActivity.class).setup().get();
        ((EditText) tela.findViewById(R.id.etLembrete)).setText(texto);
        tela.findViewById(R.id.btSalvar).performClick();
        return tela;
    }

    @Test
    public void remindersAreListedInTheOrderAdded() {
        assertTrue(adiciona("Trocar o turno").isFinishing());
        assertTrue(adiciona("Reunião da CIPA").isFinishing());

        CalendarActivityC calendario = Robolectric.buildActivity(CalendarActivityC.class).setup().get();
        shadowOf(calendario).clickMenuItem(R.id.btLembrete);
        // Building the list from the intent the calendar started, rather than a blank one, checks
        // that the menu item really opens this screen with whatever extras it sends.
        MyTODOsActivity lista = Robolectric.buildActivity(MyTODOsActivity.class,
                shadowOf(calendario).getNextStartedActivity()).setup().get();
        ListView lv = lista.findViewById(R.id.lvLembretes);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Trocar o turno", lv.getAdapter().getItem(0));
        assertEquals("Reunião da CIPA", lv.getAdapter().getItem(1));
    }

    @Test
    public void anEmptyReminderIsRefused() {
        // The input is two spaces, so the test expects input with only whitespace to be refused
        // too, not just an empty field.
        assertFalse(adiciona("  ").isFinishing());
        assertEquals("Digite o lembrete", ShadowToast.getTextOfLatestToast());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Minhaapp", 0).contains("Lembretes"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity sobre = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Escala de Revezamento\nVersão 1.0",
                ((TextView) sobre.findViewById(R.id.tvSobre)).getText().toString());
    }
}
