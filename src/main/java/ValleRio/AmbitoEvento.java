/*
 * Represents one row of EVA_AMBITI as a document with three properties mapped to ID_AMBITO,
 * COD_AMBITO and DESCR_AMBITO, where ID_AMBITO is the key. A document gets its main frame and
 * property array through SetMainFrm. It reads shared metadata from GetDOMD_AmbitoEvento, which
 * GetMD passes to IOTConnector. GetAmbitoDescription ties these together: it builds a document for
 * the session, sets the key, loads the row and reads the description.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// An ambito of the events (EVA_AMBITI)
public class AmbitoEvento extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    /**
     * Each index is the property's position in the metadata built below, so these values must stay
     * in step with the SetProp calls and with MAX_VARS.
     */
    public static int AMBITOEVENTO_IDAMBITO = 1;
    public static int AMBITOEVENTO_CODAMBITO = 2;
    public static int AMBITOEVENTO_DESCRAMBITO = 3;
    public static int MAX_VARS = 3;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOAmbitoEvento = null;

    public void setIDAMBITO(IDVariant NewValue) { ChangePropDirect(AMBITOEVENTO_IDAMBITO, NewValue, false); }
    public IDVariant getCODAMBITO() { return GetPropDirect(AMBITOEVENTO_CODAMBITO); }
    public IDVariant getDESCRAMBITO() { return GetPropDirect(AMBITOEVENTO_DESCRAMBITO); }

    public AmbitoEvento() {
        super();
    }

    public AmbitoEvento(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * MainFrm is kept from the first call only, while IMDB is replaced on every call; the property
     * array is created and initialized once, on the first call.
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

    /**
     * Built once and shared by every instance; the lock keeps two threads from both building it.
     */
    synchronized public static DOMDObj GetDOMD_AmbitoEvento() {
        if (MDOAmbitoEvento != null) {
            return MDOAmbitoEvento;
        }
        MDOAmbitoEvento = new DOMDObj();
        MDOAmbitoEvento.ObjTag = "AmbitoEvento";
        MDOAmbitoEvento.UIName = "Ambito Evento";
        MDOAmbitoEvento.DBCode = "EVA_AMBITI";
        MDOAmbitoEvento.SetNumProp(3);
        MDOAmbitoEvento.SetProp(1, MyMDOInit.NewProp(1, "IDAMBITO", "ID_AMBITO", 1, true));
        MDOAmbitoEvento.SetProp(2, MyMDOInit.NewProp(2, "CODAMBITO", "COD_AMBITO", 5, false));
        MDOAmbitoEvento.SetProp(3, MyMDOInit.NewProp(3, "DESCRAMBITO", "DESCR_AMBITO", 5, false));
        return MDOAmbitoEvento;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_AmbitoEvento();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // The description of the ambito, empty when there is no such ambito
    public static IDVariant GetAmbitoDescription(IDVariant IdAmbito, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            IDVariant v_RESULT = new IDVariant(0, 5);
            AmbitoEvento E = null;
            E = new AmbitoEvento(MainFrm, IMDB);
            E.setIDAMBITO(new IDVariant(IdAmbito));
            // A missing row, or any error while loading or reading, is swallowed here, so the
            // caller gets the starting value of v_RESULT rather than a report.
            try {
                E.LoadFromDB();
                v_RESULT = E.getDESCRAMBITO();
            } catch (Exception e) {
            }
            return v_RESULT;
        } catch (Exception _e) {
            // Only a failure outside the inner block, such as building the document, reaches here;
            // it is reported and an empty variant is returned.
            MainFrm.ErrObj.ProcError("AmbitoEvento", "GetAmbitoDescription", _e);
            return new IDVariant();
        }
    }
}
