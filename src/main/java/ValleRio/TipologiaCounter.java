/*
 * Defines a document that pairs an event-type id (IDTIPOLOGIA) with the class, value and
 * description fields inherited from Counter, and binds it to a main frame and an IMDB as other
 * documents are. Its metadata is built once, cached in a static field and shared by all instances.
 * getAllTipologiaCounters reads the ContatoreEvento rows of one class that have a positive type
 * and wraps each in a new TipologiaCounter. When such a document is saved, BeforeSave writes its
 * value back into the matching ContatoreEvento row.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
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
import java.util.ListIterator;

public class TipologiaCounter extends Counter
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;


	private static String ClassName=null;
	/**
	 * Property index of IDTIPOLOGIA, placed after the three base properties; it must match
	 * MDP.Index in the metadata and the test in SetPropByIndex.
	 */
	public static int TIPOLOCOUNTE_IDTIPOLOGIA=4;
	/**
	 * aVars is sized MAX_VARS+BASE_VARS, so 1+3 = 4 slots.
	 */
	public static int MAX_VARS=1;
	public static int BASE_VARS=3;
	public static int BASE_COLLS=0;

	public IDVariant getIDTIPOLOGIA()
	{
		return GetPropDirect(TIPOLOCOUNTE_IDTIPOLOGIA);
	}
	public void setIDTIPOLOGIA(IDVariant NewValue)
	{
		ChangePropDirect(TIPOLOCOUNTE_IDTIPOLOGIA,NewValue,false);
	}


	public static void ImdbInit(IMDBObj IMDB)
	{
		//NON OCCORRE POICHE IDTIPOLOGIA NON è UNA FK ma bensì è una property del document TipologiaCounter
	}

	//------------------------------------------------------------------------------------------
	// constructors
	//------------------------------------------------------------------------------------------
	public TipologiaCounter()
	{
		
	}
	/**
	 * With a null w nothing is bound, and SetMainFrm must be called before the context getters
	 * return anything but null.
	 */
	public TipologiaCounter(MyWebEntryPoint w,IMDBObj imdb)
	{
		if (w!=null)  {
			SetMainFrm(w, imdb);
		}
	}

	
	/**
	 * MainFrm is set only on the first binding, while IMDB is replaced when the new one has more
	 * classes. For example, with a current IMDB of DBSize 10, a new one of 12 rebinds and one of 8
	 * is ignored. aVars is allocated and MyMDOInit.Initialize runs only once, on the first
	 * binding.
	 */
	public void SetMainFrm(Object mainfrm,Object imdb)  {
		
		//Se il nuovo imdb possiede piu classi di quello attuale devo reinizializzare il MD
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		
		//Inizializzo MainFrm & IMDB solo alla prima creazione oppure se imdb e' cambiato e quello nuovo ha piu classi di quello corrente
		if ((MainFrm==null) || IMDBChanged) {
			if (MainFrm==null) {
				MainFrm=(MyWebEntryPoint) mainfrm;
			}
			IMDB=(IMDBObj)imdb;
			if (aVars==null) {
				//Alloco le variabili delle proprieta
				aVars = new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			
			//Assegno mainfrm & IMDB a tutte le eventuali collezioni del document
			DOMDObj MD= GetMD();
			// Collection indexes run from 1 to GetNumColl inclusive, and each collection gets the
			// same frame and imdb as the document.
			for (int i=1; i<=MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			
			// The base class is told only inside this branch, so a call that changes nothing is
			// not passed on.
			super.SetMainFrm(mainfrm,imdb);
		}
	}
	public Object GetMainFrm()  {
		return MainFrm;
	}
	/**
	 * This getter and the three that follow return null while no main frame is bound.
	 */
	public IDDocHelper GetDocHelper() {
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		} else {
			return null;
		}
	}
	public Object GetIMDB( ) {
		return IMDB;
	}
		
	public void RefreshUI() {
		if (MainFrm != null) {
			MainFrm.set_RefreshUI(true);
		}
	}
	public LinkedList GetModifiedList() {
		if (MainFrm != null) {
			return MainFrm.DOModifiedList;
		} else {
			return null;
		}
	}
	public HashMap GetSchemaCache() {
		if (MainFrm != null) {
			return MainFrm.SchemaCache;
		} else {
			return null;
		}
	}
	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}


//####METADATA
	private static DOMDObj MDOTipologiaCounter;
	/**
	 * Synchronized so that concurrent first calls build the cached metadata only once, and later
	 * calls return that same object.
	 */
	public synchronized static DOMDObj GetDOMD_TipologiaCounter() {

		if (MDOTipologiaCounter != null) {
			return MDOTipologiaCounter;
		} else {
			MDOTipologiaCounter = new DOMDObj();
			MDOTipologiaCounter.ObjTag = "TipologiaCounter";
			MDOTipologiaCounter.ObjGUID = "1FBFF7CA-84AD-462A-97A1-E09529B7740A";
			MDOTipologiaCounter.UIName = "Tipologia Counter";
			MDOTipologiaCounter.Services = 0;
			MDOTipologiaCounter.BaseProps = 3;
			MDOTipologiaCounter.BaseColls = 0;
			try {
				// A failure to read the base metadata is swallowed, and BaseMD then keeps whatever
				// value the new DOMDObj gave it.
				MDOTipologiaCounter.BaseMD = MyMDOInit.GetMetaData("Counter");
			} catch (Exception e){}
			
			//PROPS
			MDOTipologiaCounter.SetNumProp(1);
			DOMDProp MDP = null;
			
			//IDTIPOLOGIA
			MDP = new DOMDProp();
			MDOTipologiaCounter.SetProp(1,MDP);
			// Must equal TIPOLOCOUNTE_IDTIPOLOGIA.
			MDP.Index = 4;
			MDP.ObjTag = "IDTIPOLOGIA";
			MDP.Name = "IDTipologia";
			MDP.UIName = "ID Tipologia";
			MDP.GUID = "298FD557-632B-43A2-A182-4DD4A3723EFE";
			MDP.Visible = true;
			MDP.DataType = 1;
			MDP.MaxLength = 9;
			MDP.vScale = 0;
			MDP.Nullable = false;
			
			//COLLECTIONS
			MDOTipologiaCounter.SetNumColl(0);
		}
		return MDOTipologiaCounter;
	}
	

	/**
	 * Each call passes the shared cached metadata through IOTConnector.InitMetadata with the
	 * current main frame.
	 */
	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_TipologiaCounter();
		IOTConnector.InitMetadata(GetMainFrm(),md);
		return md;
	}
	public DOMDObj GetMD(String ClassName) {
		try {
			// On any exception the error is printed to stderr and null is returned.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[TipologiaCounter.GetMD] Exception while computing MetaData: "+e);
			return null;
		}
	}
	public IDDocument CreateDocument(String ClassName) {

		try {
		
		IDDocument d=null;
		
		// The local factory is tried first and the main frame only as a fallback; any exception is
		// logged and gives null.
		d= MyMDOInit.CreateDocument(ClassName);
		if(d==null && MainFrm!=null) {
			d=MainFrm.CreateDocument(ClassName);
		}

		// The new document shares this document's frame and IMDB.
		d.SetMainFrm(MainFrm,IMDB);
		return d;
		} catch (Exception e) {
			System.err.println("[TipologiaCounter.CreateDocument] Exception while creating document: "+e);
			return null;
		}
	}

	public void InitDefaults() {
		super.InitDefaults();
	}
	public void Init() throws Exception {
		// Defaults are applied before MDOInit.Init runs.
		InitDefaults();
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		
		// Only IDTIPOLOGIA is handled here; every other index goes to the base class.
		if ((Idx)==TIPOLOCOUNTE_IDTIPOLOGIA ) {
			setIDTIPOLOGIA(NewValue);
		} else {
			super.SetPropByIndex(Idx, NewValue);
		}
	}

	public  IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}
	
	public  void  GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	public  void  GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {

		String[] SqlText=new String[6];
		
		
		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return ;
		}
		
		StringBuffer SQL = new StringBuffer();
		for  (int i=0; i < 6; i++) {
			if  (!(SqlText[i] == null)) {
				SQL.append(SqlText[i]);
				// After fragment 2, DummyDoc.OnSQLQuery with type 2 may return an extra condition.
				// It is joined with " where " when fragment 2 is empty and with " and " otherwise:
				// fragment "ID_CLASSE = 5" with condition "X = 1" becomes "ID_CLASSE = 5 and X =
				// 1".
				if  ((i == 2) ) {
					IDVariant AddWC= new IDVariant();
					DummyDoc.OnSQLQuery( new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if  (AddWC.stringValue().length() > 0) {
						if  (SqlText[i].length() == 0) {
							SQL.append(" where ");
						} else {
							SQL.append(" and ");
						}
	
						SQL.append(AddWC);
					}
	
				}
	
			}
	
		}
	
		SQLStmt.set(new IDVariant(SQL.toString()));
		return ;
		
	}
	
	
	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}
	public  String GetDBExpr(int PropIdx) {
		return super.GetDBExpr(PropIdx);
	}



	//------------------------------------------------------------------------------------------
	// class factory
	//------------------------------------------------------------------------------------------
	public static TipologiaCounter CreateTipologiaCounter()
	{
		return CreateTipologiaCounter(null,null);
	}
	public static TipologiaCounter CreateTipologiaCounter(Object mainfrm,Object imdb)
	{
		return CreateTipologiaCounter(mainfrm,imdb,null);
	}
	/**
	 * With no ClassName set, the object is built directly. Otherwise mainfrm falls back to
	 * mainfrmCF, and if both are null the result is null. A plain name is created by the
	 * application, while "A.B.Doc" is created as "Doc" by the component for namespace "A.B". A
	 * missing component is logged and gives null.
	 */
	public static TipologiaCounter CreateTipologiaCounter(Object mainfrm,Object imdb,Object mainfrmCF)
	{
		TipologiaCounter newobj = null;
		if(ClassName==null) {
			newobj= new TipologiaCounter((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
		}
		else {
			if(mainfrm==null)
				mainfrm=mainfrmCF;
			if (mainfrm!=null)
			{
				// Ottieni un riferimento alla applicazione
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if  (ClassName.lastIndexOf('.') == -1) 
				{
					newobj = (TipologiaCounter) app.CreateDocument(ClassName);
				}
				else
				{
					String CompNameSpace=ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp=app.GetCompFromNameSpace(CompNameSpace);
					if  (cmp != null) {
						newobj = (TipologiaCounter) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf(".")+1));
					}else {
						app.getDTTObj().AddMsg(1,"",191,"CreateTipologiaCounter","Can't find component "+CompNameSpace+" while handling TipologiaCounter class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}

				}
			}
		}
		return newobj;
	}

	//------------------------------------------------------------------------------------------
	public static synchronized void SetClassName(String cn){ClassName=cn;}
	/**
	 * Writes to the shared metadata, so the concept applies to every instance; the lock is on the
	 * single property object.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_TipologiaCounter();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized(MPR){MPR.Concept=Concept.stringValue();};
	}
	//------------------------------------------------------------------------------------------
	// non standard methods (i.e. non in DOI library)
	//------------------------------------------------------------------------------------------
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		// OnShow may change the name of the form to open
		IDVariant ClassName=new IDVariant(MD.FormName);
		// OnShow may rename the form; an empty name opens nothing and returns null.
		OnShow(ClassName);
		if (ClassName.stringValue().length()>0)
		{
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
		}
		return null;
	}
	public static boolean IsMyInstance(Object obj)
	{
		return (obj instanceof TipologiaCounter);
	}
	
	public static String GetClassName(boolean FullName)
	{
		// FullName true gives "ValleRio.TipologiaCounter"; otherwise the package prefix is
		// stripped to "TipologiaCounter" only when Glb.ClassWithPackage reports true.
		return	(FullName)?	TipologiaCounter.class.getName():
							(Glb.ClassWithPackage(TipologiaCounter.class))?
							TipologiaCounter.class.getName().substring(TipologiaCounter.class.getPackage().getName().length()+1) : 
							TipologiaCounter.class.getName();
	}

	public  void  AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
			super.AfterSQLQuery(SQLQuery, Type, RecordSet, Error);
	}

	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
	{
		super.OnGetNamedPropertyDefinition(PropertyName,PropertyDefinition);
	}
	// Crea un TipologiaCounter per ogni contatore evento della classe indicata
	public static IDCollection getAllTipologiaCounters(IDVariant IdClasse,MyWebEntryPoint MainFrm,IMDBObj IMDB)		
	{
try 
{ 
// =========================================================================================================================================
// Ricerco i property contatore
// =========================================================================================================================================
IDCollection v_FOUNDCONTATO1=new IDCollection();
v_FOUNDCONTATO1.Clear();
v_FOUNDCONTATO1.ClearSort();
ContatoreEvento _doc  = new ContatoreEvento(MainFrm,IMDB);

String _sql=null;

// ISNULL(...,0) > 0 excludes rows whose type is null or zero; IdClasse is rendered as SQL by
// IDL.CSql for the current database object.
_sql = "(ISNULL(ID_TIPOLOGIA, 0) > 0) and (ID_CLASSE = " + IDL.CSql(IdClasse,1,MainFrm.QualibusObject.DBO()) + ")";

_doc.LoadCollectionBE(v_FOUNDCONTATO1, false, 0,_sql);


//=========================================================================================================================================
// Prelevo i contatori
//=========================================================================================================================================

IDCollection v_CREATIPOCOUN=null;
v_CREATIPOCOUN=new IDCollection();

ListIterator L2 = v_FOUNDCONTATO1.GetLoopCollection().listIterator();
while (L2.hasNext())
{
	ContatoreEvento C2_FOUNDCONTATO=(ContatoreEvento) L2.next();

	TipologiaCounter v_TC=null;
	// Each counter gets the caller's context, then Init sets defaults before the row's values are
	// copied in.
	v_TC=new TipologiaCounter(MainFrm,IMDB);
	v_TC.Init();
	
	v_TC.setIDCLASSE(C2_FOUNDCONTATO.getIDCLASSE());
	v_TC.setIDTIPOLOGIA(C2_FOUNDCONTATO.getIDTIPOLOGIA()) ;
	v_TC.setVALUE( C2_FOUNDCONTATO.getCOUNTER());
	
	// The description is looked up separately for each row.
	v_TC.setDESCRIPTION(TipologiaEvento.GetTipologiaDescription(C2_FOUNDCONTATO.getIDTIPOLOGIA(),MainFrm,IMDB));
	
	
	v_CREATIPOCOUN.Add(v_TC);

}

return v_CREATIPOCOUN;

} //try 

catch (Exception _e) 
{ 
	// Any failure is reported through ErrObj, and null is returned instead of a partial
	// collection.
	MainFrm.ErrObj.ProcError("TipologiaCounter","getAllTipologiaCounters",_e);
	return null;
}

	}

	public void BeforeSave(IDVariant Skip , IDVariant Cancel , IDVariant Phase )
	{
try 
{ 
// The counter row is written only in phase 0 of the save.
if  (Phase.equals(new IDVariant(0L),true)) 
{

	//Aggiorno e inserisco il contatore 
	ContatoreEvento v_CE  = null;
	v_CE = new ContatoreEvento(MainFrm,IMDB);
	v_CE.setIDCLASSE(new IDVariant(super.getIDCLASSE()));
	v_CE.setIDTIPOLOGIA(new IDVariant( getIDTIPOLOGIA()));
	
	//carico il contatore dalla tabella su database relativo al tipo evento
	v_CE.LoadFromDB();

	//imposto nel contatore il valore corrente letto con super.getVALUE()
	v_CE.setCOUNTER(new IDVariant(super.getVALUE()));
	
	v_CE.SaveToDB(0);
}


return; 
} //try 
catch (Exception _e) 
{ 
	// Any failure is rethrown unchecked, with the message prefixed by "BeforeSave - " and the
	// cause kept.
	throw new RuntimeException("BeforeSave - " + _e.getMessage(),_e);
}

	}
}
