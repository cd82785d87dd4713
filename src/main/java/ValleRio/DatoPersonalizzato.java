/*
 * Wraps one custom data value as a document: the field description sits in CDATFIELINFO and the
 * stored value in CDVALUE, and setValue, getValue and BeforeSave all work through CDVALUE. The
 * static create factory builds an instance bound to a given field and main ID. SetMainFrm attaches
 * the entry point and IMDB, and rebuilds both members whenever the IMDB is replaced by a larger
 * one. Class-wide metadata is built once in GetDOMD_DatoPersonalizzato and shared by all
 * instances. setValue sets insert, delete or update flags on CDVALUE, and BeforeSave writes the
 * value in save phase 0 when the document is marked updated.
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

public class DatoPersonalizzato extends IDDocument
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	
	/**
	 * Read by CreateDatoPersonalizzato: when null the factory constructs this class directly,
	 * otherwise it resolves the name through the application or one of its components.
	 */
	private static String ClassName			= null;
	public static int	MAX_VARS			= 0;
	public static int	BASE_VARS			= 0;
	public static int	BASE_COLLS			= 0;
  
	
	public static void ImdbInit(IMDBObj IMDB) {}
	
    public CdataFieldInfo CDATFIELINFO 		= null;  
    public CDValue CDVALUE 			= null;  
	  
	public DatoPersonalizzato() {}

	/**
	 * A null entry point skips SetMainFrm, leaving MainFrm, IMDB and both data members unset until
	 * SetMainFrm is called later.
	 */
	public DatoPersonalizzato(MyWebEntryPoint w, IMDBObj imdb)
	{
		if(w != null)
			SetMainFrm(w, imdb);
	}
  
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
        // if imdb is null, this is the same as it was
        // if imdb is not null and the new imdb is bigger, then do the whole reinit
        boolean IMDBChanged = (imdb != null) && ((this.IMDB == null) || (((IMDBObj)imdb).DBSize() > this.IMDB.DBSize()));

        if((this.MainFrm == null) || IMDBChanged)
        {
            // MainFrm is taken only on the first call; later calls keep the original entry point
            // and only swap the IMDB.
            if(this.MainFrm == null)
                this.MainFrm = (MyWebEntryPoint)mainfrm;
            this.IMDB = (IMDBObj)imdb;
            // The variable array is allocated and filled by MyMDOInit once per instance, sized
            // MAX_VARS + BASE_VARS.
            if(aVars == null)
            {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
          
                // Each reinit replaces both members with fresh objects, so any value previously
                // held in CDVALUE is dropped.
                CDATFIELINFO = new CdataFieldInfo(MainFrm, IMDB);
                CDVALUE = new CDValue(MainFrm, IMDB);
          
                DOMDObj MD;
                MD = GetMD();
            // Collections are indexed from 1 up to the metadata count, and each one receives the
            // new entry point and IMDB.
            for(int i = 1; i <= MD.GetNumColl(); i++)
            {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            CDATFIELINFO.SetMainFrm(MainFrm, IMDB);
            CDVALUE.SetMainFrm(MainFrm, IMDB);
          
            // The base class is updated last, after the collections and both members have been
            // rebound.
            super.SetMainFrm(mainfrm, imdb);
        }
	}
	
	public Object GetMainFrm()
    {
        return MainFrm;
    }
	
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
    
	public void RefreshUI()
	{
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}
	
	public LinkedList GetModifiedList()
	{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}
	
	public HashMap GetSchemaCache()
	{
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	public IDConnection GetDBObj(boolean Open)
    {
        return super.GetDBObj(Open);
    }
    
    private static DOMDObj MDODatoPersonalizzato;
    /**
     * Builds the shared metadata lazily; the method is synchronized so concurrent first calls
     * create it only once. It declares no properties and no collections.
     */
    public static synchronized DOMDObj GetDOMD_DatoPersonalizzato()
    {
        if (MDODatoPersonalizzato != null)
        return MDODatoPersonalizzato;
        MDODatoPersonalizzato = new DOMDObj();
        MDODatoPersonalizzato.ObjTag = "DatoPersonalizzato";
        MDODatoPersonalizzato.ObjGUID = "49A9B2E8-9214-4D63-9F39-4593809EF922";
        MDODatoPersonalizzato.UIName = "Dato Personalizzato";
        MDODatoPersonalizzato.Services = 0;
        MDODatoPersonalizzato.BaseProps = 0;
        MDODatoPersonalizzato.BaseColls = 0;
        MDODatoPersonalizzato.SetNumProp(0);
        MDODatoPersonalizzato.SetNumColl(0);
        return MDODatoPersonalizzato;
    }
    public DOMDObj GetMD()
    {
        DOMDObj md = GetDOMD_DatoPersonalizzato();
        // Connector initialisation runs on every call, against the current entry point.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }
    public DOMDObj GetMD(String ClassName)
    {
        try
        {
            return  MyMDOInit.GetMetaData(ClassName);
        }
        catch(Exception e)
        {
            System.err.println("[DatoPersonalizzato.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }
    
    public IDDocument CreateDocument(String ClassName)
    {
        IDDocument d;
        try
        {
            // MyMDOInit is tried first and the entry point second; any exception, including one
            // raised when a null result reaches SetMainFrm, is printed and null is returned.
            d = MyMDOInit.CreateDocument( ClassName);
            if(d == null)
                if(this.MainFrm != null)
                    d =  this.MainFrm.CreateDocument( ClassName);
            d.SetMainFrm(this.MainFrm, this.IMDB);
            return d;
        }
        catch(Exception e)
        {
            System.err.println("[DatoPersonalizzato.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }
    
    public void InitDefaults()
    {
        super.InitDefaults();
    }
    
    public void Init() throws Exception
    {
        InitDefaults();
        MDOInit.Init(this);
    }
    
    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        super.SetPropByIndex(Idx, NewValue);
    }
    
    public IDCollection GetCollByIndex(int Idx)
    {
        return super.GetCollByIndex(Idx);
    }
    
    public void GetMasterQuery(String SqlText[], IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {
        // Slots 0 to 5 hold the parts of the statement; a null slot 0 hands the whole job to the
        // base implementation.
        String SqlText[] = new String[6];
        if(SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }

        StringBuffer SQL = new StringBuffer();

        for(int i = 0; i < 6; i++)
        {
            if( SqlText[i] == null )
                continue;
            SQL.append(SqlText[i]);
            // After slot 2 is appended, OnSQLQuery with type 2 may return an extra condition,
            // which is joined with " where " when slot 2 is empty and with " and " otherwise.
            if(i == 2)
            {
                IDVariant AddWC = new IDVariant();
                DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                if(AddWC.stringValue().length() > 0)
                {
                    if(SqlText[i].length() == 0)
                        SQL.append(" where ");
                    else
                        SQL.append(" and ");
                    SQL.append(AddWC);
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError)
    {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx)
    {  
        return "";
    }

    
    public static DatoPersonalizzato CreateDatoPersonalizzato()
    {
        return CreateDatoPersonalizzato(null, null);
    }
    
    public static DatoPersonalizzato CreateDatoPersonalizzato(Object mainfrm, Object imdb)
    {
        return CreateDatoPersonalizzato(mainfrm, imdb, null);
    }
    
    /**
     * Returns null when a class name is set but neither mainfrm nor mainfrmCF supplies an entry
     * point, or when the named component cannot be found.
     */
    public static DatoPersonalizzato CreateDatoPersonalizzato(Object mainfrm, Object imdb, Object mainfrmCF)
    {
        DatoPersonalizzato newobj =  null;
        if(ClassName == null)
        {
            newobj =  new DatoPersonalizzato((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        }
        else
        {
            if(mainfrm == null)
                mainfrm = mainfrmCF;
            if(mainfrm != null)
            {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                
                if(ClassName.lastIndexOf('.') == -1)
                {
                    newobj = (DatoPersonalizzato)app.CreateDocument(ClassName);
                }
                else
                {
                    // A dotted name is split at its last dot: for "A.B.Doc" the component
                    // namespace is "A.B" and the document created is "Doc".
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if(cmp != null)
                        newobj = (DatoPersonalizzato)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else
                    {
                        // The failure is logged together with the class name, and newobj stays
                        // null.
                        app.getDTTObj().AddMsg(1,"",191, "CreateDatoPersonalizzato", "Can't find component " + CompNameSpace + " while handling DatoPersonalizzato class factory" );
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }
    
    public static synchronized void SetClassName(String cn)	{  ClassName = cn;  }
    
    
	
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {
        DOMDObj MD = GetDOMD_DatoPersonalizzato();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // Metadata is shared by all instances, so the property object is locked while its concept
        // is written.
        synchronized(MPR)
        {
            MPR.Concept = Concept.stringValue();
        }
    }
    
    public WebForm Show(int OpenAs)
    {
        DOMDObj MD   = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow may change the form name; an empty name opens no form and returns null.
        OnShow(ClassName);
        if(ClassName.stringValue().length() > 0)
            return WebForm.NewInstance( (WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this );
        else
            return null;
    }
	
	public static boolean IsMyInstance(Object obj)
	{
		return obj instanceof DatoPersonalizzato;
	}
		
	public static String GetClassName(boolean FullName)
    { 
		// Example: with FullName false and a packaged class, the package name plus its dot is cut,
		// giving "DatoPersonalizzato" instead of "ValleRio.DatoPersonalizzato".
		return (FullName ? DatoPersonalizzato.class.getName() 
							  	 : Glb.ClassWithPackage(DatoPersonalizzato.class)
							  		? DatoPersonalizzato.class.getName().substring(DatoPersonalizzato.class.getPackage().getName().length() + 1) 
							  		: DatoPersonalizzato.class.getName());
    }

    
    // Callbacks
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
    {
                // Forwards to the shared helper only when one is attached to the entry point.
                if (MainFrm.DocHelper != null)
                    MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }
	
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
	{
		if (MainFrm.DocHelper != null)
			MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}

	public int setValue(IDVariant value) 
	{
				try {
					// Null and empty input are treated alike and mean that the value is being
					// removed.
					if( IDL.NullValue(value  , new IDVariant(""  )).equals(  new IDVariant(""  ), true )) 
					{
						// Updated stays false when nothing was stored, so clearing an empty value
						// saves nothing; if a value was stored, CDVALUE is marked deleted and the
						// document is marked updated.
						set_Updated(false);
						if( IDL.NullValue(CDVALUE.getValue()  , new IDVariant(""  )).compareTo(new IDVariant(""  ), true) != 0) 
						{
							CDVALUE.set_Deleted(true);
							set_Updated(true);
						}
					}
					else
					{
						// Example: storing "x" where nothing was stored marks CDVALUE as inserted
						// before the value is set.
						if( IDL.NullValue(CDVALUE.getValue()  , new IDVariant(""  )).equals(  new IDVariant(""  ), true )) 
							CDVALUE.set_Inserted(true);
						
						IDVariant v_MODEVEISMYPA =  null;
						// CDVALUE is told whether the parent document is a ModelloEvento before
						// the value is assigned.
						v_MODEVEISMYPA = new IDVariant( ModelloEvento.IsMyInstance(Parent()) );
						CDVALUE.SetIsModello(v_MODEVEISMYPA );
						CDVALUE.setValue(value);
						// The document's updated flag mirrors CDVALUE, so BeforeSave knows whether
						// to write.
						set_Updated(CDVALUE.Updated());
					}
					
					// Returns 0 on success and -1 after reporting any exception through ErrObj.
					return 0;
				}
				catch(Exception _e) {
					MainFrm.ErrObj.ProcError("DatoPersonalizzato", "setValue", _e);	
					return -1;			
				}
		} //End of DatoPersonalizzato::setValue

	public IDVariant getValue() {
				try {
					return CDVALUE.getValue();
				}
				catch(Exception _e) {
					MainFrm.ErrObj.ProcError("DatoPersonalizzato", "getValue", _e);				
					// On failure an empty variant is returned after the error is reported.
					return new IDVariant();
				}
		} //End of FUNCTION DatoPersonalizzato::getValue

	public static DatoPersonalizzato create(CdataFieldInfo cDataFieldInfo, IDVariant mainID, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
				try {
					DatoPersonalizzato v_DP =  null;
					// The constructor's SetMainFrm builds default members; both are then replaced
					// by the supplied field info and by the CDValue that getInstance returns for
					// mainID.
					v_DP = new DatoPersonalizzato(MainFrm, IMDB);
					
					v_DP.CDATFIELINFO  = cDataFieldInfo;
					
					CDValue v_CDV =  null;
					v_CDV = CDValue.getInstance(mainID, cDataFieldInfo, MainFrm, IMDB);
					
					v_DP.CDVALUE  = v_CDV;
					
					return v_DP;
				}
				catch(Exception _e) {
					MainFrm.ErrObj.ProcError("DatoPersonalizzato", "create", _e);				
					return null;
				}
		} //End of STATIC FUNCTION DatoPersonalizzato::create

	public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) {
				try {
					// Only phase 0 writes, and only when setValue left the document marked
					// updated; errors are rethrown wrapped, so the save fails.
					if( Phase.equals(  new IDVariant(0L), true ) && Updated()  ) 
					{
						CDVALUE.SaveToDB();
					}
					return ;
				}
				catch(Exception _e) {
					throw new RuntimeException("BeforeSave - "+_e.getMessage(), _e);			
				}
		} //End of SUB DatoPersonalizzato::BeforeSave
}
