/*
 * Robolectric tests for the remote notices. Each test writes an escala.html with flag cells and a
 * 2018/03/dds.html with today's talk into a temporary folder, serves them with PageServer and
 * starts a screen. It then waits for the screen's fetch threads and idles the main looper so the
 * posted results show. Cases cover the update, notice, link, DDS and maintenance flags, missing or
 * unreadable pages, screens destroyed before results arrive, and a failed fetch.
 */
package br.com.fenrinor.escala_karina.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import br.com.fenrinor.escala_karina.host.PageServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * The last screen built by abre, used by the intent checks.
     */
    private Activity activity;
    /** When set, the screen is only created, and is destroyed before the fetched pages reach it. */
    private boolean fechar;

    /**
     * Writes the two pages (a null first or DDS flag leaves that page out), starts the screen and
     * waits for its fetches before idling.
     */
    private void abre(Class<? extends Activity> tela, String atualizar, String msg, String link, String dds,
            String man) throws Exception {
        // A new folder per call keeps pages from an earlier abre in the same test out of this one.
        File raiz = pasta.newFolder();
        // Today's day and month, in ddMM form, name the DDS cell, so the page always holds a talk
        // for the run's own day.
        String hoje = new SimpleDateFormat("ddMM").format(new Date());
        // appAtualizar takes a version number, and the tests set the other flags to "1" to show
        // their notice.
        if (atualizar != null) Files.writeString(raiz.toPath().resolve("escala.html"), "<table><tr>"
                + "<td id=appAtualizar>" + atualizar + "</td><td id=appConfirmaMSG>" + msg + "</td>"
                + "<td id=appRecado>Recado do dia</td><td id=appConfirmaLink>" + link + "</td>"
                + "<td id=appRecadoLink>Nova escala</td><td id=appLink>https://schedule.example/nova.html</td>"
                + "<td id=appConfirmaMSGman>" + man + "</td><td id=appRecadoman>Parado</td></tr></table>");
        new File(raiz, "2018/03").mkdirs();
        if (dds != null) Files.writeString(raiz.toPath().resolve("2018/03/dds.html"), "<table><tr>"
                + "<td id=appConfirmaDDS>" + dds + "</td><td id=dds_" + hoje + ">Use o capacete</td></tr></table>");
        // The main screen is expected to make three requests and a calendar one.
        int pedidos = tela == MainActivity.class ? 3 : 1;
        try (PageServer paginas = new PageServer(raiz)) {
            Set<Thread> antes = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> controle = Robolectric.buildActivity(tela);
            // With fechar set, only create runs, so the screen never resumes before it is
            // destroyed.
            activity = (fechar ? controle.create() : controle.setup()).get();
            // the fetches run on plain threads that post their results before they end
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // Unnamed threads get default names beginning with "Thread-". Only threads started
                // after the snapshot are joined, for at most ten seconds each.
                if (!antes.contains(t) && t.getName().startsWith("Thread-")) {
                    t.join(10000);
                }
            }
            // Counted while the server is still open, so every expected request must already have
            // completed.
            assertEquals(pedidos, paginas.served());
            if (fechar) {
                // Destroyed after the results were posted but before the looper runs them.
                controle.destroy();
            }
        }
        // Runs the results the fetch threads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<AlertDialog> dialogos() {
        List<AlertDialog> abertos = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so only those still showing are counted.
            if (d.isShowing()) {
                abertos.add((AlertDialog) d);
            }
        }
        return abertos;
    }

    private Intent baixar(AlertDialog dialog) {
        // Presses the positive button and returns the intent it started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void mostraAtualizacao(Class<? extends Activity> tela) throws Exception {
        // A version flag of "2", unlike the "1" used elsewhere, brings up the update dialog. Its
        // positive button must open the store page.
        abre(tela, "2", "0", "0", "0", "0");
        AlertDialog dialog = dialogos().get(0);
        assertEquals("Atualização Disponível", shadowOf(dialog).getTitle());
        Intent loja = baixar(dialog);
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.com.fenrinor.escala_karina",
                loja.getDataString());
    }

    @Test
    public void newerVersionOffersTheStore() throws Exception {
        mostraAtualizacao(MainActivity.class);
    }

    @Test
    public void calendarAOffersTheStoreToo() throws Exception {
        mostraAtualizacao(CalendarActivityA.class);
    }

    @Test
    public void sameVersionAndNoFlagsShowNothing() throws Exception {
        abre(MainActivity.class, "1", "0", "0", "0", "0");
        assertEquals(0, dialogos().size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noticeAndLinkAreShown() throws Exception {
        abre(MainActivity.class, "1", "1", "1", "0", "0");
        List<AlertDialog> abertos = dialogos();
        // The notice comes first. The link dialog is found by its title rather than by position.
        assertEquals("Recado do dia", shadowOf(abertos.get(0)).getMessage());
        AlertDialog link = null;
        for (AlertDialog d : abertos) {
            if ("INFORMAÇÃO".equals(shadowOf(d).getTitle())) {
                link = d;
            }
        }
        assertEquals("Nova escala", shadowOf(link).getMessage());
        assertEquals("https://schedule.example/nova.html", baixar(link).getDataString());
    }

    @Test
    public void ddsOfTheDayIsShown() throws Exception {
        // With the DDS flag at "1" the dialog is titled with today's date as dd/MM/yy and shows
        // today's cell.
        abre(MainActivity.class, "1", "0", "0", "1", "0");
        AlertDialog dds = dialogos().get(0);
        assertEquals("DDS do Dia " + new SimpleDateFormat("dd/MM/yy").format(new Date()) + ".",
                shadowOf(dds).getTitle());
        assertEquals("Use o capacete", shadowOf(dds).getMessage());
    }

    @Test
    public void ddsNeedsOnlyItsOwnPage() throws Exception {
        // With no escala.html the talk still shows, so the DDS page is read on its own.
        abre(MainActivity.class, null, null, null, "1", null);
        assertEquals("Use o capacete", shadowOf(dialogos().get(0)).getMessage());
        // Clears the toast history so the next check sees only toasts from the second screen.
        ShadowToast.reset();
        // Without the DDS page the main screen shows the weak-connection toast.
        abre(MainActivity.class, "1", "0", "0", null, "0");
        assertEquals("Conexão de internet muito fraca...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePageShowsNothing() throws Exception {
        // Empty flags and non-numeric text must be ignored, with no dialogs, toasts or started
        // screens.
        abre(MainActivity.class, "", "", "", "", "");
        abre(CalendarActivityA.class, "Página não encontrada", "erro", "erro", "", "");
        assertEquals(0, dialogos().size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closedScreenShowsNoDialog() throws Exception {
        // Both screens are destroyed before their results arrive, even with every flag set.
        fechar = true;
        abre(CalendarActivityA.class, "2", "1", "1", "0", "0");
        abre(MainActivity.class, "2", "1", "1", "1", "0");
        assertEquals(0, dialogos().size());
    }

    @Test
    public void maintenanceOpensItsScreen() throws Exception {
        // A maintenance flag of "1" starts ManutencaoActivity.
        abre(MainActivity.class, "1", "0", "0", "0", "1");
        assertEquals(ManutencaoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedFetchIsToasted() throws Exception {
        // No server is started here, so the fetch fails. The loop polls up to 50 times at 100 ms
        // until a toast appears.
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Conexão de internet muito fraca...", ShadowToast.getTextOfLatestToast());
        // A failed fetch shows no dialog and keeps the screen open.
        assertTrue(dialogos().isEmpty() && !tela.isFinishing());
    }
}
