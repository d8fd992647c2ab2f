/*
 * Robolectric tests for the three calendar screens. Each screen is built and idled, then its
 * monthList is read by reflection. The current month's cells are checked against LetraA, LetraC or
 * LetraD, holiday marks and type codes. Other tests drive the font dialog, which stores sizes in
 * "Minhaapp" for the next calendar's MonthAdapter. One test marks both network types disconnected
 * to reach the no-internet screen.
 */
package br.com.fenrinor.escala_karina.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.fenrinor.escala_karina.R;
import br.com.fenrinor.escala_karina.entity.DateEntity;
import br.com.fenrinor.escala_karina.entity.MonthEntity;
import br.com.fenrinor.escala_karina.utils.LetraA;
import br.com.fenrinor.escala_karina.utils.LetraC;
import br.com.fenrinor.escala_karina.utils.LetraD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Portuguese month names indexed by Calendar.MONTH (0 is January), matching the titles the
     * screens give their months.
     */
    private static final String[] MESES = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
            "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};
    /**
     * Local current date; the screens are expected to centre on this same month.
     */
    private final Calendar hoje = Calendar.getInstance();
    /**
     * The same preferences file MonthAdapter reads its text sizes from.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("Minhaapp", 0);

    private static <T extends Activity> T abre(Class<T> tela) {
        // setup runs create, start, resume and visible. Idling the main looper then runs any work
        // the screen posted.
        T activity = Robolectric.buildActivity(tela).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<MonthEntity> meses(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_calendar);
        // 49 months with the first visible at index 12 means twelve months before the current one
        // and thirty-six after it.
        assertEquals(49, rv.getAdapter().getItemCount());
        assertEquals(12, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        // monthList is a private field of the screen, read by name.
        return ReflectionHelpers.getField(activity, "monthList");
    }

    /** The days of this month, from its first dated cell on. */
    private List<DateEntity> diasDoMes(List<MonthEntity> meses, String titulo) {
        // Index 12 is the current month, per the scroll position checked in meses.
        MonthEntity mes = meses.get(12);
        assertEquals(titulo + MESES[hoje.get(Calendar.MONTH)] + "/" + hoje.get(Calendar.YEAR), mes.getTitle());
        List<DateEntity> dias = mes.getList();
        int vazios = 0;
        // Leading type-1 cells are padding. With a Sunday-first grid, a month starting on
        // Wednesday has three of them before day 1.
        while (dias.get(vazios).getType() == 1) {
            vazios++;
        }
        // What remains must be exactly one cell per day, for example 30 for April.
        assertEquals(hoje.getActualMaximum(Calendar.DAY_OF_MONTH), dias.size() - vazios);
        return dias.subList(vazios, dias.size());
    }

    @Test
    public void calendarAShowsEachDaysFolgaLetterAndHolidays() {
        CalendarActivityA activity = abre(CalendarActivityA.class);
        List<MonthEntity> meses = meses(activity);
        int ano = hoje.get(Calendar.YEAR), mes = hoje.get(Calendar.MONTH) + 1;
        for (DateEntity dia : diasDoMes(meses, "")) {
            assertEquals(LetraA.DataLetra(ano, mes, dia.getDate()), dia.getDesc());
            // A holiday takes type 9. Otherwise the letter picks 11 to 14, so "A" gives 11 and "C"
            // gives 13.
            int tipo = dia.getFer() != null ? 9 : 11 + "ABCD".indexOf(dia.getDesc());
            assertEquals(tipo, dia.getType());
        }
        // the first January after the current month keeps its New Year
        for (int m = 1; m < 49; m++) {
            if (meses.get(m).getTitle().startsWith("Janeiro/")) {
                DateEntity primeiro = null;
                for (DateEntity d : meses.get(m).getList()) {
                    // Keeps the first non-blank cell; the null check skips every later dated cell.
                    if (d.getType() != 1 && primeiro == null) {
                        primeiro = d;
                    }
                }
                assertEquals("Ano Novo", primeiro.getFer());
                assertEquals(9, primeiro.getType());
                break;
            }
        }
        assertCorpusChristi(meses);
        TextView versao = ((android.support.design.widget.NavigationView) activity.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.tvVersao);
        // The drawer header must show the version string, and opening calendar A leaves "12"
        // stored for the day and holiday sizes.
        assertEquals("App versão 1.0", versao.getText().toString());
        assertEquals("12", prefs.getString("PrefDia", ""));
        assertEquals("12", prefs.getString("PrefFeriado", ""));
    }

    @Test
    public void calendarsCAndDShowTheLettersShifts() {
        // Today's date decides which cell should carry type 11.
        int ano = hoje.get(Calendar.YEAR), mes = hoje.get(Calendar.MONTH) + 1, dia = hoje.get(Calendar.DAY_OF_MONTH);
        for (Class<? extends Activity> tela : List.of(CalendarActivityC.class, CalendarActivityD.class)) {
            boolean c = tela == CalendarActivityC.class;
            List<MonthEntity> meses = meses(abre(tela));
            assertCorpusChristi(meses);
            for (DateEntity d : diasDoMes(meses, c ? "Letra C - " : "Letra D - ")) {
                String turno = c ? LetraC.DataLetra(ano, mes, d.getDate()) : LetraD.DataLetra(ano, mes, d.getDate());
                assertEquals(turno, d.getDesc());
                // The order matters: a holiday outranks a day off, and a day off outranks today,
                // so a Folga that falls today is 12. Every other working day is 0.
                int tipo = d.getFer() != null ? 9 : turno.equals("Folga") ? 12 : d.getDate() == dia ? 11 : 0;
                assertEquals(tipo, d.getType());
            }
        }
    }

    /** Corpus Christi is sixty days after Easter, so always in May or June. */
    private static void assertCorpusChristi(List<MonthEntity> meses) {
        // Any cell marked "C.Christi" must sit in a month titled May or June. The title serves as
        // the failure message.
        for (MonthEntity mes : meses) {
            for (DateEntity dia : mes.getList()) {
                if ("C.Christi".equals(dia.getFer())) {
                    assertTrue(mes.getTitle(), mes.getTitle().matches(".*(Maio|Junho)/.*"));
                }
            }
        }
    }

    private Dialog ajusteFonte(Activity activity) {
        // Opens the font dialog from the options menu and checks that its day field starts at "12"
        // before typing 20, 16 and 8.
        shadowOf(activity).clickMenuItem(R.id.btConfig);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12", ((EditText) dialog.findViewById(R.id.etDia)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etDia)).setText("20");
        ((EditText) dialog.findViewById(R.id.etEscala)).setText("16");
        ((EditText) dialog.findViewById(R.id.etFeriado)).setText("8");
        return dialog;
    }

    @Test
    public void fontSizesAreSavedAndUsedByTheNextCalendar() {
        abre(CalendarActivityA.class);
        CalendarActivityD calendario = abre(CalendarActivityD.class);
        Dialog dialog = ajusteFonte(calendario);
        // Cancelling keeps the stored day size and leaves the screen open.
        dialog.findViewById(R.id.btn_Cancelar).performClick();
        assertEquals("12", prefs.getString("PrefDia", ""));
        assertFalse(calendario.isFinishing());

        // A fresh dialog is filled again. Confirming saves all three sizes and finishes the
        // screen.
        ajusteFonte(calendario).findViewById(R.id.btn_Confirmar).performClick();
        assertTrue(calendario.isFinishing());
        assertEquals("16", prefs.getString("PrefEscala", ""));

        // A calendar opened afterwards builds its adapter from the new values: 20, 16 and 8 sp.
        assertTamanhos(abre(CalendarActivityC.class), 20, 16, 8);
    }

    @Test
    public void unreadableSizesKeepTheLayoutSizes() {
        // "" and "grande" fail to parse, so MonthAdapter keeps the layout sizes of 14 and 11 sp.
        // "10" parses and is applied.
        prefs.edit().putString("PrefDia", "").putString("PrefEscala", "grande").putString("PrefFeriado", "10").commit();
        assertTamanhos(abre(CalendarActivityD.class), 14, 11, 10);
    }

    /** Checks the sizes, in sp, of a dated cell of the month on screen. */
    private static void assertTamanhos(Activity calendario, float dia, float escala, float feriado) {
        RecyclerView rv = calendario.findViewById(R.id.rv_calendar);
        // Takes the first visible month's grid. Child 7 is the first cell of its second row, taken
        // as a dated cell.
        View celula = ((RecyclerView) rv.getChildAt(0).findViewById(R.id.rv_month)).getChildAt(7);
        // getTextSize returns pixels, so each expected sp value is scaled by scaledDensity and
        // compared within 0.01.
        float sp = rv.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(dia * sp, ((TextView) celula.findViewById(R.id.tv_date)).getTextSize(), 0.01);
        assertEquals(escala * sp, ((TextView) celula.findViewById(R.id.tv_desc)).getTextSize(), 0.01);
        assertEquals(feriado * sp, ((TextView) celula.findViewById(R.id.tv_fer)).getTextSize(), 0.01);
    }

    @Test
    public void calendarWithoutNetworkOpensNoInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile are both marked disconnected, covering the two networks the calendars
        // check.
        for (int tipo : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    tipo, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        CalendarActivityC calendario = Robolectric.buildActivity(CalendarActivityC.class).setup().get();
        // Without a network the screen finishes at once, shows the toast and starts the
        // no-internet screen.
        assertTrue(calendario.isFinishing());
        assertEquals("Servidor não está acessível no momento", ShadowToast.getTextOfLatestToast());
        assertEquals(NoInternetActivity.class.getName(),
                shadowOf(calendario).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> mensagem = new ArrayList<>();
        // The no-internet screen is built separately so its message text can be found in the view
        // tree.
        Robolectric.buildActivity(NoInternetActivity.class).setup().get().getWindow().getDecorView()
                .findViewsWithText(mensagem, "Sem conexão com a internet", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, mensagem.size());
    }
}
