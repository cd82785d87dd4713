/*
 * ClassCounter is a document object built on Counter that ties a counter to an event class record.
 * Create loads the record's ULTIMO and DESCRCLASSE into VALUE and DESCRIPTION. BeforeSave, in
 * phase 0, writes VALUE back into ULTIMO, so the two stay in step across a save. SetMainFrm binds
 * the object and its collections to a main form and IMDB, and child documents inherit that
 * binding. All instances share two static values: the lazily built metadata and the optional
 * ClassName redirect, which makes CreateClassCounter build the object through the application
 * instead of with new.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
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

public class ClassCounter extends Counter {

    /**
     * Set only while still null, so later SetMainFrm calls keep the first non-null form even if
     * they pass a different one.
     */
    private MyWebEntryPoint MainFrm = null;
    /**
     * Replaced whenever SetMainFrm receives an IMDB with a larger DBSize than the current one.
     */
    private IMDBObj IMDB = null;

    /**
     * When non-null, CreateClassCounter asks the application or a component to create the named
     * document instead of calling the constructor.
     */
    private static String ClassName = null;

    // Constants used in MDO Initialization
    public static int MAX_VARS = 0;     // Number of own properties
    /**
     * aVars is sized MAX_VARS + BASE_VARS, which is 0 + 3 = 3 slots, all inherited from Counter.
     */
    public static int BASE_VARS = 3;    // Properties inherited from Counter
    public static int BASE_COLLS = 0;   // Collections inherited from Counter

    // MetaData definition
    private static DOMDObj MDOClassCounter = null;   // MetaData

    public ClassCounter() {
        super();
    }

    /**
     * With a null form, SetMainFrm is skipped, so this class's aVars allocation and collection
     * binding do not run here.
     */
    public ClassCounter(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        // Initialize reference to main form and refresh collaterals.
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    public static void ImdbInit(IMDBObj imdb) {
      // init class concepts
    }

    public void SetMainFrm(Object mainfrm, Object imdb) {

        // Example: with a current DBSize of 10, an imdb of size 12 counts as a change, while one
        // of size 10 does not. A null imdb never counts, and the cast requires an IMDBObj.
        boolean IMDBChanged = (imdb != null) && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());

        if (MainFrm == null || IMDBChanged) {
            if (MainFrm == null) {
                MainFrm = (MyWebEntryPoint) mainfrm;
            }
            IMDB = (IMDBObj) imdb;

            // The array is allocated only once and must exist before MyMDOInit.Initialize receives
            // this object.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collections are addressed by 1-based index up to the metadata's collection count.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            // Counter is updated last, after this class's fields and collections already hold the
            // new form and IMDB.
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    public IDDocHelper GetDocHelper() {
        // Returns null when no main form is attached yet; GetModifiedList and GetSchemaCache do
        // the same.
        return (MainFrm != null) ? MainFrm.DocHelper : null;
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        if (MainFrm != null) {
            MainFrm.set_RefreshUI(true);
        }
    }

    public LinkedList GetModifiedList() {
        if (MainFrm != null)
            return MainFrm.DOModifiedList;

        return null;
    }

    public HashMap GetSchemaCache() {
        return (MainFrm != null) ? MainFrm.SchemaCache : null;
    }

    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

    /**
     * Synchronized, so concurrent first callers build the shared metadata once; later calls return
     * the cached object.
     */
    synchronized public static DOMDObj GetDOMD_ClassCounter() {
        if (MDOClassCounter != null) {
            return MDOClassCounter;
        }

        MDOClassCounter = new DOMDObj();

        // Set base metadata values
        MDOClassCounter.ObjTag = "ClassCounter";
        MDOClassCounter.ObjGUID = "E750C473-EB84-4989-8C40-A81C4B8B2F33";
        MDOClassCounter.UIName = "Class Counter";
        MDOClassCounter.Services = 0;

        // Base Document Object Metadata properties
        MDOClassCounter.BaseProps = 3;
        MDOClassCounter.BaseColls = 0;

        // Find the MetaData from the UDM parent
        try {
            // If the lookup throws, BaseMD is left unassigned and construction continues.
            MDOClassCounter.BaseMD = MyMDOInit.GetMetaData("Counter");
        } catch (Exception ex) {
        }

        // Total Number of properties and collections
        MDOClassCounter.SetNumProp(0);
        MDOClassCounter.SetNumColl(0);


        return MDOClassCounter;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_ClassCounter();
        // The shared metadata is passed to IOTConnector.InitMetadata with the current main form on
        // every call.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public DOMDObj GetMD(String ClassName) {
        try {
            // Any failure is printed to standard error and null is returned.
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
            // log the error
            System.err.println("[ClassCounter.GetMD] Exception while computing MetaData: " + e);
        }
        return null;
    }

    public IDDocument CreateDocument(String ClassName) {
        try {
            // MyMDOInit is tried first and the main form second. The new document is then bound to
            // this object's form and IMDB, and any exception yields null.
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d == null && MainFrm != null) {
              d = MainFrm.CreateDocument(ClassName);
            }
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
            // log the error
            System.err.println("[ClassCounter.CreateDocument] Exception while creating document: " + e);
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

    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
                              LinkedList ColAssignment) {
        super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
                               IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];

        if(SqlText[0] == null) {
          super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
          return;
        }

        StringBuffer SQL = new StringBuffer();
        for(int i=0;i<6;i++) {
            if(SqlText[i] != null) {
                SQL.append(SqlText[i]);
                if(i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()) , new IDVariant(2L) , AddWC);
                    if(AddWC.stringValue().length() > 0) {
                        if(SqlText[i].length() == 0)
                            SQL.append(" where ");
                        else
                            SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        }

        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx) {
        return super.GetDBExpr(PropIdx);
    }

    public static ClassCounter CreateClassCounter() {
        return CreateClassCounter(null, null);
    }

    public static ClassCounter CreateClassCounter(Object mainfrm, Object imdb) {
        return CreateClassCounter(mainfrm , imdb , null);
    }

    public static ClassCounter CreateClassCounter(Object mainfrm, Object imdb, Object mainfrmCF) {
        ClassCounter newobj = null;

        // Without a redirect the object is built directly, and the casts require a MyWebEntryPoint
        // and an IMDBObj.
        if(ClassName == null) {
          newobj = new ClassCounter((MyWebEntryPoint)mainfrm , (IMDBObj)imdb);
        } else {
            // Fall back to the class factory main form when none was given
            if (mainfrm == null) mainfrm = mainfrmCF;

            // With a redirect but no form from either argument, null is returned.
            if(mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the application itself. For "Comp.Doc", the
                // namespace "Comp" selects the component, which creates "Doc". The cast throws if
                // the result is not a ClassCounter.
                if(ClassName.lastIndexOf('.') == -1) {
                  newobj = (ClassCounter)app.CreateDocument(ClassName);
                } else {
                    String CompNameSpace = ClassName.substring(0 , ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);

                    if(cmp != null) {
                      newobj = (ClassCounter)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    } else {
                        // When no component matches, a message plus the ClassName parameter is
                        // recorded through the application's DTT object, and null is returned.
                        app.getDTTObj().AddMsg(1 ,"", 191 ,"CreateClassCounter","Can't find component " + CompNameSpace +
                                            " while handling ClassCounter class factory");
                        app.getDTTObj().AddParameter("" , "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    /**
     * Static, so the redirect affects every later CreateClassCounter call in the process.
     */
    static synchronized public void SetClassName(String cn) {
        ClassName = cn;
    }

    static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_ClassCounter();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // The metadata is shared by all instances, so the change is made under the property
        // object's lock.
        synchronized(MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();

        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may replace the form name. If it leaves the name empty, no form is opened and
        // null is returned.
        OnShow(ClassName);

        if(ClassName.stringValue().length() > 0) {
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm() , (IMDBObj)GetIMDB() , ClassName.stringValue() , OpenAs , this);
        }

        return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof ClassCounter);
    }

    static public String GetClassName(boolean FullName) {
        // Full name gives "ValleRio.ClassCounter". Otherwise, when Glb.ClassWithPackage is true,
        // the package length 8 plus 1 for the dot is stripped, leaving "ClassCounter".
        return FullName ? ClassCounter.class.getName() :
               (Glb.ClassWithPackage(ClassCounter.class) ? ClassCounter.class.getName().substring(ClassCounter.class.getPackage().getName().length()+1) : ClassCounter.class.getName());
    }

    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type,
                              IDCachedRowSet RecordSet, IDVariant Error) {
        super.AfterSQLQuery(SQLQuery, Type, RecordSet, Error);
    }

    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
        super.OnGetNamedPropertyDefinition(PropertyName ,PropertyDefinition);
    }

    public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) {
        try {
            // Store the counter value as the last value of its event class
            if (Phase.equals(new IDVariant(0L), true)) {
                ClasseEvento v_CE = null;
                v_CE = new ClasseEvento(MainFrm, IMDB);
                v_CE.setIDCLASSE(new IDVariant(super.getIDCLASSE()));
                v_CE.LoadFromDB(0);
                v_CE.setULTIMO(new IDVariant(super.getVALUE()));
                v_CE.SaveToDB();
             }
         } catch (Exception _e) {
            // Checked failures are rethrown unchecked with the message prefixed by "BeforeSave -
            // ".
            throw new RuntimeException("BeforeSave" + " - " + _e.getMessage(), _e);
        }
    }

    /**
     * Builds and initializes a counter, then loads the event class for IdClasse and copies its
     * ULTIMO into VALUE and its DESCRCLASSE into DESCRIPTION. On any exception the error goes to
     * MainFrm.ErrObj and null is returned.
     */
    public static ClassCounter Create(IDVariant IdClasse, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            ClassCounter v_CC = null;

            v_CC = new ClassCounter(MainFrm, IMDB);
            v_CC.Init();
            ClasseEvento v_CE = null;
            v_CE = new ClasseEvento(MainFrm, IMDB);
            v_CE.setIDCLASSE(new IDVariant(IdClasse));
            v_CE.LoadFromDB(0);
            v_CC.setVALUE(v_CE.getULTIMO());
            v_CC.setDESCRIPTION(v_CE.getDESCRCLASSE());
            v_CC.setIDCLASSE(new IDVariant(IdClasse));

            return v_CC;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("ClassCounter", "Create", _e);
            return null;
        }
    }

}
