/*
 * Holds ten settings as variant values in a com.progamma document object, each exposed through a
 * get/set pair that reads and writes a numbered slot via GetPropDirect and ChangePropDirect. A
 * single static metadata object, built lazily by GetDOMD_QappRuntimeBehavior, describes those ten
 * properties and is shared by every instance. SetMainFrm attaches the application frame and
 * in-memory database, and allocates and initializes the value array, so it must run before
 * property access. The static factory methods build instances directly or, after SetClassName,
 * through the application's or a component's document factory. OnInit resets the first four
 * settings to zero.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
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

import java.util.LinkedList;

/**
 * Settings document whose values live in the inherited aVars array, indexed by the QAPPRUNTBEHA_
 * constants; those same numbers are the metadata property indexes 1 to 10.
 */
public class QappRuntimeBehavior extends com.progamma.doc.IDDocument
{
  /**
   * Application frame. Once SetMainFrm sets it, later calls never replace it. Several methods read
   * the document helper, caches and error object from it.
   */
  private MyWebEntryPoint MainFrm;
  /**
   * In-memory database handle, replaced whenever SetMainFrm receives one that reports a larger
   * DBSize.
   */
  private IMDBObj IMDB;
  /**
   * Factory override. While it is null the factory methods call the constructor directly;
   * otherwise they ask the application or a component to create the document.
   */
  private static String ClassName = null;

  //declare properties
  public static int QAPPRUNTBEHA_HOMELINKENAB = 1;
  public static int QAPPRUNTBEHA_DISPLAFOOTER = 2;
  public static int QAPPRUNTBEHA_QAPPINITIALI = 3;
  public static int QAPPRUNTBEHA_ALLOTOACUSON = 4;
  public static int QAPPRUNTBEHA_HANSELROWHIG = 5;
  public static int QAPPRUNTBEHA_PERMANTOKENS = 6;
  public static int QAPPRUNTBEHA_MOBILEFIRST  = 7;
  public static int QAPPRUNTBEHA_EXECUSPOLOCO = 8;
  public static int QAPPRUNTBEHA_QAPPJUSTINSE = 9;
  public static int QAPPRUNTBEHA_SUPPFORMCLOS = 10;

  /**
   * Size of the value array allocated in SetMainFrm, one slot per property. A new property needs
   * this raised, plus its constant, accessor pair, metadata entry and SetPropByIndex branch.
   */
  public static int  MAX_VARS = 10;
  /**
   * Offsets for inherited properties and collections; both are zero because no base document adds
   * any.
   */
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  /**
   * Metadata shared by all instances, created once by GetDOMD_QappRuntimeBehavior.
   */
  private static DOMDObj MDOQappRuntimeBehavior;

  /**
  * Handler for Property HomeLinkEnabled
  * @return IDVariant
  */
  public IDVariant getHOMELINKENAB ( )
  {
    // Reads slot 1 straight from the value array; the other getters follow the same pattern, each
    // with its own index.
    return GetPropDirect(QAPPRUNTBEHA_HOMELINKENAB);
  }

  public void setHOMELINKENAB( IDVariant  NewValue )
  {
    // Writes slot 1 through ChangePropDirect; SetPropByIndex routes index 1 here, so updates by
    // number take the same path.
    ChangePropDirect(QAPPRUNTBEHA_HOMELINKENAB, NewValue, false);
  }

  /**
  * Handler for Property DisplayFooter
  * @return IDVariant
  */
  public IDVariant getDISPLAFOOTER ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_DISPLAFOOTER);
  }

  public void setDISPLAFOOTER( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_DISPLAFOOTER, NewValue, false);
  }

  /**
  * Handler for Property QappInitialized
  * @return IDVariant
  */
  public IDVariant getQAPPINITIALI ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_QAPPINITIALI);
  }

  public void setQAPPINITIALI( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_QAPPINITIALI, NewValue, false);
  }

  /**
  * Handler for Property AllowLoginToActiveUsersOnly
  * @return IDVariant
  */
  public IDVariant getALLOTOACUSON ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_ALLOTOACUSON);
  }

  public void setALLOTOACUSON( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_ALLOTOACUSON, NewValue, false);
  }

  /**
  * Handler for Property HandleSelectedRowHighligted
  * @return IDVariant
  */
  public IDVariant getHANSELROWHIG ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_HANSELROWHIG);
  }

  public void setHANSELROWHIG( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_HANSELROWHIG, NewValue, false);
  }

  /**
  * Handler for Property PermanentTokens
  * @return IDVariant
  */
  public IDVariant getPERMANTOKENS ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_PERMANTOKENS);
  }

  public void setPERMANTOKENS( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_PERMANTOKENS, NewValue, false);
  }

  /**
  * Handler for Property MobileFirst
  * @return IDVariant
  */
  public IDVariant getMOBILEFIRST ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_MOBILEFIRST);
  }

  public void setMOBILEFIRST( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_MOBILEFIRST, NewValue, false);
  }

  /**
  * Handler for Property ExecuteCustomPostLoginCode
  * @return IDVariant
  */
  public IDVariant getEXECUSPOLOCO ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_EXECUSPOLOCO);
  }

  public void setEXECUSPOLOCO( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_EXECUSPOLOCO, NewValue, false);
  }

  /**
  * Handler for Property QappJustInserted
  * @return IDVariant
  */
  public IDVariant getQAPPJUSTINSE ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_QAPPJUSTINSE);
  }

  public void setQAPPJUSTINSE( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_QAPPJUSTINSE, NewValue, false);
  }

  /**
  * Handler for Property SupportFormClosure
  * @return IDVariant
  */
  public IDVariant getSUPPFORMCLOS ( )
  {
    return GetPropDirect(QAPPRUNTBEHA_SUPPFORMCLOS);
  }

  public void setSUPPFORMCLOS( IDVariant  NewValue )
  {
    ChangePropDirect(QAPPRUNTBEHA_SUPPFORMCLOS, NewValue, false);
  }

  public static void ImdbInit(IMDBObj IMDB) {
  }

  /**
   * Leaves the frame and database unset; SetMainFrm must be called before property access, since
   * it allocates the value array.
   */
  public  QappRuntimeBehavior()
  {
  }

  /**
   * A null frame skips attachment, leaving the object in the same state as the no-argument
   * constructor.
   */
  public  QappRuntimeBehavior(MyWebEntryPoint w,IMDBObj imdb)
  {
    if (w!=null)
      SetMainFrm(w,imdb);
  }

  public void SetMainFrm(Object mainfrm ,Object imdb)
  {
     boolean IMDBChanged = false;
     // Example: current size 5 and new size 8 gives true, while the same size 5 gives false. A
     // null new database never counts as a change.
     IMDBChanged = imdb != null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize());
     // Runs on the first attachment or when a larger database arrives; otherwise the call does
     // nothing, so repeated calls with the same arguments have no effect.
     if (MainFrm == null || IMDBChanged) {
       // Only the first frame sticks; a later call that qualifies through a larger database keeps
       // the original frame.
       if (MainFrm == null)
         MainFrm = (MyWebEntryPoint)mainfrm;
       IMDB = (IMDBObj)imdb;

       // The value array is allocated and initialized only once, so re-attaching does not reset
       // stored settings.
       if (aVars == null) {
         aVars = new IDVariant[MAX_VARS+BASE_VARS];
         MyMDOInit.Initialize(this);
       }
       DOMDObj MD = GetMD();
       IDCollection c;
       // Collection indexes are 1-based. Each collection is pointed at the current frame and
       // database, so it follows a database swap.
       for(int i=1;i<=MD.GetNumColl();i++) {
         c=GetCollByIndex(i);
         c.set_MainFrm(MainFrm);
         c.set_imdb(imdb);
       }
       // The base class is told about the new frame last, after the local fields and collections
       // are updated.
       super.SetMainFrm(mainfrm,imdb) ;
     }
  }

  /**
  * Direct call for application object
  * @return Frm
  */
  public Object GetMainFrm (  )
  {
    return MainFrm;
  }
  /**
   * Returns null until a frame is attached; GetModifiedList and GetSchemaCache behave the same
   * way.
   */
  public IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
  }
  public Object GetIMDB()
  {
    return IMDB;
  }
  /**
   * Only flags the frame for a UI refresh; with no frame attached the call is ignored.
   */
  public void RefreshUI()
  {
    if (MainFrm != null)
       MainFrm.set_RefreshUI(true);
  }
  public java.util.LinkedList GetModifiedList()
  {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;
  }
  public java.util.HashMap GetSchemaCache()
  {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;
  }
  /**
  *  Direct call for database object
  * @return Database
  */
  public com.progamma.IDConnection GetDBObj (boolean Open)
  {
    return super.GetDBObj(Open);
  }

  /**
   * Synchronized so that concurrent first calls build one metadata object; later calls return the
   * cached one.
   */
  public static synchronized DOMDObj GetDOMD_QappRuntimeBehavior()
  {
    // Don't overwrite
    if (MDOQappRuntimeBehavior != null)
      return MDOQappRuntimeBehavior;

    MDOQappRuntimeBehavior = new DOMDObj(); // Create MDO
    MDOQappRuntimeBehavior.ObjTag = "QappRuntimeBehavior";
    MDOQappRuntimeBehavior.ObjGUID = "AED9A20C-3B53-45C9-B66E-A1E2BDBEFD4A";
    MDOQappRuntimeBehavior.UIName = "Qapp Runtime Behavior";
    MDOQappRuntimeBehavior.Services = 0;
    MDOQappRuntimeBehavior.BaseProps = 0;
    MDOQappRuntimeBehavior.BaseColls = 0;
    // Allocates ten property slots. The SetProp indexes below must match the QAPPRUNTBEHA_
    // constants used by the accessors.
    MDOQappRuntimeBehavior.SetNumProp(10);

    // Variable Definitions ---------------------------------------
    DOMDProp MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(1,MDP);
    MDP.Index = 1;
    MDP.ObjTag = "HOMELINKENAB";
    MDP.Name = "HomeLinkEnabled";
    MDP.UIName = "Home Link Enabled";
    MDP.GUID = "B91D6445-2ED8-4292-9960-234EA8235C05";
    // All ten properties share this data type, maximum length and scale.
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Nullable = false;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(2,MDP);
    MDP.Index = 2;
    MDP.ObjTag = "DISPLAFOOTER";
    MDP.Name = "DisplayFooter";
    MDP.UIName = "Display Footer";
    MDP.GUID = "AED96EA5-5286-4790-9D00-E70CCD77EEF0";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Nullable = false;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(3,MDP);
    MDP.Index = 3;
    MDP.ObjTag = "QAPPINITIALI";
    MDP.Name = "QappInitialized";
    MDP.UIName = "Qapp Initialized";
    MDP.GUID = "2B3005C5-450B-4BDC-B824-BF0358A33806";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Nullable = false;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(4,MDP);
    MDP.Index = 4;
    MDP.ObjTag = "ALLOTOACUSON";
    MDP.Name = "AllowLoginToActiveUsersOnly";
    MDP.UIName = "Allow Login To Active Users Only";
    MDP.GUID = "17C8750D-3532-4619-92E2-70F69454924B";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Nullable = false;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(5,MDP);
    MDP.Index = 5;
    MDP.ObjTag = "HANSELROWHIG";
    MDP.Name = "HandleSelectedRowHighligted";
    MDP.UIName = "Handle Selected Row Highligted";
    MDP.GUID = "D91DEC48-583D-4044-AB5F-740E30D30DC9";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(6,MDP);
    MDP.Index = 6;
    MDP.ObjTag = "PERMANTOKENS";
    MDP.Name = "PermanentTokens";
    MDP.UIName = "Permanent Tokens";
    MDP.GUID = "68EDAC3F-1621-4723-8BFC-7C20674B9A76";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(7,MDP);
    MDP.Index = 7;
    MDP.ObjTag = "MOBILEFIRST";
    MDP.Name = "MobileFirst";
    MDP.UIName = "Mobile First";
    MDP.GUID = "01F3BF40-1313-43AF-A6AB-1DC73D55C11C";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(8,MDP);
    MDP.Index = 8;
    MDP.ObjTag = "EXECUSPOLOCO";
    MDP.Name = "ExecuteCustomPostLoginCode";
    MDP.UIName = "Execute Custom Post Login Code";
    MDP.GUID = "12FF6993-9CA7-41A8-8566-9AB4EC9236F1";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(9,MDP);
    MDP.Index = 9;
    MDP.ObjTag = "QAPPJUSTINSE";
    MDP.Name = "QappJustInserted";
    MDP.UIName = "Qapp Just Inserted";
    MDP.GUID = "1A6AEE16-2CFC-49AA-8DE9-FF4440DE7E29";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    MDP = new DOMDProp();
    MDOQappRuntimeBehavior.SetProp(10,MDP);
    MDP.Index = 10;
    MDP.ObjTag = "SUPPFORMCLOS";
    MDP.Name = "SupportFormClosure";
    MDP.UIName = "Support Form Closure";
    MDP.GUID = "65D191D1-D01F-44D9-9442-45D4C61A629B";
    MDP.DataType = 11;
    MDP.MaxLength = 9;
    MDP.vScale = 0;

    // This document declares no child collections.
    MDOQappRuntimeBehavior.SetNumColl(0);

    return MDOQappRuntimeBehavior;
  }

  public DOMDObj GetMD()
  {
    // On every call, the shared metadata is passed to IOTConnector.InitMetadata together with the
    // current frame.
    DOMDObj md = GetDOMD_QappRuntimeBehavior();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }
  /**
   * Looks up metadata for another class by name; any failure is printed to standard error and
   * yields null.
   */
  public DOMDObj GetMD(String ClassName)
  {
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e)
    {
      System.err.println("[QappRuntimeBehavior.GetMD] Exception while computing MetaData: "+e);
      return null;
    }
  }
  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      // The local initializer is tried first and the application frame second, and the result is
      // attached to this document's frame and database. Any exception is printed to standard error
      // and null is returned.
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null && MainFrm != null)
      {
        d = MainFrm.CreateDocument(ClassName);
      }
      d.SetMainFrm(MainFrm,IMDB);
      return d;
    } catch (Exception e)
    {
      System.err.println("[QappRuntimeBehavior.CreateDocument] Exception while creating document: "+e);
      return null;
    }
  }

  /**
  * Specific init for the document
  */
  public void InitDefaults()
  {
    super.InitDefaults();
  }

  /**
  * Specific init for document
  */
  public void Init() throws Exception
  {
    // Defaults are applied first, then the framework initialization runs on this object.
    InitDefaults();
    MDOInit.Init(this);
  }

  /**
  * Handler for setting properties by number
  */
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    // Indexes 1 to 10 go to the matching setter; any other index is passed to the base class.
    if (Idx == QAPPRUNTBEHA_HOMELINKENAB)
      setHOMELINKENAB(NewValue);
    else if (Idx == QAPPRUNTBEHA_DISPLAFOOTER)
      setDISPLAFOOTER(NewValue);
    else if (Idx == QAPPRUNTBEHA_QAPPINITIALI)
      setQAPPINITIALI(NewValue);
    else if (Idx == QAPPRUNTBEHA_ALLOTOACUSON)
      setALLOTOACUSON(NewValue);
    else if (Idx == QAPPRUNTBEHA_HANSELROWHIG)
      setHANSELROWHIG(NewValue);
    else if (Idx == QAPPRUNTBEHA_PERMANTOKENS)
      setPERMANTOKENS(NewValue);
    else if (Idx == QAPPRUNTBEHA_MOBILEFIRST)
      setMOBILEFIRST(NewValue);
    else if (Idx == QAPPRUNTBEHA_EXECUSPOLOCO)
      setEXECUSPOLOCO(NewValue);
    else if (Idx == QAPPRUNTBEHA_QAPPJUSTINSE)
      setQAPPJUSTINSE(NewValue);
    else if (Idx == QAPPRUNTBEHA_SUPPFORMCLOS)
      setSUPPFORMCLOS(NewValue);
    else super.SetPropByIndex(Idx, NewValue);
  }

  /**
  * Handler for getting Collection references by Number
  * @return com.progamma.doc.IDCollection
  */
  public IDCollection GetCollByIndex (int Idx)
  {
    // This document has no collections of its own, so every lookup goes to the base class.
    return super.GetCollByIndex(Idx); // Not found
  }

  public void GetMasterQuery(java.lang.String[] SqlText,IDVariant MasterTableAlias,java.util.LinkedList ColAssignment)
  {
  }
  public void GetValueSource (IDVariant SQLStmt, LinkedList ColAssignment,
    IDCollection Coll,IDDocument DummyDoc)
  {
    // Holds up to six SQL pieces. A freshly created array holds only nulls, so when no piece is
    // set the method hands off to the base class.
    String[] SqlText = new String[6];

    if (SqlText[0] == null)
    {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }
    // expression-based value source (overrides normal value source)
    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i++)
    {
      if (SqlText[i] != null)
      {
        SQL.append(SqlText[i]);
        // After the third piece, DummyDoc may supply an extra condition through OnSQLQuery. It is
        // joined with "where" if that piece is empty, otherwise with "and".
        if (i == 2)
        {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0)
          {
            if (SqlText[i].length() == 0)
              SQL.append(" where ");
            else SQL.append(" and ");
            SQL.append(AddWC);
          }
        }
      }
    }
    // The assembled statement is returned to the caller through SQLStmt.
    SQLStmt.set(new IDVariant(SQL.toString()));
  }

  /**
  * Handler for Internal Validation
  */
  public void InternalValidate(int Reason, IDVariant bError)
  {
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx)
  {
    // No property maps to a database expression, so every index yields an empty string.
    return "";
  }

  public static QappRuntimeBehavior CreateQappRuntimeBehavior()
  {
    return CreateQappRuntimeBehavior(null, null);
  }

  public static QappRuntimeBehavior CreateQappRuntimeBehavior(Object mainfrm,Object imdb)
  {
    return   CreateQappRuntimeBehavior(mainfrm,imdb,null);
  }

  /**
   * mainfrmCF is used only when ClassName is set and mainfrm is null; if both are null, the result
   * is null.
   */
  public static QappRuntimeBehavior CreateQappRuntimeBehavior(Object mainfrm,Object imdb,Object mainfrmCF)
  {
    QappRuntimeBehavior newobj = null;
    // Without a class name override, the constructor is called directly.
    if (ClassName == null)
      newobj = new QappRuntimeBehavior((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    else
    {
      if (mainfrm == null)
        mainfrm = mainfrmCF;
      if (mainfrm != null)
      {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        // A name without a dot is created by the application itself.
        if (ClassName.lastIndexOf('.') == -1)
        {
          newobj = (QappRuntimeBehavior)app.CreateDocument(ClassName);
        }
        else
        {
          // Example: for "Comp.Sub.Doc" the namespace is "Comp.Sub", and the document name passed
          // to the component is "Doc".
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
          {
            newobj = (QappRuntimeBehavior)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
          }
          else
          {
           // If the component is missing, a message carrying the class name is recorded and the
           // method returns null.
           app.getDTTObj().AddMsg(1,"",191,"CreateQappRuntimeBehavior", "Can't find component "+CompNameSpace+" while handling QappRuntimeBehavior class factory");
           app.getDTTObj().AddParameter("","","ClassName",ClassName);
          }
        }
      }
    }
    return newobj;
  }

  /**
   * Synchronized write of the factory override; it affects every later factory call in this class.
   */
  public static synchronized void SetClassName(String cn) {ClassName = cn; }

  /**
   * Changes the Concept of a property in the shared metadata, so every instance sees the change;
   * the lock is held on that property object.
   */
  public static  void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept) {
    DOMDObj MD = GetDOMD_QappRuntimeBehavior();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = this.GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    // OnShow may change the form name. An empty result means no form is opened and null is
    // returned.
    this.OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
    else
      return null;
  }

  public static boolean IsMyInstance(Object obj) {
    return obj instanceof QappRuntimeBehavior;
  }

  public static String GetClassName(boolean FullName) {
    // Example: with FullName false and Glb.ClassWithPackage true, "ValleRio.QappRuntimeBehavior"
    // becomes "QappRuntimeBehavior"; in every other case the full name is returned.
    return !FullName ? Glb.ClassWithPackage(QappRuntimeBehavior.class) ? QappRuntimeBehavior.class.getName().substring(QappRuntimeBehavior.class.getPackage().getName().length()+1) : QappRuntimeBehavior.class.getName() : QappRuntimeBehavior.class.getName();
  }

  public void AfterSQLQuery (IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
  {
    // Forwards the query result to the frame's document helper when one exists.
    if (MainFrm.DocHelper != null)
      MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
  }

  public void OnGetNamedPropertyDefinition (IDVariant PropertyName, DOMDProp PropertyDefinition)
  {
    if (MainFrm.DocHelper != null)
      MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
  }

  public void OnInit ()
  {
    try
    {
      // Only the first four settings get an explicit zero; the other six keep whatever they held.
      // Any exception goes to the frame's error object.
      setHOMELINKENAB(new IDVariant(0L));
      setDISPLAFOOTER(new IDVariant(0L));
      setQAPPINITIALI(new IDVariant(0L));
      setALLOTOACUSON(new IDVariant(0L));
    }
    catch (Exception e)
    {
      MainFrm.ErrObj.ProcError("QappRuntimeBehavior", "OnInit", e);
    }
  }  

}
