/*
 * Defines the base of every Qapp command, stored in QAPP_COMMANDS with GUID as key and carrying
 * caption, KordId, URL, icon files and privilege. Each command owns a QappCommandParameters
 * object, created once in SetMainFrm and linked back to it under the tag parentCommand. Beyond
 * initialize and execute, the class serves the stored command: generateReadableExceptions
 * validates the parameters, and restoreDefaults copies the data of the matching registered command
 * from the session onto this one and saves it. insertCruscottoInDatabaseIfNeeded adds a CRUSCOTTI
 * row for dashboard commands.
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

import java.util.ListIterator;

// Base of the commands of the Qapp (QAPP_COMMANDS). A command sets its data and its parameters in initialize()
// and does its work in execute(); RUNTIMPARAME says what it runs on.
public class QappCommand extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    /**
     * These are positions in the metadata below; MAX_VARS equals the last one, so aVars holds
     * every property.
     */
    public static int QAPPCOMMAND_GUID = 1;
    public static int QAPPCOMMAND_QAPPWEBID = 2;
    public static int QAPPCOMMAND_KORDID = 3;
    public static int QAPPCOMMAND_CAPTIONITA = 4;
    public static int QAPPCOMMAND_URLCOMMAND = 5;
    public static int QAPPCOMMAND_COMQUAICOFIL = 6;
    public static int QAPPCOMMAND_COMQMOICOFIL = 7;
    public static int QAPPCOMMAND_NEEDEDPRIVIL = 8;
    public static int QAPPCOMMAND_FORCEUPDATE = 9;
    public static int MAX_VARS = 9;
    public static int BASE_VARS = 0;

    public QappCommandParameters QAPPCOMMPARA = null;
    /**
     * What the command runs on; ExampleCommand, for instance, reads the main id from it in
     * execute.
     */
    public QappCommandRuntimeParameters RUNTIMPARAME = null;

    private static DOMDObj MDOQappCommand = null;

    public IDVariant getGUID() { return GetPropDirect(QAPPCOMMAND_GUID); }
    public void setGUID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_GUID, NewValue, false); }
    public void setQAPPWEBID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_QAPPWEBID, NewValue, false); }
    public IDVariant getKORDID() { return GetPropDirect(QAPPCOMMAND_KORDID); }
    public void setKORDID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_KORDID, NewValue, false); }
    public IDVariant getCAPTIONITA() { return GetPropDirect(QAPPCOMMAND_CAPTIONITA); }
    public void setCAPTIONITA(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_CAPTIONITA, NewValue, false); }
    public IDVariant getURLCOMMAND() { return GetPropDirect(QAPPCOMMAND_URLCOMMAND); }
    public void setURLCOMMAND(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_URLCOMMAND, NewValue, false); }
    public IDVariant getCOMQUAICOFIL() { return GetPropDirect(QAPPCOMMAND_COMQUAICOFIL); }
    public void setCOMQUAICOFIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_COMQUAICOFIL, NewValue, false); }
    public IDVariant getCOMQMOICOFIL() { return GetPropDirect(QAPPCOMMAND_COMQMOICOFIL); }
    public void setCOMQMOICOFIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_COMQMOICOFIL, NewValue, false); }
    public IDVariant getNEEDEDPRIVIL() { return GetPropDirect(QAPPCOMMAND_NEEDEDPRIVIL); }
    public void setNEEDEDPRIVIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_NEEDEDPRIVIL, NewValue, false); }
    /**
     * There is no setter; in this class only InitDefaults writes FORCEUPDATE, through
     * ChangePropDirect.
     */
    public IDVariant getFORCEUPDATE() { return GetPropDirect(QAPPCOMMAND_FORCEUPDATE); }

    public QappCommand() {
        super();
    }

    public QappCommand(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * MainFrm sticks from the first call and IMDB follows the latest one. The parameters are
     * created once, after the property array, and get this command under the tag parentCommand.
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
        if (QAPPCOMMPARA == null) {
            QAPPCOMMPARA = new QappCommandParameters(MainFrm, IMDB);
            QAPPCOMMPARA.SetObjTag(new IDVariant("parentCommand"), this);
        }
        super.SetMainFrm(mainfrm, imdb);
    }

    /**
     * Open picks DBO() from the session's Qualibus object, and GetDB() otherwise.
     */
    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_QappCommand() {
        if (MDOQappCommand != null) {
            return MDOQappCommand;
        }
        MDOQappCommand = new DOMDObj();
        MDOQappCommand.ObjTag = "QappCommand";
        MDOQappCommand.UIName = "Qapp Command";
        MDOQappCommand.DBCode = "QAPP_COMMANDS";
        MDOQappCommand.SetNumProp(9);
        MDOQappCommand.SetProp(1, MyMDOInit.NewProp(1, "GUID", "GUID", 5, true));
        MDOQappCommand.SetProp(2, MyMDOInit.NewProp(2, "QAPPWEBID", "ID_QAPP_WEB", 1, false));
        MDOQappCommand.SetProp(3, MyMDOInit.NewProp(3, "KORDID", "KORD_ID", 1, false));
        MDOQappCommand.SetProp(4, MyMDOInit.NewProp(4, "CAPTIONITA", "CAPTION_ITA", 5, false));
        MDOQappCommand.SetProp(5, MyMDOInit.NewProp(5, "URLCOMMAND", "URL_COMMAND", 5, false));
        MDOQappCommand.SetProp(6, MyMDOInit.NewProp(6, "COMQUAICOFIL", "QUALIBUS_ICON_FILE", 5, false));
        MDOQappCommand.SetProp(7, MyMDOInit.NewProp(7, "COMQMOICOFIL", "QMOBILE_ICON_FILE", 5, false));
        MDOQappCommand.SetProp(8, MyMDOInit.NewProp(8, "NEEDEDPRIVIL", "NEEDED_PRIVILEGE", 5, false));
        MDOQappCommand.SetProp(9, MyMDOInit.NewProp(9, "FORCEUPDATE", "FORCE_UPDATE", 5, false));
        return MDOQappCommand;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_QappCommand();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * Both privilege and force-update start at "N" before the base defaults apply.
     */
    public void InitDefaults() {
        setNEEDEDPRIVIL(new IDVariant("N"));
        ChangePropDirect(QAPPCOMMAND_FORCEUPDATE, new IDVariant("N"), false);
        super.InitDefaults();
    }

    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof QappCommand);
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    // The parameters take their defaults when the command's transaction ends
    public void OnEndTrans() {
        try {
            QAPPCOMMPARA.EndTrans();
        } catch (Exception _e) {
            // A failure while ending the parameters' transaction is reported, not rethrown.
            MainFrm.ErrObj.ProcError("QappCommand", "OnEndTrans", _e);
        }
    }

    public QappCommandParameters getQAppCommandParameters() {
        return QAPPCOMMPARA;
    }

    // A command sets its GUID, caption, KordId and parameters here
    public int initialize() {
        // Returns 0 here; subclasses such as ExampleCommand override it.
        return 0;
    }

    // The work of the command
    public int execute() {
        // The base does no work and returns 0; OnCommand calls it right after initialize.
        return 0;
    }

    // What an async command tells the caller before it starts in a session of its own
    public int beforeExecute(IDVariant beforeMessage) {
        return 0;
    }

    // The message the caller of a silent command gets as the response
    public int showMessageInCaller(IDVariant message) {
        // The response is tagged with the ObjGUID from the command handler's metadata, not with
        // this command's GUID.
        return MainFrm.QAPPCOMMHAND.setSilentResponse(message, new IDVariant(QappCommandHandler.GetDOMD_QappCommandHandler().ObjGUID));
    }

    // Validates the parameters; their errors, gathered on the command, become one readable exception
    public int generateReadableExceptions() {
        try {
            // Cleared first, so that errors from an earlier run do not reach this message.
            GetDocErrors().clear();
            QAPPCOMMPARA.Validate(0);
            if (!GetDocErrors().isEmpty()) {
                // Example: caption "Descrizione classe evento", GUID G and errors "a" and "b" fill
                // the placeholders as "Command Descrizione classe evento (G): a; b". The exception
                // is caught just below, reported through ErrObj, and the method returns -1.
                throw new Exception(IDL.FormatMessage(new IDVariant("Command |1 (|2): |3"), getCAPTIONITA(), getGUID(), new IDVariant(String.join("; ", GetDocErrors()))).stringValue());
            }
            return 0;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappCommand", "generateReadableExceptions", _e);
            return -1;
        }
    }

    // The stored command takes again the data that the application defines for it
    public int restoreDefaults() {
        try {
            // Walks the commands that the session registered through addCommand.
            ListIterator commandIt = MainFrm.getQappCommands().GetLoopCollection().listIterator();
            while (commandIt.hasNext()) {
                QappCommand command = (QappCommand) commandIt.next();
                // Every registered command with the same GUID is copied and saved, so duplicates
                // mean several saves; with no match nothing is saved and 0 is still returned.
                if (command.getGUID().equals(getGUID(), true)) {
                    // FORCEUPDATE is not copied, so its stored value survives.
                    setKORDID(new IDVariant(command.getKORDID()));
                    setCAPTIONITA(new IDVariant(command.getCAPTIONITA()));
                    setURLCOMMAND(new IDVariant(command.getURLCOMMAND()));
                    setCOMQUAICOFIL(new IDVariant(command.getCOMQUAICOFIL()));
                    setCOMQMOICOFIL(new IDVariant(command.getCOMQMOICOFIL()));
                    setNEEDEDPRIVIL(new IDVariant(command.getNEEDEDPRIVIL()));
                    // Each match is saved at once, inside the loop.
                    SaveToDB();
                }
            }
            return 0;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("QappCommand", "restoreDefaults", _e);
            return -1;
        }
    }

    // A command for a Cruscotto that asks for it gets its Cruscotto row, once
    public int insertCruscottoInDatabaseIfNeeded() {
        try {
            // Only Cruscotto commands (destination "CR") whose INSCRUINDAAU flag is true go on;
            // all others return 0 at once.
            if (!QAPPCOMMPARA.getDESTINATION().equals(new IDVariant("CR"), true) || !QAPPCOMMPARA.getINSCRUINDAAU().booleanValue()) {
                return 0;
            }
            IDConnection db = MainFrm.QualibusObject.DBO();
            StringBuffer SQL = new StringBuffer();
            SQL.append("insert into CRUSCOTTI (GUID_COMMAND, TITLE, DESCRIPTION, GROUP_NAME, COMPANY_DASHBOARD) ");
            SQL.append("select " + IDL.CSql(getGUID(), 5, db) + ", " + IDL.CSql(QAPPCOMMPARA.getCRUSCOTTITLE(), 5, db) + ", ");
            SQL.append(IDL.CSql(QAPPCOMMPARA.getCRUSCODESCRI(), 5, db) + ", " + IDL.CSql(QAPPCOMMPARA.getCRUSCOTGROUP(), 5, db) + ", ");
            // The company flag is turned into a boolean variant before quoting, unlike the text
            // columns.
            SQL.append(IDL.CSql(new IDVariant(QAPPCOMMPARA.getCOMPANDASHOB().booleanValue()), 1, db) + " ");
            // The not-exists guard means a second call finds the row already there and inserts
            // nothing, so each command GUID gets at most one row from sequential calls.
            SQL.append("where not exists (select 1 from CRUSCOTTI where GUID_COMMAND = " + IDL.CSql(getGUID(), 5, db) + ")");
            db.Execute(SQL);
            return 0;
        } catch (Exception _e) {
            // A failed build or statement is reported and -1 is returned; nothing is retried.
            MainFrm.ErrObj.ProcError("QappCommand", "insertCruscottoInDatabaseIfNeeded", _e);
            return -1;
        }
    }
}
