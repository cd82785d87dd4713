package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

import java.util.ListIterator;

// The Qapp as Qualibus knows it (QAPP_WEB): its name, where it shows in the menus, its data flag, and the
// parameters of its commands; QAPPSCOMMAND holds its stored commands
public class QappWeb extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    /**
     * The indexes match the SetProp numbers in GetDOMD_QappWeb, and MAX_VARS must equal the
     * highest one.
     */
    public static int QAPPWEB_ID = 1;
    public static int QAPPWEB_NAME = 2;
    public static int QAPPWEB_SHOWINQUAMEN = 3;
    public static int QAPPWEB_SHOWINQMOMEN = 4;
    public static int QAPPWEB_ENABQAPPDATA = 5;
    public static int QAPPWEB_FORCEUPDATE = 6;
    public static int QAPPWEB_COMMANDSDATA = 7;
    public static int MAX_VARS = 7;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    /**
     * QAPPSCOMMAND is collection 1, and both SetColl(1) and GetCollByIndex rely on that.
     */
    public IDCollection QAPPSCOMMAND = new IDCollection();

    private static DOMDObj MDOQappWeb = null;

    public IDVariant getID() { return GetPropDirect(QAPPWEB_ID); }
    public void setID(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ID, NewValue, false); }
    public IDVariant getNAME() { return GetPropDirect(QAPPWEB_NAME); }
    public void setNAME(IDVariant NewValue) { ChangePropDirect(QAPPWEB_NAME, NewValue, false); }
    public IDVariant getSHOWINQUAMEN() { return GetPropDirect(QAPPWEB_SHOWINQUAMEN); }
    public void setSHOWINQUAMEN(IDVariant NewValue) { ChangePropDirect(QAPPWEB_SHOWINQUAMEN, NewValue, false); }
    public IDVariant getSHOWINQMOMEN() { return GetPropDirect(QAPPWEB_SHOWINQMOMEN); }
    public void setSHOWINQMOMEN(IDVariant NewValue) { ChangePropDirect(QAPPWEB_SHOWINQMOMEN, NewValue, false); }
    public IDVariant getENABQAPPDATA() { return GetPropDirect(QAPPWEB_ENABQAPPDATA); }
    public void setENABQAPPDATA(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ENABQAPPDATA, NewValue, false); }
    public IDVariant getFORCEUPDATE() { return GetPropDirect(QAPPWEB_FORCEUPDATE); }
    public void setFORCEUPDATE(IDVariant NewValue) { ChangePropDirect(QAPPWEB_FORCEUPDATE, NewValue, false); }
    public void setCOMMANDSDATA(IDVariant NewValue) { ChangePropDirect(QAPPWEB_COMMANDSDATA, NewValue, false); }

    public QappWeb() {
        super();
    }

    public QappWeb(MyWebEntryPoint w, IMDBObj imdb) {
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
        // The collection gets the frame and imdb on every call, not just the first, and before the
        // base class does.
        QAPPSCOMMAND.set_MainFrm(MainFrm);
        QAPPSCOMMAND.set_imdb(imdb);
        super.SetMainFrm(mainfrm, imdb);
    }

    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_QappWeb() {
        if (MDOQappWeb != null) {
            return MDOQappWeb;
        }
        MDOQappWeb = new DOMDObj();
        MDOQappWeb.ObjTag = "QappWeb";
        MDOQappWeb.UIName = "Qapp Web";
        MDOQappWeb.DBCode = "QAPP_WEB";
        MDOQappWeb.SequenceCode = "SEQ_QAPP_WEB";
        MDOQappWeb.SetNumProp(7);
        MDOQappWeb.SetProp(1, MyMDOInit.NewProp(1, "ID", "ID_QAPP_WEB", 1, true));
        MDOQappWeb.SetProp(2, MyMDOInit.NewProp(2, "NAME", "NAME", 5, false));
        MDOQappWeb.SetProp(3, MyMDOInit.NewProp(3, "SHOWINQUAMEN", "SHOW_IN_QUALIBUS_MENU", 11, false));
        MDOQappWeb.SetProp(4, MyMDOInit.NewProp(4, "SHOWINQMOMEN", "SHOW_IN_QMOBILE_MENU", 11, false));
        MDOQappWeb.SetProp(5, MyMDOInit.NewProp(5, "ENABQAPPDATA", "ENABLE_QAPP_DATA", 11, false));
        MDOQappWeb.SetProp(6, MyMDOInit.NewProp(6, "FORCEUPDATE", "FORCE_UPDATE", 5, false));
        MDOQappWeb.SetProp(7, MyMDOInit.NewProp(7, "COMMANDSDATA", "COMMANDS_DATA", 5, false));
        // Collection index 1 must stay equal to 1 + BASE_COLLS in GetCollByIndex.
        MDOQappWeb.SetNumColl(1);
        DOMDColl MDC = new DOMDColl();
        MDOQappWeb.SetColl(1, MDC);
        MDC.Index = 1;
        MDC.Name = "QappsCommand";
        MDC.ChildrenName = "QappCommand";
        return MDOQappWeb;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_QappWeb();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public void InitDefaults() {
        // FORCEUPDATE is set to "N" before the base defaults run.
        setFORCEUPDATE(new IDVariant("N"));
        super.InitDefaults();
    }

    public IDCollection GetCollByIndex(int Idx) {
        if (Idx == 1 + BASE_COLLS) return QAPPSCOMMAND;
        else return super.GetCollByIndex(Idx);
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // The stored Qapp of that name, null when there is none
    public static QappWeb getQappWeb(IDVariant name, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        // NAME is the only value set before LoadFromDB. Any exception from the load is dropped and
        // null is returned.
        QappWeb v_QW = null;
        v_QW = new QappWeb(MainFrm, IMDB);
        v_QW.setNAME(new IDVariant(name));
        try {
            v_QW.LoadFromDB();
        } catch (Exception e) {
            return null;
        }
        return v_QW;
    }

    // True when the data of the Qapp is wrong; the reason is in the tag "errorMessage"
    public boolean checkIfSetDataIsValid() {
        try {
            // Only an empty NAME counts as invalid. True means invalid, and the method also
            // returns true when the check itself fails.
            if (getNAME().equals(new IDVariant(""), true)) {
                SetTag(new IDVariant("errorMessage"), new IDVariant("the Qapp must have a NAME"));
                return true;
            }
            return false;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappWeb", "checkIfSetDataIsValid", _e);
            return true;
        }
    }

    // The parameters of every command of the Qapp as JSON, by command GUID
    public int prepareBlobs() {
        try {
            StringBuffer v_BLOB = new StringBuffer();
            // This iterates the commands of the application, not QAPPSCOMMAND.
            ListIterator commandIt = MainFrm.getQappCommands().GetLoopCollection().listIterator();
            while (commandIt.hasNext()) {
                QappCommand command = (QappCommand) commandIt.next();
                // The brace opens only on the first entry and a comma comes before every later
                // one. For example, commands G1 and G2 give {"G1":{...},"G2":{...}}.
                v_BLOB.append(v_BLOB.length() == 0 ? "{" : ",").append("\"").append(command.getGUID().stringValue()).append("\":");
                v_BLOB.append(command.getQAppCommandParameters().toJson(new IDVariant(0L)).stringValue());
            }
            // With no commands the value is "{}", never an empty string.
            setCOMMANDSDATA(new IDVariant(v_BLOB.length() == 0 ? "{}" : v_BLOB.append("}").toString()));
            return 0;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappWeb", "prepareBlobs", _e);
            return -1;
        }
    }

    // Links the data styles of the application to this Qapp, and saves them when SaveStyles
    public int resetQAppDataStyles(IDVariant SaveStyles) {
        try {
            ListIterator dataStyleIt = MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
            while (dataStyleIt.hasNext()) {
                QappDataStyle dataStyle = (QappDataStyle) dataStyleIt.next();
                // Every style takes getID() as it is now, even when it is not saved. Call this
                // only after the Qapp has its ID.
                dataStyle.setQAPPWEBID(getID());
                if (SaveStyles.booleanValue()) {
                    dataStyle.SaveToDB();
                }
            }
            return 0;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappWeb", "resetQAppDataStyles", _e);
            return -1;
        }
    }

    // The stored Qapp takes again the menu and data flags and the command parameters the application defines
    public int restoreDefaults() {
        try {
            // The flags are copied from MainFrm.QAPPWEB.
            setSHOWINQUAMEN(new IDVariant(MainFrm.QAPPWEB.getSHOWINQUAMEN()));
            setSHOWINQMOMEN(new IDVariant(MainFrm.QAPPWEB.getSHOWINQMOMEN()));
            setENABQAPPDATA(new IDVariant(MainFrm.QAPPWEB.getENABQAPPDATA()));
            // prepareBlobs runs before SaveToDB so that the saved row carries the new
            // COMMANDSDATA.
            prepareBlobs();
            SaveToDB();
            return 0;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappWeb", "restoreDefaults", _e);
            return -1;
        }
    }
}
