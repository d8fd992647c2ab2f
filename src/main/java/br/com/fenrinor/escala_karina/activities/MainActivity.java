/*
 * Shows the weekday and shift schedule of the date picked in a date picker, choosing one of
 * sixteen rotation texts and seven weekday names from the day count that LetraA.Dias returns. A
 * floating button opens a letter chooser that starts that letter's calendar screen, and the drawer
 * menu opens reminders, sharing, email, a WhatsApp link and the about screen. When a network is
 * connected at creation, three worker threads each download an HTML page with Jsoup, copy
 * table-cell texts into fields, and post back to the UI thread. There, those texts decide which
 * update, notice, link or DDS dialogs appear and whether the maintenance screen opens. Back asks
 * before closing and also requests an interstitial ad.
 */
package br.com.fenrinor.escala_karina.activities;

import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import br.com.fenrinor.escala_karina.R;
import br.com.fenrinor.escala_karina.utils.LetraA;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Main screen. It polls a remote HTML page for update, notice and maintenance flags, and hosts the
 * navigation drawer.
 *
 * Shift-schedule letter texts (var1..var16) and weekday names.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final String PREFS_NAME = "Minhaapp";

    /**
     * A new ad object is made on every back press; the listener in onBackPressed reads this field
     * to show the ad once it has loaded.
     */
    private InterstitialAd interstitial;
    /**
     * Only MostraEscala writes to this view and to escaladia: this one gets the weekday name,
     * escaladia the schedule text.
     */
    private TextView mTextDay;
    private TextView escaladia;

    /**
     * Worker threads write these strings and UI-thread callbacks read them. They start null, and a
     * fetch that gets its page resets its own fields to empty strings before copying cell texts,
     * so a null left in a reset field means the page was not read. confirmaMSG and recado are
     * written by the VerificaAtualizacao thread but also read by the ExibeDDS callback.
     */
    String atualizacao; String recadoman; String recado; String url;
    String DDS; String link;
    String urldds; String confirmaDDS; String FonteEscala; String FonteFeriado; String FonteDia;
    String confirmaLink; String confirmaMSGman; String confirmaMSG;
    String recadoLink;
    private DatePicker dp;

    /**
     * var1 to var16 form one rotation cycle. Each names the letter on the 23x07, 07x15 and 15x23
     * shifts with its day count from 1 to 4, plus the letter that is off. Tabs separate letter and
     * number. From one text to the next, each working letter's count rises by one, and a letter
     * past day 4 leaves its shift. Going from var2 to var3, for example, D leaves 15x23 after day
     * 4 and A enters it at day 1 while D goes off.
     */
    final String var1 = "23x07 - LETRA \tB\t - \t1\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t2\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t3\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";

    final String var2 = "23x07 - LETRA \tB\t - \t2\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t3\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t4\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";


    final String var3 = "23x07 - LETRA \tB\t - \t3\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t4\tº\t Dia\n" +
            "15x23 - LETRA \tA\t - \t1\tº\t Dia\n" +

            "FOLGA - LETRA \tD\t";

    final String var4 = "23x07 - LETRA \tB\t - \t4\tº\t Dia\n" +
            "07x15 - LETRA \tD\t - \t1\tº\t Dia\n" +
            "15x23 - LETRA \tA\t - \t2\tº\t Dia\n" +

            "FOLGA - LETRA \tC\t";

    final String var5 = "23x07 - LETRA \tC\t - \t1\tº\t Dia\n" +
            "07x15 - LETRA \tD\t - \t2\tº\t Dia\n" +
            "15x23 - LETRA \tA\t - \t3\tº\t Dia\n" +

            "FOLGA - LETRA \tB\t";

    final String var6 = "23x07 - LETRA \tC\t - \t2\tº\t Dia\n" +
            "07x15 - LETRA \tD\t - \t3\tº\t Dia\n" +
            "15x23 - LETRA \tA\t - \t4\tº\t Dia\n" +

            "FOLGA - LETRA \tB\t";

    final String var7 = "23x07 - LETRA \tC\t - \t3\tº\t Dia\n" +
            "07x15 - LETRA \tD\t - \t4\tº\t Dia\n" +
            "15x23 - LETRA \tB\t - \t1\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";

    final String var8 = "23x07 - LETRA \tC\t - \t4\tº\t Dia\n" +
            "07x15 - LETRA \tA\t - \t1\tº\t Dia\n" +
            "15x23 - LETRA \tB\t - \t2\tº\t Dia\n" +

            "FOLGA - LETRA \tD\t";

    final String var9 = "23x07 - LETRA \tD\t - \t1\tº\t Dia\n" +
            "07x15 - LETRA \tA\t - \t2\tº\t Dia\n" +
            "15x23 - LETRA \tB\t - \t3\tº\t Dia\n" +

            "FOLGA - LETRA \tC\t";
    final String var10 = "23x07 - LETRA \tD\t - \t2\tº\t Dia\n" +
            "07x15 - LETRA \tA\t - \t3\tº\t Dia\n" +
            "15x23 - LETRA \tB\t - \t4\tº\t Dia\n" +

            "FOLGA - LETRA \tC\t";
    final String var11 = "23x07 - LETRA \tD\t - \t3\tº\t Dia\n" +
            "07x15 - LETRA \tA\t - \t4\tº\t Dia\n" +
            "15x23 - LETRA \tC\t - \t1\tº\t Dia\n" +

            "FOLGA - LETRA \tB\t";
    final String var12 = "23x07 - LETRA \tD\t - \t4\tº\t Dia\n" +
            "07x15 - LETRA \tB\t - \t1\tº\t Dia\n" +
            "15x23 - LETRA \tC\t - \t2\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";
    final String var13 = "23x07 - LETRA \tA\t - \t1\tº\t Dia\n" +
            "07x15 - LETRA \tB\t - \t2\tº\t Dia\n" +
            "15x23 - LETRA \tC\t - \t3\tº\t Dia\n" +

            "FOLGA - LETRA \tD\t";
    final String var14 = "23x07 - LETRA \tA\t - \t2\tº\t Dia\n" +
            "07x15 - LETRA \tB\t - \t3\tº\t Dia\n" +
            "15x23 - LETRA \tC\t - \t4\tº\t Dia\n" +

            "FOLGA - LETRA \tD\t";
    final String var15 = "23x07 - LETRA \tA\t - \t3\tº\t Dia\n" +
            "07x15 - LETRA \tB\t - \t4\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t1\tº\t Dia\n" +

            "FOLGA - LETRA \tC\t";
    /**
     * var16 is index 15, the last entry; the next day count wraps to var1, where B starts 23x07 at
     * day 1 while C and D go on to days 2 and 3.
     */
    final String var16 = "23x07 - LETRA \tA\t - \t4\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t1\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t2\tº\t Dia\n" +

            "FOLGA - LETRA \tB\t";

    /**
     * The order follows the week from Terça-Feira, so index 0 is the weekday of any day count that
     * is a multiple of 7; reordering these names shifts every displayed weekday.
     */
    final String Dia1_Semana = "Terça-Feira";
    final String Dia2_Semana = "Quarta-Feira";
    final String Dia3_Semana = "Quinta-Feira";
    final String Dia4_Semana = "Sexta-Feira";
    final String Dia5_Semana = "Sabado";
    final String Dia6_Semana = "Domingo";
    final String Dia7_Semana = "Segunda-Feira";

    /**
     * Built once in onCreate and reused on every press of the floating button.
     */
    AlertDialog letraDialog;

    /**
     * Holds the label of the last letter picked in the chooser, for example "Letra C" when the
     * second item is tapped.
     */
    public String varletra;

    private AdView mAdView;
    private FloatingActionButton actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button, and syncState makes its
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The activity itself handles menu clicks through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The ads SDK is initialized with the app id resource before the banner requests its ad;
        // the banner loads once per creation of this screen.
        MobileAds.initialize(this, getString(R.string.IdApp));
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The picker starts on today, and every date change shows that day's schedule.
        mTextDay = findViewById(R.id.tvDiaSemana);
        escaladia = findViewById(R.id.tvEscalaDia);
        dp = findViewById(R.id.dpData);
        Calendar hoje = Calendar.getInstance();
        // Calendar.MONTH is 0-based, the same as DatePicker months, so today's values pass
        // straight through.
        dp.init(hoje.get(Calendar.YEAR), hoje.get(Calendar.MONTH), hoje.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        MostraEscala(year, month, day);
                    }
                });
        // The listener does not fire for the date given to init, so this call fills both text
        // views when the screen opens.
        MostraEscala(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());

        // Only the letters that have a calendar are offered.
        final String[] letras = {"Letra A", "Letra C", "Letra D"};
        // letras and calendarios are matched by position, so a letter added to one array must go
        // at the same index in the other.
        final Class<?>[] calendarios = {CalendarActivityA.class, CalendarActivityC.class, CalendarActivityD.class};
        AlertDialog.Builder escolha = new AlertDialog.Builder(this);
        escolha.setTitle("Escolha a Letra");
        escolha.setItems(letras, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The tapped index picks both the label and the screen: i = 2 stores "Letra D" and
                // starts CalendarActivityD.
                varletra = letras[i];
                startActivity(new Intent(MainActivity.this, calendarios[i]));
            }
        });
        letraDialog = escolha.create();
        actionButton = findViewById(R.id.fab);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letraDialog.show();
            }
        });

        // Connectivity is checked once here; with no connected network none of the three fetches
        // run and no network toast appears.
        if (isOnLine()) {
            // All three start their own threads right away and run at the same time, so the order
            // in which their dialogs or the maintenance screen appear is not fixed.
            VerificaAtualizacao();
            ExibeDDS();
            EmManutencao();
        }
    }

    /**
     * Shows the weekday and the schedule text of a date, month 0-based as DatePicker gives it.
     * 1 January 2019 is var1 and Dia1_Semana.
     */
    private void MostraEscala(int year, int month, int day) {
        // Dias takes a 1-based month, hence month + 1; its result is used modulo 7 for the weekday
        // and modulo 16 for the rotation.
        int dias = LetraA.Dias(year, month + 1, day);
        String[] escalas = {var1, var2, var3, var4,
                var5, var6, var7, var8,
                var9, var10, var11, var12,
                var13, var14, var15, var16};
        String[] semana = {Dia1_Semana, Dia2_Semana, Dia3_Semana, Dia4_Semana, Dia5_Semana, Dia6_Semana, Dia7_Semana};
        // floorMod keeps the index in range even for a negative count: dias = 17 gives 3
        // (Sexta-Feira), and dias = -1 gives 6 (Segunda-Feira).
        mTextDay.setText(semana[Math.floorMod(dias, 7)]);
        // With the same counts, dias = 17 gives index 1 (var2) and dias = -1 gives index 15
        // (var16), so dates before the count's zero still map into the cycle.
        escaladia.setText(escalas[Math.floorMod(dias, 16)]);
    }

    /**
     * Returns true only when the system reports an active network that is connected;
     * getActiveNetworkInfo returns null when there is no default network.
     */
    public boolean isOnLine() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    private void VerificaAtualizacao() {
        // The download runs on its own thread because Android does not allow network access on the
        // main thread; the results reach the UI only through runOnUiThread below.
        new Thread(new Runnable() {
            public void run() {
                StringBuilder builder = new StringBuilder();

                try {
                    //Endereço da página web
                    url = getResources().getString(R.string.url);
                    //Guarda a data do dia na variavel Date
                    SimpleDateFormat format_dia = new SimpleDateFormat("dd");
                    SimpleDateFormat format_mes = new SimpleDateFormat("MM");
                    Date date_hoje = new Date();
                    Log.i("Nat#TESTE", format_dia.format(date_hoje) + format_mes.format(date_hoje));
                    //Guarda o código HTML da página na variável document
                    Document document = Jsoup.connect(url).get();
                    //Pegar o código HTML das tabelas
                    Elements tabelaatualizacao = document.select("td#appAtualizar");
                    Elements tabelamsg = document.select("td#appConfirmaMSG");
                    Elements tabelarecado = document.select("td#appRecado");
                    Elements tabelaconfirmaLink = document.select("td#appConfirmaLink");
                    Elements tabelarecadoLink = document.select("td#appRecadoLink");
                    Elements tabelaLink = document.select("td#appLink");
                    //Coloca o texto da tabela na variavel tabela...
                    atualizacao = new String();
                    confirmaMSG = new String();
                    recado = new String();
                    confirmaLink = new String();
                    link = new String();
                    //Pega versao;
                    for (Element tabatu : tabelaatualizacao) {
                        atualizacao = tabatu.text();
                    }
                    //pego status de chamada
                    for (Element tabconfMSG : tabelamsg) {
                        confirmaMSG = tabconfMSG.text();
                    }
                    //Passo o texto da notificacao.
                    for (Element tabrecado : tabelarecado) {
                        recado = tabrecado.text();
                    }
                   //Pego a confirmacao do link;
                    for (Element tabconfLink : tabelaconfirmaLink) {
                        confirmaLink = tabconfLink.text();
                    }
                    //pego o texto do link
                    for (Element tabrecadoLink : tabelarecadoLink) {
                        // recadoLink is not reset above, so it stays null when its cell is absent
                        // and the link dialog then gets a null message.
                        recadoLink = tabrecadoLink.text();
                    }
                    //Pego o Link
                    for (Element tabLink : tabelaLink) {
                        link = tabLink.text();
                    }


                } catch (IOException e) {
                    builder.append("Error : ").append(e.getMessage()).append("\n");
                }

                // The dialogs below must be built on the UI thread, and this callback runs only
                // after the worker has finished its page reads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen destroyed while the page loaded (closed or turned) has no
                        // window for dialogs; a new one fetches again in its onCreate.
                        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        PackageManager manager = getPackageManager();
                        PackageInfo info = null;
                        try {
                            info = manager.getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The page value is compared with the integer versionCode from the
                        // installed package info.
                        int versaocode = info.versionCode;
                        // Both fields are reset together after a successful download, so they are
                        // null together only when the page was not read.
                        if (atualizacao == null && confirmaMSG == null) {
                            Toast.makeText(getApplicationContext(), "Conexão de internet muito fraca...", Toast.LENGTH_LONG).show();
                        } else {
                            // The page value is compared with versionCode, not versionName. Any
                            // difference, higher or lower, shows the dialog; a value that is not a
                            // whole number, such as a missing cell, shows nothing.
                            if (atualizacao.matches("\\d+") && Integer.parseInt(atualizacao) != versaocode) {
                                //Aviso que verifica atualizacao...
                                AlertDialog.Builder alerta = new AlertDialog.Builder(MainActivity.this);
                                // The dialog appears only when the page's whole number differs
                                // from this build: with versionCode 12, "13" or "11" show it, "12"
                                // does not.
                                alerta.setIcon(R.drawable.atualizar);
                                alerta.setTitle("Atualização Disponível");
                                alerta.setMessage("Baixe a nova versão");
                                // A null listener on the neutral button just closes the dialog.
                                alerta.setNeutralButton("Depois", null);
                                alerta.setPositiveButton("Baixar", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The store address is the PlayStore string resource
                                        // followed by this app's package name.
                                        Uri uri = Uri.parse(getResources().getString(R.string.PlayStore) + getPackageName());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                });
                                alerta.show();
                            }
                            // Only the exact text "1" shows the notice; calling equals on the
                            // constant also avoids a failure when confirmaMSG is null.
                            if ("1".equals(confirmaMSG)) {
                                AlertDialog.Builder alerta = new AlertDialog.Builder(MainActivity.this);
                                alerta.setIcon(R.drawable.icon56);
                                alerta.setTitle("Calendario 6x2");
                                //recado vem do var tabela da tabelarecado
                                alerta.setMessage(recado);
                                alerta.setNeutralButton("Ok", null);
                                alerta.show();
                            }
                            // With the link flag set, this dialog shows recadoLink, and its button
                            // opens the page's link text in whatever app handles that address.
                            if ("1".equals(confirmaLink)) {
                                AlertDialog.Builder alerta = new AlertDialog.Builder(MainActivity.this);
                                alerta.setIcon(R.drawable.info);
                                alerta.setTitle("INFORMAÇÃO");
                                alerta.setMessage(recadoLink);
                                alerta.setPositiveButton("Baixar", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The cell text is parsed as given, with no check that it
                                        // forms a valid address.
                                        Uri uri = Uri.parse(link);
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                });
                                alerta.setNeutralButton("Fechar", null);
                                alerta.show();
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Reads the DDS flag and today's DDS text from a fixed page, then shows the shared notice and
     * the DDS dialog on the UI thread.
     */
    private void ExibeDDS() {
        new Thread(new Runnable() {
            public void run() {
                StringBuilder builder = new StringBuilder();
                try {
                    //Endereço da página web
                    urldds = "https://schedule.example/2018/03/dds.html";
                    //Guarda a data do dia na variavel Date
                    SimpleDateFormat format_dia = new SimpleDateFormat("dd");
                    SimpleDateFormat format_mes = new SimpleDateFormat("MM");
                    Date date_hoje = new Date();
                    // The dd and MM patterns always give two digits, so the cell id below has a
                    // fixed shape.
                    String diatmp = format_dia.format(date_hoje);
                    String mestmp = format_mes.format(date_hoje);
                    Log.i("Nat#TESTE", diatmp + mestmp);

                    //Guarda o código HTML da página na variável document
                    Document document = Jsoup.connect(urldds).get();
                    //Pegar o código HTML das tabelas
                    Elements tabelaconfirmaDDS = document.select("td#appConfirmaDDS");
                    // The cell id is built from day then month: day 5 of month 3 looks up
                    // td#dds_0503.
                    Elements tabela = document.select("td#" + "dds_" + diatmp + mestmp);

                    //Coloca o texto da tabela na variavel tabela...
                    confirmaDDS = new String();
                    DDS = new String();

                    //Passo o texto da notificacao.

                    for (Element tabConfDDS : tabelaconfirmaDDS) {
                        confirmaDDS = tabConfDDS.text();
                    }
                    // The last matching cell wins if the page holds the same id more than once.
                    for (Element tab : tabela) {
                        DDS = tab.text();
                    }

                } catch (IOException e) {
                    builder.append("Error : ").append(e.getMessage()).append("\n");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen destroyed while the page loaded (closed or turned) has no
                        // window for dialogs; a new one fetches again in its onCreate.
                        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        // confirmaDDS is null only when this fetch failed before the reset above.
                        if (confirmaDDS == null) {
                            Toast.makeText(getApplicationContext(), "Conexão de internet muito fraca...", Toast.LENGTH_LONG).show();
                        } else {
                            // This shows the same notice that VerificaAtualizacao shows, so both
                            // can put it on screen. It reads what that thread has stored so far.
                            if ("1".equals(confirmaMSG)) {
                                AlertDialog.Builder alerta = new AlertDialog.Builder(MainActivity.this);
                                alerta.setIcon(R.drawable.icon56);
                                alerta.setTitle("Calendario 6x2");
                                //recado vem do var tabela da tabelarecado
                                alerta.setMessage(recado);
                                alerta.setNeutralButton("Ok", null);
                                alerta.show();
                            }
                            // The date is formatted again here for the title only; the yy pattern
                            // gives the last two digits of the year.
                            SimpleDateFormat format_dia = new SimpleDateFormat("dd");
                            SimpleDateFormat format_mes = new SimpleDateFormat("MM");
                            SimpleDateFormat format_ano = new SimpleDateFormat("yy");
                            Date date_hoje = new Date();
                            String dia = format_dia.format(date_hoje);
                            String mes = format_mes.format(date_hoje);
                            String ano = format_ano.format(date_hoje);
                            // Only the exact text "1" in the flag cell shows the DDS dialog.
                            if ("1".equals(confirmaDDS)) {
                                AlertDialog.Builder Onaviso = new AlertDialog.Builder(MainActivity.this);
                                Onaviso.setIcon(R.drawable.cipa);
                                // For day 5 of month 3 the title reads "DDS do Dia 05/03/"
                                // followed by the two-digit year and a period.
                                Onaviso.setTitle("DDS do Dia " + dia + "/" + mes + "/" + ano + ".");
                                //texto do DDS do dia
                                Onaviso.setMessage(DDS);
                                Onaviso.setNeutralButton("Entendido!!!", null);
                                Onaviso.show();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the maintenance flag and text from the same page as VerificaAtualizacao, downloading
     * it a second time, and opens ManutencaoActivity when the flag is "1".
     */
    private void EmManutencao() {
        new Thread(new Runnable() {
            public void run() {
                StringBuilder builder = new StringBuilder();
                try {
                    //Endereço da página web
                    url = getResources().getString(R.string.url);
                    //Guarda o c´digo HTML da página na variável document
                    Document document = Jsoup.connect(url).get();
                    //Pegar o código HTML das tabelas
                    Elements tabelamsgman = document.select("td#appConfirmaMSGman");
                    Elements tabelarecadoman = document.select("td#appRecadoman");
                    //Coloca o texto da tabela na variavel tabela...
                    confirmaMSGman = new String();
                    recadoman = new String();
                    //pego status de chamada
                    for (Element tabconfMSGman : tabelamsgman) {
                        confirmaMSGman = tabconfMSGman.text();
                    }
                    //Passo o texto da notificacao.
                    for (Element tabrecadoman : tabelarecadoman) {
                        recadoman = tabrecadoman.text();
                    }
                } catch (IOException e) {
                    builder.append("Error : ").append(e.getMessage()).append("\n");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null here means the download failed before the reset, so the
                        // weak-connection toast appears instead of any check.
                        if (confirmaMSGman == null) {
                            Toast.makeText(getApplicationContext(), "Conexão de internet muito fraca...", Toast.LENGTH_LONG).show();
                        } else {
                            // The maintenance screen is started on top of this one; this screen is
                            // not finished here.
                            if ("1".equals(confirmaMSGman)) {
                                Intent sairSistema = new Intent(MainActivity.this, ManutencaoActivity.class);
                                startActivity(sairSistema);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each back press requests an interstitial and, at the same time, asks whether to close; the
     * default back handling is never called, so the app closes only through the SIM button.
     */
    @Override
    public void onBackPressed() {
        //Carrega o anúncio intersticial e exibe quando estiver pronto
        AdRequest adRequest = new AdRequest.Builder().build();
        // A fresh ad object replaces the previous one on every press, and the listener set below
        // shows it as soon as it reports loaded.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.IdIntersticial));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        //Alerta que finaliza o Aplicativo
        AlertDialog.Builder OnClicFechar = new AlertDialog.Builder(this);
        OnClicFechar.setIcon(R.drawable.icon56);
        OnClicFechar.setTitle(R.string.app_name);
        OnClicFechar.setMessage("Desejar fechar o Aplicativo???");
        // SIM sits on the negative button and is the only choice that finishes the activity; NAO
        // on the positive button does nothing except close the dialog.
        OnClicFechar.setNegativeButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        OnClicFechar.setPositiveButton("NAO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        OnClicFechar.show();

    }

    /**
     * Returning true marks the item as handled; an id matching none of the branches only closes
     * the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if(id == R.id.nav_lembrete){
            // Opens the reminder screen; this screen stays beneath it.
            Intent it2 = new Intent(MainActivity.this, AddTODOActivity.class);
            startActivity(it2);
        }else if (id == R.id.nav_share) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            // The shared text is the store address for this package, the same one the update
            // dialog opens.
            it.putExtra(Intent.EXTRA_TEXT,getString(R.string.PlayStore)+getPackageName());
            it.setType("text/plain");
            startActivity(it);
        } else if (id == R.id.nav_send) {
             /* Create the Intent */
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            /* Fill it with Data */
            emailIntent.setData(Uri.parse("email"));
            // The recipient list goes in EXTRA_EMAIL as an array, as ACTION_SEND expects.
            String[] to = {"contact@example.com"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The message/rfc822 type narrows the chooser to apps that take email, and the chooser
            // below lets the user pick one each time.
            emailIntent.setType("message/rfc822");
            /* Send it off to the Activity-Chooser */
            startActivity(Intent.createChooser(emailIntent, "Launcher Email"));
        } else if (id == R.id.nav_send2) {
            // The public WhatsApp send link with a fixed phone number opens in whatever app
            // handles that address.
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=5500000000000");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else if (id == R.id.nav_sobre) {
            Intent it = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(it);
        }

        // The drawer is closed after every item, including the ones that start another screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
