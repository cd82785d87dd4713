/*
 * Represents one row of MEMO, with the key ID_MEMO and the text in TESTO. Like the other
 * documents, it sets up its property array the first time it gets a main frame and shares metadata
 * built once in GetDOMD_Memo. It reaches the database through the session's Qualibus object and
 * hands each SQL result to the session's DocHelper when one is set.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// A memo (MEMO): a text under a key taken from the sequence SEQ_MEMO
public class Memo extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int MEMO_IDMEMO = 1;
    public static int MEMO_TESTO = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOMemo = null;

    public IDVariant getIDMEMO() { return GetPropDirect(MEMO_IDMEMO); }
    public IDVariant getTESTO() { return GetPropDirect(MEMO_TESTO); }
    public void setTESTO(IDVariant NewValue) { ChangePropDirect(MEMO_TESTO, NewValue, false); }

    public Memo() {
        super();
    }

    public Memo(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * The first main frame sticks, IMDB is replaced on each call, and aVars is created and
     * initialized only while it is still null.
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

    /**
     * Open chooses between DBO() and GetDB() of the session's Qualibus object.
     */
    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_Memo() {
        if (MDOMemo != null) {
            return MDOMemo;
        }
        MDOMemo = new DOMDObj();
        MDOMemo.ObjTag = "Memo";
        MDOMemo.UIName = "Memo";
        MDOMemo.DBCode = "MEMO";
        // The key comes from the sequence named here in the metadata, and the document offers only
        // a getter for IDMEMO.
        MDOMemo.SequenceCode = "SEQ_MEMO";
        MDOMemo.SetNumProp(2);
        MDOMemo.SetProp(1, MyMDOInit.NewProp(1, "IDMEMO", "ID_MEMO", 1, true));
        MDOMemo.SetProp(2, MyMDOInit.NewProp(2, "TESTO", "TESTO", 5, false));
        return MDOMemo;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_Memo();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * True for Memo and its subclasses; false for null or anything else.
     */
    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof Memo);
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }
}
