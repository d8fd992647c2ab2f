/*
 * Checks the shift helpers against known days: LetraA names the letter that is off on a date,
 * while LetraC and LetraD give that letter's shift or Folga. The tests cover reference days, month
 * numbers outside 1 to 12, dates before the anchor, agreement among the three helpers, and day
 * counting across a clock change.
 */
package br.com.fenrinor.escala_karina.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.TimeZone;

import org.junit.Test;

public class LetraTest {

    @Test
    public void december2026MatchesTheReferenceDays() {
        // assertSame needs LetraA to return the same string constant, not merely an equal string.
        assertSame("A", LetraA.DataLetra(2026, 12, 17));
        assertEquals("15x23", LetraC.DataLetra(2026, 12, 17));
        assertEquals("23x07", LetraD.DataLetra(2026, 12, 17));
        assertSame("C", LetraA.DataLetra(2026, 12, 25));
        assertEquals("Folga", LetraC.DataLetra(2026, 12, 25));
        assertEquals("07x15", LetraD.DataLetra(2026, 12, 25));
        assertSame("D", LetraA.DataLetra(2026, 12, 2));
        assertSame("D", LetraA.DataLetra(2026, 12, 3));
    }

    @Test
    public void carriedMonthsNameTheRealDay() {
        for (int day = 1; day <= 16; day++) {
            // Month 13 of 2026 must mean January 2027, month 0 December 2025, and month -9, nine
            // months before that, March 2025.
            assertSame(LetraA.DataLetra(2027, 1, day), LetraA.DataLetra(2026, 13, day));
            assertEquals(LetraC.DataLetra(2025, 12, day), LetraC.DataLetra(2026, 0, day));
            assertEquals(LetraD.DataLetra(2025, 3, day), LetraD.DataLetra(2026, -9, day));
        }
    }

    @Test
    public void datesBeforeTheAnchorContinueTheCycle() {
        // 31/12/2018 is var16: FOLGA B, C on 07x15, D on 15x23; sixteen days earlier is var1 again
        assertEquals(-1, LetraA.Dias(2018, 12, 31));
        assertSame("B", LetraA.DataLetra(2018, 12, 31));
        assertEquals("07x15", LetraC.DataLetra(2018, 12, 31));
        assertEquals("15x23", LetraD.DataLetra(2018, 12, 31));
        assertSame("A", LetraA.DataLetra(2018, 12, 16));
    }

    @Test
    public void aLetterIsOffExactlyWhenLetraANamesIt() {
        // Days 1 to 64 of November run on through December into early January, which covers four
        // 16-day cycles.
        for (int day = 1; day <= 64; day++) {
            String folga = LetraA.DataLetra(2026, 11, day);
            assertEquals(folga.equals("C"), LetraC.DataLetra(2026, 11, day).equals("Folga"));
            assertEquals(folga.equals("D"), LetraD.DataLetra(2026, 11, day).equals("Folga"));
        }
    }

    @Test
    public void daysAreWholeDatesAcrossDaylightSaving() {
        TimeZone padrao = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // In New York, 10 March 2019 is the day clocks moved forward and lasts 23 hours.
            // Dividing that millisecond gap by 24 hours would give 0, so the test demands a count
            // of whole calendar dates.
            assertEquals(1, LetraA.Dias(2019, 3, 11) - LetraA.Dias(2019, 3, 10));
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when the
            // assertion fails.
            TimeZone.setDefault(padrao);
        }
    }
}
