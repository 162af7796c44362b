/*
 * Tests the date-text helpers while forcing the default time zone; the After method puts the JVM's
 * zone back so that other tests are not affected.
 */
package com.ixritor.zlys.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.text.ParseException;
import java.util.TimeZone;

public class TimeUtlisTest {

    /**
     * Captured when the test instance is built, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void xmlDatesBecomeLocalTimeText() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("2026-12-13 19:51:53", TimeUtlis.DateToXML("2026-12-13T19:51:53+08:00"));
        // Fractional seconds must parse too; only the first 16 characters are compared, so the
        // seconds part is not checked.
        assertEquals("2026-12-13 19:51", TimeUtlis.DateToXML("2026-12-13T19:51:53.250+08:00").substring(0, 16));
        // A trailing Z is UTC, so 19:51:53 plus Shanghai's eight hours gives 03:51:53 on the next
        // day.
        assertEquals("2026-12-14 03:51:53", TimeUtlis.dealDateFormat("2026-12-13T19:51:53Z"));

        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The same instant in UTC: 19:51:53 at +08:00 minus eight hours is 11:51:53.
        assertEquals("2026-12-13 11:51:53", TimeUtlis.DateToXML("2026-12-13T19:51:53+08:00"));
    }

    @Test
    public void textThatIsNoXmlDateStaysAsItIs() {
        // Text that is not an XML date, and null, come back unchanged.
        assertEquals("2026-12", TimeUtlis.DateToXML("2026-12"));
        assertEquals(null, TimeUtlis.DateToXML(null));
    }

    @Test(expected = ParseException.class)
    public void dealDateFormatRefusesOtherText() throws Exception {
        TimeUtlis.dealDateFormat("yesterday");
    }
}
