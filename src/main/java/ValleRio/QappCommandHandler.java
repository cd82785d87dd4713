/*
 * Keeps the Qapp configuration in the database, builds command and style objects from the classes
 * in this package's library, and answers a web API call that runs a named command. OnWebAPI checks
 * the request token and records the outcome in the WEBAPIAUTHOR property. ForwardCommand splits
 * the main id string, wraps the parts in runtime parameters and hands them to ExecuteCommand on
 * the main frame's handler. ExecuteCommand either runs the command at once or starts a separate
 * server session for it. OnWebAPIResponse then returns the message stored by setSilentResponse as
 * JSON, but only for an authorized call. processDatabase validates and then syncs the main frame's
 * QAPPWEB, command and data style collections with their stored rows.
 */
package ValleRio;

import NESToolbox.SH;

import com.progamma.GUID;
import com.progamma.IDAnnotation;
import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.StringTokenizer;
import com.progamma.XMLDoc;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class QappCommandHandler extends IDDocument {

  /**
   * Entry point that almost every method below reaches through for collections, the logger
   * (DTTObj), ErrObj and the doc helper. It is assigned once in SetMainFrm, so that call must come
   * before any of these methods.
   */
  private MyWebEntryPoint MainFrm;

  /**
   * Replaced in SetMainFrm whenever a caller passes a database object whose DBSize is larger than
   * this one's.
   */
  private IMDBObj IMDB;

  /**
   * Stays null until SetClassName is called. While null, the class factory calls the constructor
   * directly; once set, it creates instances through the application or a named component.
   */
  private static String ClassName = null;

  /**
   * Property indexes 1 and 2 match the Index values given to the two DOMDProp entries in the
   * metadata. MAX_VARS plus BASE_VARS gives the size of the aVars array.
   */
  public static int QAPPCOMMHAND_WEBAPIAUTHOR = 1;
  public static int QAPPCOMMHAND_CALLERURL = 2;
  public static int MAX_VARS = 2;

  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;

  /**
   * Cleared by enableQAppAnalyticsInDotNet and read by qAppAnalyticsIsBypassedInDotNet. No other
   * method here touches it.
   */
  private IDVariant IGNQAPINDONE = new IDVariant(0, 1);
  /**
   * Holds the message that a silent command passes to setSilentResponse. prepareJsonResponse turns
   * it into the web API reply body.
   */
  private IDVariant SILECOMMMESS = new IDVariant(0, 5);

  /**
   * Set by OnWebAPI after the token check. OnWebAPIResponse reads it to decide whether to write
   * the JSON body.
   */
  public IDVariant getWEBAPIAUTHOR() {
    return this.GetPropDirect(QAPPCOMMHAND_WEBAPIAUTHOR);
  }

  public void setWEBAPIAUTHOR(IDVariant NewValue) {
    this.ChangePropDirect(QAPPCOMMHAND_WEBAPIAUTHOR, NewValue, false);
  }

  /**
   * A non-empty value makes closePopupForm exit the application to this URL instead of closing a
   * popup on the client.
   */
  public IDVariant getCALLERURL() {
    return this.GetPropDirect(QAPPCOMMHAND_CALLERURL);
  }

  public void setCALLERURL(IDVariant NewValue) {
    this.ChangePropDirect(QAPPCOMMHAND_CALLERURL, NewValue, false);
  }

  /**
   * Does nothing; it performs no setup for the in-memory database.
   */
  public static void ImdbInit(IMDBObj IMDB) {
  }

  // Constructor
  public QappCommandHandler() {
  }

  /**
   * A null entry point skips all wiring, so the class factory called without a main frame returns
   * an object that is not attached to anything.
   */
  public QappCommandHandler(MyWebEntryPoint w, IMDBObj imdb) {
     if (w != null)
       this.SetMainFrm(w, imdb);
  }

  // Pointer to main, IMDB objects and helper functions
  public void SetMainFrm(Object mainfrm, Object imdb) {

     // Call SetMainFrm if not assigned yet or IMDB increased
     boolean IMDBChanged = (imdb != null)
                           && ((IMDB == null)
                                 || (((IMDBObj)imdb).DBSize() > IMDB.DBSize()));

     // Rewires only on the first call or when the database object has grown. For example, a second
     // call with a database of the same size leaves every field as it is.
     if ((MainFrm == null) || IMDBChanged) {

      // The main frame is never replaced once set; only the database reference can change on later
      // calls.
      if (MainFrm == null)
          MainFrm = (MyWebEntryPoint)mainfrm;

      IMDB = (IMDBObj)imdb;

      // The property array is allocated and initialized only once, with 2 + 0 slots, so a rewire
      // keeps the property values already stored.
      if (aVars == null) {
         aVars = new IDVariant[MAX_VARS + BASE_VARS];
         MyMDOInit.Initialize(this);
      }

      // Passes the main frame and database down to each collection. The metadata built below sets
      // zero collections, so for this class the loop body does not run.
      DOMDObj MD = GetMD();
      //Init collections variables
      for (int i = 1; i <= MD.GetNumColl(); i++) {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      // The base class is updated last, after the fields above already hold the new objects.
      super.SetMainFrm(mainfrm, imdb);
     }
  }

  public Object GetMainFrm() {
    return MainFrm;
  }

  // Override GetDocHelper method
  public IDDocHelper GetDocHelper() {
     // Returns null before SetMainFrm has attached a main frame.
     if (MainFrm != null)
       return MainFrm.DocHelper;
     else
       return null;
  }

  // Override GetIMDB method
  public Object GetIMDB() {
     return IMDB;
  }

  public void RefreshUI() {
     if (MainFrm != null)
       MainFrm.set_RefreshUI(true);
  }

  public LinkedList GetModifiedList() {

     // Hands back the main frame's shared modified-object list. It is null while the handler is
     // unattached.
     if (MainFrm != null)
        return MainFrm.DOModifiedList;
     else
        return null;
  }

  public HashMap GetSchemaCache() {

     // Same pattern as GetModifiedList, returning the main frame's schema cache or null.
     if (MainFrm != null)
        return MainFrm.SchemaCache;
     else
        return null;
  }

  public IDConnection GetDBObj(boolean Open) {
    return super.GetDBObj(Open);
  }

  /**
   * Built lazily by GetDOMD_QappCommandHandler and then shared by every instance and thread.
   */
  private static DOMDObj MDOQappCommandHandler = null;

  //Get the global meta data object
  public static synchronized DOMDObj GetDOMD_QappCommandHandler() {

     // The method is synchronized, so concurrent first calls wait, and only one of them builds the
     // metadata.
     DOMDProp MDP;

     if (MDOQappCommandHandler != null)
        return MDOQappCommandHandler;

     MDOQappCommandHandler = new DOMDObj();

     //Set the meta data items...
     MDOQappCommandHandler.ObjTag           = "QappCommandHandler";
     MDOQappCommandHandler.ObjGUID          = "17CFAE75-791D-4FD6-B23C-24BB9C04AF75";
     MDOQappCommandHandler.UIName           = "Qapp Command Handler";
     MDOQappCommandHandler.Services         = 1024;
     MDOQappCommandHandler.BaseProps        = 0;
     MDOQappCommandHandler.BaseColls        = 0;
     // Exposes ForwardCommand as a web API method with three parameters, matching its command,
     // mainId and token arguments.
     MDOQappCommandHandler.WebApiMethods    = "ForwardCommand(5,5,5)";

     //Set the number of properties
     MDOQappCommandHandler.SetNumProp(2);

     MDP = new DOMDProp();
     MDOQappCommandHandler.SetProp(1, MDP);
     MDP.Index = 1;
     MDP.ObjTag = "WEBAPIAUTHOR";
     MDP.Name = "WebApiAuthorized";
     MDP.UIName = "Web Api Authorized";
     MDP.GUID = "FA2AC079-081E-4DD3-A9AF-210F1540A7DD";
     MDP.DataType = 11;
     MDP.MaxLength = 9;
     MDP.vScale = 0;
     MDP = new DOMDProp();
     MDOQappCommandHandler.SetProp(2, MDP);
     MDP.Index = 2;
     MDP.ObjTag = "CALLERURL";
     MDP.Name = "CallerUrl";
     MDP.UIName = "Caller Url";
     MDP.GUID = "A2F9A000-84C5-476D-A229-951DBDB1D6A1";
     MDP.DataType = 5;
     MDP.MaxLength = 50;
     MDP.vScale = 0;

    MDOQappCommandHandler.SetNumColl(0);

     return MDOQappCommandHandler;
  }

  public DOMDObj GetMD() {
     // Builds the shared metadata on the first call. Every call then refreshes its property names
     // through IOTConnector.
     DOMDObj md = GetDOMD_QappCommandHandler();
     // It will refresh property's name for metadata
     IOTConnector.InitMetadata(GetMainFrm(), md);

     return md;
  }

  //Method to get MetaData indirectly, for "not loaded" objects
  public DOMDObj GetMD(String ClassName) {
     // On any failure this prints the exception to standard error and returns null instead of
     // throwing.
     try {
        //Create the MDO by calling MDOInit standard function
        return MyMDOInit.GetMetaData(ClassName);
     }
     catch (Exception e)
     {
        System.err.println("[QappCommandHandler.GetMD] Exception while computing MetaData: " + e);
     }
     return null;
  }

  //Method to create other objects
  public IDDocument CreateDocument(String ClassName) {
    try {
      // Tries the generated initializer first and asks the main frame only when that returns null.
      // If both return null, the SetMainFrm call throws, the catch prints the error, and the
      // method returns null.
      IDDocument d = MyMDOInit.CreateDocument(ClassName);

      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);

      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e) {
      System.err.println("[QappCommandHandler.CreateDocument] Exception while creating document: " + e);
    }

    return null;
  }

  public void InitDefaults() {

      super.InitDefaults();
  }

  public void Init() throws Exception {

     // Defaults are set before MDOInit.Init runs on this object.
     InitDefaults();
     MDOInit.Init(this);
  }

  /**
   * Routes the two known indexes to their typed setters. Any other index goes to the base class.
   */
  public void SetPropByIndex(int Idx, IDVariant NewValue) {

     if (Idx == QAPPCOMMHAND_WEBAPIAUTHOR)
        setWEBAPIAUTHOR(NewValue);
     else
     if (Idx == QAPPCOMMHAND_CALLERURL)
        setCALLERURL(NewValue);
       else
        super.SetPropByIndex(Idx, NewValue);
  }

  public IDCollection GetCollByIndex(int Idx) {
      return super.GetCollByIndex(Idx);
  }

  /**
   * Left empty, so this class adds no master query.
   */
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
                                LinkedList ColAssignment) {

  }

  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll,
                             IDDocument DummyDoc) {
    String[] SqlText = new String[6];

     if (SqlText[0] == null) {
       super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
     }
     else {

       StringBuffer SQL = new StringBuffer();
       for (int i=0; i < 6; i++) {
          if (SqlText[i] != null)	{
             SQL.append(SqlText[i]);

             if (i == 2)	{
                IDVariant AddWC = new IDVariant();

                DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),
                                                   new IDVariant(2L), AddWC);

                if (AddWC.stringValue().length() > 0) {

                   if (SqlText[i].length() == 0)
                     SQL.append(" where ");	// no where in query, we add one

                   else
                     SQL.append(" and "); // there is a where, we append an AND

                   SQL.append(AddWC);
                }
             }
          }
       }

       SQLStmt.set(new IDVariant(SQL.toString()));
     }
  }

  public void InternalValidate(int Reason, IDVariant bError) {
    // Validation is left to MDOInit for every reason code.
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx)	{
     // No property maps to a database expression, so every index returns an empty string.
     return "";
  }

  /**
   * Both shorter overloads pass null for the arguments they omit.
   */
  static public QappCommandHandler CreateQappCommandHandler() {
    return CreateQappCommandHandler(null, null);
  }

  static public QappCommandHandler CreateQappCommandHandler(Object mainfrm, Object imdb) {
    return CreateQappCommandHandler(mainfrm, imdb, null);
  }

  static public QappCommandHandler CreateQappCommandHandler(Object mainfrm, Object imdb, Object mainfrmCF) {
     QappCommandHandler newobj = null;

     // With no class name configured, the constructor is called directly, and a null mainfrm gives
     // an unattached object.
     if (ClassName == null)
       newobj = new QappCommandHandler((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
     else {
       // When mainfrm is null the fallback mainfrmCF is used. If both are null, no object is
       // created and the method returns null.
       if (mainfrm == null)
          mainfrm = mainfrmCF;

       if (mainfrm != null) {

         IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();

         // A name without a dot is created by the application. For a qualified name such as
         // "Comp.Handler", the part before the last dot ("Comp") selects the component and
         // "Handler" is the class created there.
         if (ClassName.lastIndexOf('.') == -1)
          newobj = (QappCommandHandler) app.CreateDocument(ClassName);
         else {

           String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
           WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);

           if (cmp != null)
              newobj = (QappCommandHandler) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
           else {
              // A component that cannot be found is logged together with the class name, and
              // newobj stays null.
              app.getDTTObj().AddMsg(1, "", 191, "CreateQappCommandHandler",
                                "Can't find component " + CompNameSpace + " while handling QappCommandHandler class factory");

              app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
           }
         }
       }
     }

     return newobj;
 }

  /**
   * Changes the class factory for all later CreateQappCommandHandler calls in the process.
   */
  static public synchronized void SetClassName(String cn) {
    ClassName = cn;
  }

  /**
   * Writes into the shared static metadata. The lock on the property object serializes concurrent
   * writers to that one property.
   */
  static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDObj MD = GetDOMD_QappCommandHandler();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());

    synchronized(MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }

  public WebForm Show(int OpenAs) {
     // OnShow may replace the form name. An empty name means no form is opened and the method
     // returns null.
     DOMDObj MD = GetMD();
     IDVariant ClassName = new IDVariant(MD.FormName);
     OnShow(ClassName);

     if (ClassName.stringValue().length() > 0)
       return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
     else
       return null;
  }

  static public boolean IsMyInstance(Object obj) {
       return obj instanceof QappCommandHandler;
  }

  /**
   * When ClassWithPackage is true, the short name drops the package prefix and its dot, so
   * "ValleRio.QappCommandHandler" becomes "QappCommandHandler".
   */
  static public String GetClassName(boolean FullName) {
     return FullName ? QappCommandHandler.class.getName()
                             : (Glb.ClassWithPackage(QappCommandHandler.class) ? QappCommandHandler.class.getName().substring(QappCommandHandler.class.getPackage().getName().length() + 1)
                                                                         : QappCommandHandler.class.getName());
  }

  /********************************************************************************
   * AfterSQLQuery                                                                *
   ********************************************************************************/
  public void AfterSQLQuery(IDVariant SQLQuery,
                            IDVariant Type,
                            IDCachedRowSet RecordSet, IDVariant Error) {

     // Reads MainFrm without a check, so this requires an attached handler. Without a doc helper
     // the call is skipped.
     if (MainFrm.DocHelper != null)
       MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
  }
  /********************************************************************************
   * OnGetNamedPropertyDefinition                                                 *
   ********************************************************************************/
  public void OnGetNamedPropertyDefinition(IDVariant PropertyName,
                                            DOMDProp PropertyDefinition) {

     if (MainFrm.DocHelper != null)
       MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
  }
  /**
   * Performs no post-login work and always returns 0.
   */
  public int doCustomPostLoginCode(IDVariant DataValid, IDVariant ErrorMessage) {
              return 0;
  }
  /**
   * Returns true only when the Qapp web record had to be inserted. Either way, it then adds
   * commands that are not yet stored and marks stored commands that are no longer defined.
   */
  private boolean storeQappWebInDatabaseIfNeeded() {
          IDVariant inserted = new IDVariant(0, 1);

        try {
          IDVariant showInqMen = null;
         IDVariant showInqMoMen = null;
         IDVariant enabQappData = null;
         IDVariant qappName = null;
          QappWeb qappWeb = null;
         qappWeb = QappWeb.getQappWeb(MainFrm.MainFrm.QAPPWEB.getNAME(), MainFrm, IMDB);
         // A null result means no stored row has this name. The main frame's record is then
         // re-initialized and saved as a new row.
         if ((qappWeb == null)){
             // These four values are captured before Init and written back after it, so the saved
             // row keeps them whatever Init sets.
             showInqMen = MainFrm.MainFrm.QAPPWEB.getSHOWINQUAMEN();
            showInqMoMen = MainFrm.MainFrm.QAPPWEB.getSHOWINQMOMEN();
            enabQappData = MainFrm.MainFrm.QAPPWEB.getENABQAPPDATA();
            qappName = MainFrm.MainFrm.QAPPWEB.getNAME();
            MainFrm.QAPPWEB.Init();
            MainFrm.MainFrm.QAPPWEB.setSHOWINQUAMEN(new IDVariant(showInqMen));
            MainFrm.MainFrm.QAPPWEB.setSHOWINQMOMEN(new IDVariant(showInqMoMen));
            MainFrm.MainFrm.QAPPWEB.setENABQAPPDATA(new IDVariant(enabQappData));
            MainFrm.MainFrm.QAPPWEB.setNAME(new IDVariant(qappName));
            MainFrm.QAPPWEB.prepareBlobs();
            MainFrm.QAPPWEB.SaveToDB();
            inserted = new IDVariant(-1L);
            qappWeb = MainFrm.MainFrm.QAPPWEB;
               // Each data style is saved with the id of the newly saved web record, so the styles
               // point to that row.
               ListIterator dataStyleIt = MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
               while (dataStyleIt.hasNext() ){
               QappDataStyle dataStyle = (QappDataStyle)dataStyleIt.next();
               dataStyle.setQAPPWEBID(qappWeb.getID());
               dataStyle.SaveToDB();
            }
         }
         else{
             // The record already exists, so the in-memory record takes its id, and styles are
             // reset with argument 0.
             MainFrm.MainFrm.QAPPWEB.setID(qappWeb.getID());
             MainFrm.QAPPWEB.resetQAppDataStyles(new IDVariant(0L));
         }
          IDCollection allCommands = null;
         allCommands = MainFrm.getQappCommands();
            ListIterator commandIt = allCommands.GetLoopCollection().listIterator();
            while (commandIt.hasNext() ){
            QappCommand command = (QappCommand)commandIt.next();
             QappCommand existing = null;
            existing = new QappCommand(MainFrm, IMDB);
            existing.setGUID(command.getGUID());
            // A failed load is treated as the command not being stored yet. Any other row it would
            // have loaded is discarded.
            try        { 
             existing.LoadFromDB();
           }
           catch (Exception e) {
                    existing = null;
           }
            if ((existing == null)){
                command.setQAPPWEBID(qappWeb.getID());
                command.SaveToDB();
            }
            // Runs for every in-memory command, both newly saved and existing ones.
            command.insertCruscottoInDatabaseIfNeeded();
         }
          // Commands stored in the database but no longer defined are marked as deleted
          IDCollection commandsInDb = null;
         commandsInDb = new IDCollection();
          QappCommand filter = null;
         filter = new QappCommand(MainFrm, IMDB);
         filter.setQAPPWEBID(qappWeb.getID());
         // Loads every stored command linked to this web record, including those saved just above.
         filter.LoadCollectionBE(commandsInDb);
          IDVariant found = new IDVariant(0, 1);
            ListIterator commandsInDbIt = commandsInDb.GetLoopCollection().listIterator();
            while (commandsInDbIt.hasNext() ){
            QappCommand dbCommand = (QappCommand)commandsInDbIt.next();
            found = new IDVariant(0L);
               // Matching is by GUID. For example, if the database holds commands A and B and
               // memory holds only A, then B is flagged and saved.
               ListIterator allIt = allCommands.GetLoopCollection().listIterator();
               while (allIt.hasNext() ){
               QappCommand candidate = (QappCommand)allIt.next();
               if (candidate.getGUID().equals(dbCommand.getGUID(),true)){
                   found = new IDVariant(-1L);
                  break;
               }
            }
            if ((!found.booleanValue())){
                dbCommand.set_Deleted(true);
                dbCommand.SaveToDB();
            }
         }
         return inserted.booleanValue();
       }
       catch(Exception catchedException)        { 
          // Errors are reported through ErrObj, and false is returned, so the caller's message
          // about a first insert is not logged.
          MainFrm.ErrObj.ProcError("QappCommandHandler", "storeQappWebInDatabaseIfNeeded", catchedException);
        }
         return false;
  }
  private int reloadDefaultQappDataIfNeeded() {
        try {
          QappWeb qappWeb = null;
         // Looks the record up by the main frame's Qapp name. A failed load returns 0 at once,
         // with no error reported.
         qappWeb = new QappWeb(MainFrm, IMDB);
         qappWeb.setNAME(MainFrm.MainFrm.QAPPWEB.getNAME());
         try        {
            qappWeb.LoadFromDB(1);
         }
         catch (Exception e)         { 
            return 0;
         }
         // A FORCEUPDATE of "Y" on the web record, and separately on each command, restores that
         // object's defaults.
         if ( qappWeb.getFORCEUPDATE().equals(new IDVariant("Y"),true) ){
             qappWeb.restoreDefaults();
         }
          ListIterator commandIt = qappWeb.QAPPSCOMMAND.GetLoopCollection().listIterator();
            while (commandIt.hasNext() ){
            QappCommand command = (QappCommand)commandIt.next();
            if ((command.getFORCEUPDATE().equals(new IDVariant("Y"),true))){
                command.restoreDefaults();
            }
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "reloadDefaultQappDataIfNeeded", catchedException);
        }
         return -1;
  }
  public boolean processDatabase() {
        try {
          IDVariant inserted = new IDVariant(0, 1);
         // Validation runs before storing. Each validator reports its own errors through ErrObj
         // and returns a code that is not checked here, so storing still proceeds after a reported
         // error.
         this.validateQAppData();
         this.validateQAppStyles();
         this.validateCommands();
         inserted = new IDVariant(this.storeQappWebInDatabaseIfNeeded());
         if (inserted.booleanValue()){
             // Logged only on the run that inserted the web record.
             MainFrm.DTTObj.Add("Inserting Qapp data for the first time", 999, 3);
         }
         // Runs on every call, after storing, so forced defaults apply to rows that are already
         // saved.
         this.reloadDefaultQappDataIfNeeded();
         return inserted.booleanValue();
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "processDatabase", catchedException);
        }
         return false;
  }
  public int enableQAppAnalyticsInDotNet() {
        try {
              // Clears the flag that qAppAnalyticsIsBypassedInDotNet reports.
              IGNQAPINDONE = new IDVariant(0L);
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "enableQAppAnalyticsInDotNet", catchedException);
        }
         return -1;
  }
  public boolean qAppAnalyticsIsBypassedInDotNet() {
        try {
         return IGNQAPINDONE.booleanValue();
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "qAppAnalyticsIsBypassedInDotNet", catchedException);
        }
         return false;
  }
  private int validateCommands() {
        try {
          // Sets the main frame's LoggedLoops to 100 before each command builds its readable
          // exceptions.
          MainFrm.DTTObj.LoggedLoops = 100;
         IDCollection allCommands = null;
         allCommands = MainFrm.getQappCommands();
            ListIterator it = allCommands.GetLoopCollection().listIterator();
            while (it.hasNext() ){
            QappCommand command = (QappCommand)it.next();
            command.generateReadableExceptions();
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "validateCommands", catchedException);
        }
         return -1;
  }
  private int validateQAppData() {
        try {
          IDVariant dataWrong = null;
         // A true result from checkIfSetDataIsValid is treated as invalid data, and its text is
         // read from the record's "errorMessage" tag.
         dataWrong = new IDVariant(MainFrm.QAPPWEB.checkIfSetDataIsValid());
         if (dataWrong.booleanValue()){
             IDVariant errorMessage = null;
            errorMessage = MainFrm.QAPPWEB.GetTag(new IDVariant("errorMessage"));
            IDVariant exceptionMessage = null;
            // For a Qapp named "Sales" with the tag "missing id", the exception text is "0 - Qapp
            // Sales - error: missing id". It is caught a few lines below and reported through
            // ErrObj, and the method returns -1.
            exceptionMessage = IDL.FormatMessage(new IDVariant("Qapp |1 - error: |2"), MainFrm.MainFrm.QAPPWEB.getNAME(), errorMessage);
            throw new Exception( "0 - " + exceptionMessage );
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "validateQAppData", catchedException);
        }
         return -1;
  }
  private int validateQAppStyles() {
        try {
            // Asks each data style in the main frame's collection to build its readable
            // exceptions. The first exception stops the loop.
            ListIterator it = MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
            while (it.hasNext() ){
            QappDataStyle style = (QappDataStyle)it.next();
            style.generateReadableExceptions();
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "validateQAppStyles", catchedException);
        }
         return -1;
  }
  public static int ForwardCommand(@IDAnnotation(name = "command") IDVariant command, @IDAnnotation(name = "mainId") IDVariant mainId, @IDAnnotation(name = "token") IDVariant token
    , MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
          // Static web API entry point. The token check is done separately in OnWebAPI, and this
          // method uses only command, mainId and the main frame.
          IDVariant cleanMainId = new IDVariant(0, 5);
         IDVariant subId = new IDVariant(0, 5);
         IDVariant dateTimeInfo = new IDVariant(0, 3);
         IDArray multiIds = null;
         multiIds = QappCommandHandler.extractAdditionalInfoFromMainIDString(mainId, dateTimeInfo, cleanMainId, subId, MainFrm, IMDB);
         // A main id of exactly "-1" becomes an empty value. For example, mainId "-1" has no '@',
         // '_' or '$', so it yields the single token "-1", which is then replaced.
         cleanMainId = ((cleanMainId.equals(new IDVariant("-1"),true)) ? new IDVariant() : cleanMainId);
          QappCommandRuntimeParameters runtimeParams = null;
         runtimeParams = QappCommandRuntimeParameters.create(cleanMainId, subId, dateTimeInfo, multiIds, MainFrm, IMDB);
         // Goes through the main frame's handler instance, because this method is static and has
         // no this.
         MainFrm.QAPPCOMMHAND.ExecuteCommand(command, runtimeParams);
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "ForwardCommand", catchedException);
        }
         return -1;
  }
  public int setSilentResponse(IDVariant message, IDVariant usagePassword) {
        try {
          // Only callers passing this object's GUID are allowed to set the response
          if (usagePassword.compareTo(new IDVariant("17CFAE75-791D-4FD6-B23C-24BB9C04AF75"),true) != 0){
             MainFrm.DTTObj.Add("setSilentResponse should not be called directly, use QappCommand.showMessageInCaller instead from a silent command!", 999, 1);
            return 0;
         }
         SILECOMMMESS = new IDVariant(message);
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "setSilentResponse", catchedException);
        }
         return -1;
  }
  public IDVariant getSilentResponse() {
        try {
         // Returns the stored message itself, not a copy.
         return SILECOMMMESS;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "getSilentResponse", catchedException);
        }
         return new IDVariant();
  }
  private IDVariant prepareJsonResponse() {
        try {
          XMLDoc xmlDoc = null;
         xmlDoc = new XMLDoc();
         xmlDoc.AddNewElement("message", SILECOMMMESS.stringValue());
          IDMap idMap = null;
         // The reply body is a JSON object with the single key "message", holding the silent
         // response.
         idMap = new IDMap();
         idMap.set_Value(new IDVariant("message"), SILECOMMMESS);
          IDVariant json = null;
         json = new IDVariant(IDL.JSON_Stringify(idMap));
         return json;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "prepareJsonResponse", catchedException);
        }
         return new IDVariant();
  }
  // Splits a main id of the form "id[$id...][_subId][@yyyy-mm-dd hh:mm]" into its parts
  public static IDArray extractAdditionalInfoFromMainIDString(IDVariant mainIDString, IDVariant dateTimeInfo, IDVariant cleanMainId, IDVariant subId, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        // The output variants are set only at the end, so after an exception they keep their
        // earlier values and the method returns null.
        try {
          IDVariant extractedDateTime = new IDVariant(0, 3);
         IDVariant extractedMainId = new IDVariant(0, 5);
         IDVariant extractedSubId = new IDVariant(0, 5);
          IDVariant dateTimePart = null;
         // Computed before the '@' check but used only when Find reports an '@'.
         dateTimePart = SH.rightUpToDelimiter(mainIDString, new IDVariant("@"), new IDVariant(1L), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
         if ((IDL.Find(mainIDString, new IDVariant("@")).compareTo(new IDVariant(0L),true) > 0)){
             IDVariant yearString = null;
            // Reads fixed 1-based positions of the "yyyy-mm-dd hh:mm" part: year at 1-4, month at
            // 6-7, day at 9-10, hour at 12-13 and minutes at 15-16. Seconds are set to 0.
            yearString = IDL.Left(dateTimePart, new IDVariant(4L));
            IDVariant year = null;
            year = IDL.ToInteger(yearString);
            IDVariant monthString = null;
            monthString = IDL.SubStr(dateTimePart, new IDVariant(6L), new IDVariant(2L));
            IDVariant month = null;
            month = IDL.ToInteger(monthString);
            IDVariant dayString = null;
            dayString = IDL.SubStr(dateTimePart, new IDVariant(9L), new IDVariant(2L));
            IDVariant day = null;
            day = IDL.ToInteger(dayString);
            IDVariant hourString = null;
            hourString = IDL.SubStr(dateTimePart, new IDVariant(12L), new IDVariant(2L));
            IDVariant hour = null;
            hour = IDL.ToInteger(hourString);
            IDVariant minuteString = null;
            minuteString = IDL.SubStr(dateTimePart, new IDVariant(15L), new IDVariant(2L));
            IDVariant minutes = null;
            minutes = IDL.ToInteger(minuteString);
            extractedDateTime = IDL.DateTimeEx(year, month, day, hour, minutes, new IDVariant(0L));
            extractedMainId = SH.LeftUpToDelimiter(mainIDString, new IDVariant("@"), new IDVariant(1L), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
         }
         else         {
            extractedDateTime = new IDVariant();
            extractedMainId = new IDVariant(mainIDString);
         }
         // The sub id is split off only after the date part is removed. For example, "7$9_2" gives
         // sub id "2" and main id "7$9".
         if ((IDL.Find(extractedMainId, new IDVariant("_")).compareTo(new IDVariant(0L),true) > 0)){
            extractedSubId = SH.rightUpToDelimiter(extractedMainId, new IDVariant("_"), new IDVariant(1L), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
            extractedMainId = SH.LeftUpToDelimiter(extractedMainId, new IDVariant("_"), new IDVariant(1L), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
         }
         else         {
             extractedSubId = new IDVariant();
         }
          IDArray multiSelIds = null;
         multiSelIds = new IDArray();
         StringTokenizer tokenizer = null;
         tokenizer = new StringTokenizer();
         // Splits on '$'. For "7$9", the tokens are "7" and "9". With two or more tokens, the
         // clean main id becomes the first one ("7"), and the full list is returned as the
         // multi-selection ids.
         tokenizer.setString(extractedMainId, new IDVariant("$"));
          while (tokenizer.hasNext())        {
            IDVariant currentToken = null;
            currentToken = tokenizer.next();
            multiSelIds.add_Value(currentToken);
         }
         IDArray multiIds = null;
         multiIds = multiSelIds;
         if ( (new IDVariant(multiSelIds.Size()).compareTo(new IDVariant(2L),true) >= 0) ){
              extractedMainId = multiSelIds.get_Value(new IDVariant(0L));
         }
          dateTimeInfo.set(new IDVariant(extractedDateTime));
         cleanMainId.set(new IDVariant(extractedMainId));
         subId.set(new IDVariant(extractedSubId));
         return multiIds;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "extractAdditionalInfoFromMainIDString", catchedException);
        }
         return null;
  }
  public static IDMap createParamtersMap(IDVariant command, IDVariant mainID, IDVariant subID, IDVariant dateTimeInfo, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
          IDMap parameterMap = null;
         parameterMap = new IDMap();
         // Builds a map with the keys command, mainId, subId and dateTimeInfo. On error it returns
         // null.
         parameterMap.set_Value(new IDVariant("command"), command);
         parameterMap.set_Value(new IDVariant("mainId"), mainID);
         parameterMap.set_Value(new IDVariant("subId"), subID);
         parameterMap.set_Value(new IDVariant("dateTimeInfo"), dateTimeInfo);       
         return parameterMap;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "createParamtersMap", catchedException);
        }
         return null;
  }
  public int closePopupForm() {
        try {
         IDVariant closeAppJs = null;
         closeAppJs = new IDVariant("closePopup()");
          IDVariant inMobile = null;
         // A non-empty CALLERURL selects the exit path. Otherwise the popup is closed by
         // JavaScript on the client, and the TIM_CLOSAPPLTIME timer is enabled.
         inMobile = new IDVariant(((getCALLERURL().compareTo(new IDVariant(""),true) != 0)));
         if (inMobile.booleanValue()){
            MainFrm.ExitApp(getCALLERURL().stringValue());
         }
         else         {
            MainFrm.ExecuteOnClient(closeAppJs.stringValue());
            MainFrm.TimerObj.set_Enabled(MyGlb.TIM_CLOSAPPLTIME, true);
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "closePopupForm", catchedException);
        }
         return -1;
  }
  private int ExecuteCommand(IDVariant commandName, QappCommandRuntimeParameters runtimeParameters) {
        try {
          QappCommand command = null;
         // An unknown class, or a class that is not a command, makes CommandFactory return null,
         // and this method then returns -1 without logging.
         command = this.CommandFactory(commandName, runtimeParameters);
         if ((command == null)){
             return -1;
         }
         command.initialize();
          QappCommandParameters params = null;
         params = command.getQAppCommandParameters();
         // The command is initialized before its parameters are read, because the ASYNC flag comes
         // from those parameters.
         if (params.getASYNC().booleanValue()){
             // Asynchronous commands run in a separate server session
             IDVariant sessionName = null;
            // The session name combines the command name, the logged user and a GUID built from a
            // new document id, so each call gets its own session.
            sessionName = IDL.FormatMessage(new IDVariant("asyncCommand_|1_|2_|3"), commandName, MainFrm.MainFrm.LOGGEDUSER.getUSERNAME(), new IDVariant(GUID.DocID2GUID(MDOInit.GetNewDocID().stringValue())));
            IDVariant paramsJson = null;
            paramsJson = runtimeParameters.ToJson();
            IDVariant commandString = null;
            // The new session receives the command name and the runtime parameters as JSON, in a
            // CMD=executeAsync query string.
            commandString = IDL.FormatMessage(new IDVariant("CMD=executeAsync&commandName=|1&jsonObject=|2"), commandName, paramsJson);
            IDVariant beforeMessage = new IDVariant(0, 5);
            // A non-empty message from beforeExecute is shown in the caller before the session
            // starts. The command itself does not run in this session.
            command.beforeExecute(beforeMessage);
            if ((beforeMessage.compareTo(new IDVariant(""),true) != 0)){
                command.showMessageInCaller(beforeMessage);
            }
            WebEntryPoint.SSManager.StartSession(MainFrm, sessionName.stringValue(), commandString.stringValue());
         }
         else         {
            command.execute();
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "ExecuteCommand", catchedException);
        }
         return -1;
  }
  public QappCommand CommandFactory(IDVariant className, QappCommandRuntimeParameters runtimeParameters) {
        try {
          IDVariant libraryName = null;
         libraryName = this.computeLibraryName();
          IDDocument doc = null;
         // Loads the class from this package's jar. An object that is not a QappCommand yields
         // null.
         doc = (IDDocument)MainFrm.CreateObjFromLibrary(libraryName.stringValue(), className.stringValue());
          QappCommand command = null;
         if (QappCommand.IsMyInstance(doc)){
             command = (QappCommand) doc;
         }
         // Runtime parameters are attached only when given. initializeCommand passes null, so it
         // creates commands without them.
         if ((runtimeParameters !=null) && (command != null)){
             command.RUNTIMPARAME = runtimeParameters;
         }
         return command;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "CommandFactory", catchedException);
        }
         return null;
  }
  private QappDataStyle styleFactory(IDVariant className) {
        try {
          IDVariant libraryName = null;
         libraryName = this.computeLibraryName();
          IDDocument doc = null;
         // Same pattern as CommandFactory, returning null for classes that are not QappDataStyle
         // objects.
         doc = (IDDocument)MainFrm.CreateObjFromLibrary(libraryName.stringValue(), className.stringValue());
          QappDataStyle style = null;
         if (QappDataStyle.IsMyInstance(doc)){
             style = (QappDataStyle) doc;
         }
         return style;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "styleFactory", catchedException);
        }
         return null;
  }
  private IDVariant computeLibraryName() {
        try {
          IDVariant libraryExtension = null;
          libraryExtension = new IDVariant("jar");
          IDVariant componentName = null;
         // Uses the runtime class's package, so this class in ValleRio yields "ValleRio.jar".
         componentName = new IDVariant(this.getClass().getPackage().getName());
          IDVariant libraryName = null;
         libraryName = IDL.FormatMessage(new IDVariant("|1.|2"), componentName, libraryExtension);
         return libraryName;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "computeLibraryName", catchedException);
        }
         return new IDVariant();
  }
  public int initializeCommand(IDVariant className) {
        try {
          QappCommand command = null;
         command = this.CommandFactory(className, null);
         // Classes that are not commands are skipped and the method still returns 0. A command is
         // initialized and committed with EndTrans before the main frame registers it.
         if ((command != null)){
             command.Init();
             command.initialize();
             command.EndTrans();
             MainFrm.addCommand(command);
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "initializeCommand", catchedException);
        }
         return -1;
  }
  public int initializeStyle(IDVariant className) {
        try {
          QappDataStyle style = null;
         style = this.styleFactory(className);
         // Mirrors initializeCommand for data styles: Init, initialize and EndTrans run before
         // addStyle registers the style.
         if ((style != null)){
             style.Init();
             style.initialize();
             style.EndTrans();
             MainFrm.addStyle(style);
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "initializeStyle", catchedException);
        }
         return -1;
  }
  public int initializeAllCommands() {
        try {
          IDVariant libraryName = null;
         libraryName = this.computeLibraryName();
          IDArray classNames = null;
         // Every class in the library is offered to initializeCommand, and only QappCommand
         // instances are registered. The calls go through the main frame's handler, not
         // necessarily this object.
         classNames = MainFrm.GetLibraryObjList(libraryName.stringValue(), true);
         for (IDVariant i = new IDVariant(0, 1); i.compareTo(new IDVariant(classNames.Size()),true) < 0;i = IDL.Add(i,new IDVariant(1L)))          {
             IDVariant className = null;
            className = classNames.get_Value(i);
            MainFrm.QAPPCOMMHAND.initializeCommand(className);
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "initializeAllCommands", catchedException);
        }
         return -1;
  }
  public int initializeAllStyles() {
        try {
          IDVariant libraryName = null;
         libraryName = this.computeLibraryName();
          IDArray classNames = null;
         // The same class list is scanned again, and only QappDataStyle instances are registered.
         classNames = MainFrm.GetLibraryObjList(libraryName.stringValue(), true);
         for (IDVariant i = new IDVariant(0, 1); i.compareTo(new IDVariant(classNames.Size()),true) < 0;i = IDL.Add(i,new IDVariant(1L)))          {
             IDVariant className = null;
            className = classNames.get_Value(i);
            MainFrm.QAPPCOMMHAND.initializeStyle(className);
         }
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "initializeAllStyles", catchedException);
        }
         return -1;
  }
  public int initializeAll() {
        try {
          // Both collections are cleared first, so they end up holding only what the library scan
          // registers.
          MainFrm.QAPPCOMMANDS.Clear();
         MainFrm.QAPPDATASTYL.Clear();
         this.initializeAllCommands();
         this.initializeAllStyles();
         return 0;
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "initializeAll", catchedException);
        }
         return -1;
  }
  public void OnWebAPI(IDVariant Cancel) {
        try {
          IDMap webApiParams = null;
          webApiParams = MainFrm.WebApiObject.Parameters;
          IDVariant passedToken = new IDVariant(0, 5);
          // A request without a "token" parameter keeps the initial value, which is then passed to
          // the token check.
          if (webApiParams.ContainsKey( new IDVariant("token"))){
              passedToken = webApiParams.get_Value(new IDVariant("token"));
          }
              IDVariant isValidToken = new IDVariant(0, 1);
              IDVariant authFlag = null;
              authFlag = new IDVariant(-1L);
              Utente authUser = null;
              // On success the authenticated user replaces the main frame's logged user, and the
              // call is marked authorized.
              authUser = LoginToken.authenticateUserWithToken(passedToken, authFlag, isValidToken, MainFrm, IMDB);
              if (((authUser != null) && isValidToken.booleanValue())){
                  MainFrm.MainFrm.LOGGEDUSER = authUser;
                  this.setWEBAPIAUTHOR(new IDVariant(-1L));
              }
              else              {
                 this.setWEBAPIAUTHOR(new IDVariant(0L));
                 // A failed check cancels the call and writes a 400 reply with a JSON "Non
                 // Authorized" message.
                 Cancel.set(new IDVariant(-1L));
                 MainFrm.WebApiObject.WriteResponse(400, "{\"message\":\"Non Authorized\"}", "application/json");
              }
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "OnWebAPI", catchedException);
        }
       
  }
  public void OnWebAPIResponse(IDVariant StatusCode, IDVariant Content, IDVariant ContentType) {
        try {
          // For an unauthorized call this returns early and leaves the status, content and type as
          // they are.
          if (!this.getWEBAPIAUTHOR().booleanValue()){
             return;
         }
         // An authorized call gets status 200 and a JSON body built from the silent response
         // message.
         StatusCode.set(new IDVariant(200L));
         ContentType.set(new IDVariant("application/json"));
          IDVariant jsonResponse = null;
         jsonResponse = MainFrm.QAPPCOMMHAND.prepareJsonResponse();
         Content.set(new IDVariant(jsonResponse));
       }
       catch(Exception catchedException)        { 
          MainFrm.ErrObj.ProcError("QappCommandHandler", "OnWebAPIResponse", catchedException);
        }
       
  }
}
