/*
 * Tests two behaviours of the documents. The first is the data type that
 * OnGetNamedPropertyDefinition gives each named property. The second is what SaveToDB does when
 * the next sequence key already exists in the table.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDProp;

import org.junit.jupiter.api.Test;

class DocHelperTest {

    static MyWebEntryPoint app = TestApp.start();

    @Test
    void givesTheNamedPropertiesTheirTypes() {
        ClasseEvento doc = new ClasseEvento(app, app.IMDB);
        String[] names = { "STARTDATE", "STARTTIME", "ENDTIME", "STATUS", "DURATION", "DESCRIPTION", "COLOR", "ICON", "CREATIONDETAIL", "CHANGEDETAIL", "POPUPACTIONS", "OTHER" };
        // The expected DataType of each name sits at the same index; OTHER, a name it does not
        // know, gets 0.
        int[] types = { 6, 7, 7, 5, 1, 5, 1, 5, 5, 5, 5, 0 };
        for (int i = 0; i < names.length; i++) {
            DOMDProp p = new DOMDProp();
            doc.OnGetNamedPropertyDefinition(new IDVariant(names[i]), p);
            assertEquals(types[i], p.DataType, names[i]);
        }
    }

    @Test
    void savesAMemoAgainUnderTheNextKeyWhenItsKeyIsTakenButNoOtherDocument() throws Exception {
        // Restarting the sequence at an id already in MEMO makes the first key that SaveToDB draws
        // collide.
        TestApp.sql(app, "alter sequence SEQ_MEMO restart with 601", "insert into MEMO values (601, 'primo')");
        Memo memo = new Memo(app, app.IMDB);
        memo.Init();
        memo.setTESTO(new IDVariant("secondo"));
        memo.SaveToDB();
        // Memo retries with the next key, 602, and the existing row 601 keeps its text.
        assertEquals(602L, memo.getIDMEMO().longValue());
        assertEquals("primo", TestApp.value(app, "select TESTO from MEMO where ID_MEMO = 601"));
        assertEquals("secondo", TestApp.value(app, "select TESTO from MEMO where ID_MEMO = 602"));

        TestApp.sql(app, "alter sequence SEQ_EVA_COUNTERS restart with 6001", "insert into EVA_COUNTERS values (6001, 600, null, null, 1)");
        ContatoreEvento counter = new ContatoreEvento(app, app.IMDB);
        counter.Init();
        counter.setIDCLASSE(new IDVariant(601L));
        // ContatoreEvento does not retry: the same collision fails on the PK_EVA_COUNTERS
        // constraint, and no row for class 601 is written.
        Exception e = assertThrows(Exception.class, counter::SaveToDB);
        assertTrue(e.getMessage().contains("PK_EVA_COUNTERS"));
        assertEquals(0L, TestApp.value(app, "select count(*) from EVA_COUNTERS where ID_CLASSE = 601"));
    }
}
