/*
 * Checks CounterManager against fixed rows: which kind of counter it builds for a class's code
 * option N, A or T, and what value and description each counter carries. It also checks that
 * EndTrans writes edited values to EVA_COUNTERS or to the class's ULTIMO and reloads the counters.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;

import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CountersTest {

    static MyWebEntryPoint app;

    @BeforeAll
    static void data() throws Exception {
        app = TestApp.start();
        // Classes 102 and 104 get ambito counters and 103 gets tipologia counters. 101 and 105
        // have none, so each ClassCounter takes the last argument of classe: 5 and 3.
        TestApp.sql(app, TestApp.classe(101, "CN", "Classe N", "N", "N", 5), TestApp.classe(102, "CA", "Classe A", "A", "N", 0),
                TestApp.classe(103, "CT", "Classe T", "T", "N", 0), TestApp.classe(104, "CB", "Classe B", "A", "N", 0),
                TestApp.classe(105, "CM", "Classe M", "N", "N", 3),
                "insert into EVA_AMBITI values (101, 'A1', 'Ambito uno'), (102, 'A2', 'Ambito due')",
                "insert into EVA_TIPOLOGIE_EVENTO values (101, 103, 'T1', 'Tipologia uno'), (102, 103, 'T2', 'Tipologia due')",
                "insert into EVA_COUNTERS values (1001, 102, 101, null, 7), (1002, 102, 102, null, 3), (1003, 103, null, 101, 4),"
                        + " (1004, 103, null, 102, 9), (1005, 104, 101, null, 1), (1006, 104, 102, null, 2)");
    }

    /**
     * Each call builds a fresh manager, so edits made through one manager never show up in
     * another.
     */
    static CounterManager counters(long idClasse) {
        return new CounterManager(app, app.IMDB).create(new IDVariant(idClasse));
    }

    // "<kind> <value> <description>" of each counter, sorted
    static String describe(CounterManager m) {
        // A TreeSet sorts the entries so that the expected strings do not depend on load order;
        // for class 102, AmbitoCounter 3 Ambito due sorts before AmbitoCounter 7 Ambito uno.
        TreeSet<String> s = new TreeSet<>();
        for (IDDocument d : m.COUNTER.GetLoopCollection())
            s.add(d.getClass().getSimpleName() + " " + ((Counter) d).getVALUE() + " " + ((Counter) d).getDESCRIPTION());
        return s.toString();
    }

    @Test
    void loadsTheCountersOfAClassByItsCodeOption() {
        assertEquals("[ClassCounter 5 Classe N]", describe(counters(101)));
        assertEquals("[AmbitoCounter 3 Ambito due, AmbitoCounter 7 Ambito uno]", describe(counters(102)));
        assertEquals("[TipologiaCounter 4 Tipologia uno, TipologiaCounter 9 Tipologia due]", describe(counters(103)));
        // No class 199 exists, so the manager comes back with no counters and leaves the message
        // checked next.
        assertEquals("[]", describe(counters(199)));
        assertTrue(app.DTTObj.Messages.contains("cannot load EvaClassiEvento in CounterManager"));
    }

    @Test
    void savesEditedCountersAtTheEndOfTheTransactionAndReloadsThem() throws Exception {
        CounterManager m = counters(104);
        // The first counter here is row 1005, as the assertions below show.
        Counter first = (Counter) m.COUNTER.GetLoopCollection().getFirst();
        first.setVALUE(new IDVariant(42L));
        m.EndTrans();
        assertEquals(42, TestApp.value(app, "select COUNTER from EVA_COUNTERS where ID_COUNTER = 1005"));
        assertEquals(2, TestApp.value(app, "select COUNTER from EVA_COUNTERS where ID_COUNTER = 1006"));
        // After EndTrans the collection holds newly loaded objects, not the edited one.
        assertNotSame(first, m.COUNTER.GetLoopCollection().getFirst());
        assertEquals("[AmbitoCounter 2 Ambito due, AmbitoCounter 42 Ambito uno]", describe(m));

        CounterManager n = counters(105);
        ((Counter) n.COUNTER.GetLoopCollection().getFirst()).setVALUE(new IDVariant(8L));
        n.EndTrans();
        assertEquals(8, TestApp.value(app, "select ULTIMO from EVA_CLASSI_EVENTO where ID_CLASSE = 105"));
    }
}
