/*
 * Checks what a start of the application writes to QAPP_WEB, QAPP_COMMANDS and QAPP_DATA_STYLES.
 * On empty tables, the start registers the qapp with its commands and styles and logs the
 * first-time message, and a second start neither logs it nor adds rows. At start, a command row
 * whose GUID the application does not define is deleted, and a row flagged FORCE_UPDATE = 'Y' gets
 * its defined caption back. EXAMPLE is the quoted GUID of one command, ready to paste into SQL.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class QappStartupTest {

    static final String EXAMPLE = "'6E1D1A0C-3B7E-4C55-9A43-1F2B5D7C8E90'";
    static final String FIRST_TIME = "Inserting Qapp data for the first time";

    /**
     * Row counts of the three tables joined by spaces, so the state after two starts can be
     * compared as one string.
     */
    static String rows(MyWebEntryPoint app) throws Exception {
        return TestApp.value(app, "select count(*) from QAPP_WEB") + " " + TestApp.value(app, "select count(*) from QAPP_COMMANDS")
                + " " + TestApp.value(app, "select count(*) from QAPP_DATA_STYLES");
    }

    @Test
    void registersTheQappWithItsCommandsAndStylesOnce() throws Exception {
        MyWebEntryPoint first = new MyWebEntryPoint();
        // The tables are emptied so that this start counts as the first one.
        TestApp.sql(first, "delete from QAPP_COMMANDS", "delete from QAPP_DATA_STYLES", "delete from QAPP_WEB");
        first.Start(null);
        assertTrue(first.DTTObj.Messages.contains(FIRST_TIME));
        assertEquals("ValleRio", TestApp.value(first, "select NAME from QAPP_WEB"));
        assertEquals("Descrizione classe evento", TestApp.value(first, "select CAPTION_ITA from QAPP_COMMANDS where GUID = " + EXAMPLE));
        assertEquals(1L, TestApp.value(first, "select count(*) from QAPP_DATA_STYLES where STYLE_ID = 'evidenziato'"));
        // COMMANDS_DATA holds JSON keyed by GUID, so the id appears in double quotes followed by
        // an object.
        assertTrue(TestApp.value(first, "select COMMANDS_DATA from QAPP_WEB").toString().contains(EXAMPLE.replace("'", "\"") + ":{"));
        String rows = rows(first);

        MyWebEntryPoint second = TestApp.start();
        assertFalse(second.DTTObj.Messages.contains(FIRST_TIME));
        // The same counts show that the second start added no rows.
        assertEquals(rows, rows(second));
    }

    @Test
    void dropsCommandsNoLongerDefinedAndRestoresForcedDefaults() throws Exception {
        MyWebEntryPoint app = TestApp.start();
        // Adds a row for a GUID that no command has, and changes the example command's caption
        // while flagging it FORCE_UPDATE.
        TestApp.sql(app, "insert into QAPP_COMMANDS (GUID, ID_QAPP_WEB) select 'GONE', ID_QAPP_WEB from QAPP_WEB",
                "update QAPP_COMMANDS set CAPTION_ITA = 'Cambiata', FORCE_UPDATE = 'Y' where GUID = " + EXAMPLE);
        // A restart alone does the cleanup; the results are read through the earlier session,
        // which uses the same database.
        TestApp.start();
        assertEquals(0L, TestApp.value(app, "select count(*) from QAPP_COMMANDS where GUID = 'GONE'"));
        assertEquals("Descrizione classe evento", TestApp.value(app, "select CAPTION_ITA from QAPP_COMMANDS where GUID = " + EXAMPLE));
    }
}
