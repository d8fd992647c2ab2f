package br.com.fenrinor.escala_karina.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The letter on FOLGA each day, read off MainActivity's var1..var16. The cycle starts on
 * 1 January 2019 (var1), and every screen counts days from there with Dias.
 */
public class LetraA {

    private static final String[] FOLGA = {"A", "A", "D", "C", "B", "B", "A", "D",
            "C", "C", "B", "A", "D", "D", "C", "B"};

    /**
     * Whole days from 1 January 2019 to the date, negative before it. The month is 1-based and
     * may be carried (0 or below for the year before, 13 for the next January).
     */
    public static int Dias(int year, int month, int day) {
        return (int) ((meiaNoite(year, month, day) - meiaNoite(2019, 1, 1)) / 86400000L);
    }

    private static long meiaNoite(int year, int month, int day) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTimeInMillis();
    }

    public static String DataLetra(int year, int month, int day) {
        return FOLGA[Math.floorMod(Dias(year, month, day), 16)];
    }
}
