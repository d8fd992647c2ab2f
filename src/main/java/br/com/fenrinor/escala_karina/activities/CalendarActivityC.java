/*
 * Shows a scrollable month-by-month calendar for the "Letra C" schedule, labelling each day
 * through LetraC.DataLetra and marking fixed "R$" and holiday dates. onCreate reads three
 * font-size strings from shared preferences and requests an interstitial and a banner ad. It then
 * builds the calendar only when Wi-Fi or mobile data is connected; otherwise it finishes and opens
 * NoInternetActivity. initData fills monthList with 49 MonthEntity objects starting twelve months
 * back, and initRv hands that list to a MonthAdapter and scrolls to the current month. The options
 * menu either edits the font-size preferences in a dialog, which finishes the activity on confirm,
 * or opens MyTODOsActivity.
 */
package br.com.fenrinor.escala_karina.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import br.com.fenrinor.escala_karina.utils.LetraC;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements MonthAdapter.OnMonthChildClickListener so the adapter can report taps back to this
 * activity; the month list and adapter are built once, in onCreate.
 */
public class CalendarActivityC extends AppCompatActivity implements MonthAdapter.OnMonthChildClickListener {

    /**
     * Font-size texts read from preferences in onCreate; in this class they only prefill the
     * settings dialog, and an empty string means no value has been saved yet.
     */
    String FonteDia;
    String FonteEscala;
    String FonteFeriado;

    ListAdapter adapter2;
    /**
     * Name of the preference file that onCreate reads and the settings dialog writes; both must
     * use it for the saved sizes to be found.
     */
    public static final String PREFS_NAME = "Minhaapp";

    private FloatingActionButton actionButton;

    private RecyclerView mRvCalendar;
    private MonthAdapter adapter;
    /**
     * Filled once by initData with 49 entries, where index 12 is the current month; the
     * MonthAdapter receives this same list.
     */
    private List<MonthEntity> monthList = new ArrayList<>();

    private int year;
    private int month;
    private int day;
    private int nowDay;
    private boolean selectComplete;
    private int lastDateSelect = -1;
    private int lastMonthSelect = -1;
    private List<Integer> selectMonth = new ArrayList<>();
    private List<Integer> selectDate = new ArrayList<>();

    /**
     * Label used in the toolbar title and as the prefix of every month title.
     */
    String EssaLetra="Letra C";

    private InterstitialAd interstitial;
    private AdView mAdView;

    private ListView mainListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        // The full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Calendário " + EssaLetra);
        setSupportActionBar(toolbar);
        // Keys that were never saved fall back to the empty string.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        FonteDia = prefs.getString("PrefDia", "");
        FonteEscala = prefs.getString("PrefEscala", "");
        FonteFeriado = prefs.getString("PrefFeriado", "");

        mainListView = findViewById( R.id.myTODOListView);


        // The ad SDK is initialised and both ads are requested before the connectivity check, so
        // they are requested even when the activity closes right after.
        MobileAds.initialize(this, getString(R.string.IdApp));

        AdRequest adRequest2 = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(CalendarActivityC.this);
        interstitial.setAdUnitId(getString(R.string.IdIntersticial));

        interstitial.loadAd(adRequest2);

        // Shows the interstitial as soon as it finishes loading, with no user action; the isLoaded
        // check guards the show call.
        interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (interstitial.isLoaded())
                {
                    interstitial.show();
                }
            }
        });

        // The banner in the layout gets its own separate request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Views and data are built only when a network is up, and getViews runs first because
        // initRv uses mRvCalendar. Otherwise, finish does not stop the rest of this branch, so
        // NoInternetActivity is still started.
        if (isConectado(CalendarActivityC.this)){
            getViews();
            initData();
            initRv();
        }else{
            Toast.makeText(getApplicationContext(), "Servidor não está acessível no momento", Toast.LENGTH_LONG).show();
            finish();
            Intent intt = new Intent(this, NoInternetActivity.class);
            startActivity(intt);
        }

    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            return;

        }
    };

    // Date types: 1 = padding before the first day, 9 = holiday, 10 = "R$" mark,
    // 11 = today, 12 = day off ("Folga").
    private void initData() {
        // For each of 49 months this adds padding entries, then one DateEntity per day carrying a
        // LetraC description, the today and Folga types, and the fixed "R$" and holiday marks.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar is lenient, so a negative month rolls back a year. Month index 5 becomes -7,
        // and set() then lands on the 1st of index 5 in the previous year. The list therefore
        // starts 12 months before the current one. The first pass then gets the same pairing of
        // year and month as the later ones (see the end of the loop).
        month=month-12;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowDay = day;
        calendar.set(year, month, 1);
        // Sets the pairing the loop relies on: year and month hold the previous month's year and
        // 1-based number, so month+1 is this month's 1-based number. January is the exception:
        // month is 12, month+1 is 13 and year is the year before. Example: for a calendar in April
        // (index 3), month is 3 and month+1 is 4.
        year = calendar.get(Calendar.MONTH) == 0 ? calendar.get(Calendar.YEAR) - 1 : calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) == 0 ? 12 : calendar.get(Calendar.MONTH);
        // 49 passes cover the twelve months before the current one, the current one at index 12,
        // and the 36 months after it.
        for (int i = 0; i < 49; i++) {
            List<DateEntity> dateList = new ArrayList<>();
            MonthEntity monthEntity = new MonthEntity();
            // The day count comes from the month the calendar currently holds, so February gets 28
            // or 29.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int firstDayPos = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; this maps Monday to Saturday onto 1 to
            // 6 and Sunday onto 7, which is the number of padding cells. Example: a month starting
            // on a Wednesday (4) gets 3 padding cells, while one starting on a Sunday gets 7.
            firstDayPos = firstDayPos == Calendar.SUNDAY ? 7 : firstDayPos - 1;
            // first add days;
            for (int j = 0; j < firstDayPos; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setType(1);
                dateList.add(dateEntity);
            }
            // second add dates this month;
            for (int j = 1; j <= days; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setDate(j);
                // Records which entry of monthList the day belongs to.
                dateEntity.setParentPos(i);
                // DataLetra receives the shifted pairing, so a January day is passed as month 13
                // of the previous year; its result becomes the description that is checked for
                // "Folga" below.
                dateEntity.setDesc(LetraC.DataLetra(year, month+1,j));

                // The entity is added before its type and marks are set, and the later setters
                // change the same object that is already in the list.
                dateList.add(dateEntity);
                // teste is the day number, from 1 to days, and is the key for every mark check
                // below.
                int teste=dateEntity.getDate();
                // Today is matched against the month that calendar holds, since for January month
                // holds 12 and year the previous year.
                if (teste == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) &&calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)&& calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    dateEntity.setType(11);
                }
                // Type assignments run in order and the last one wins: Folga (12) replaces today
                // (11), and the "R$" and holiday marks below replace both.
                if ("Folga".equals(dateEntity.getDesc())) {
                    dateEntity.setType(12);
                }

//**********Escala**************************************************************
                if ((teste == 30) & (month + 1 == 13) & (year == 2019)) {
                    // these first dates get no mark
                }else if ((teste == 21) & (month + 1 == 2) & (year == 2019)) {
                }else if ((teste == 21) & (month + 1 == 3) & (year == 2019)) {
                }else if ((teste == 21) & (month + 1 == 4) & (year == 2019)) {
                }else if ((teste == 21) & (month + 1 == 5) & (year == 2019)) {
                }else if ((teste == 21) & (month + 1 == 6) & (year == 2019)) {
                }else if ((teste == 30) & (month + 1 == 7) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }else if ((teste == 29) & (month + 1 == 8) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }else if ((teste == 27) & (month + 1 == 9) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }else if ((teste == 30) & (month + 1 == 10) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }else if ((teste == 28) & (month + 1 == 11) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }else if ((teste == 28) & (month + 1 == 12) & (year == 2019)) {
                    dateEntity.setFer("R$");
                    dateEntity.setType(10);
                }

//**********Feriados************************************************************
                if ((teste == 1) & (month + 1 == 13 )) {
                    dateEntity.setFer("Ano Novo");
                    dateEntity.setType(9);
                }else if ((teste == 21) & (month + 1 == 4 )) {
                    dateEntity.setFer("Tiraden.");
                    dateEntity.setType(9);
                }else if ((teste == 1) & (month + 1 == 5 )) {
                    dateEntity.setFer("Trabalho");
                    dateEntity.setType(9);
                }else if ((teste == 7) & (month + 1 == 9 )) {
                    dateEntity.setFer("In.Brasil");
                    dateEntity.setType(9);
                }else if ((teste == 12) & (month + 1 == 10 )) {
                    dateEntity.setFer("N.S.Ap.");
                    dateEntity.setType(9);
                }else if ((teste == 2) & (month + 1 == 11 )) {
                    dateEntity.setFer("Finados");
                    dateEntity.setType(9);
                }else if ((teste == 15) & (month + 1 == 11 )) {
                    dateEntity.setFer("P.Republica");
                    dateEntity.setType(9);
                }else if ((teste == 20) & (month + 1 == 11 )) {
                    dateEntity.setFer("C.Negra");
                    dateEntity.setType(9);
                }else if ((teste == 25) & (month + 1 == 12 )) {
                    dateEntity.setFer("Natal");
                    dateEntity.setType(9);
                }else if ((teste == 2) & (month + 1 == 1 )) {
                    dateEntity.setFer("Ano novo");
                    dateEntity.setType(9);
                }


                // Movable holidays are listed per year and run after the fixed ones, so on a day
                // matched by both, the later label wins. For example, day 21 of month 4 in this
                // block first gets "Tiraden." and then "Páscoa". Years outside these blocks get no
                // movable holidays.
                if ((teste == 21) & (month + 1 == 4) & (year==2019)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 19) & (month + 1 == 4) & (year==2019)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 5) & (month + 1 == 3) & (year==2019)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 20) & (month + 1 == 6) & (year==2019)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 12) & (month + 1 == 4) & (year==2020)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 10) & (month + 1 == 4) & (year==2020)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 25) & (month + 1 == 2) & (year==2020)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 11) & (month + 1 == 6) & (year==2020)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }


                if ((teste == 4) & (month + 1 == 4) & (year==2021)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 2) & (month + 1 == 4) & (year==2021)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 16) & (month + 1 == 2) & (year==2021)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 3) & (month + 1 == 6) & (year==2021)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }


                if ((teste == 17) & (month + 1 == 4) & (year==2022)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 15) & (month + 1 == 4) & (year==2022)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 1) & (month + 1 == 3) & (year==2022)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 16) & (month + 1 == 6) & (year==2022)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }


                if ((teste == 9) & (month + 1 == 4) & (year==2023)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 7) & (month + 1 == 4) & (year==2023)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 21) & (month + 1 == 2) & (year==2023)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 8) & (month + 1 == 6) & (year==2023)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 31) & (month + 1 == 3) & (year==2024)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 29) & (month + 1 == 3) & (year==2024)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 13) & (month + 1 == 2) & (year==2024)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 30) & (month + 1 == 5) & (year==2024)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 20) & (month + 1 == 4) & (year==2025)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 18) & (month + 1 == 4) & (year==2025)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 4) & (month + 1 == 3) & (year==2025)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 19) & (month + 1 == 6) & (year==2025)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 5) & (month + 1 == 4) & (year==2026)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 3) & (month + 1 == 4) & (year==2026)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 17) & (month + 1 == 2) & (year==2026)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 4) & (month + 1 == 6) & (year==2026)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 28) & (month + 1 == 3) & (year==2027)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 26) & (month + 1 == 3) & (year==2027)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 9) & (month + 1 == 2) & (year==2027)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 27) & (month + 1 == 5) & (year==2027)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 16) & (month + 1 == 4) & (year==2028)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 14) & (month + 1 == 4) & (year==2028)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 29) & (month + 1 == 2) & (year==2028)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 15) & (month + 1 == 6) & (year==2028)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }

                if ((teste == 1) & (month + 1 == 4) & (year==2029)) {
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);
                }else if ((teste == 30) & (month + 1 == 3) & (year==2029)) {
                    dateEntity.setFer("6ª.Santa");
                    dateEntity.setType(9);
                }else if ((teste == 13) & (month + 1 == 2) & (year==2029)) {
                    dateEntity.setFer("Carnaval");
                    dateEntity.setType(9);
                }else if ((teste == 31) & (month + 1 == 5) & (year==2029)) {
                    dateEntity.setFer("C.Christi");
                    dateEntity.setType(9);
                }
            }
            // Resets year and month from the calendar before it advances. This gives the 1-based
            // month for the title here and the shifted pairing for the next pass. Example: after a
            // December pass month becomes 12, so the following January pass tests month + 1 == 13
            // with December's year.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            month = month + 1;
            // Each ternary keeps the previous result unless month matches, so exactly one name is
            // left for any value from 1 to 12.
            String monthFo = month == 1 ? "Janeiro" : "";
            monthFo = month == 2 ? "Fevereiro" : monthFo;
            monthFo = month == 3 ? "Março" : monthFo;
            monthFo = month == 4 ? "Abril" : monthFo;
            monthFo = month == 5 ? "Maio" : monthFo;
            monthFo = month == 6 ? "Junho" : monthFo;
            monthFo = month == 7 ? "Julho" : monthFo;
            monthFo = month == 8 ? "Agosto" : monthFo;
            monthFo = month == 9 ? "Setembro" : monthFo;
            monthFo = month == 10 ? "Outubro" : monthFo;
            monthFo = month == 11 ? "Novembro" : monthFo;
            monthFo = month == 12 ? "Dezembro" : monthFo;

            // The title uses the calendar's own year, unlike the shifted year used in the day
            // checks above.
            monthEntity.setTitle(EssaLetra+" - "+monthFo + "/" + year);
            monthEntity.setList(dateList);
            monthList.add(monthEntity);
            // add rolls December over into January of the next year, so the loop crosses year
            // boundaries without special handling.
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Must run after initData, because the adapter is given monthList as built; scrolling to
     * position 12 opens on the current month, since the list starts twelve months back.
     */
    private void initRv() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mRvCalendar.setLayoutManager(manager1);
        adapter = new MonthAdapter(this, monthList);
        // Registers this activity to receive the adapter's click callback.
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
        mRvCalendar.scrollToPosition(12);
    }

    private void getViews() {
        mRvCalendar = findViewById(R.id.rv_calendar);
    }

    /**
     * Returns true when the Wi-Fi or the mobile network reports connected, and false when the
     * connectivity service is missing or neither network is connected; Wi-Fi is checked first.
     */
    public static boolean isConectado( Context ctx ) {
        ConnectivityManager conMgr = (ConnectivityManager)  ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( conMgr != null ) {
            if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                return true;
            } else
            try {
                // getNetworkInfo returns null when the device has no mobile network type, and the
                // resulting NullPointerException is caught so the method falls through to false.
                if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                    return true;
                }
            } catch ( NullPointerException e ) { ; }
        }
        return false;
    }

    @Override
    public void onMonthClick(int monthLoc, int dateLoc) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.btConfig) {
            // The settings item opens a dialog for editing the three font-size strings, prefilled
            // with the values read in onCreate.
            final Dialog dialog = new Dialog(CalendarActivityC.this);
            dialog.setContentView(R.layout.ajustefonte);
            final Button btnConfirmar = dialog.findViewById(R.id.btn_Confirmar);
            final Button btnCancelar = dialog.findViewById(R.id.btn_Cancelar);
            final EditText dia = dialog.findViewById(R.id.etDia);
            final EditText escala = dialog.findViewById(R.id.etEscala);
            final EditText feriado = dialog.findViewById(R.id.etFeriado);

            TextView tvMens = dialog.findViewById(R.id.tvMens);
            tvMens.setText("Ajuste Tamanhos da Fonte");
            dia.setText(FonteDia);
            escala.setText(FonteEscala);
            feriado.setText(FonteFeriado);
            btnConfirmar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each value goes through its own editor and is committed synchronously,
                    // stored as the typed text.
                    SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putString("PrefDia", dia.getText().toString());

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("PrefEscala", escala.getText().toString());

                    SharedPreferences.Editor editor3 = settings.edit();
                    editor3.putString("PrefFeriado", feriado.getText().toString());

                    editor2.commit();
                    editor.commit();
                    editor3.commit();

                    dialog.dismiss();

                    // After saving, the dialog closes and the activity finishes; the fields of
                    // this instance are not updated.
                    finish();
                }
            });
            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog, so nothing is written and the activity stays
                    // open.
                    dialog.dismiss();
                }
            });

            dialog.show();

        } else if (id == R.id.btLembrete) {
            // Opens MyTODOsActivity on top of this one, which stays on the back stack.
            startActivity(new Intent(this, MyTODOsActivity.class));
        } else {
            // Other items, such as Home/Up, are passed to the framework's default handling.
            return super.onOptionsItemSelected(item);
        }


        // Both handled items end here and report false to the framework.
        return false;
    }
}
