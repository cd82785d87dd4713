/*
 * Reads a row of EVA_TIPOLOGIE_EVENTO, which ties a tipologia id to a class and gives it a code
 * and a description. The only setter is for the id; the code and the description have getters.
 * GetTipologiaDescription builds a document, sets the id, loads the row from the database and
 * returns its description. Database access goes through the main frame's Qualibus connection, and
 * SQL results are forwarded to the DocHelper when one is set.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// A tipologia of the events of a class (EVA_TIPOLOGIE_EVENTO)
public class TipologiaEvento extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int TIPOLOEVENTO_IDTIPOLOGIA = 1;
    public static int TIPOLOEVENTO_IDCLASSE = 2;
    public static int TIPOLOEVENTO_CODTIPOLOGIA = 3;
    public static int TIPOLOEVENTO_DESCRTIPOLO = 4;
    public static int MAX_VARS = 4;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOTipologiaEvento = null;

    /**
     * Only the id has a setter: callers set it and then load the row to read the other columns.
     */
    public void setIDTIPOLOGIA(IDVariant NewValue) { ChangePropDirect(TIPOLOEVENTO_IDTIPOLOGIA, NewValue, false); }
    public IDVariant getCODTIPOLOGIA() { return GetPropDirect(TIPOLOEVENTO_CODTIPOLOGIA); }
    public IDVariant getDESCRTIPOLO() { return GetPropDirect(TIPOLOEVENTO_DESCRTIPOLO); }

    public TipologiaEvento() {
        super();
    }

    public TipologiaEvento(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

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

    /**
     * Both branches reach the same Qualibus connection.
     */
    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_TipologiaEvento() {
        if (MDOTipologiaEvento != null) {
            return MDOTipologiaEvento;
        }
        MDOTipologiaEvento = new DOMDObj();
        MDOTipologiaEvento.ObjTag = "TipologiaEvento";
        MDOTipologiaEvento.UIName = "Tipologia Evento";
        MDOTipologiaEvento.DBCode = "EVA_TIPOLOGIE_EVENTO";
        MDOTipologiaEvento.SetNumProp(4);
        // IDTIPOLOGIA is the only property passed true as the fifth NewProp argument; the others
        // map ID_CLASSE, COD_TIPOLOGIA and DESCR_TIPOLOGIA.
        MDOTipologiaEvento.SetProp(1, MyMDOInit.NewProp(1, "IDTIPOLOGIA", "ID_TIPOLOGIA", 1, true));
        MDOTipologiaEvento.SetProp(2, MyMDOInit.NewProp(2, "IDCLASSE", "ID_CLASSE", 1, false));
        MDOTipologiaEvento.SetProp(3, MyMDOInit.NewProp(3, "CODTIPOLOGIA", "COD_TIPOLOGIA", 5, false));
        MDOTipologiaEvento.SetProp(4, MyMDOInit.NewProp(4, "DESCRTIPOLO", "DESCR_TIPOLOGIA", 5, false));
        return MDOTipologiaEvento;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_TipologiaEvento();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // The description of the tipologia, empty when there is no such tipologia
    public static IDVariant GetTipologiaDescription(IDVariant IdTipologia, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            // This default is what the method returns when loading fails.
            IDVariant v_RESULT = new IDVariant(0, 5);
            TipologiaEvento E = null;
            E = new TipologiaEvento(MainFrm, IMDB);
            E.setIDTIPOLOGIA(new IDVariant(IdTipologia));
            // Any exception from LoadFromDB is swallowed, so a failed load returns the default
            // instead of reaching ProcError.
            try {
                E.LoadFromDB();
                v_RESULT = E.getDESCRTIPOLO();
            } catch (Exception e) {
            }
            return v_RESULT;
        } catch (Exception _e) {
            // Only failures outside the load, such as building the document or setting its id, get
            // here; they are reported and an empty IDVariant is returned.
            MainFrm.ErrObj.ProcError("TipologiaEvento", "GetTipologiaDescription", _e);
            return new IDVariant();
        }
    }
}
