/*
 * Represents one row of CDATA_VALUES, keyed by the pair ID_FIELD and MAIN_ID, with the value in
 * CD_VALUE and the IS_MODELLO flag. getInstance is the way in: it takes the field's id from a
 * CdataFieldInfo, sets both keys and tries to load the row. Callers therefore get a document they
 * can read or fill whether or not the row exists. Metadata is built once in GetDOMD_CDValue and
 * shared by all instances.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// The value of a custom data field for one main record, an event or an event template (CDATA_VALUES)
public class CDValue extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int CDVALUE_IDFIELD = 1;
    public static int CDVALUE_MAINID = 2;
    public static int CDVALUE_VALUE = 3;
    public static int CDVALUE_ISMODELLO = 4;
    public static int MAX_VARS = 4;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOCDValue = null;

    public void setIDFIELD(IDVariant NewValue) { ChangePropDirect(CDVALUE_IDFIELD, NewValue, false); }
    public void setMAINID(IDVariant NewValue) { ChangePropDirect(CDVALUE_MAINID, NewValue, false); }

    public CDValue() {
        super();
    }

    public CDValue(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * MainFrm is fixed by the first call, and later calls change IMDB only; the property array,
     * sized MAX_VARS + BASE_VARS, is created and initialized once.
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

    synchronized public static DOMDObj GetDOMD_CDValue() {
        if (MDOCDValue != null) {
            return MDOCDValue;
        }
        MDOCDValue = new DOMDObj();
        MDOCDValue.ObjTag = "CDValue";
        MDOCDValue.UIName = "Custom Data Value";
        MDOCDValue.DBCode = "CDATA_VALUES";
        MDOCDValue.SetNumProp(4);
        // IDFIELD and MAINID are both marked as key, so the pair together identifies the row.
        MDOCDValue.SetProp(1, MyMDOInit.NewProp(1, "IDFIELD", "ID_FIELD", 1, true));
        MDOCDValue.SetProp(2, MyMDOInit.NewProp(2, "MAINID", "MAIN_ID", 1, true));
        MDOCDValue.SetProp(3, MyMDOInit.NewProp(3, "VALUE", "CD_VALUE", 5, false));
        MDOCDValue.SetProp(4, MyMDOInit.NewProp(4, "ISMODELLO", "IS_MODELLO", 11, false));
        return MDOCDValue;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_CDValue();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    public IDVariant getValue() {
        return GetPropDirect(CDVALUE_VALUE);
    }

    /**
     * Always returns 0, so the result carries no error information.
     */
    public int setValue(IDVariant value) {
        ChangePropDirect(CDVALUE_VALUE, value, false);
        return 0;
    }

    // Whether the main record is an event template
    public int SetIsModello(IDVariant isModello) {
        ChangePropDirect(CDVALUE_ISMODELLO, isModello, false);
        return 0;
    }

    // The stored value of the field for the main record, or a new one not yet saved
    public static CDValue getInstance(IDVariant mainID, CdataFieldInfo fieldInfo, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            CDValue v_CDV = null;
            v_CDV = new CDValue(MainFrm, IMDB);
            v_CDV.setIDFIELD(new IDVariant(fieldInfo.getIDFIELD()));
            v_CDV.setMAINID(new IDVariant(mainID));
            // A failed load leaves the document with only its two keys set, which is the unsaved
            // new value the method promises; the error is not reported.
            try {
                v_CDV.LoadFromDB();
            } catch (Exception e) {
            }
            return v_CDV;
        } catch (Exception _e) {
            // Reached when the document cannot be built, or when fieldInfo is null because
            // getIDFIELD is then called on null; the error is reported and the caller gets null
            // instead of a document.
            MainFrm.ErrObj.ProcError("CDValue", "getInstance", _e);
            return null;
        }
    }
}
