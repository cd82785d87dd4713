/*
 * Base document for a style row of QAPP_DATA_STYLES, holding a STYLEID and a Qapp web id.
 * Subclasses fill STYLEID in initialize(). generateReadableExceptions runs the framework
 * validation and turns any collected document errors into one message for the main frame's error
 * handler. Database access goes through the main frame's Qualibus object, and SQL results are
 * forwarded to the DocHelper when one is set.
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

// Base of the data styles of the Qapp (QAPP_DATA_STYLES). A style sets its STYLEID in initialize().
public class QappDataStyle extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int QAPPDATASTYL_STYLEID = 1;
    public static int QAPPDATASTYL_QAPPWEBID = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOQappDataStyle = null;

    public IDVariant getSTYLEID() { return GetPropDirect(QAPPDATASTYL_STYLEID); }
    public void setSTYLEID(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYL_STYLEID, NewValue, false); }
    public void setQAPPWEBID(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYL_QAPPWEBID, NewValue, false); }

    public QappDataStyle() {
        super();
    }

    public QappDataStyle(MyWebEntryPoint w, IMDBObj imdb) {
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
     * Open picks DBO() and otherwise GetDB(). In Qualibus both return the same connection, which
     * every Qualibus built with the same URL shares.
     */
    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_QappDataStyle() {
        if (MDOQappDataStyle != null) {
            return MDOQappDataStyle;
        }
        MDOQappDataStyle = new DOMDObj();
        MDOQappDataStyle.ObjTag = "QappDataStyle";
        MDOQappDataStyle.UIName = "Qapp Data Style";
        MDOQappDataStyle.DBCode = "QAPP_DATA_STYLES";
        MDOQappDataStyle.SetNumProp(2);
        // STYLEID is the only property here that is marked not nullable, just below.
        MDOQappDataStyle.SetProp(1, MyMDOInit.NewProp(1, "STYLEID", "STYLE_ID", 5, true));
        MDOQappDataStyle.GetProp(1).Nullable = false;
        MDOQappDataStyle.SetProp(2, MyMDOInit.NewProp(2, "QAPPWEBID", "ID_QAPP_WEB", 1, true));
        return MDOQappDataStyle;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_QappDataStyle();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof QappDataStyle);
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        // Forwards only when a DocHelper exists; otherwise query results are not passed on.
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // A style sets its STYLEID here
    public int initialize() {
        // The base version sets nothing and reports success with 0.
        return 0;
    }

    // Validates the style; its errors become one readable exception
    public int generateReadableExceptions() {
        try {
            // Errors are cleared first, so the message lists only the problems found by this
            // Validate(0) run.
            GetDocErrors().clear();
            Validate(0);
            if (!GetDocErrors().isEmpty()) {
                // For STYLEID S1 with errors a and b, the errors join as a; b, with the
                // placeholders |1 and |2 taking the STYLEID and that text: Style S1: a; b.
                throw new Exception(IDL.FormatMessage(new IDVariant("Style |1: |2"), getSTYLEID(), new IDVariant(String.join("; ", GetDocErrors()))).stringValue());
            }
            return 0;
        } catch (Exception _e) {
            // The thrown message is caught right here and handed to ProcError, and the caller only
            // sees -1; a return of 0 means no errors were found.
            MainFrm.ErrObj.ProcError("QappDataStyle", "generateReadableExceptions", _e);
            return -1;
        }
    }
}
