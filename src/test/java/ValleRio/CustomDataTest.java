/*
 * Takes one custom data value, field 501 of main id 77, through a full cycle. It starts empty, is
 * stored and reloaded, is left unchanged by setting the same value, is changed, and is finally
 * emptied.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.progamma.IDVariant;

import org.junit.jupiter.api.Test;

class CustomDataTest {

    static MyWebEntryPoint app = TestApp.start();

    /**
     * Each call builds a new field info and a new value, so each step reads what the previous step
     * saved.
     */
    static DatoPersonalizzato dato() {
        CdataFieldInfo field = new CdataFieldInfo(app, app.IMDB);
        field.setIDFIELD(new IDVariant(501L));
        return DatoPersonalizzato.create(field, new IDVariant(77L), app, app.IMDB);
    }

    static Object stored() throws Exception {
        return TestApp.value(app, "select CD_VALUE from CDATA_VALUES where ID_FIELD = 501 and MAIN_ID = 77");
    }

    @Test
    void storesChangesAndRemovesTheValueOfAField() throws Exception {
        DatoPersonalizzato dp = dato();
        assertEquals("", dp.getValue().stringValue());
        dp.setValue(new IDVariant("rosso"));
        dp.SaveToDB();
        assertEquals("rosso", stored());

        dp = dato();
        assertEquals("rosso", dp.getValue().stringValue());
        // Setting the value the document already holds does not mark it as updated.
        dp.setValue(new IDVariant("rosso"));
        assertFalse(dp.Updated());
        dp.setValue(new IDVariant("verde"));
        dp.SaveToDB();
        assertEquals("verde", stored());

        dp = dato();
        // Saving an empty string leaves no value for the field, so stored() returns null.
        dp.setValue(new IDVariant(""));
        dp.SaveToDB();
        assertEquals(null, stored());
    }
}
