/*
 * Holds one counter record with three properties: a description, the last value and a class id.
 * Their values sit in aVars by the 1-based indexes declared below. SetMainFrm must run before the
 * properties are used, because it allocates that storage and links the record to its web entry
 * point and in-memory database. Metadata is built once in a static, shared DOMDObj. CreateCounter
 * builds plain instances, or, once SetClassName has been called, resolves the named class through
 * the application or one of its components.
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

public class Counter extends IDDocument  
{
	/**
	 * Set only on the first SetMainFrm call that sees it unset; the DocHelper, modified-list and
	 * schema-cache getters return null while it is null.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
    /**
     * Shared by all callers of CreateCounter: null means a plain Counter is built, otherwise the
     * name is resolved at run time.
     */
    private static String ClassName = null; 	
	/**
	 * Property indexes start at 1, matching the SetProp(1..3) calls in GetDOMD_Counter and the
	 * dispatch in SetPropByIndex.
	 */
	public static int COUNTER_DESCRIPTION = 1;
	public static int COUNTER_VALUE = 2;
	public static int COUNTER_IDCLASSE = 3;
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	private static DOMDObj MDOCounter;
	
	public IDVariant getDESCRIPTION() { return GetPropDirect(COUNTER_DESCRIPTION); }
	public void setDESCRIPTION(IDVariant NewValue) { ChangePropDirect(COUNTER_DESCRIPTION, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(COUNTER_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(COUNTER_VALUE, NewValue, false); }
	public IDVariant getIDCLASSE() { return GetPropDirect(COUNTER_IDCLASSE); }
	public void setIDCLASSE(IDVariant NewValue) { ChangePropDirect(COUNTER_IDCLASSE, NewValue, false); }

	public static void ImdbInit(IMDBObj IMDB) {
	}
	public Counter() {
	}
	public Counter(MyWebEntryPoint w, IMDBObj imdb) {  
    	if (w != null) SetMainFrm(w, imdb); 
    }
    
    public void SetMainFrm(Object MainFrm_, Object imdb)
    {
    	// A new IMDB is adopted only if none is held yet or the new one reports a larger DBSize;
    	// for example, with no IMDB held yet, any non-null imdb counts as changed.
    	boolean IMDBChanged = (imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
    	if (MainFrm == null || IMDBChanged)
    	{
	    	// A later call with a larger IMDB replaces only the IMDB, while the first main frame
	    	// is kept.
	    	if (MainFrm == null) MainFrm = (MyWebEntryPoint)MainFrm_;
	    	IMDB = (IMDBObj) imdb;
	    	// Storage is allocated and initialized only once, before the collections are wired, so
	    	// repeated calls keep the current property values.
	    	if (aVars == null) { aVars = new IDVariant[MAX_VARS + BASE_VARS]; MyMDOInit.Initialize(this); }
	    	DOMDObj MD = GetMD();
	    	// Collections are numbered from 1, and the static metadata declares zero of them.
	    	for (int i = 1; i <= MD.GetNumColl(); i++ )
	    	{
	    		IDCollection c = GetCollByIndex(i);
	    		c.set_MainFrm(MainFrm);
	    		c.set_imdb(imdb);
	    		
	    	}
	    	// The base class is told last, once the properties and collections are set up.
	    	super.SetMainFrm(MainFrm_, imdb);
    	}
    }
    
    public Object GetMainFrm() { return MainFrm; }
    public com.progamma.doc.IDDocHelper GetDocHelper() 
    {
    	if (MainFrm != null) 	return MainFrm.DocHelper;
    	else 					return null;
    }
    public Object GetIMDB() { return IMDB; }
   	public void RefreshUI() { if (MainFrm != null) MainFrm.set_RefreshUI(true); }
    public LinkedList GetModifiedList() {
   		if (MainFrm != null) 	return MainFrm.DOModifiedList;
        else 					return null;
    }
	public java.util.HashMap GetSchemaCache() {
		if (MainFrm != null) 	return MainFrm.SchemaCache;
		else 					return null;
	}
	public IDConnection GetDBObj(boolean Open) { 
		return super.GetDBObj(Open); 
	}
    
    /**
     * Lazily built singleton; synchronized so concurrent first calls cannot build two copies, and
     * every instance shares the result.
     */
    public synchronized static DOMDObj GetDOMD_Counter()
    {
    	if (MDOCounter != null) return MDOCounter;
		MDOCounter = new DOMDObj();
		MDOCounter.ObjTag = "Counter";
		MDOCounter.ObjGUID = "445B9D87-E695-4B6E-8629-C335DFE183DA";
		MDOCounter.UIName = "Counter";
		MDOCounter.Services = 0;
		MDOCounter.BaseProps = 0;
		MDOCounter.BaseColls = 0;
		MDOCounter.SetNumProp(3);
		DOMDProp MDP = new DOMDProp();
		MDOCounter.SetProp(1, MDP);

		MDP.Index = 1;
		MDP.ObjTag = "DESCRIPTION";
		MDP.Name = "Description";
		MDP.UIName = "Descrizione";
		MDP.GUID = "FF93E251-4DF8-4136-9D3C-10C17615EC3F";
		MDP.Visible = true;
		MDP.DataType = 5;
		MDP.MaxLength = 100;
		MDP.vScale = 0;
		MDP.Nullable = false;
		
		MDP = new DOMDProp();
		MDOCounter.SetProp(2, MDP);

		MDP.Index = 2;
		MDP.ObjTag = "VALUE";
		MDP.Name = "Value";
		MDP.UIName = "Ultimo valore";
		MDP.GUID = "50BD367B-B03D-470C-8977-3C4618B3B4A3";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Nullable = false;
		
		MDP = new DOMDProp();
		MDOCounter.SetProp(3, MDP);

		MDP.Index = 3;
		MDP.ObjTag = "IDCLASSE";
		MDP.Name = "IDClasse";
		MDP.UIName = "ID Classe";
		MDP.GUID = "55B81D65-7BD3-4E29-B68F-58D06C1AF930";
		// Unlike the other two properties, Visible and Nullable are not assigned here.
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		
		MDOCounter.SetNumColl(0);

    	return MDOCounter;
    }
    public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_Counter();
		// Runs on every call, applying the current main frame to the shared metadata object.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	public DOMDObj GetMD(String ClassName)
	{
		try	{
			// Looks up another class's metadata; any exception is logged and null is returned.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[Counter.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}
	public IDDocument CreateDocument(String ClassName)
	{
		try	{
			// The local initializer is tried first, then the main frame; the new document gets
			// this document's frame and IMDB.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}  
		catch (Exception e) 
		{
			System.err.println("[Counter.CreateDocument] Exception while creating document: " + e);
		}
		return null;
    }

    public void InitDefaults()
	{
    	super.InitDefaults();
	}
	
	public void Init() throws Exception
	{		
		// Defaults are set before MDOInit.Init runs.
		InitDefaults();
		MDOInit.Init(this);
	}
	
	public void SetPropByIndex(int Idx, com.progamma.IDVariant NewValue)
	{
		// Unknown indexes are passed to the base class.
		if (Idx == COUNTER_DESCRIPTION) setDESCRIPTION(NewValue);
		else if (Idx == COUNTER_VALUE) setVALUE(NewValue);
		else if (Idx == COUNTER_IDCLASSE) setIDCLASSE(NewValue);
		else super.SetPropByIndex(Idx, NewValue);
	}
	
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}
    
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}
	
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		String[] SqlText = new String[6];

		// With no first SQL fragment, the base class builds the value source.
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();

		for(int i=0; i<6; i++ )
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				// After the third fragment, the condition returned by OnSQLQuery (type 2) is
				// joined with " where " when that fragment is empty and with " and " otherwise.
				if (i == 2) 
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0) SQL.append(" where ");
						else SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}
	
	public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }
	
	public String GetDBExpr(int PropIdx)
	{
		return ""; //Default: nessuna expr addizionale. 
	}
	
	public static Counter CreateCounter()
	{ 
		return CreateCounter(null, null); 
	}
	
	public static Counter CreateCounter(Object mainfrm, Object imdb)
	{
		return CreateCounter(mainfrm, imdb, null);
	}
	
	/**
	 * Returns null when ClassName is set but neither mainfrm nor mainfrmCF is given, or when the
	 * named component is not found.
	 */
	public static Counter CreateCounter(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		Counter newobj = null;

		if (ClassName == null)
		{
			//default
			newobj = new Counter((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);		
		}
		else
		{
			//se non ho un mainfrm uso quello della class factory
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm!=null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
			
				// For example, "Comp.MyCounter" asks the component with namespace "Comp" for
				// "MyCounter", while a name without a dot goes to the application directly.
				if ( ClassName.lastIndexOf('.') == -1 )
				{
					//la ClassName è senza componente
					newobj = (Counter) app.CreateDocument(ClassName);
				}
				else
				{
					//la ClassName è con il suo componente->namespace completo
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
					com.progamma.is.WebEntryPoint cmp =  app.GetCompFromNameSpace(CompNameSpace);
					if ( cmp != null )
					{
						newobj = (Counter) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					}
					else
					{
						// The failure is recorded as a message with the class name attached, and
						// newobj stays null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateCounter", "Can't find component " + CompNameSpace + " while handling Counter class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}
	
	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}
		
	/**
	 * Changes the shared metadata, so every Counter sees the new concept; locking the property
	 * object serializes concurrent writers.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_Counter();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized(MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}
	
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		
		// OnShow may change the form name; an empty name means no form is opened and null is
		// returned.
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
		{		
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
		return null;
	}
	
	
	public static boolean IsMyInstance(Object obj)
	{
		return (obj instanceof Counter);
	}
	
	public static String GetClassName(boolean FullName)
	{
		// For example, the full name is "ValleRio.Counter", and the short name drops the package
		// to give "Counter" when Glb.ClassWithPackage reports true.
		return (FullName)	? Counter.class.getName() 
							: Glb.ClassWithPackage(Counter.class) 
								? Counter.class.getName().substring(Counter.class.getPackage().getName().length()+1)
								: Counter.class.getName();
	}
		
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
	{
		// Forwarded to the application's DocHelper only when it is present.
		if( MainFrm.DocHelper != null ) 
		{ MainFrm.DocHelper.AfterSQLQuery( this, SQLQuery, Type, RecordSet, Error); }
	} 
	
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
	{
		if( MainFrm.DocHelper != null ) 
		{ MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition); }
	}
}
