/*
 * Extends Counter with one extra property, IDAMBITO at global index 4, and forwards most document
 * behaviour to Counter. Its metadata is built once into a static cache by GetDOMD_AmbitoCounter
 * and then re-bound to the owning entry point on each GetMD call. SetMainFrm must run before
 * property storage exists, because it allocates the variant buffer and hands MainFrm and IMDB to
 * each collection. getAllAmbitoCounters reads ContatoreEvento rows for a class and wraps them as
 * AmbitoCounter objects. BeforeSave writes the value back to the matching ContatoreEvento.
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

// Java Class for the Document AmbitoCounter
//
// Implementation of Value Forwarder Class 
//


public class AmbitoCounter extends Counter    // begin of Value Forwarder class declaration
  {


private MyWebEntryPoint MainFrm; // reference to MainFrm
private IMDBObj IMDB; // reference to IMDB

/**
 * When non-null, CreateAmbitoCounter builds the named class through the application instead of
 * calling the constructor directly.
 */
private static String ClassName = null; 


//
// Property Constant Indexes Definitions
//
public static int AMBITOCOUNTE_IDAMBITO = 4;
/**
 * Number of properties declared here; BASE_VARS counts those inherited from Counter, and together
 * they size aVars.
 */
public static int MAX_VARS = 1;
public static int BASE_VARS = 3;
public static int BASE_COLLS = 0;


//
// Property Methods Definitions
//


public IDVariant getIDAMBITO () 
    {
     return (GetPropDirect(AMBITOCOUNTE_IDAMBITO));
    }	



/**
 * The false flag is passed straight through to ChangePropDirect together with the index and value.
 */
public void setIDAMBITO ( IDVariant NewValue )
    {
     ChangePropDirect(AMBITOCOUNTE_IDAMBITO,NewValue,false);
    }	







public static void ImdbInit(IMDBObj IMDB)
  {
  }




public AmbitoCounter ()    // begin of constructor
    {
    }



/**
 * A null entry point leaves the object unbound, so aVars stays unallocated until SetMainFrm is
 * called later.
 */
public AmbitoCounter ( MyWebEntryPoint w, IMDBObj imdb )
{
if (w != null)
this.SetMainFrm(w, imdb);
}



public void SetMainFrm(Object mainfrm, Object imdb)
  {

  // Check if we have to re-initialized our document

  boolean IMDBChanged = ((imdb != null) && ((this.IMDB == null) || (((IMDBObj) imdb).DBSize() > this.IMDB.DBSize())));

  if (MainFrm == null || IMDBChanged)
    {


    // The entry point is kept from the first binding; later calls replace only IMDB.
    if (MainFrm == null) this.MainFrm = (MyWebEntryPoint) mainfrm;
    this.IMDB = (IMDBObj) imdb;

    // Alloc variables if not already done
    if (aVars == null)
      {
      // With MAX_VARS 1 and BASE_VARS 3 this allocates 4 slots, and only once per object.
      aVars =new IDVariant [MAX_VARS+BASE_VARS];       // points to the buffer for our variant data...
      MyMDOInit.Initialize(this);                                   // Initialize property and collections values according tothe meta data...
      }

    // Set MainFrm for collections
    DOMDObj MD = this.GetMD();
    // Collection indexes are 1-based and inclusive of GetNumColl.
    for (int i=1; i<=MD.GetNumColl(); i++)
      {
      IDCollection c = GetCollByIndex(i);
      c.set_MainFrm(this.MainFrm);
      c.set_imdb(imdb);
      }

    // Counter is bound last, after this level's buffer and collections are ready.
    super.SetMainFrm(mainfrm, imdb);
    
    }
  }

public Object GetMainFrm()
  {
  return MainFrm;
  }

public IDDocHelper GetDocHelper()
  {
  if (MainFrm!=null)
    return MainFrm.DocHelper;
  else
    return null;
  }

public Object GetIMDB()
  {
  return IMDB;
  }

public void RefreshUI()
    {
    if (MainFrm!=null)
      MainFrm.set_RefreshUI(true);
    }

public LinkedList GetModifiedList()
    {
    if (MainFrm!=null)
      return MainFrm.DOModifiedList;
    else
      return null;
    }

public HashMap GetSchemaCache()
    {
    if (MainFrm!=null)
      return MainFrm.SchemaCache;
    else
      return null;
    }

public IDConnection GetDBObj(boolean Open)
    {
    return super.GetDBObj(Open);
    }



  /**
   * Synchronized so concurrent first calls build one shared DOMDObj; every later call returns the
   * cached instance.
   */
  public static synchronized DOMDObj GetDOMD_AmbitoCounter()
  {
  if (MDOAmbitoCounter != null)
    return MDOAmbitoCounter;
  MDOAmbitoCounter = new DOMDObj();
  MDOAmbitoCounter.ObjTag = "AmbitoCounter";
  MDOAmbitoCounter.ObjGUID ="54780027-E2CF-4FFE-AE37-D06E70823251";
  MDOAmbitoCounter.UIName = "Ambito Counter";
  MDOAmbitoCounter.Services = 0;
  MDOAmbitoCounter.BaseProps = BASE_VARS;
  MDOAmbitoCounter.BaseColls = BASE_COLLS;
  try
    {
    // If the Counter metadata cannot be obtained, the exception is swallowed and BaseMD is left as
    // it was.
    MDOAmbitoCounter.BaseMD = MyMDOInit.GetMetaData("Counter");
    }
  catch (Exception ex)
    {
    }
  MDOAmbitoCounter.SetNumProp(MAX_VARS);
  DOMDProp MDP;


  MDP = new DOMDProp();
  // The property sits in local slot MAX_VARS (1), while MDP.Index carries its global index 4.
  MDOAmbitoCounter.SetProp(MAX_VARS,MDP);
  MDP.Index =4;
  MDP.ObjTag ="IDAMBITO";
  MDP.Name ="IdAmbito";
  MDP.UIName ="Id Ambito";
  MDP.GUID ="91E28698-4D79-4F54-B15E-8FC6D2480521";
  MDP.Visible = true;
  MDP.DataType = 1;
  MDP.MaxLength =9;
  MDP.vScale = 0;


  MDOAmbitoCounter.SetNumColl(0);



  return MDOAmbitoCounter;
  }  







private static DOMDObj MDOAmbitoCounter = null;




public DOMDObj GetMD()    
  {
  DOMDObj md = GetDOMD_AmbitoCounter();
  // The shared cached metadata is re-initialised against this object's entry point on every call.
  IOTConnector.InitMetadata(this.GetMainFrm(), md);
  return md;
  }


public DOMDObj GetMD(String ClassName)    
  {
  try
    {
  return MyMDOInit.GetMetaData(ClassName);
    }
  catch (Exception ex)
    {
    System.err.println("[AmbitoCounter.GetMD] Exception while computing MetaData: " + ex);
    return null;
    }
  }

public IDDocument CreateDocument(String ClassName)    
  {
  try
    {
  IDDocument d = MyMDOInit.CreateDocument(ClassName);
  // The registry is tried first and the entry point only as a fallback. Any exception, including a
  // null result reaching SetMainFrm, is logged and gives null.
  if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
  d.SetMainFrm(MainFrm, IMDB);
  return d;
    }
  catch (Exception ex)
    {
    System.err.println("[AmbitoCounter.CreateDocument] Exception while creating document: " + ex);
    return null;
    }
  }

public void InitDefaults()    
  {
  super.InitDefaults();
  }


public void Init  ( ) throws Exception    
  {
  // Defaults are applied before the generic initialisation step.
  this.InitDefaults();
  MDOInit.Init(this);
  }



public void SetPropByIndex(int Idx, IDVariant NewValue)
  {


  // Only index 4 is handled at this level; every other index goes to Counter.
  if (Idx == AMBITOCOUNTE_IDAMBITO) {
    setIDAMBITO(NewValue);
    }
  else                                            // try ancestor
    super.SetPropByIndex(Idx,NewValue);

  }




public IDCollection GetCollByIndex(int Idx)
  {
    return  super.GetCollByIndex(Idx);
  }


public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
  } //GetMasterQuery

public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {

  String[] SqlText = new String[6];


  // A newly allocated array holds only nulls, so this test decides whether Counter supplies the
  // value source.
  if (SqlText[0] == null)
    {
    super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
    return;
    }


  StringBuffer SQL = new StringBuffer();

  for (int i=0; i<6; i++)
    {
    if (SqlText[i] != null)
      {

        SQL.append(SqlText[i]);      
        // Slot 2 is treated as the where clause. The document may add a condition through
        // OnSQLQuery with type 2, which is joined with " where " when the slot text is empty and
        // with " and " otherwise.
        if (i == 2)
          { //get WhereClause
          //we have to combine with Document
          
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);

          if (AddWC.stringValue().length() > 0)
            {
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
  
  } //GetValueSource



public void InternalValidate(int Reason, IDVariant bError)
  {
  MDOInit.InternalValidate(this, Reason, bError);
  }



public String GetDBExpr(int PropIdx)
    {
    return super.GetDBExpr(PropIdx);
    }

// Factory methods

public static AmbitoCounter CreateAmbitoCounter()
    {
    return CreateAmbitoCounter(null, null);
    }

public static AmbitoCounter CreateAmbitoCounter(Object mainfrm, Object imdb)
    {
    return CreateAmbitoCounter(mainfrm, imdb, null);
    }

public static AmbitoCounter CreateAmbitoCounter(Object mainfrm, Object imdb, Object mainfrmCF)
  {

  AmbitoCounter newobj = null;
  // Without a registered class name the object is constructed directly, even when both arguments
  // are null.
  if (ClassName == null)
    {
    newobj = new AmbitoCounter((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
    }
  else
    {
    // mainfrmCF is used only when no entry point was given. If both are null the method returns
    // null.
    if (mainfrm == null)
      mainfrm = mainfrmCF;

    if (mainfrm != null)
      {
      IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
      // Support component based classes
      if (ClassName.lastIndexOf('.') == -1)
        newobj = (AmbitoCounter) app.CreateDocument(ClassName);
      else
        {
        // A dotted name splits at its last dot. For example, "A.B.Cls" gives namespace "A.B" and
        // the document name "Cls".
        String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
        WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
        if (cmp != null)
          newobj = (AmbitoCounter) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
        else
          {
          // A missing component is reported as a message with the class name as a parameter, and
          // null is returned.
          app.getDTTObj().AddMsg(1, "", 191, "CreateAmbitoCounter", "Can't find component " + CompNameSpace + " while handling AmbitoCounter class factory");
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
 * PropIdx indexes the shared static metadata, so the concept changes for every instance of this
 * class.
 */
public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
  DOMDObj MD = AmbitoCounter.GetDOMD_AmbitoCounter();
  DOMDProp MPR = MD.GetProp(PropIdx.intValue());
  synchronized(MPR)
    {
    MPR.Concept = Concept.stringValue();
    }
  }


public WebForm Show(int OpenAs)
{
DOMDObj MD = this.GetMD();
IDVariant ClassName = new IDVariant(MD.FormName);
// OnShow may replace the form name. An empty result opens no form and returns null.
this.OnShow(ClassName);
if (ClassName.stringValue().length() > 0)
    return WebForm.NewInstance((WebEntryPoint) this.GetMainFrm(), (IMDBObj) this.GetIMDB(), ClassName.stringValue(), OpenAs, this);
else
    return null;
}

public static boolean IsMyInstance(Object obj)
  {
  return obj instanceof AmbitoCounter;
  }

public static String GetClassName(boolean FullName)
  {
  // With FullName false and a packaged class, the package prefix and its dot are removed, so
  // "ValleRio.AmbitoCounter" becomes "AmbitoCounter".
  return (FullName) ? AmbitoCounter.class.getName() : (Glb.ClassWithPackage(AmbitoCounter.class) ? AmbitoCounter.class.getName().substring(AmbitoCounter.class.getPackage().getName().length()+1) : AmbitoCounter.class.getName());
  }




public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
  {
  super.AfterSQLQuery(SQLQuery, Type, RecordSet, Error);
  }

public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
  {
  super.OnGetNamedPropertyDefinition(PropertyName, PropertyDefinition);
  }



// tutti i contatori con ambito per una data classe
public static IDCollection getAllAmbitoCounters ( IDVariant  IdClasse     , MyWebEntryPoint MainFrm, IMDBObj IMDB  )
{
try    // exception block
{
 IDCollection  v_FOUNDCONTATO = null;
 {
 v_FOUNDCONTATO = new IDCollection();
 v_FOUNDCONTATO.Clear();
 v_FOUNDCONTATO.ClearSort();

ContatoreEvento _doc = null;
 {

 _doc = new ContatoreEvento(MainFrm,IMDB); 


String _sql =
 "(ISNULL(ID_AMBITO, 0) > 0) and (ID_CLASSE = " + IDL.CSql(IdClasse,1,MainFrm.QualibusObject.DBO()) + ")";

 // The ContatoreEvento instance only drives the load; the rows are placed into v_FOUNDCONTATO.
 _doc.LoadCollectionBE(v_FOUNDCONTATO ,false,0,_sql);

}

IDCollection v_CREAAMBICOUN = null;
 {
 v_CREAAMBICOUN = new IDCollection();


ListIterator L2 = v_FOUNDCONTATO.GetLoopCollection().listIterator() ;
  while ( L2.hasNext() ) {
 ContatoreEvento C2_FOUNDCONTATO = (ContatoreEvento) L2.next();
 

AmbitoCounter v_AC = null;
 {
// Each result is a fresh, initialised AmbitoCounter. COUNTER becomes VALUE, and the description is
// looked up per row from AmbitoEvento.
v_AC= new AmbitoCounter(MainFrm,IMDB); v_AC.Init();
  v_AC.setIDCLASSE     ( C2_FOUNDCONTATO.getIDCLASSE() )     ;
 v_AC.setIDAMBITO(C2_FOUNDCONTATO.getIDAMBITO()) ;
 v_AC.setVALUE(C2_FOUNDCONTATO.getCOUNTER()) ;
 v_AC.setDESCRIPTION( AmbitoEvento.GetAmbitoDescription(C2_FOUNDCONTATO.getIDAMBITO(),MainFrm,IMDB))  ;
v_CREAAMBICOUN.Add(v_AC); 

 }





}



    return v_CREAAMBICOUN;
    }


 }

}
catch(Exception _e) 
{
  // Any failure is reported through the entry point's error object, and the caller gets null
  // instead of a partial collection.
  MainFrm.ErrObj.ProcError("AmbitoCounter", "getAllAmbitoCounters", _e );
 return null;

}   // END block EXCEPTION

} // END PROC


/*
 *autosave 
 *salva AmbitoCounter->Contatore Evento
 *con la stessa classe e lo stesso ambito
 */
public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase)
{
try    // exception block
{
 // Only phase 0 writes through; other phases do nothing here.
 if  ((Phase.equals(new IDVariant(0L),true))) {

ContatoreEvento v_CE = null;
 {
// The counter row is keyed by the same class and ambito, loaded first so SaveToDB(0) acts on that
// row, then its COUNTER is overwritten with this object's VALUE.
v_CE= new ContatoreEvento(MainFrm,IMDB); 
v_CE.setIDCLASSE( new IDVariant( super.getIDCLASSE()) );
 v_CE.setIDAMBITO(new IDVariant(getIDAMBITO()));
 v_CE.LoadFromDB();




v_CE.setCOUNTER(new IDVariant(super.getVALUE()));

v_CE.SaveToDB(0);
 }



}


 

return;
}


catch(Exception _e) 
{
// Failures are rethrown unchecked, with "BeforeSave - " prefixed to the message and the cause
// kept. Skip and Cancel are never changed.
throw new RuntimeException("BeforeSave" + " - " + _e.getMessage(), _e ); 
}


} // END PROC




}   // end of Value Forwarder class declaration
