/*
 * Describes one custom data field stored in CDATA_FIELDS, with its key ID_FIELD and its
 * FIELD_NAME. CDValue reads getIDFIELD from it to key a value row. Metadata is built lazily once
 * and shared, and SetMainFrm prepares the property array on first use.
 */
package ValleRio;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// A custom data field (CDATA_FIELDS)
public class CdataFieldInfo extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int CDATFIELINFO_IDFIELD = 1;
    public static int CDATFIELINFO_FIELDNAME = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOCdataFieldInfo = null;

    public IDVariant getIDFIELD() { return GetPropDirect(CDATFIELINFO_IDFIELD); }
    public void setIDFIELD(IDVariant NewValue) { ChangePropDirect(CDATFIELINFO_IDFIELD, NewValue, false); }

    public CdataFieldInfo() {
        super();
    }

    public CdataFieldInfo(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * The main frame is taken only once, IMDB follows the latest call, and property storage is
     * allocated and initialized only while it is still null.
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
     * Synchronized so that concurrent first calls build a single shared metadata object; the
     * property indexes here match the static constants above.
     */
    synchronized public static DOMDObj GetDOMD_CdataFieldInfo() {
        if (MDOCdataFieldInfo != null) {
            return MDOCdataFieldInfo;
        }
        MDOCdataFieldInfo = new DOMDObj();
        MDOCdataFieldInfo.ObjTag = "CdataFieldInfo";
        MDOCdataFieldInfo.UIName = "Custom Data Field Info";
        MDOCdataFieldInfo.DBCode = "CDATA_FIELDS";
        MDOCdataFieldInfo.SetNumProp(2);
        MDOCdataFieldInfo.SetProp(1, MyMDOInit.NewProp(1, "IDFIELD", "ID_FIELD", 1, true));
        MDOCdataFieldInfo.SetProp(2, MyMDOInit.NewProp(2, "FIELDNAME", "FIELD_NAME", 5, false));
        return MDOCdataFieldInfo;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_CdataFieldInfo();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }
}
