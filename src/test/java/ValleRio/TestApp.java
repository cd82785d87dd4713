/*
 * Helpers on a started session's database: sql runs statements in the order given, value returns
 * the first column of the first row, and classe builds an EVA_CLASSI_EVENTO insert.
 */
package ValleRio;

import java.sql.ResultSet;
import java.sql.Statement;

// Sessions of the application started as the host starts them, on the tests' in-memory database
class TestApp {

    static MyWebEntryPoint start() {
        MyWebEntryPoint app = new MyWebEntryPoint();
        app.Start(null);
        return app;
    }

    static void sql(MyWebEntryPoint app, String... statements) throws Exception {
        for (String s : statements) app.QualibusObject.DBO().Execute(new StringBuffer(s));
    }

    static Object value(MyWebEntryPoint app, String query) throws Exception {
        try (Statement s = app.QualibusObject.DBO().getConnection().createStatement(); ResultSet rs = s.executeQuery(query)) {
            // Null when the query returns no rows; otherwise the JDBC object, such as the Long
            // from count(*) that the tests compare with 1L.
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /**
     * The arguments go straight into the SQL literals, so they must not contain a single quote;
     * DESCR_AMBITO is always empty.
     */
    static String classe(int id, String cod, String descr, String opzioneCodice, String codAnno, int ultimo) {
        return "insert into EVA_CLASSI_EVENTO (ID_CLASSE, COD_CLASSE, DESCR_CLASSE, DESCR_AMBITO, OPZIONI_CODICE, COD_ANNO, ULTIMO) values ("
                + id + ", '" + cod + "', '" + descr + "', '', '" + opzioneCodice + "', '" + codAnno + "', " + ultimo + ")";
    }
}
