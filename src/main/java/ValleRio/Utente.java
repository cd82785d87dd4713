/*
 * Maps a row of UTENTI, a user id and its USERNAME, onto a document read through the main frame's
 * Qualibus connection. The id has only a setter and USERNAME only a getter.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// A user of Qualibus (UTENTI)
public class Utente extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int UTENTE_IDUTENTE = 1;
    public static int UTENTE_USERNAME = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOUtente = null;

    public void setIDUTENTE(IDVariant NewValue) { ChangePropDirect(UTENTE_IDUTENTE, NewValue, false); }
    public IDVariant getUSERNAME() { return GetPropDirect(UTENTE_USERNAME); }

    public Utente() {
        super();
    }

    public Utente(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    public void SetMainFrm(Object mainfrm, Object imdb) {
        // MainFrm keeps the first frame given while IMDB follows each call. Property storage is
        // built only on the first call, so later calls keep values already loaded.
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
     * Open picks DBO() and otherwise GetDB(); Qualibus returns the same connection from both.
     */
    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    /**
     * Built once under the class lock and then shared; each GetMD call passes it to InitMetadata
     * with that instance's frame.
     */
    synchronized public static DOMDObj GetDOMD_Utente() {
        if (MDOUtente != null) {
            return MDOUtente;
        }
        MDOUtente = new DOMDObj();
        MDOUtente.ObjTag = "Utente";
        MDOUtente.UIName = "Utente";
        MDOUtente.DBCode = "UTENTI";
        MDOUtente.SetNumProp(2);
        MDOUtente.SetProp(1, MyMDOInit.NewProp(1, "IDUTENTE", "ID_UTENTE", 1, true));
        MDOUtente.SetProp(2, MyMDOInit.NewProp(2, "USERNAME", "USERNAME", 5, false));
        return MDOUtente;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_Utente();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }
}
