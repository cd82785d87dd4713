/*
 * Holds the parameters a command runs with as an in-memory document: three properties kept in the
 * IDDocument property slots, plus a separate array of selected ids. create builds and fills an
 * instance. ToJson writes all four values into one JSON map, and FromJson parses that text and
 * hands the values back to create. The metadata sets no DBCode. It is built once and shared by
 * every instance.
 */
package ValleRio;

import com.progamma.IDArray;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// What a command is run on: the main id, the sub id, a date-time and the ids of a multiple selection
public class QappCommandRuntimeParameters extends IDDocument {

    /**
     * Kept from the first SetMainFrm call only; later calls do not replace it, while IMDB is
     * replaced on each call.
     */
    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int QAPPCORUPARA_MAINID = 1;
    public static int QAPPCORUPARA_SUBID = 2;
    public static int QAPPCORUPARA_DATETIMEINFO = 3;
    public static int MAX_VARS = 3;
    public static int BASE_VARS = 0;

    /**
     * Not one of the metadata properties, so it has no property slot. create replaces it only when
     * it is given a non-null array; otherwise the empty array built here stays.
     */
    public IDArray MULTISELIDS = new IDArray();

    private static DOMDObj MDOQappCommandRuntimeParameters = null;

    public IDVariant getMAINID() { return GetPropDirect(QAPPCORUPARA_MAINID); }
    public void setMAINID(IDVariant NewValue) { ChangePropDirect(QAPPCORUPARA_MAINID, NewValue, false); }
    public IDVariant getSUBID() { return GetPropDirect(QAPPCORUPARA_SUBID); }
    public void setSUBID(IDVariant NewValue) { ChangePropDirect(QAPPCORUPARA_SUBID, NewValue, false); }
    public IDVariant getDATETIMEINFO() { return GetPropDirect(QAPPCORUPARA_DATETIMEINFO); }
    public void setDATETIMEINFO(IDVariant NewValue) { ChangePropDirect(QAPPCORUPARA_DATETIMEINFO, NewValue, false); }

    public QappCommandRuntimeParameters() {
        super();
    }

    public QappCommandRuntimeParameters(MyWebEntryPoint w, IMDBObj imdb) {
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
        // Property storage is allocated and initialized only on the first call, so calling
        // SetMainFrm again keeps the values already set.
        if (aVars == null) {
            aVars = new IDVariant[MAX_VARS + BASE_VARS];
            MyMDOInit.Initialize(this);
        }
        super.SetMainFrm(mainfrm, imdb);
    }

    /**
     * Builds the metadata on the first call and returns the same object afterwards. It is
     * synchronized so that concurrent first calls cannot build two copies.
     */
    synchronized public static DOMDObj GetDOMD_QappCommandRuntimeParameters() {
        if (MDOQappCommandRuntimeParameters != null) {
            return MDOQappCommandRuntimeParameters;
        }
        MDOQappCommandRuntimeParameters = new DOMDObj();
        MDOQappCommandRuntimeParameters.ObjTag = "QappCommandRuntimeParameters";
        MDOQappCommandRuntimeParameters.UIName = "Qapp Command Runtime Parameters";
        MDOQappCommandRuntimeParameters.SetNumProp(3);
        MDOQappCommandRuntimeParameters.SetProp(1, MyMDOInit.NewProp(1, "MAINID", null, 5, false));
        MDOQappCommandRuntimeParameters.SetProp(2, MyMDOInit.NewProp(2, "SUBID", null, 5, false));
        MDOQappCommandRuntimeParameters.SetProp(3, MyMDOInit.NewProp(3, "DATETIMEINFO", null, 3, false));
        return MDOQappCommandRuntimeParameters;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_QappCommandRuntimeParameters();
        // On every call the shared metadata goes to InitMetadata together with this instance's
        // main frame.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public static QappCommandRuntimeParameters create(IDVariant mainId, IDVariant subId, IDVariant dateTimeInfo, IDArray multiIds, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            QappCommandRuntimeParameters v_QCRP = null;
            v_QCRP = new QappCommandRuntimeParameters(MainFrm, IMDB);
            v_QCRP.Init();
            v_QCRP.setMAINID(new IDVariant(mainId));
            v_QCRP.setSUBID(new IDVariant(subId));
            v_QCRP.setDATETIMEINFO(new IDVariant(dateTimeInfo));
            if (multiIds != null) {
                v_QCRP.MULTISELIDS = multiIds;
            }
            return v_QCRP;
        } catch (Exception _e) {
            // Any failure is reported to the main frame's error object, and the caller receives
            // null instead of a partly built instance.
            MainFrm.ErrObj.ProcError("QappCommandRuntimeParameters", "create", _e);
            return null;
        }
    }

    public IDVariant ToJson() {
        try {
            IDMap v_JSON = null;
            v_JSON = new IDMap();
            // FromJson reads exactly these keys, so renaming one on either side breaks the round
            // trip.
            v_JSON.set_Value(new IDVariant("mainId"), getMAINID());
            v_JSON.set_Value(new IDVariant("subId"), getSUBID());
            v_JSON.set_Value(new IDVariant("dateTimeInfo"), getDATETIMEINFO());
            // The selection array is stored with set_Object, and FromJson reads it back with
            // get_Object and a cast to IDArray.
            v_JSON.set_Object(new IDVariant("multiSelIds"), MULTISELIDS);
            return new IDVariant(IDL.JSON_Stringify(v_JSON));
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappCommandRuntimeParameters", "ToJson", _e);
            // On failure the error is reported and an empty IDVariant is returned, not null.
            return new IDVariant();
        }
    }

    // The parameters that ToJson wrote
    public static QappCommandRuntimeParameters FromJson(IDVariant json, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            IDMap v_JSON = null;
            v_JSON = IDL.JSON_Parse(json.stringValue());
            // dateTimeInfo passes through IDL.ToDate before create. A multiSelIds entry that is
            // not an IDArray makes the cast throw, and the catch below reports it.
            return create(v_JSON.get_Value(new IDVariant("mainId")), v_JSON.get_Value(new IDVariant("subId")),
                    IDL.ToDate(v_JSON.get_Value(new IDVariant("dateTimeInfo"))), (IDArray) v_JSON.get_Object(new IDVariant("multiSelIds")), MainFrm, IMDB);
        } catch (Exception _e) {
            // create reports its own failures and also returns null, so a null result can come
            // from either method.
            MainFrm.ErrObj.ProcError("QappCommandRuntimeParameters", "FromJson", _e);
            return null;
        }
    }
}
