/*
 * A document that holds a class identifier (IDCLASSE), a code option (OPZIONCODICE) and a
 * transient COUNTER collection of counter objects for that class. Once IDCLASSE is set,
 * loadCounters reads the class record through ClasseEvento to learn its code option. It then fills
 * COUNTER with one ClassCounter ("N"), all Ambito counters ("A") or all Tipologia counters ("T").
 * OnEndTrans saves COUNTER and reloads it. Metadata is built once and cached statically.
 * SetMainFrm must wire the frame and in-memory database before loading, because loading, error
 * reporting and child creation all go through MainFrm and IMDB.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class CounterManager extends IDDocument {

    /**
     * Set only on the first effective SetMainFrm call; later calls keep the first frame.
     */
    private MyWebEntryPoint MainFrm;
	/**
	 * Replaced whenever SetMainFrm receives a database whose DBSize is larger than the current
	 * one.
	 */
	private IMDBObj IMDB;

	/**
	 * When null, CreateCounterManager constructs this class directly; otherwise the named class is
	 * created through the application or a component.
	 */
	private static String ClassName = null; // SetClassName
	/**
	 * Property indexes are 1 (IDCLASSE) and 2 (OPZIONCODICE), and COUNTER is collection 1;
	 * MAX_VARS plus BASE_VARS sizes the aVars property array.
	 */
	public static int COUNTEMANAGE_COUNTER=1,COUNTEMANAGE_IDCLASSE=1,COUNTEMANAGE_OPZIONCODICE=2,MAX_VARS=2, BASE_VARS=0, BASE_COLLS=0; 

	/**
	 * Returned by GetCollByIndex for index 1, and cleared and refilled by every loadCounters call.
	 */
	public IDCollection 
	COUNTER = new IDCollection();





	public IDVariant getIDCLASSE() {
		return GetPropDirect(COUNTEMANAGE_IDCLASSE);
	}
	public void setIDCLASSE(IDVariant NewValue) {
		ChangePropDirect(COUNTEMANAGE_IDCLASSE, NewValue, false);
	}

	public IDVariant getOPZIONCODICE() {
		return GetPropDirect(COUNTEMANAGE_OPZIONCODICE);
	}
	public void setOPZIONCODICE(IDVariant NewValue) {
		ChangePropDirect(COUNTEMANAGE_OPZIONCODICE, NewValue, false);
	}



	public static void ImdbInit(IMDBObj IMDB)  {
	}
	

    public CounterManager() {
    }

    
	/**
	 * With a null frame the document stays unwired until SetMainFrm is called separately.
	 */
	public CounterManager(MyWebEntryPoint w, IMDBObj imdb) {
	    super();
        if (w != null) SetMainFrm(w,imdb); 
	    }

	/**
	 * Rewires only on the first call or when the new database is larger. For example, with a
	 * current DBSize of 10, a database of size 12 is taken and one of size 8 is ignored. A null
	 * imdb never counts as a change.
	 */
	@Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        boolean IMDBChanged;
        if (imdb != null) IMDBChanged = (IMDB == null) || ((IMDBObj)imdb).DBSize() > IMDB.DBSize();
        else IMDBChanged = false;
        if ((MainFrm == null) || (IMDBChanged )) {
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint) mainfrm;
            IMDB = (IMDBObj) imdb;
            // Property storage is allocated and the metadata initializer runs only once, so later
            // rewiring does not reset the values already held.
            if (aVars == null)  {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // The metadata declares a single collection, so this loop only hands the frame and
            // database to COUNTER.
            for (int i=1; i<=MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    /**
     * Each of these accessors returns null while no frame is set.
     */
    public IDDocHelper GetDocHelper() {
        if (MainFrm != null)
            return MainFrm.DocHelper;
        else
            return null;
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        if (MainFrm != null)
            MainFrm.set_RefreshUI(true);
    }

    public LinkedList GetModifiedList() {
        if (MainFrm != null)
            return MainFrm.DOModifiedList;
        else
            return null;
    }

    public HashMap GetSchemaCache() {
        if (MainFrm != null)
            return MainFrm.SchemaCache;
        else
            return null;
    }

    @Override
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

	// ObjGUID="B56EE0F2-2148-476A-A478-BD7C233435E6" Name="CounterManager"
    private static DOMDObj MDOCounterManager;
	/**
	 * Builds the metadata lazily and caches it. It is synchronized so that concurrent first calls
	 * do not build two copies, and all instances share the one object that SetPropertyConcept
	 * edits.
	 */
	public static synchronized DOMDObj GetDOMD_CounterManager() {
        if (MDOCounterManager != null)
            return MDOCounterManager;
		MDOCounterManager = new DOMDObj();
        MDOCounterManager.ObjTag = "CounterManager";
        MDOCounterManager.ObjGUID = "B56EE0F2-2148-476A-A478-BD7C233435E6";
        MDOCounterManager.UIName = "Counter Manager";
		MDOCounterManager.Services = 0;
		MDOCounterManager.BaseProps = 0;
		MDOCounterManager.BaseColls = 0;

		// Property slots 1 and 2 must match COUNTEMANAGE_IDCLASSE and COUNTEMANAGE_OPZIONCODICE.
		MDOCounterManager.SetNumProp(2);

		DOMDProp MDP = new DOMDProp();


		// IDCLASSE
		MDOCounterManager.SetProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "IDCLASSE"; 
		MDP.Name = "IDClasse";
		MDP.UIName = "ID Classe"; 
		MDP.GUID = "C8297E5F-B2AC-4118-BCFB-E891416F447E";
		MDP.DataType = 1;
		MDP.MaxLength = 10;
		MDP.vScale = 0;



		// OPZIONCODICE
		MDP = new DOMDProp();
		MDOCounterManager.SetProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "OPZIONCODICE"; 
		MDP.Name = "OpzioniCodice";
		MDP.UIName = "Opzione codice";
		MDP.GUID = "ED0FB9AB-0070-4FA9-9AED-D29FA0370319";
		MDP.Visible = true;
				// Pairs each label with the code stored in the property: "Solo Classe" gives N,
				// "Ambito" gives A and "Tipologia" gives T, which are the three values
				// loadCounters tests.
				MDP.Domain = "\"Solo Classe\",\"N\",\"Ambito\",\"A\",\"Tipologia\",\"T\"";
		MDP.DataType = 5;
		MDP.MaxLength = 9;
		MDP.vScale = 0;



		MDOCounterManager.SetNumColl(1);
		DOMDColl MDC; //establish a collection metadata

		MDC = new DOMDColl(); 
		MDOCounterManager.SetColl(1, MDC); 
		MDC.Index = 1;
		MDC.Name = "Counter";
		MDC.ChildrenName = "Counter"; 
		// The collection is marked transient; it is rebuilt from the database by loadCounters
		// rather than loaded with the document.
		MDC.Transient = true;
		MDC.Visible = true;
		return MDOCounterManager;
	}

	/**
	 * Takes the shared metadata and initializes it against the current frame on every call.
	 */
	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_CounterManager();
		IOTConnector.InitMetadata(GetMainFrm(),md);
		return md;
	}

	/**
	 * Returns null and logs to standard error if the metadata lookup throws.
	 */
	public DOMDObj GetMD(String ClassName)	{
		try {
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) { 
			System.err.println("[CounterManager.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
	}

    /**
     * Tries the local initializer first and falls back to the frame. The new document is wired to
     * this one's frame and database, and null is returned if creation fails.
     */
    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if ((d == null) && (MainFrm != null))
                d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
            System.err.println("[CounterManager.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

	@Override
    public void InitDefaults() {
		super.InitDefaults();
	}

    @Override
    public void Init() throws Exception
    {
        // Defaults are applied before the metadata initializer runs.
        InitDefaults();
        MDOInit.Init(this);
    }

    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
    	// Indexes 1 and 2 go through the typed setters; any other index is handled by the base
    	// class.
    	if (Idx==COUNTEMANAGE_IDCLASSE){
    		setIDCLASSE(NewValue);
    	}
    	else if (Idx==COUNTEMANAGE_OPZIONCODICE){
    		setOPZIONCODICE(NewValue);
    	}
    	else{
    		super.SetPropByIndex(Idx, NewValue);
    	}
	}

	@Override
    public IDCollection GetCollByIndex(int Idx) {
		if (Idx==1+BASE_COLLS) return COUNTER; 
		else return super.GetCollByIndex(Idx);
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
	}

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        IDVariant AddWC;

        // The array is created empty here, so the first test decides whether the base class builds
        // the statement.
        String[] SqlText = new String[6];
        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
        }
        else {
            StringBuffer SQL = new StringBuffer();
            for (int i=0; i<6; i++) {
                if (SqlText[i] != null) {
                    SQL.append(SqlText[i]);
                    // After part 2 is appended, the document may supply an extra condition. It is
                    // joined with " where " when part 2 is empty and with " and " otherwise; for
                    // example, an empty part 2 and a condition "X=1" append " where X=1".
                    if (i == 2) {
                        // Let the document add a custom where clause
                        AddWC = new IDVariant();
                        DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                        if (AddWC.stringValue().length() > 0) {
                            if (SqlText[i].length() == 0)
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
	}

	public void InternalValidate(int Reason, IDVariant bError)  {
        MDOInit.InternalValidate(this, Reason, bError); 
	}

	/**
	 * No property maps to a database expression; every index yields an empty string.
	 */
	public String GetDBExpr(int PropIdx) {
		return "";
	}




	public static CounterManager CreateCounterManager()  {
		return CreateCounterManager(null, null);
	}

	public static CounterManager CreateCounterManager(Object mainfrm, Object imdb)  {
		return CreateCounterManager(mainfrm, imdb, null);
	}

	/**
	 * If ClassName contains a dot, the text before the last dot names a component and the rest
	 * names the document. For example, "Comp.Cm" asks component "Comp" for "Cm". A missing
	 * component is logged and null is returned, as it is when neither frame argument is set.
	 */
	public static CounterManager CreateCounterManager(Object mainfrm, Object imdb, Object mainfrmCF) {
		CounterManager newobj = null;
		if(ClassName == null) newobj = new CounterManager((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else {
			if(mainfrm == null) mainfrm = mainfrmCF; 
			if(mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if(ClassName.lastIndexOf('.') == -1) newobj = (CounterManager) app.CreateDocument(ClassName);
				else {
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if(cmp != null) newobj = (CounterManager) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else {
						app.getDTTObj().AddMsg(1, "", 191, "CreateCounterManager", "Can't find component " + CompNameSpace + " while handling CounterManager class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	public static synchronized void SetClassName(String cn) {
		ClassName = cn; 
	}
	
    /**
     * Changes the Concept on the shared metadata, so every instance sees it; locking the property
     * serializes concurrent writers.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)    {
            DOMDObj MD = GetDOMD_CounterManager();
            final DOMDProp MPR = MD.GetProp(PropIdx.intValue()); 
            synchronized (MPR) { 
                MPR.Concept = Concept.stringValue();
            }
    }


    /**
     * OnShow may change the form name; an empty name means no form is opened and null is returned.
     */
    public WebForm Show(int OpenAs) {
        DOMDObj MD;
        IDVariant ClassName;

        MD = GetMD();
        ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0) {
            return WebForm.NewInstance((com.progamma.is.WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
        } else {
            return null;
        }
    }


    public static boolean IsMyInstance(Object obj)  {
        return obj instanceof CounterManager;
     }

    /**
     * For the short name the package prefix is cut off when ClassWithPackage reports one, so
     * "ValleRio.CounterManager" becomes "CounterManager".
     */
    public static String GetClassName(boolean FullName)   {
        return (FullName ? CounterManager.class.getName() : 
            (com.progamma.is.Glb.ClassWithPackage(CounterManager.class) ? CounterManager.class.getName().substring(CounterManager.class.getPackage().getName().length()+1) : CounterManager.class.getName()));
    }

    /**
     * Needs MainFrm to be set, since the helper is read through it.
     */
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
    }
    
//	Load Counters
//  
//	From IDCLASSE determine the opzioncodice computing the codetype,
//	then fill the COUNTER collection depending on the value of opzioncodice:
//	"N" a single class counter
//	"A" the Ambito based counters
//	"T" the tipology based counters
//

    private int loadCounters()   {
        // Returns 0 on success and a non-zero status otherwise. Clearing first keeps a reload from
        // adding to the counters already held.
        int ReturnStatus = 0;

        try {
            COUNTER.Clear();
            // initialize value of OpzioneCodice for thi IDClasse
            ReturnStatus = computeCodeType();
            // On failure COUNTER is left empty and the status from computeCodeType is passed back.
            if ( ReturnStatus != 0) {
                return ReturnStatus;
            }
           
		// Each matching branch breaks out of the single-pass loop, so only one option is applied;
		// any other value leaves COUNTER empty.
		do  {
			// case by opzioneCodice
			if ( getOPZIONCODICE().equals(new IDVariant("N"))) {
				ClassCounter v_CC = null;
				v_CC = ClassCounter.Create( getIDCLASSE(), MainFrm, IMDB );
				// aggiungo un elemento
				COUNTER.Add(v_CC);
				break;
			} 
			
			if ( getOPZIONCODICE().equals(new IDVariant("A")) ) {
				IDCollection v_AMBITOCOUNTE = null;
				v_AMBITOCOUNTE = AmbitoCounter.getAllAmbitoCounters( getIDCLASSE(), MainFrm, IMDB );
				// vario gli elementi in COUNTER con quelli presenti in v_AMBITOCOUNTE
				COUNTER.AddAll(v_AMBITOCOUNTE, true );
				break;
			} 
			
			if ( getOPZIONCODICE().equals(new IDVariant("T")) )
			{
				IDCollection v_TIPOLOCOUNTE = null;
				v_TIPOLOCOUNTE = TipologiaCounter.getAllTipologiaCounters( getIDCLASSE(), MainFrm, IMDB );
				// vario gli elementi in COUNTER con quelli presenti in v_TIPOLOCOUNTE
				COUNTER.AddAll(v_TIPOLOCOUNTE, true);
				break;
			}
		} while (false);
		// fine loadCounters
    	
		} catch (Exception _e) { 
			MainFrm.ErrObj.ProcError("CounterManager","loadCounters", _e); 
			ReturnStatus = -1; 
		} 
		return ReturnStatus;
	}

//	computes the code type (OPZIONCODICE) for the value of IDCLASSE
//		this method is invoked by the loadCounters method
//
	private int computeCodeType()   {
        // Returns 0 on success and -1 if the class record cannot be loaded or any step throws.
        int ReturnStatus = 0;

        try {
            ClasseEvento C = null;
            // compute codeType value
            C = new ClasseEvento(MainFrm, IMDB);
            C.setIDCLASSE(new IDVariant( getIDCLASSE() ));
            try {
                C.LoadFromDB();
            } catch (Exception e) {
                // A load failure is reported through DTTObj rather than ErrObj, and OPZIONCODICE
                // keeps its previous value.
                MainFrm.DTTObj.Add("cannot load EvaClassiEvento in CounterManager", 999, 2);
                return -1;
            };
			IDVariant v_CODETYPE = null;
			v_CODETYPE = C.getOPZIONCODICE();
			// Overwrites any code option already set, so the database record decides which
			// counters are loaded.
			setOPZIONCODICE(new IDVariant(v_CODETYPE));
          
		} catch (Exception _e) { 
			MainFrm.ErrObj.ProcError("CounterManager","computeCodeType", _e); 
			ReturnStatus = -1; 
		} 
		return ReturnStatus;
	}
	
//	create CounterManager Object
//

public CounterManager create( IDVariant idClasse )  {
    // The new instance shares this one's frame and database and is initialized before IDCLASSE is
    // set. The status from loadCounters is not checked, so a failed load still returns the object
    // with an empty COUNTER.
    try {
        CounterManager v_CM = null;
        v_CM = new CounterManager(MainFrm, IMDB);
        v_CM.Init();
        v_CM.setIDCLASSE( new IDVariant(idClasse) );
        v_CM.loadCounters();
       
        return v_CM;
		} catch (Exception _e) { 
			MainFrm.ErrObj.ProcError("CounterManager","create", _e); 
			return null; 
		} 

	}

//	at transaction end saves the COUNTER collection to the database
//		and reloads the counters
//
public void OnEndTrans()  {
    // Saving comes before reloading, so COUNTER afterwards reflects the stored state rather than
    // the in-memory edits.
    try {
        //  aggiornamento di tutti i contatori
           COUNTER.SaveToDB(0); 
    	// ricarico i contatori in COUNTER 
   		this.loadCounters(); 	
		} catch (Exception _e) { 
			MainFrm.ErrObj.ProcError("CounterManager","OnEndTransaction", _e); 
		} 

	}	
	/**
	 * Counters are loaded only when IDCLASSE already holds a value; a failed load stops here
	 * without further action.
	 */
	public void OnInit() {
        int ReturnStatus = 0;

        try {
		do  {
			if ( !IDL.IsNull(getIDCLASSE()) ) {
				ReturnStatus = this.loadCounters();
				if ( ReturnStatus != 0) {
					break;
				}	
			}
		} while (false);
		
		// fine metodo
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("CounterManager", "OnInit", _e);
        }
    }

}
