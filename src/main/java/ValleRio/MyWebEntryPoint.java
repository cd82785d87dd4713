/*
 * Creates each session's helpers in the constructor. OnInitialize then calls the runtime
 * behavior's Init and the command handler's initializeAll and processDatabase. OnCommand parses an
 * async request string, builds the named command with its runtime parameters and runs it. The
 * QAPPCOMMANDS and QAPPDATASTYL collections are filled through addCommand and addStyle, and
 * QAPPCOMMANDS is read back by QappCommand.restoreDefaults.
 */
package ValleRio;

import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.is.WebEntryPoint;

// The application ValleRio, a Qapp of Qualibus: each session holds its parts, and at its start registers the
// Qapp's commands and data styles; a session started by an async command runs that command
public class MyWebEntryPoint extends WebEntryPoint {

    public MyWebEntryPoint MainFrm = this;
    public DocHelper DocHelper = null;
    public Qualibus QualibusObject = new Qualibus();
    public NESToolbox.MyWebEntryPoint NESToolboxObject = new NESToolbox.MyWebEntryPoint();
    public QappCommandHandler QAPPCOMMHAND = null;
    public QappWeb QAPPWEB = null;
    public IDCollection QAPPCOMMANDS = new IDCollection();
    public IDCollection QAPPDATASTYL = new IDCollection();
    public Utente LOGGEDUSER = null;
    private QappRuntimeBehavior QAPPRUNTBEHA = null;

    public MyWebEntryPoint() {
        DocHelper = new DocHelper(this, IMDB);
        QAPPCOMMHAND = new QappCommandHandler(this, IMDB);
        QAPPWEB = new QappWeb(this, IMDB);
        // The Qapp takes its name from the package, here ValleRio.
        QAPPWEB.setNAME(new IDVariant(getClass().getPackage().getName()));
        QAPPRUNTBEHA = new QappRuntimeBehavior(this, IMDB);
    }

    public void OnInitialize() {
        try {
            // These run in this order; an exception in any step skips the later ones and is
            // reported through ErrObj.
            QAPPRUNTBEHA.Init();
            QAPPCOMMHAND.initializeAll();
            QAPPCOMMHAND.processDatabase();
        } catch (Exception _e) {
            ErrObj.ProcError("MyWebEntryPoint", "OnInitialize", _e);
        }
    }

    // CMD=executeAsync&commandName=<command>&jsonObject=<runtime parameters>: runs the command in this session
    public void OnCommand(IDVariant Command) {
        try {
            String v_CMD = Command.stringValue();
            // Any other command string is ignored.
            if (!v_CMD.startsWith("CMD=executeAsync&")) {
                return;
            }
            // Example: for "CMD=executeAsync&commandName=Foo&jsonObject={}", the 12 characters of
            // "commandName=" are skipped to give Foo, and the text after the 12 characters of
            // "&jsonObject=" gives {}. "commandName=" must come before "&jsonObject="; without
            // "&jsonObject=" the substring call throws and the error is reported.
            IDVariant commandName = new IDVariant(v_CMD.substring(v_CMD.indexOf("commandName=") + 12, v_CMD.indexOf("&jsonObject=")));
            IDVariant jsonObject = new IDVariant(v_CMD.substring(v_CMD.indexOf("&jsonObject=") + 12));
            QappCommand command = null;
            command = QAPPCOMMHAND.CommandFactory(commandName, QappCommandRuntimeParameters.FromJson(jsonObject, this, IMDB));
            // initialize comes before execute, so the command has its data and parameters set when
            // it runs.
            command.initialize();
            command.execute();
        } catch (Exception _e) {
            ErrObj.ProcError("MyWebEntryPoint", "OnCommand", _e);
        }
    }

    public void addCommand(QappCommand command) {
        QAPPCOMMANDS.Add(command);
    }

    public void addStyle(QappDataStyle style) {
        QAPPDATASTYL.Add(style);
    }

    public IDCollection getQappCommands() {
        return QAPPCOMMANDS;
    }

    public QappRuntimeBehavior getQappRuntimeBehavior() {
        return QAPPRUNTBEHA;
    }
}
