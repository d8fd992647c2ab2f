/*
 * Builds and shows a scrollable calendar of 49 months, starting twelve months before the current
 * one, in which each day carries a label from LetraD.DataLetra plus markers for today, "Folga"
 * days, holidays and some 2019 dates marked "R$". onCreate reads three preference strings,
 * requests an interstitial and a banner ad, and then, only when Wi-Fi or mobile data is connected,
 * runs getViews, initData and initRv in that order. getViews finds the RecyclerView, initData
 * fills monthList, and initRv hands that list to MonthAdapter and scrolls to the current month.
 * Without a connection the activity closes itself and opens NoInternetActivity. The options menu
 * opens a reminders screen, or a dialog that saves the three strings back to the same preferences
 * file and then closes the activity.
 */
package br.com.fenrinor.escala_karina.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import br.com.fenrinor.escala_karina.utils.LetraD;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements MonthAdapter.OnMonthChildClickListener so the adapter can report a tap as a
 * (parentPosition, childPosition) pair. initRv registers this activity as that listener.
 */
public class CalendarActivityD extends AppCompatActivity implements MonthAdapter.OnMonthChildClickListener {
    /**
     * Holds one MonthEntity per displayed month, in chronological order. Index 0 is twelve months
     * before the current month, so index 12 is the current month, which is the one initRv scrolls
     * to. initData fills it once.
     */
    private List<MonthEntity> monthList = new ArrayList<>();
    private FloatingActionButton actionButton;
    private RecyclerView mRvCalendar;
    private MonthAdapter adapter;
    private boolean selectComplete;
    private int lastDateSelect = -1;
    private int lastMonthSelect = -1;
    private List<Integer> selectMonth = new ArrayList<>();
    private List<Integer> selectDate = new ArrayList<>();
    private AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * year and month are working values of initData, not plain calendar fields. During a pass,
     * month + 1 is the 1-based month being built and year is its year, except for January, which
     * appears as month + 1 == 13 together with the previous year.
     */
    private int year;
    private int month;
    private int day;
    private int nowDay;
    String FonteDia;
    String FonteEscala;
    String FonteFeriado;
    private ListView mainListView;
    ListAdapter adapter2;
    /**
     * Used as a prefix in the toolbar title ("Calendário Letra D") and in every month title, e.g.
     * "Letra D - Março/2024".
     */
    String EssaLetra = "Letra D";
    /**
     * Preferences file that onCreate reads and the settings dialog writes, under the keys PrefDia,
     * PrefEscala and PrefFeriado.
     */
    public static final String PREFS_NAME = "Minhaapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        // Runs before the toolbar is attached. FLAG_FULLSCREEN hides the status bar for this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //effettua il fullscreen
        Toolbar actionBar = findViewById(R.id.toolbar);
        actionBar.setTitle("Calendário " + EssaLetra);
        setSupportActionBar(actionBar);

        // Each key defaults to an empty string, so on first launch the settings dialog opens with
        // empty fields. These three fields are read only here, and saving from the dialog does not
        // update them.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        FonteDia = settings.getString("PrefDia", "");
        FonteEscala = settings.getString("PrefEscala", "");
        FonteFeriado = settings.getString("PrefFeriado", "");

        mainListView = findViewById( R.id.myTODOListView );

        MobileAds.initialize(this, getString(R.string.IdApp));

        AdRequest adRequest = new AdRequest.Builder().build();//Google Ads Intersticial
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.IdIntersticial));
        interstitial.loadAd(adRequest);
        // The listener shows the interstitial as soon as it has loaded, so the full-screen ad
        // appears over the calendar without any user action. The isLoaded check guards show(),
        // which needs a loaded ad.
        interstitial.setAdListener(new AdListener() {//Google Ads Intersticial
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });

        // The banner uses its own AdRequest and loads independently of the interstitial.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);

        //internet true or false
        if(isConectado(this)){
            // The order matters: initRv uses the mRvCalendar set by getViews and the monthList
            // filled by initData. The adapter receives the finished list, and nothing here
            // notifies it of later changes.
            getViews();
            initData();//carregar calendario
            initRv();
        }else{
            Toast.makeText(getApplicationContext(),"Servidor não está acessível no momento",Toast.LENGTH_LONG).show();
            // finish() only marks the activity for closing, so the startActivity below still runs.
            // The user lands on NoInternetActivity, and this activity does not stay on the back
            // stack.
            finish();
            Intent telainicio = new Intent(CalendarActivityD.this, NoInternetActivity.class);//encaminha para tela sem nternet
            startActivity(telainicio);
        }
    }
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Fills monthList with 49 MonthEntity objects by walking one Calendar cursor forward a month
     * at a time, starting twelve months back. For each month it first adds empty padding cells,
     * then one DateEntity per day, whose desc comes from LetraD and whose type and fer are set by
     * a series of checks. Later checks overwrite earlier ones, so the final type follows this
     * order: today (11), Folga (12), 2019 "R$" (10), fixed holidays (9), then year-specific
     * movable holidays (9).
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Starting twelve months back is what makes index 12 of monthList the current month.
        // initRv depends on that value.
        int diminuir = 12;
        month = calendar.get(Calendar.MONTH)-diminuir;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowDay = day;
        // Calendar is lenient by default, so a negative month rolls into the previous year. For
        // example, in March month = 2 - 12 = -10, and set(Y, -10, 1) lands on March of Y - 1. The
        // fields year and month then get the carry that the end of the loop gives later passes.
        calendar.set(year, month, 1);
        // The cursor's January (0) is stored as 12 with the year lowered by one; every other month
        // keeps its 0-based value, so month + 1 is its 1-based number. Example: with the cursor on
        // March 2024, month = 2 and year = 2024, so month + 1 = 3. With the cursor on January
        // 2025, month = 12 and year = 2024, so month + 1 = 13.
        year = calendar.get(Calendar.MONTH) == 0 ? calendar.get(Calendar.YEAR) - 1 : calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) == 0 ? 12 : calendar.get(Calendar.MONTH);

        // 49 passes give 12 past months, the current month and 36 following months. The cursor
        // always sits on day 1, so calendar.add at the end of each pass never has to clamp a day.
        for (int i = 0; i < 49; i++) {
            List<DateEntity> list = new ArrayList<>();
            MonthEntity entity = new MonthEntity();
            // Number of days in the cursor's month, e.g. 29 for February of a leap year, which
            // bounds the day loop below.
            int currentMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. The remap gives Monday = 1 through
            // Saturday = 6 and Sunday = 7, and that number is the count of empty cells placed
            // before day 1. For example, a month starting on Wednesday (4) gets 3 empty cells, and
            // one starting on Sunday gets 7.
            int firstDayPos = calendar.get(Calendar.DAY_OF_WEEK);
            if (firstDayPos == Calendar.SUNDAY) {
                firstDayPos = 7;
            } else {
                --firstDayPos;
            }

            //将1号之前的所有日期置空
            for (int j = 0; j < firstDayPos; j++) {
                DateEntity emptyEntity = new DateEntity();
                // Type 1 marks a padding cell. No date, parentPos or desc is set on it.
                emptyEntity.setType(1);
                list.add(emptyEntity);
            }

            //添加本月的所有日期
            for (int j = 1; j <= currentMaximum; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setDate(j);
                // parentPos records i, the index of this month in monthList.
                dateEntity.setParentPos(i);
                // month + 1 is the carried value, not a plain 1..12: for January it is 13 with the
                // previous year. LetraD receives exactly these numbers.
                String desc = LetraD.DataLetra(year, month + 1, j);
                dateEntity.setDesc(desc);
                list.add(dateEntity);
                // Compares the month that the cursor holds against today, since for January month
                // holds 12 and year the previous year.
                if (calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                        && dateEntity.getDate() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                    // Type 11 is not final: any later check that sets a type on the same day, such
                    // as Folga or a holiday, replaces it.
                    dateEntity.setType(11); //今日
                }

                // Putting the literal first means a null desc simply fails the test instead of
                // throwing. A match here replaces the today type set just above.
                if ("Folga".equals(dateEntity.getDesc())) { // Folga
                    dateEntity.setType(12);//se igual a Folga
                }

                // A single & between booleans evaluates every operand, but it gives the same
                // result as &&. This is an if/else ladder: the first matching date ends it, and
                // dates that match an empty branch leave the cell unchanged. Only the 2019 dates
                // in the later branches get fer "R$" and type 10; for example, j == 30 with month
                // + 1 == 7 and year 2019 is 30 July 2019.
                if ((j == 30 & month + 1 == 13 & year == 2019)) { // Debito de Folga
                } else {
                    if ((j == 21 & month + 1 == 2 & year == 2019)) { // Debito de Folga
                    } else {
                        if ((j == 21 & month + 1 == 3 & year == 2019)) { // Debito de Folga
                        } else {
                            if ((j == 21 & month + 1 == 4 & year == 2019)) { // Debito de Folga
                            } else {
                                if ((j == 21 & month + 1 == 5 & year == 2019)) { // Debito de Folga
                                } else {
                                    if ((j == 21 & month + 1 == 6 & year == 2019)) { // Debito de Folga
                                    } else {
                                        if ((j == 30 & month + 1 == 7 & year == 2019)) { // Debito de Folga
                                            dateEntity.setFer("R$");
                                            dateEntity.setType(10);
                                        } else {
                                            if ((j == 29 & month + 1 == 8 & year == 2019)) { // Debito de Folga
                                                dateEntity.setFer("R$");
                                                dateEntity.setType(10);
                                            } else {
                                                if ((j == 27 & month + 1 == 9 & year == 2019)) { // Debito de Folga
                                                    dateEntity.setFer("R$");
                                                    dateEntity.setType(10);
                                                } else {
                                                    if ((j == 30 & month + 1 == 10 & year == 2019)) { // Debito de Folga
                                                        dateEntity.setFer("R$");
                                                        dateEntity.setType(10);
                                                    } else {
                                                        if ((j == 28 & month + 1 == 11 & year == 2019)) { // Debito de Folga
                                                            dateEntity.setFer("R$");
                                                            dateEntity.setType(10);
                                                        } else {
                                                            if ((j == 28 & month + 1 == 12 & year == 2019)) { // Debito de Folga
                                                                dateEntity.setFer("R$");
                                                                dateEntity.setType(10);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A month + 1 of 13 is how January shows up on every pass (see the carry at the
                // end of the loop and before it), so a plain 1 never occurs.
                if ((j == 1 & month + 1 == 13)) { // Ano Novo
                    // Fixed holidays run after the Folga and "R$" checks, so a matching day always
                    // ends with type 9 and a holiday fer, even if it is a Folga day or today.
                    dateEntity.setFer("Ano Novo");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 21 & month + 1 == 4)) { // Tiradento
                        dateEntity.setFer("Tiraden.");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 1 & month + 1 == 5)) { // Dia Trabalho
                            dateEntity.setFer("Trabalho");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            // 9 July matches this branch but sets nothing. Because the branch
                            // belongs to the ladder, no later fixed-holiday test is tried for that
                            // day.
                            if ((j == 9 & month + 1 == 7)) {
                            } else {
                                // Every remaining fixed holiday repeats yearly: it tests only the
                                // day and month + 1, never year.
                                if ((j == 7 & month + 1 == 9)) { // Aniversário do Brasil
                                    dateEntity.setFer("In.Brasil");
                                    dateEntity.setType(9);//se igual a feriado
                                } else {
                                    if ((j == 12 & month + 1 == 10)) { // padroeira do Brasil
                                        dateEntity.setFer("N.S.Ap.");
                                        dateEntity.setType(9);//se igual a feriado
                                    } else {
                                        if ((j == 2 & month + 1 == 11)) { // Finados
                                            dateEntity.setFer("Finados");
                                            dateEntity.setType(9);//se igual a feriado
                                        } else {
                                            if ((j == 15 & month + 1 == 11)) { // proclamação da republíca
                                                dateEntity.setFer("P.Republica");
                                                dateEntity.setType(9);//se igual a feriado
                                            } else {
                                                if ((j == 20 & month + 1 == 11)) { // consciência negra
                                                    dateEntity.setFer("C.Negra");
                                                    dateEntity.setType(9);//se igual a feriado
                                                } else {
                                                    if ((j == 25 & month + 1 == 12)) { // Natal
                                                        dateEntity.setFer("Natal");
                                                        dateEntity.setType(9);//se igual a feriado
                                                    } else {
                                                        if ((j == 2 & month + 1 == 1)) { // Ano Novo
                                                            dateEntity.setFer("Ano novo");
                                                            dateEntity.setType(9);//se igual a feriado
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Movable holidays are listed per year from 2019 through 2029, one independent
                // block per year. Each block is a small ladder of Páscoa, Sexta Santa, Carnaval
                // and Corpus Christi. Because these blocks run after the fixed holidays, a shared
                // date takes the later name: 21 April 2019 first gets "Tiraden." and then
                // "Páscoa", both with type 9. Days in other years get no movable holidays.
                if ((j == 21 & month + 1 == 4 & year == 2019)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 19 & month + 1 == 4 & year == 2019)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 5 & month + 1 == 3 & year == 2019)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 20 & month + 1 == 6 & year == 2019)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                // Same pattern as the 2019 block. The year test limits each block to one year, so
                // for any given day at most one of these yearly blocks can match.
                if ((j == 12 & month + 1 == 4 & year == 2020)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 10 & month + 1 == 4& year == 2020)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 25 & month + 1 == 2& year == 2020)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 11 & month + 1 == 6& year == 2020)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 4 & month + 1 == 4 & year == 2021)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 2 & month + 1 == 4& year == 2021)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 16 & month + 1 == 2& year == 2021)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 3 & month + 1 == 6& year == 2021)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 17 & month + 1 == 4 & year == 2022)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 15 & month + 1 == 4& year == 2022)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 1 & month + 1 == 3& year == 2022)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 16 & month + 1 == 6& year == 2022)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 9 & month + 1 == 4 & year == 2023)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 7 & month + 1 == 4& year == 2023)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 21 & month + 1 == 2& year == 2023)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 8 & month + 1 == 6& year == 2023)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 31 & month + 1 == 3 & year == 2024)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 29 & month + 1 == 3& year == 2024)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 13 & month + 1 == 2& year == 2024)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 30 & month + 1 == 5& year == 2024)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 20 & month + 1 == 4 & year == 2025)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 18 & month + 1 == 4& year == 2025)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 4 & month + 1 == 3& year == 2025)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 19 & month + 1 == 6& year == 2025)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 5 & month + 1 == 4 & year == 2026)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 3 & month + 1 == 4& year == 2026)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 17 & month + 1 == 2& year == 2026)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 4 & month + 1 == 6& year == 2026)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 28 & month + 1 == 3 & year == 2027)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 26 & month + 1 == 3& year == 2027)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 9 & month + 1 == 2& year == 2027)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 27 & month + 1 == 5& year == 2027)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                if ((j == 16 & month + 1 == 4 & year == 2028)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 14 & month + 1 == 4& year == 2028)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 29 & month + 1 == 2& year == 2028)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 15 & month + 1 == 6& year == 2028)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
                // Last year with movable holidays listed. From 2030 onward only the fixed holidays
                // above still apply.
                if ((j == 1 & month + 1 == 4 & year == 2029)) { // Pascoa
                    dateEntity.setFer("Páscoa");
                    dateEntity.setType(9);//se igual a feriado
                } else {
                    if ((j == 30 & month + 1 == 3& year == 2029)) { // Sexta Santa
                        dateEntity.setFer("6ª.Santa");
                        dateEntity.setType(9);//se igual a feriado
                    } else {
                        if ((j == 13 & month + 1 == 2& year == 2029)) { // Carnaval
                            dateEntity.setFer("Carnaval");
                            dateEntity.setType(9);//se igual a feriado
                        } else {
                            if ((j == 31 & month + 1 == 5& year == 2029)) { // Corpus Christi
                                dateEntity.setFer("C.Christi");
                                dateEntity.setType(9);//se igual a feriado
                            }
                        }
                    }
                }
            }
            // These are read before calendar.add, so year and month describe the month just built.
            // Month becomes 1-based for the name lookup, and the same two values are the carry for
            // the next pass. Example: after building December 2024, year = 2024 and month = 12, so
            // the next pass builds January 2025 with month + 1 == 13 and year 2024.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            // Maps 1..12 to the Portuguese month name. Calendar.MONTH + 1 always lies in 1..12, so
            // exactly one of these tests matches and desc never stays empty.
            String desc = "";
            if (month == 1) {
                desc = "Janeiro";
            }
            if (month == 2) {
                desc = "Fevereiro";
            }
            if (month == 3) {
                desc = "Março";
            }
            if (month == 4) {
                desc = "Abril";
            }
            if (month == 5) {
                desc = "Maio";
            }
            if (month == 6) {
                desc = "Junho";
            }
            if (month == 7) {
                desc = "Julho";
            }
            if (month == 8) {
                desc = "Agosto";
            }
            if (month == 9) {
                desc = "Setembro";
            }
            if (month == 10) {
                desc = "Outubro";
            }
            if (month == 11) {
                desc = "Novembro";
            }
            if (month == 12) {
                desc = "Dezembro";
            }
            // Example title: "Letra D - Março/2024". The year here is the cursor's real year, read
            // just above, not the January carry.
            entity.setTitle(EssaLetra + " - " + desc + "/"+year);
            entity.setList(list);
            monthList.add(entity);
            // Advancing after the title moves the cursor to day 1 of the next month for the next
            // pass. Adding one month to December rolls into January of the following year.
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Sets up a LinearLayoutManager with one adapter item per MonthEntity. This needs mRvCalendar
     * from getViews and a filled monthList from initData; a null mRvCalendar would throw here.
     */
    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvCalendar.setLayoutManager(manager);
        adapter = new MonthAdapter(this, monthList);
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
        // Index 12 is the current month only because initData starts twelve months back. Changing
        // diminuir means changing this index to match.
        mRvCalendar.scrollToPosition(12); // mês atual

    }


    /**
     * Must run before initRv, which calls methods on mRvCalendar.
     */
    private void getViews() {
        mRvCalendar = findViewById(R.id.rv_calendar);
    }

    @Override
    public void onMonthClick(int parentPosition, int childPosition) {

    }



    //verificação de internet
    public static boolean isConectado(Context context) {
        // Static, and depends only on the Context passed in. Returns true when either Wi-Fi or
        // mobile data reports connected. Returns false otherwise, including when the connectivity
        // service is null.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo infoWifi = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is checked first, so a connected Wi-Fi returns true without looking at mobile.
            // A device without Wi-Fi gives null here.
            if (infoWifi != null && infoWifi.isConnected()) {
                return true;
            }
            // On a device without mobile data, getNetworkInfo gives null, and isConnected then
            // throws a NullPointerException. The catch swallows it, and the method falls through
            // to return false.
            try{
                NetworkInfo infoMobile = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (infoMobile.isConnected()) {
                    return true;
                }
            }catch (NullPointerException e){}
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Returning true makes the menu inflated from R.menu.menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // btLembrete opens MyTODOsActivity on top of this one. btConfig builds and shows the
        // settings dialog.
        switch (item.getItemId()){
            case R.id.btLembrete:
                Intent intent2 = new Intent(this, MyTODOsActivity.class);
                startActivity(intent2);
                break;
            case R.id.btConfig:
                // A plain Dialog using the ajustefonte layout. Its three EditTexts start from the
                // values read in onCreate.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.ajustefonte);
                // Views come from the dialog's own layout, so they are looked up on dialog and
                // not on the activity.
                final Button btConfirmar = dialog.findViewById(R.id.btn_Confirmar);
                final Button btCancelar = dialog.findViewById(R.id.btn_Cancelar);
                final EditText dia = dialog.findViewById(R.id.etDia);
                final EditText escala = dialog.findViewById(R.id.etEscala);
                final EditText feriado = dialog.findViewById(R.id.etFeriado);
                TextView mensagem = dialog.findViewById(R.id.tvMens);
                mensagem.setText("Ajuste Tamanhos da Fonte");
                dia.setText(FonteDia);
                escala.setText(FonteEscala);
                feriado.setText(FonteFeriado);
                btConfirmar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each of the three keys gets its own editor on the same file, and each is
                        // saved with commit(), which writes synchronously, so all three values are
                        // stored before the activity closes. The text is saved exactly as typed,
                        // and an empty string is accepted.
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("PrefDia", dia.getText().toString());
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putString("PrefEscala", escala.getText().toString());
                        SharedPreferences.Editor editor3 = settings.edit();
                        editor3.putString("PrefFeriado", feriado.getText().toString());
                        // important: call commit() to write the changes
                        editor.commit();
                        editor2.commit();
                        editor3.commit();
                        dialog.dismiss();
                        // After saving, this closes the calendar. FonteDia, FonteEscala and
                        // FonteFeriado keep their old values here, so the new strings take effect
                        // only where the preferences are read again, such as in a later onCreate.
                        finish();
                    }
                });
                btCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without writing anything, so edits in the three fields
                        // are discarded.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items (btLembrete and btConfig) reach this return false after break. Any other
        // item ID has already been passed to the superclass by the default branch.
        return false;
    }
}
