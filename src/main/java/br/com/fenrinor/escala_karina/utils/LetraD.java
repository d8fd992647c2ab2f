package br.com.fenrinor.escala_karina.utils;

/**
 * Letter D's shift each day, read off MainActivity's var1..var16.
 */
public class LetraD {

    private static final String[] TURNO = {"15x23", "15x23", "Folga", "07x15", "07x15", "07x15",
            "07x15", "Folga", "23x07", "23x07", "23x07", "23x07", "Folga", "Folga", "15x23", "15x23"};

    public static String DataLetra(int year, int month, int day) {
        return TURNO[Math.floorMod(LetraA.Dias(year, month, day), 16)];
    }
}
