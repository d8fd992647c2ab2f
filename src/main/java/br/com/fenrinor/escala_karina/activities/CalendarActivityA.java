/*
 * Builds the app's main screen: a vertically scrolling calendar of 49 months in which each day
 * carries a text from LetraA.DataLetra, a today mark and holiday names, along with ads, a
 * navigation drawer, an options menu and a font-size dialog. onCreate reads the font sizes and
 * starts an interstitial ad. When Wi-Fi or mobile data is connected it runs VerificaAtualizacao,
 * getViews, initData and initRv in that order; otherwise it hands over to NoInternetActivity.
 * VerificaAtualizacao downloads a page on a worker thread with Jsoup and, back on the UI thread,
 * offers an update or shows messages taken from named table cells. initData fills monthList, which
 * MonthAdapter renders and initRv scrolls to the current month.
 */
package br.com.fenrinor.escala_karina.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.fenrinor.escala_karina.R;
import br.com.fenrinor.escala_karina.adapters.MonthAdapter;
import br.com.fenrinor.escala_karina.entity.DateEntity;
import br.com.fenrinor.escala_karina.entity.MonthEntity;
import br.com.fenrinor.escala_karina.utils.LetraA;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts both as MonthAdapter's day-tap listener and as the drawer's item listener; the screen's
 * state lives in the fields below and is filled in onCreate.
 */
public class CalendarActivityA extends AppCompatActivity implements MonthAdapter.OnMonthChildClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled once by initData with 49 MonthEntity objects, one per month from twelve months before
     * the current one to 36 after, so index 12 is the current month; initRv hands this same list
     * to MonthAdapter.
     */
    private List<MonthEntity> monthList = new ArrayList<>();

    private int lastDateSelect = -1;
    private int lastMonthSelect = -1;
    private boolean selectComplete;
    private List<Integer> selectMonth = new ArrayList<>();
    private List<Integer> selectDate = new ArrayList<>();
    private RecyclerView mRvCalendar;
    private MonthAdapter adapter;
    ListAdapter adapter2;
    private FloatingActionButton actionButton;
    private int year, month, day, nowDay;
    private ListView mainListView;
    String confirmaMSG, recado, confirmaLink, recadoLink, link, atualizacao, confirmaMSGman, recadoman;
    String url, EssaLetra = "Letra A", DDS, confirmaDDS;
    private AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * Font sizes kept as text under the keys PrefDia, PrefEscala and PrefFeriado; read once in
     * onCreate and used here only to prefill the font dialog.
     */
    String FonteDia, FonteEscala, FonteFeriado;
    /**
     * Name of the private SharedPreferences file that holds the three font sizes, opened both in
     * onCreate and in the font dialog's confirm handler.
     */
    public static final String PREFS_NAME = "Minhaapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // A key that is absent comes back as the empty default passed here, which the checks below
        // use to tell that no size was stored yet.
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        FonteDia = sp.getString("PrefDia", "");
        FonteEscala = sp.getString("PrefEscala", "");
        FonteFeriado = sp.getString("PrefFeriado", "");

        // On a first run each missing size is stored as "12", but the field keeps the empty value
        // read above, so the font dialog shows empty boxes until onCreate runs again.
        if (FonteDia == ""){
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("PrefDia","12");
            ed.commit();
        }
        if (FonteEscala == ""){
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("PrefEscala","12");
            ed.commit();
        }
        if (FonteFeriado == ""){
            SharedPreferences.Editor ed = sp.edit();
            ed.putString("PrefFeriado","12");
            ed.commit();
        }

        mainListView = findViewById(R.id.myTODOListView);

        // The ads SDK is initialised with the app id from resources before the first ad request
        // below.
        MobileAds.initialize(this,getString(R.string.IdApp));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Prepare the Interstitial Ad Activity
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.IdIntersticial));

        interstitial.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            // The interstitial shows itself as soon as it finishes loading, so it can appear over
            // the calendar at any point after startup; isLoaded guards the show call.
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {

                    interstitial.show();
                }

            }

        });

        // Order matters: getViews must set mRvCalendar and initData must fill monthList before
        // initRv binds them, while VerificaAtualizacao returns at once and its dialogs arrive
        // later on the UI thread.
        if (isConectado(this)) {

            VerificaAtualizacao();

            getViews();

            initData();

            initRv();
        } else {
            Toast.makeText(getApplicationContext(), "Servidor não está acessível no momento", Toast.LENGTH_LONG).show();
            // finish does not end onCreate, so the drawer and header setup below still runs on
            // this closing instance after NoInternetActivity is started.
            finish();
            startActivity(new Intent(CalendarActivityA.this, NoInternetActivity.class));
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; syncState draws the icon for
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // <Chamando o versionCode>

        PackageInfo info = null;
        try {
            // Looks up this app's own package to read the versionName that the drawer header shows
            // after the text "App versão".
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionNatura = info.versionName;
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer header is the navigation view's first header view and holds the tvVersao
        // text.
        View hView =  navigationView.getHeaderView(0);
        TextView nav_footer_text = hView.findViewById(R.id.tvVersao);
        nav_footer_text.setText("App versão "+versionNatura);

    }


    /**
     * Builds the 49 months of day cells into monthList. Each month gets filler cells up to its
     * first weekday, then one DateEntity per day whose type encodes today, the letter from
     * LetraA.DataLetra or a holiday, with the holiday's short name in fer. The year and month
     * fields carry state from one pass to the next, which is why the holiday tests compare month +
     * 1 rather than the calendar's own month.
     */
    private void initData() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Twelve is subtracted so the first month is a year back: in June, MONTH is 5, month
        // becomes -7, and the lenient Calendar.set below turns month -7 of this year into June of
        // the year before.
        month = cal.get(Calendar.MONTH) - 12;
        day = cal.get(Calendar.DAY_OF_MONTH);
        //记录当前位置
        nowDay = day;
        // Day 1 is set so DAY_OF_WEEK below gives the weekday the month starts on.
        cal.set(year, month, 1);
        // On every pass, the first one too, `month` holds the previous month's 1-based number. That
        // equals this month's 0-based index, except for January, where it is 12. This is why the
        // Ano Novo test below looks for month + 1 == 13. `year` likewise holds the previous
        // month's year.
        year = cal.get(Calendar.MONTH) == 0 ? cal.get(Calendar.YEAR) - 1 : cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) == 0 ? 12 : cal.get(Calendar.MONTH);
        // The 49 passes cover the twelve earlier months, the current one and 36 later ones.
        for (int m = 0; m < 49; m++) {
            List<DateEntity> mDatas = new ArrayList<>();
            MonthEntity monthEntity = new MonthEntity();

            // Number of days in the month cal holds, e.g. 28 or 29 for February depending on the
            // year.
            int maxDateOfMonth = cal.getActualMaximum(Calendar.DATE);
            int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
            // Leading blank count for a week starting on Sunday: Sunday gives 0, Monday 1, up to
            // Saturday 6; a month starting on a Wednesday (DAY_OF_WEEK 4) gets three filler cells.
            if (day_of_week == Calendar.SATURDAY) {
                day_of_week = 6;
            } else {
                day_of_week -= 1;
            }

            //补齐多的
            for (int i = 0; i < day_of_week; i++) {
                // Type 1 marks a filler cell with no date or description.
                DateEntity d = new DateEntity();
                d.setType(1);
                mDatas.add(d);
            }

            for (int i = 1; i <= maxDateOfMonth; i++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setDate(i);
                // parentPos is this month's index in monthList. The description set below comes
                // from LetraA.DataLetra with the same year and month + 1 values as the holiday
                // tests, so in January it receives 13 and the previous year.
                dateEntity.setParentPos(m);
                // Verifica o dia de SERVIÇO
                dateEntity.setDesc(LetraA.DataLetra(year, month + 1, i));

                // The entity is added before its type is settled; the list keeps the same object,
                // so the later setType and setFer calls still reach it.
                mDatas.add(dateEntity);
                // Localiza Data atual
                int positions = dateEntity.getDate();
                // Today is matched against the month that cal holds, since in January `month`
                // and `year` hold 12 and the previous year.
                int positionsDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Type 10 marks today, but a letter type from 11 to 14 or a holiday type 9 set
                // below overwrites it, so today keeps 10 only when neither applies.
                if (positions == positionsDay && cal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    dateEntity.setType(10);
                }
                // Verifica Letra no Dia
                if (dateEntity.getDesc() == "A") {
                    // The four descriptions map in order, A to D, to types 11 to 14; any other
                    // text leaves the type as it was.
                    dateEntity.setType(11);
                } else if (dateEntity.getDesc() == "B") {
                    dateEntity.setType(12);
                } else if (dateEntity.getDesc() == "C") {
                    dateEntity.setType(13);
                } else if (dateEntity.getDesc() == "D") {
                    dateEntity.setType(14);
                }
                // Feriado
                if (positions == 1 & month + 1 == 13) {
                    // Only the first matching fixed holiday applies, and it sets type 9 over any
                    // earlier type. On a December pass, month still holds 11 from the November
                    // pass, so month + 1 is 12 and day 25 gets "Natal".
                    dateEntity.setFer("Ano Novo");
                    dateEntity.setType(9);
                } else if (positions == 21 & month + 1 == 4) {
                    dateEntity.setFer("Tiraden.");
                    dateEntity.setType(9);
                } else if (positions == 1 & month + 1 == 5) {
                    dateEntity.setFer("Trabalho");
                    dateEntity.setType(9);
                } else if (positions == 7 & month + 1 == 9) {
                    dateEntity.setFer("In.Brasil");
                    dateEntity.setType(9);
                } else if (positions == 12 & month + 1 == 10) {
                    dateEntity.setFer("N.S.Ap.");
                    dateEntity.setType(9);
                } else if (positions == 2 & month + 1 == 11) {
                    dateEntity.setFer("Finados");
                    dateEntity.setType(9);
                } else if (positions == 15 & month + 1 == 11) {
                    dateEntity.setFer("P.Republica");
                    dateEntity.setType(9);
                } else if (positions == 20 & month + 1 == 11) {
                    dateEntity.setFer("C.Negra");
                    dateEntity.setType(9);
                } else if (positions == 25 & month + 1 == 12) {
                    dateEntity.setFer("Natal");
                    dateEntity.setType(9);
                } else if (positions == 2 & month + 1 == 1) {
                    dateEntity.setFer("Ano novo");
                    dateEntity.setType(9);
                }

                // FERIADOS MÓVEIS *ANO 2019
                if (positions == 21 & month + 1 == 4 & year == 2019) {
                    // Each year's movable dates form a separate if chain that runs after the fixed
                    // one, so where one coincides with a fixed holiday its name replaces the fixed
                    // name and the type stays 9. Dates are listed only for 2019 to 2029, and none
                    // falls in January, so year always equals the month's own year here; months in
                    // other years get only the fixed holidays.
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 19 & month + 1 == 4 & year == 2019) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 5 & month + 1 == 3 & year == 2019) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 20 & month + 1 == 6 & year == 2019) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2020
                if (positions == 12 & month + 1 == 4 & year == 2020) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 10 & month + 1 == 4 & year == 2020) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 25 & month + 1 == 2 & year == 2020) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 11 & month + 1 == 6 & year == 2020) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2021
                if (positions == 4 & month + 1 == 4 & year == 2021) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 2 & month + 1 == 4 & year == 2021) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 16 & month + 1 == 2 & year == 2021) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 3 & month + 1 == 6 & year == 2021) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2022
                if (positions == 17 & month + 1 == 4 & year == 2022) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 15 & month + 1 == 4 & year == 2022) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 1 & month + 1 == 3 & year == 2022) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 16 & month + 1 == 6 & year == 2022) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2023
                if (positions == 9 & month + 1 == 4 & year == 2023) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 7 & month + 1 == 4 & year == 2023) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 21 & month + 1 == 2 & year == 2023) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 8 & month + 1 == 6 & year == 2023) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2024
                if (positions == 31 & month + 1 == 3 & year == 2024) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 29 & month + 1 == 3 & year == 2024) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 13 & month + 1 == 2 & year == 2024) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 30 & month + 1 == 5 & year == 2024) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2025
                if (positions == 20 & month + 1 == 4 & year == 2025) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 18 & month + 1 == 4 & year == 2025) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 4 & month + 1 == 3 & year == 2025) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 19 & month + 1 == 6 & year == 2025) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2026
                if (positions == 5 & month + 1 == 4 & year == 2026) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 3 & month + 1 == 4 & year == 2026) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 17 & month + 1 == 2 & year == 2026) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 4 & month + 1 == 6 & year == 2026) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2027
                if (positions == 28 & month + 1 == 3 & year == 2027) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 26 & month + 1 == 3 & year == 2027) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 9 & month + 1 == 2 & year == 2027) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 27 & month + 1 == 5 & year == 2027) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2028
                if (positions == 16 & month + 1 == 4 & year == 2028) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 14 & month + 1 == 4 & year == 2028) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 29 & month + 1 == 2 & year == 2028) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 15 & month + 1 == 6 & year == 2028) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
                // FERIADOS MÓVEIS *ANO 2029
                if (positions == 1 & month + 1 == 4 & year == 2029) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                } else if (positions == 30 & month + 1 == 3 & year == 2029) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                } else if (positions == 13 & month + 1 == 2 & year == 2029) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                } else if (positions == 31 & month + 1 == 5 & year == 2029) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
            }

            //绑定title
            year = cal.get(Calendar.YEAR);
            // Setting year and month to this month's own values is what gives the next pass its
            // previous-month values; month becomes 1-based here, e.g. 3 for March.
            month = cal.get(Calendar.MONTH) + 1;
            String monthFo = "";
            if (month == 1) { monthFo = "Janeiro"; }
            if (month == 2) { monthFo = "Fevereiro"; }
            if (month == 3) { monthFo = "Março"; }
            if (month == 4) { monthFo = "Abril"; }
            if (month == 5) { monthFo = "Maio"; }
            if (month == 6) { monthFo = "Junho"; }
            if (month == 7) { monthFo = "Julho"; }
            if (month == 8) { monthFo = "Agosto"; }
            if (month == 9) { monthFo = "Setembro"; }
            if (month == 10) { monthFo = "Outubro"; }
            if (month == 11) { monthFo = "Novembro"; }
            if (month == 12) { monthFo = "Dezembro"; }
            // Title such as "Março/" followed by the four-digit year from cal.
            monthEntity.setTitle(monthFo+"/"+year);
            monthEntity.setList(mDatas);
            monthList.add(monthEntity);
            // Moves cal to the first of the next month; December rolls over to January of the
            // following year.
            cal.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Shows monthList as a vertical list with one MonthAdapter item per month; it needs getViews
     * and initData to have run first.
     */
    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvCalendar.setLayoutManager(manager);
        adapter = new MonthAdapter(this, monthList);
        // Day taps come back to onMonthClick on this activity.
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
        // Position 12 is the current month, since initData starts twelve months back.
        mRvCalendar.scrollToPosition(12);
    }

    /**
     * Looks up the calendar list; initRv relies on mRvCalendar being set here.
     */
    private void getViews() {
        mRvCalendar = findViewById(R.id.rv_calendar);
    }

    /**
     * Returns true when Wi-Fi or mobile data reports connected, checked in that order, and false
     * when there is no ConnectivityManager or neither is connected; other network types are not
     * checked. Being static, it needs only a Context.
     */
    public static boolean isConectado(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                return true;
            }

            try {
                // getNetworkInfo returns null on devices without that network type. Wi-Fi is
                // checked for it above; for mobile, that null is caught and treated as not
                // connected.
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                    return true;
                }
            } catch (NullPointerException ignored) {

            }
        }
        return false;
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Called by MonthAdapter with the month's position and the tapped child's position; it returns
     * without acting, so tapping a day changes nothing on this screen.
     */
    @Override
    public void onMonthClick(int monthPos, int childPos) {

        return;
    }

    /**
     * Handles the toolbar menu: btConfig opens the font-size dialog and btLembrete opens
     * MyTODOsActivity. Handled items return false; anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btConfig:
                final Dialog dialog = new Dialog(CalendarActivityA.this);
                // The dialog uses the ajustefonte layout; its three boxes start with the sizes
                // read in onCreate.
                dialog.setContentView(R.layout.ajustefonte);
                Button btConfirmar = dialog.findViewById(R.id.btn_Confirmar);
                Button btCancelar = dialog.findViewById(R.id.btn_Cancelar);
                final EditText dia = dialog.findViewById(R.id.etDia);
                final EditText escala = dialog.findViewById(R.id.etEscala);
                final EditText feriado = dialog.findViewById(R.id.etFeriado);
                TextView tvMens = dialog.findViewById(R.id.tvMens);
                tvMens.setText("Ajuste Tamanhos da Fonte");
                dia.setText(FonteDia);
                escala.setText(FonteEscala);
                feriado.setText(FonteFeriado);

                btConfirmar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each size is written through its own editor, and any text, including an
                        // empty box, is stored as typed, with no check that it is a number.
                        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("PrefDia", dia.getText().toString());
                        SharedPreferences.Editor ed2 = sp.edit();
                        ed2.putString("PrefEscala", escala.getText().toString());
                        SharedPreferences.Editor ed3 = sp.edit();
                        ed3.putString("PrefFeriado", feriado.getText().toString());


                        ed.commit();
                        ed2.commit();
                        ed3.commit();
                        dialog.dismiss();
                        // finish closes this screen rather than rebuilding it; the fields here
                        // keep their old values, since they are read only in onCreate.
                        finish();
                            }
                        });
                btCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // The reminder list opens on top of this screen, which stays in the back stack.
            case R.id.btLembrete:
                startActivity(new Intent(CalendarActivityA.this, MyTODOsActivity.class));

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Handles drawer items: reminder, share, email, WhatsApp chat and about. Every item,
     * recognised or not, closes the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_lembrete) {

            // <Chamando activity de Lembrete>
            startActivity(new Intent(CalendarActivityA.this, AddTODOActivity.class));
        } else if (id == R.id.nav_share) {

            // <Compartilhadno o APP>
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the Play Store address prefix from resources followed by this
            // app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.PlayStore) + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

        } else if (id == R.id.nav_send) {

            // <Contato com o desenvolvedor por e-mail>
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // Intent.setType clears any data set before it, so the email intent ends up matched by
            // its message/rfc822 type, and the chooser lists the apps that accept it.
            emailIntent.setData(Uri.parse("email"));
            String[] to = {"contato@mail.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Launcher Email"));

        } else if (id == R.id.nav_send2) {

            // <Contato com o desenvolvedor pelo WhatsApp>
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=5500000000000");

            // ACTION_VIEW hands the https link to whichever app claims it.
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(whatsappIntent);

        } else if (id == R.id.nav_sobre) {

            // <Informações Sobre o Desenvolvedor>
            startActivity(new Intent(CalendarActivityA.this, AboutActivity.class));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed from the start edge after every item.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Downloads the page named by R.string.url on a new thread and copies the text of six table
     * cells into fields. Then, on the UI thread, it compares the update cell with this app's
     * versionCode and shows up to three dialogs. Nothing waits for it, so onCreate carries on
     * while the page loads.
     */
    private void VerificaAtualizacao() {
        // Android forbids network access on the main thread, so the Jsoup call runs on this plain
        // thread, which is not tied to the activity's lifecycle.
        new Thread(new Runnable() {
            @Override
            public void run() {

                StringBuilder blds = new StringBuilder();

                try {
                    url = getResources().getString(R.string.url);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM");
                    Date nd = new Date();

                    // Logs the two-digit day followed by the two-digit month under the tag
                    // Nat#TESTE; both formats use the device's default locale and time zone.
                    Log.i("Nat#TESTE", dateFormat.format(nd) + dateFormat2.format(nd));

                    // Blocks until the page is fetched and parsed; network or HTTP failures throw
                    // IOException and skip all the field updates below.
                    Document doc = Jsoup.connect(url).get();

                    // Each select finds td elements by id, e.g. td#appAtualizar matches a td whose
                    // id is appAtualizar; no match gives an empty Elements.
                    Elements tabelaatualizacao = doc.select("td#appAtualizar");
                    Elements tabelamsg = doc.select("td#appConfirmaMSG");
                    Elements tabelarecado = doc.select("td#appRecado");
                    Elements tabelaconfirmaLink = doc.select("td#appConfirmaLink");
                    Elements tabelarecadoLink = doc.select("td#appRecadoLink");
                    Elements tabelaLink = doc.select("td#appLink");

                    // These are set to empty strings only after a successful download, so a cell
                    // missing from the page leaves "" rather than null.
                    atualizacao = new String();
                    confirmaMSG = new String();
                    recado = new String();
                    confirmaLink = new String();
                    link = new String();

                    // Each loop keeps the text of the last matching cell, so a repeated id yields
                    // its final occurrence.
                    for (Element tabatu : tabelaatualizacao) {
                        atualizacao = tabatu.text();
                    }
                    for (Element tabconfMSG : tabelamsg) {
                        confirmaMSG = tabconfMSG.text();
                    }
                    for (Element tabrecado : tabelarecado) {
                        recado = tabrecado.text();
                    }
                    for (Element tabconfLink : tabelaconfirmaLink) {
                        confirmaLink = tabconfLink.text();
                    }
                    for (Element tabrecadoLink : tabelarecadoLink) {
                        recadoLink = tabrecadoLink.text();
                    }
                    for (Element tabLink : tabelaLink) {
                        link = tabLink.text();
                    }

                } catch (IOException e) {
                    blds.append("Error : ").append(e.getMessage()).append("\n");
                }
                // The fields were written on the worker before this Runnable was posted, so the UI
                // thread reads the finished values.
                CalendarActivityA.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A screen destroyed while the page loaded (closed or turned) has no
                        // window for dialogs; a new one fetches again in its onCreate.
                        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        PackageInfo info = null;
                        try {
                            info = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // versionCode is the integer build number compared with the page's update
                        // cell below.
                        int versionCode = info.versionCode;

                        // Both fields stay null only when the download threw before they were
                        // assigned, because they start null in each new activity; then the
                        // weak-connection toast shows and no dialog opens.
                        if (atualizacao == null & confirmaMSG == null){
                              Toast.makeText(getApplicationContext(), "Conexão de internet muito fraca...", Toast.LENGTH_LONG).show();
                        }else {

                            // Any mismatch with versionCode, higher or lower, offers the update. A
                            // value that is not a whole number, such as a missing cell or the text
                            // of another page, offers nothing; nor does a flag other than 1.
                            if (atualizacao.matches("\\d+") && Integer.parseInt(atualizacao) != versionCode) {

                                // For example, a cell of "15" with versionCode 14 offers the
                                // update, while "14" does not.
                                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarActivityA.this);

                                builder.setIcon(R.drawable.atualizar);
                                builder.setTitle("Atualização Disponível");
                                builder.setMessage("Baixe a nova versão");
                                builder.setNeutralButton("Depois", null);
                                builder.setPositiveButton("Baixar", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the app's store page: the Play Store prefix from
                                        // resources plus the package name.
                                        Uri uri = Uri.parse(getResources().getString(R.string.PlayStore) + getPackageName());

                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                        startActivity(intent);
                                    }
                                });

                                builder.show();
                            }
                            // Calling equals on the "1" literal rather than on the field works
                            // even when the field is null; the message body is the text of the
                            // appRecado cell.
                            if ("1".equals(confirmaMSG)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarActivityA.this);
                                builder.setIcon(R.drawable.icon56);
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage(recado);
                                builder.setNeutralButton("Ok", null);
                                builder.show();
                            }
                            // The three checks are independent, so up to three dialogs can open
                            // together, with this one shown last and on top.
                            if ("1".equals(confirmaLink)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarActivityA.this);
                                builder.setIcon(R.drawable.info);
                                builder.setTitle("INFORMAÇÃO");
                                builder.setMessage(recadoLink);
                                builder.setPositiveButton("Baixar", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The link is parsed only when Baixar is tapped, from the
                                        // appLink text held at that moment.
                                        Uri uri = Uri.parse(link);

                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                        startActivity(intent);
                                    }
                                });
                                builder.setNeutralButton("Fechar", null);
                                builder.show();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces the normal back action: super.onBackPressed is never called, so back only loads a
     * fresh interstitial and asks whether to close, and the app closes only through SIM.
     */
    public void onBackPressed() {

        // Each back press builds a new InterstitialAd and replaces the field, so the ad object
        // from onCreate is dropped.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Prepare the Interstitial Ad Activity
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.IdIntersticial));

        interstitial.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {

                    interstitial.show();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon56);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Desejar fechar o Aplicativo???");
        // SIM ("yes") sits on the negative button and is the one that calls finish.
        builder.setNegativeButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // <Fechando APP>
                finish();

            }
        });
        // NAO only lets the dialog close, since AlertDialog buttons dismiss it after their
        // listener runs.
        builder.setPositiveButton("NAO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
