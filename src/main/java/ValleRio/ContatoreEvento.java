/*
 * Hands out consecutive numbers per event class, counted either per ambito or per tipologia and
 * kept in EVA_COUNTERS. Each public getter delegates to NextCounter with the other dimension left
 * empty. NextCounter loads the matching counter row, adds one, saves it back and returns the new
 * number. A row is keyed by ID_COUNTER drawn from SEQ_EVA_COUNTERS, while class, ambito and
 * tipologia are plain columns. The instance a caller holds only lends its main frame and IMDB; the
 * counter itself is read and written through a fresh document.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// The counter of an event class for one ambito or tipologia (EVA_COUNTERS)
public class ContatoreEvento extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    /**
     * These indexes are the property positions used in GetDOMD_ContatoreEvento, and MAX_VARS,
     * which sizes the property array, equals the last of them.
     */
    public static int CONTATEVENTO_IDCOUNTER = 1;
    public static int CONTATEVENTO_IDCLASSE = 2;
    public static int CONTATEVENTO_IDAMBITO = 3;
    public static int CONTATEVENTO_IDTIPOLOGIA = 4;
    public static int CONTATEVENTO_COUNTER = 5;
    public static int MAX_VARS = 5;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOContatoreEvento = null;

    public IDVariant getIDCLASSE() { return GetPropDirect(CONTATEVENTO_IDCLASSE); }
    public void setIDCLASSE(IDVariant NewValue) { ChangePropDirect(CONTATEVENTO_IDCLASSE, NewValue, false); }
    public IDVariant getIDAMBITO() { return GetPropDirect(CONTATEVENTO_IDAMBITO); }
    public void setIDAMBITO(IDVariant NewValue) { ChangePropDirect(CONTATEVENTO_IDAMBITO, NewValue, false); }
    public IDVariant getIDTIPOLOGIA() { return GetPropDirect(CONTATEVENTO_IDTIPOLOGIA); }
    public void setIDTIPOLOGIA(IDVariant NewValue) { ChangePropDirect(CONTATEVENTO_IDTIPOLOGIA, NewValue, false); }
    public IDVariant getCOUNTER() { return GetPropDirect(CONTATEVENTO_COUNTER); }
    public void setCOUNTER(IDVariant NewValue) { ChangePropDirect(CONTATEVENTO_COUNTER, NewValue, false); }

    public ContatoreEvento() {
        super();
    }

    public ContatoreEvento(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * The first call sets MainFrm, IMDB is overwritten on each call, and property storage is built
     * once.
     */
    public void SetMainFrm(Object mainfrm, Object imdb) {
        if (MainFrm == null) {
            MainFrm = (MyWebEntryPoint) mainfrm;
        }
        IMDB = (IMDBObj) imdb;
        if (aVars == null) {
            aVars = new IDVariant[MAX_VARS + BASE_VARS];
            MyMDOInit.Initialize(this);
        }
        super.SetMainFrm(mainfrm, imdb);
    }

    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_ContatoreEvento() {
        if (MDOContatoreEvento != null) {
            return MDOContatoreEvento;
        }
        MDOContatoreEvento = new DOMDObj();
        MDOContatoreEvento.ObjTag = "ContatoreEvento";
        MDOContatoreEvento.UIName = "Contatore Evento";
        MDOContatoreEvento.DBCode = "EVA_COUNTERS";
        MDOContatoreEvento.SequenceCode = "SEQ_EVA_COUNTERS";
        MDOContatoreEvento.SetNumProp(5);
        MDOContatoreEvento.SetProp(1, MyMDOInit.NewProp(1, "IDCOUNTER", "ID_COUNTER", 1, true));
        MDOContatoreEvento.SetProp(2, MyMDOInit.NewProp(2, "IDCLASSE", "ID_CLASSE", 1, false));
        MDOContatoreEvento.SetProp(3, MyMDOInit.NewProp(3, "IDAMBITO", "ID_AMBITO", 1, false));
        MDOContatoreEvento.SetProp(4, MyMDOInit.NewProp(4, "IDTIPOLOGIA", "ID_TIPOLOGIA", 1, false));
        MDOContatoreEvento.SetProp(5, MyMDOInit.NewProp(5, "COUNTER", "COUNTER", 1, false));
        return MDOContatoreEvento;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_ContatoreEvento();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // The next number of the class for the ambito, stored back
    public IDVariant GetCounterForAmbito(IDVariant IdClasse, IDVariant IdAmbito) {
        // The tipologia is passed as an empty variant, so the counter document carries only class
        // and ambito.
        return NextCounter(IdClasse, IdAmbito, new IDVariant(), "GetCounterForAmbito", MainFrm, IMDB);
    }

    // The next number of the class for the tipologia, stored back
    public IDVariant GetCounterForTipologia(IDVariant IdClasse, IDVariant IdTipologia) {
        // The ambito is passed as an empty variant, so the counter document carries only class and
        // tipologia.
        return NextCounter(IdClasse, new IDVariant(), IdTipologia, "GetCounterForTipologia", MainFrm, IMDB);
    }

    // A pair without a counter yet starts a new EVA_COUNTERS row at 1; one session at a time reads and stores a counter
    private static synchronized IDVariant NextCounter(IDVariant IdClasse, IDVariant IdAmbito, IDVariant IdTipologia, String MethodName, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            ContatoreEvento v_CE = null;
            v_CE = new ContatoreEvento(MainFrm, IMDB);
            v_CE.setIDCLASSE(new IDVariant(IdClasse));
            v_CE.setIDAMBITO(new IDVariant(IdAmbito));
            v_CE.setIDTIPOLOGIA(new IDVariant(IdTipologia));
            // When no row matches, the load throws and the document is flagged with
            // set_Inserted(true), so the save below treats it as a new row.
            try {
                v_CE.LoadFromDB();
            } catch (Exception e) {
                v_CE.set_Inserted(true);
            }
            // Example: a stored counter of 41 becomes 42, which is saved and then returned to the
            // caller.
            v_CE.setCOUNTER(IDL.Add(v_CE.getCOUNTER(), new IDVariant(1L)));
            // The save happens before the return, inside the static synchronized method, so a
            // second caller runs only after 42 is stored and does not read 41 again.
            v_CE.SaveToDB();
            return v_CE.getCOUNTER();
        } catch (Exception _e) {
            // MethodName lets the report name the public getter that was called; the caller then
            // receives an empty variant rather than a number.
            MainFrm.ErrObj.ProcError("ContatoreEvento", MethodName, _e);
            return new IDVariant();
        }
    }
}
