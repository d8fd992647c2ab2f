/*
 * Robolectric tests for the main screen. They cover the weekday and schedule shown for today and
 * for picked dates, the letter chooser that starts a calendar, the drawer's intents and the
 * confirmation before closing. JUnit creates a new instance per test method, so each test gets a
 * freshly built activity.
 */
package br.com.fenrinor.escala_karina.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.DatePicker;
import android.widget.TextView;

import br.com.fenrinor.escala_karina.R;
import br.com.fenrinor.escala_karina.utils.LetraA;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup drives the activity through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String dia() {
        return ((TextView) activity.findViewById(R.id.tvDiaSemana)).getText().toString();
    }

    private String escala() {
        return ((TextView) activity.findViewById(R.id.tvEscalaDia)).getText().toString();
    }

    @Test
    public void startsOnTodaysWeekdayAndSchedule() {
        Calendar hoje = Calendar.getInstance();
        String[] semana = {"Domingo", "Segunda-Feira", "Terça-Feira", "Quarta-Feira", "Quinta-Feira",
                "Sexta-Feira", "Sabado"};
        // DAY_OF_WEEK counts from 1 for Sunday, hence the minus one.
        assertEquals(semana[hoje.get(Calendar.DAY_OF_WEEK) - 1], dia());
        // The schedule text must end with today's letter from LetraA between tabs.
        assertTrue(escala().endsWith("FOLGA - LETRA \t" + LetraA.DataLetra(hoje.get(Calendar.YEAR),
                hoje.get(Calendar.MONTH) + 1, hoje.get(Calendar.DAY_OF_MONTH)) + "\t"));
    }

    @Test
    public void pickedDatesShowTheirCycleDay() {
        DatePicker dp = activity.findViewById(R.id.dpData);
        // DatePicker months are 0-based. 1 January 2019 is day 0 of the cycle, so var1 is shown.
        dp.updateDate(2019, 0, 1);
        assertEquals("Terça-Feira", dia());
        assertEquals(activity.var1, escala());
        // Day 16 wraps to 0 under floorMod 16, giving var1 again.
        dp.updateDate(2019, 0, 17);
        assertEquals("Quinta-Feira", dia());
        assertEquals(activity.var1, escala());
        // 31 December 2018 is day -1. floorMod gives 15, so var16, the last text, is shown.
        dp.updateDate(2018, 11, 31);
        assertEquals("Segunda-Feira", dia());
        assertEquals(activity.var16, escala());
    }

    @Test
    public void letterChoiceStartsThatCalendar() {
        activity.findViewById(R.id.fab).performClick();
        // Item 1 of the letter list is "Letra C".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Letra C", activity.varletra);
        assertEquals(CalendarActivityC.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent escolhe(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the drawer handler directly with the menu item. getNextStartedActivity then takes
        // the intent it started off Robolectric's queue, so each call sees only its own intent.
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        assertEquals(AddTODOActivity.class.getName(), escolhe(R.id.nav_lembrete).getComponent().getClassName());
        Intent share = escolhe(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.PlayStore) + "br.com.fenrinor.escala_karina",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent chooser = escolhe(R.id.nav_send);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send item wraps an email-typed intent in a chooser.
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals("api.whatsapp.com", escolhe(R.id.nav_send2).getData().getHost());
        assertEquals(AboutActivity.class.getName(), escolhe(R.id.nav_sobre).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Desejar fechar o Aplicativo???", shadowOf(dialog).getMessage());
        // The positive button keeps the app open; only the negative one finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
