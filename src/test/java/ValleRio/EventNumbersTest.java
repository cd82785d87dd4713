/*
 * Checks event number creation. It covers the format and the counter that ClasseEvento.CreateNRO
 * uses for classes numbered by class, by ambito and by tipologia. It also checks that concurrent
 * sessions never receive the same number, and it tests the class lookup helpers. YEAR is the
 * current year because the expected numbers contain it.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDVariant;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EventNumbersTest {

    static MyWebEntryPoint app;
    static final String YEAR = String.valueOf(LocalDate.now().getYear());

    @BeforeAll
    static void data() throws Exception {
        app = TestApp.start();
        // Class 201 starts with last number 5, and 202 and 203 start with 0; counter 2001 holds 2
        // for tipologia 201 of class 203.
        TestApp.sql(app, TestApp.classe(201, "CLS", "Classe numerata", "N", "Y", 5), TestApp.classe(202, "CLS", "Classe per ambito", "A", "Y", 0),
                TestApp.classe(203, "CLS", "Classe per tipologia", "T", "N", 0),
                "insert into EVA_AMBITI values (201, 'AMB', 'Ambito')", "insert into EVA_TIPOLOGIE_EVENTO values (201, 203, 'TIP', 'Tipologia')",
                "insert into EVA_COUNTERS values (2001, 203, null, 201, 2)");
    }

    /**
     * A null id becomes an empty IDVariant, which is how callers pass no ambito or no tipologia.
     */
    static String nro(long idClasse, Long idAmbito, Long idTipologia) {
        return ClasseEvento.CreateNRO(new IDVariant(idClasse), idAmbito == null ? new IDVariant() : new IDVariant(idAmbito),
                idTipologia == null ? new IDVariant() : new IDVariant(idTipologia), app, app.IMDB).stringValue();
    }

    @Test
    void createsEventNumbersFromTheClassAndItsCounters() throws Exception {
        // Last number 5 plus one gives 6, printed with four digits after the code and the year.
        assertEquals("CLS " + YEAR + "/0006", nro(201, null, null));
        assertEquals(6, TestApp.value(app, "select ULTIMO from EVA_CLASSI_EVENTO where ID_CLASSE = 201"));
        // The number is still produced while an error from UpdateYearForClass is recorded.
        assertTrue(app.ErrObj.Errors.stream().anyMatch(e -> e.startsWith("ClasseEvento.UpdateYearForClass")));
        // The older method continues the same class counter, so it gives 0007.
        assertEquals("CLS " + YEAR + "/0007", ClasseEvento.CreateNROOLD(new IDVariant(201L), new IDVariant(), new IDVariant(), app, app.IMDB).stringValue());

        // No counter exists yet for ambito 201, so numbering starts at 0001, and the ambito code
        // follows the class code.
        assertEquals("CLS AMB " + YEAR + "/0001", nro(202, 201L, null));
        assertEquals("CLS AMB " + YEAR + "/0002", nro(202, 201L, null));
        // Counter 2001 goes from 2 to 3 and then 4; these numbers carry the tipologia code and no
        // year.
        assertEquals("CLS TIP/0003", nro(203, null, 201L));
        assertEquals("CLS TIP/0004", nro(203, null, 201L));
        assertEquals(4, TestApp.value(app, "select COUNTER from EVA_COUNTERS where ID_COUNTER = 2001"));
    }

    // four sessions that ask for 25 numbers each at the same time
    static Set<String> numbersAtOnce(Function<MyWebEntryPoint, IDVariant> next) throws Exception {
        // A concurrent set keeps only distinct strings, so a size of 100 means no two requests got
        // the same number.
        Set<String> numbers = ConcurrentHashMap.newKeySet();
        List<Callable<Object>> sessions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each session comes from its own TestApp.start, so the four callers do not share a
            // main frame.
            MyWebEntryPoint session = TestApp.start();
            sessions.add(() -> {
                for (int n = 0; n < 25; n++) numbers.add(next.apply(session).stringValue());
                return null;
            });
        }
        // invokeAll returns only after all four sessions have finished.
        Executors.newFixedThreadPool(4).invokeAll(sessions);
        return numbers;
    }

    @Test
    void givesDistinctNumbersToSessionsThatAskAtOnce() throws Exception {
        TestApp.sql(app, TestApp.classe(204, "PAR", "Classe parallela", "N", "N", 0),
                "update EVA_CLASSI_EVENTO set ANNO = " + YEAR + " where ID_CLASSE = 204");
        assertEquals(100, numbersAtOnce(s -> ClasseEvento.CreateNRO(new IDVariant(204L), new IDVariant(), new IDVariant(), s, s.IMDB)).size());
        // The same check for GetCounterForAmbito, with each session building its own
        // ContatoreEvento for class 204 and ambito 201.
        assertEquals(100, numbersAtOnce(s -> new ContatoreEvento(s, s.IMDB).GetCounterForAmbito(new IDVariant(204L), new IDVariant(201L))).size());
    }

    @Test
    void looksUpAClass() {
        assertEquals("Classe per ambito", ClasseEvento.GetClassDescription(new IDVariant(202L), app, app.IMDB).stringValue());
        assertEquals("T", ClasseEvento.GetClasse(new IDVariant(203L), app, app.IMDB).getOPZIONCODICE().stringValue());
        // An unknown class gives an empty description and an empty number, and it records the
        // message checked below.
        assertEquals("", ClasseEvento.GetClassDescription(new IDVariant(299L), app, app.IMDB).stringValue());
        assertEquals("", nro(299, null, null));
        assertTrue(app.DTTObj.Messages.contains("Cannot load Classi Evento"));
    }
}
