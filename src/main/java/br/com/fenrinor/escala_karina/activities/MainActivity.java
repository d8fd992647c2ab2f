package br.com.fenrinor.escala_karina.activities;

import android.app.AlertDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.widget.DatePicker;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/*
 * Shift-schedule letter texts (var1..var16) and weekday names.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final String PREFS_NAME = "Minhaapp";

    private InterstitialAd interstitial;
    private TextView mTextDay;
    private TextView escaladia;

    String atualizacao; String recadoman; String recado; String url;
    String DDS; String link;
    String urldds; String confirmaDDS; String FonteEscala; String FonteFeriado; String FonteDia;
    String confirmaLink; String confirmaMSGman; String confirmaMSG;
    String recadoLink;
    private DatePicker dp;

    /**
     * Sixteen consecutive schedule days. Each text gives the 23x07, 07x15 and 15x23 shifts and
     * FOLGA, naming each of A, B, C and D exactly once. A working letter's day count rises by one
     * per text, up to 4. The FOLGA line has no trailing newline.
     */
    final String var1 = "23x07 - LETRA \tB\t - \t1\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t2\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t3\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";

    final String var2 = "23x07 - LETRA \tB\t - \t2\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t3\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t4\tº\t Dia\n" +

            "FOLGA - LETRA \tA\t";


    /**
     * The 23x07 letter stays the same for four texts in a row, in the order B, C, D, A. The other
     * shifts change letter as counts reach 4: here D, at 15x23 day 4 in var2, goes to FOLGA, and A
     * starts 15x23 at day 1.
     */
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
     * After var16 the counts carry on into var1. C's 07x15 day 1 becomes day 2, D's 15x23 day 2
     * becomes day 3, and A leaves 23x07 for FOLGA, so the sixteen texts form a closed cycle.
     */
    final String var16 = "23x07 - LETRA \tA\t - \t4\tº\t Dia\n" +
            "07x15 - LETRA \tC\t - \t1\tº\t Dia\n" +
            "15x23 - LETRA \tD\t - \t2\tº\t Dia\n" +

            "FOLGA - LETRA \tB\t";

    /**
     * The names run from Tuesday to Monday, so Dia1_Semana is Tuesday.
     */
    final String Dia1_Semana = "Terça-Feira";
    final String Dia2_Semana = "Quarta-Feira";
    final String Dia3_Semana = "Quinta-Feira";
    final String Dia4_Semana = "Sexta-Feira";
    final String Dia5_Semana = "Sabado";
    final String Dia6_Semana = "Domingo";
    final String Dia7_Semana = "Segunda-Feira";

    AlertDialog letraDialog;

    public String varletra;

    private AdView mAdView;
    private FloatingActionButton actionButton;


}
