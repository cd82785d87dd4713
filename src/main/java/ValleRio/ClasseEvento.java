/*
 * Maps one row of the EVA_CLASSI_EVENTO table to a document of 32 indexed properties, and builds
 * event numbers from that row. A shared metadata object is built lazily and describes each
 * property's column, length, default and key role, plus existence checks against related tables.
 * Getters, setters and SetPropByIndex all reach values through the CLASSEEVENTO_* index constants,
 * and SetMainFrm allocates the value array on its first effective call. The static CreateNRO path
 * loads a class row, picks a counter according to its code option, advances it in the database and
 * passes the parts to BuildStringNroevento.
 */
package ValleRio;

import NESToolbox.SH;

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

public class ClasseEvento extends IDDocument
{
	/**
	 * The entry point is assigned once, by the first SetMainFrm call that gets here; later calls
	 * never replace it. Database access, the doc helper, the modified list and the schema cache
	 * are all reached through it.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Replaced by SetMainFrm whenever a non-null IMDB object with a larger DBSize arrives. It is
	 * passed on to every collection and to documents made by CreateDocument.
	 */
	private IMDBObj IMDB;
	/**
	 * Set through SetClassName. While null, CreateClasseEvento constructs this class directly;
	 * otherwise the named document is created through the application.
	 */
	private static String ClassName = null;
	/**
	 * These index constants match the SetProp indexes in GetDOMD_ClasseEvento and the dispatch in
	 * SetPropByIndex, so changing one value means changing all three places.
	 */
	public static int CLASSEEVENTO_IDCLASSE = 1;
	public static int CLASSEEVENTO_CODCLASSE = 2;
	public static int CLASSEEVENTO_DESCRCLASSE = 3;
	public static int CLASSEEVENTO_DESCRAMBITO = 4;
	public static int CLASSEEVENTO_SEQUENZA = 5;
	public static int CLASSEEVENTO_ATTIVA = 6;
	public static int CLASSEEVENTO_IDCLASSCOSTO = 7;
	public static int CLASSEEVENTO_CODANNO = 8;
	public static int CLASSEEVENTO_ULTIMO = 9;
	public static int CLASSEEVENTO_ANNO = 10;
	public static int CLASSEEVENTO_COLORE = 11;
	public static int CLASSEEVENTO_SHOWRIFERMEN = 12;
	public static int CLASSEEVENTO_SHOWDATTIP = 13;
	public static int CLASSEEVENTO_SHOWANALISI = 14;
	public static int CLASSEEVENTO_SHOWPROMEMOR = 15;
	public static int CLASSEEVENTO_SHOWDISPOSIZ = 16;
	public static int CLASSEEVENTO_SHOWCOSTI = 17;
	public static int CLASSEEVENTO_SHOWDOCUMENT = 18;
	public static int CLASSEEVENTO_IDTEMPLATE = 19;
	public static int CLASSEEVENTO_TEMPLATE = 20;
	public static int CLASSEEVENTO_IDPARETEMREM = 21;
	public static int CLASSEEVENTO_INDEPEMODULE = 22;
	public static int CLASSEEVENTO_ICONINDEX = 23;
	public static int CLASSEEVENTO_MENUGROUP = 24;
	public static int CLASSEEVENTO_MENUDESCRIPT = 25;
	public static int CLASSEEVENTO_HIDDEN = 26;
	public static int CLASSEEVENTO_OPZIONCODICE = 27;
	public static int CLASSEEVENTO_IDFOLDER = 28;
	public static int CLASSEEVENTO_MENUSEQUENZA = 29;
	public static int CLASSEEVENTO_OPZIONCOLORE = 30;
	public static int CLASSEEVENTO_SHOWISTRUZIO = 31;
	public static int CLASSEEVENTO_SHOWDEFINIZI = 32;
	/**
	 * Equals the highest property index (32) and, added to BASE_VARS, gives the length of the
	 * value array allocated in SetMainFrm.
	 */
	public static int MAX_VARS = 32;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	/**
	 * Each get/set pair reads or writes one property slot through the base class, keyed by its
	 * index constant. Every setter passes false as the third argument to ChangePropDirect.
	 */
	public IDVariant getIDCLASSE(){
		return GetPropDirect(CLASSEEVENTO_IDCLASSE);
	}
	public void setIDCLASSE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_IDCLASSE,NewValue, false);
	}
	public IDVariant getCODCLASSE(){
		return GetPropDirect(CLASSEEVENTO_CODCLASSE);
	}
	public void setCODCLASSE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_CODCLASSE,NewValue, false);
	}
	public IDVariant getDESCRCLASSE(){
		return GetPropDirect(CLASSEEVENTO_DESCRCLASSE);
	}
	public void setDESCRCLASSE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_DESCRCLASSE,NewValue, false);
	}
	public IDVariant getDESCRAMBITO(){
		return GetPropDirect(CLASSEEVENTO_DESCRAMBITO);
	}
	public void setDESCRAMBITO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_DESCRAMBITO,NewValue, false);
	}
	public IDVariant getSEQUENZA(){
		return GetPropDirect(CLASSEEVENTO_SEQUENZA);
	}
	public void setSEQUENZA(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SEQUENZA,NewValue, false);
	}
	public IDVariant getATTIVA(){
		return GetPropDirect(CLASSEEVENTO_ATTIVA);
	}
	public void setATTIVA(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_ATTIVA,NewValue, false);
	}
	public IDVariant getIDCLASSCOSTO(){
		return GetPropDirect(CLASSEEVENTO_IDCLASSCOSTO);
	}
	public void setIDCLASSCOSTO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_IDCLASSCOSTO,NewValue, false);
	}
	public IDVariant getCODANNO(){
		return GetPropDirect(CLASSEEVENTO_CODANNO);
	}
	public void setCODANNO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_CODANNO,NewValue, false);
	}
	public IDVariant getULTIMO(){
		return GetPropDirect(CLASSEEVENTO_ULTIMO);
	}
	public void setULTIMO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_ULTIMO,NewValue, false);
	}
	public IDVariant getANNO(){
		return GetPropDirect(CLASSEEVENTO_ANNO);
	}
	public void setANNO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_ANNO,NewValue, false);
	}
	public IDVariant getCOLORE(){
		return GetPropDirect(CLASSEEVENTO_COLORE);
	}
	public void setCOLORE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_COLORE,NewValue, false);
	}
	public IDVariant getSHOWRIFERMEN(){
		return GetPropDirect(CLASSEEVENTO_SHOWRIFERMEN);
	}
	public void setSHOWRIFERMEN(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWRIFERMEN,NewValue, false);
	}
	public IDVariant getSHOWDATTIP(){
		return GetPropDirect(CLASSEEVENTO_SHOWDATTIP);
	}
	public void setSHOWDATTIP(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWDATTIP,NewValue, false);
	}
	public IDVariant getSHOWANALISI(){
		return GetPropDirect(CLASSEEVENTO_SHOWANALISI);
	}
	public void setSHOWANALISI(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWANALISI,NewValue, false);
	}
	public IDVariant getSHOWPROMEMOR(){
		return GetPropDirect(CLASSEEVENTO_SHOWPROMEMOR);
	}
	public void setSHOWPROMEMOR(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWPROMEMOR,NewValue, false);
	}
	public IDVariant getSHOWDISPOSIZ(){
		return GetPropDirect(CLASSEEVENTO_SHOWDISPOSIZ);
	}
	public void setSHOWDISPOSIZ(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWDISPOSIZ,NewValue, false);
	}
	public IDVariant getSHOWCOSTI(){
		return GetPropDirect(CLASSEEVENTO_SHOWCOSTI);
	}
	public void setSHOWCOSTI(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWCOSTI,NewValue, false);
	}
	public IDVariant getSHOWDOCUMENT(){
		return GetPropDirect(CLASSEEVENTO_SHOWDOCUMENT);
	}
	public void setSHOWDOCUMENT(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWDOCUMENT,NewValue, false);
	}
	public IDVariant getIDTEMPLATE(){
		return GetPropDirect(CLASSEEVENTO_IDTEMPLATE);
	}
	public void setIDTEMPLATE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_IDTEMPLATE,NewValue, false);
	}
	public IDVariant getTEMPLATE(){
		return GetPropDirect(CLASSEEVENTO_TEMPLATE);
	}
	public void setTEMPLATE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_TEMPLATE,NewValue, false);
	}
	public IDVariant getIDPARETEMREM(){
		return GetPropDirect(CLASSEEVENTO_IDPARETEMREM);
	}
	public void setIDPARETEMREM(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_IDPARETEMREM,NewValue, false);
	}
	public IDVariant getINDEPEMODULE(){
		return GetPropDirect(CLASSEEVENTO_INDEPEMODULE);
	}
	public void setINDEPEMODULE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_INDEPEMODULE,NewValue, false);
	}
	public IDVariant getICONINDEX(){
		return GetPropDirect(CLASSEEVENTO_ICONINDEX);
	}
	public void setICONINDEX(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_ICONINDEX,NewValue, false);
	}
	public IDVariant getMENUGROUP(){
		return GetPropDirect(CLASSEEVENTO_MENUGROUP);
	}
	public void setMENUGROUP(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_MENUGROUP,NewValue, false);
	}
	public IDVariant getMENUDESCRIPT(){
		return GetPropDirect(CLASSEEVENTO_MENUDESCRIPT);
	}
	public void setMENUDESCRIPT(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_MENUDESCRIPT,NewValue, false);
	}
	public IDVariant getHIDDEN(){
		return GetPropDirect(CLASSEEVENTO_HIDDEN);
	}
	public void setHIDDEN(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_HIDDEN,NewValue, false);
	}
	public IDVariant getOPZIONCODICE(){
		return GetPropDirect(CLASSEEVENTO_OPZIONCODICE);
	}
	public void setOPZIONCODICE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_OPZIONCODICE,NewValue, false);
	}
	public IDVariant getIDFOLDER(){
		return GetPropDirect(CLASSEEVENTO_IDFOLDER);
	}
	public void setIDFOLDER(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_IDFOLDER,NewValue, false);
	}
	public IDVariant getMENUSEQUENZA(){
		return GetPropDirect(CLASSEEVENTO_MENUSEQUENZA);
	}
	public void setMENUSEQUENZA(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_MENUSEQUENZA,NewValue, false);
	}
	public IDVariant getOPZIONCOLORE(){
		return GetPropDirect(CLASSEEVENTO_OPZIONCOLORE);
	}
	public void setOPZIONCOLORE(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_OPZIONCOLORE,NewValue, false);
	}
	public IDVariant getSHOWISTRUZIO(){
		return GetPropDirect(CLASSEEVENTO_SHOWISTRUZIO);
	}
	public void setSHOWISTRUZIO(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWISTRUZIO,NewValue, false);
	}
	public IDVariant getSHOWDEFINIZI(){
		return GetPropDirect(CLASSEEVENTO_SHOWDEFINIZI);
	}
	public void setSHOWDEFINIZI(IDVariant NewValue) 
	{
		ChangePropDirect(CLASSEEVENTO_SHOWDEFINIZI,NewValue, false);
	}

	public static void ImdbInit(IMDBObj IMDB)
	{
	}
	public ClasseEvento()
	{
		super();
	}
	/**
	 * With a null entry point nothing is wired and no value array is allocated until SetMainFrm is
	 * called later.
	 */
	public ClasseEvento(MyWebEntryPoint w, IMDBObj imdb)
	{
		super();
		if (w != null)
			SetMainFrm(w, imdb);
	}
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// The wiring is redone for a new IMDB object only if there is no current one or the new
		// one reports a larger DBSize. For example, if the current DBSize is 10, a new object
		// reporting 12 triggers the rewire, while one reporting 8 or 10 does not. A null imdb
		// never counts as a change.
		boolean IMDBChanged=(imdb!=null) && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize());
		if (MainFrm==null || IMDBChanged)
		{
			// Only the first non-null entry point is kept; a later call with a different entry
			// point still leaves MainFrm unchanged.
			if (MainFrm==null)
				MainFrm=(MyWebEntryPoint)mainfrm;
			IMDB=(IMDBObj) imdb;
			// The value array and the MyMDOInit initialization run at most once per instance, so
			// rewiring for a larger IMDB keeps the property values already stored.
			if (aVars==null)
			{
				aVars=new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD=GetMD();
			// Collections are numbered from 1 up to the metadata's count. The metadata built in
			// this class declares zero collections, so the loop body runs only if InitMetadata or
			// the base class reports some.
			for(int i=1;i<=MD.GetNumColl(); i++)
			{
				IDCollection c=GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class is told about the new wiring only after the local fields and the
			// collections are updated.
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
	/**
	 * Open selects DBO() and false selects GetDB(). Any exception, including the
	 * NullPointerException raised when MainFrm is still null, falls back to the base class
	 * connection.
	 */
	public IDConnection GetDBObj(boolean Open)
	{
		try
		{
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		}
		catch(Exception e)
		{
			return super.GetDBObj(Open);
		}
	}
	private static DOMDObj MDOClasseEvento= null;
	/**
	 * Built on the first call and cached in a static field, then shared by every instance. The
	 * synchronized modifier ensures that only one thread fills it in. Later changes, such as
	 * SetPropertyConcept, therefore affect all ClasseEvento documents.
	 */
	public synchronized static DOMDObj GetDOMD_ClasseEvento()
	{
		if (MDOClasseEvento!=null) return MDOClasseEvento;
		MDOClasseEvento= new DOMDObj();

		MDOClasseEvento.ObjTag="ClasseEvento";
		MDOClasseEvento.ObjGUID="76157706-1FB6-4258-8B98-DA0F6F9F3E7B";
		MDOClasseEvento.UIName="Classe Evento";
		MDOClasseEvento.Services=0;
		MDOClasseEvento.BaseProps=0;
		MDOClasseEvento.BaseColls=0;
		MDOClasseEvento.DBCode="EVA_CLASSI_EVENTO";
		MDOClasseEvento.DBSchema="QualibusDemo..";
		MDOClasseEvento.SequenceCode="EVA_CLASSI_EVENTO_$F";
		MDOClasseEvento.DBType=256;
		// Query placeholders use the property Name between double tildes. The first query looks up
		// this row by ID_CLASSE. The two registered with 3 probe the folder and cost-class tables
		// named by IDFOLDER and IDCLASSECOSTO. The ones registered with 4 look for rows in other
		// tables that carry this row's ID_CLASSE.
		MDOClasseEvento.AddQuery("952B28C1-B268-414A-AB18-2B0DFFF8994C",
			"EVACLASSIEVENTO_PK",
			"select 1 from EVA_CLASSI_EVENTO where ID_CLASSE=~~IDCLASSE~~",
			"~~!IDCLASSE~~=~~IDCLASSE~~", 
			1);
		MDOClasseEvento.AddQuery("76C4A496-3F88-4C0D-83E9-31C8098C6113",
			"EVACLASSIEVENTO_FK_EVA_CLASSI_EVENTO_NGT_MENUFOLDERS",
			"select 1 from NGT_MENUFOLDERS where ID_FOLDER=~~IDFOLDER~~",
			"NGT MENUFOLDERS\u00a7~~!IDFOLDER~~=~~IDFOLDER~~", 
			3);
		// The placeholder spells IDCLASSECOSTO, which is property 7's Name, not its shorter ObjTag
		// IDCLASSCOSTO.
		MDOClasseEvento.AddQuery("95594569-7891-4A2C-B002-98B90B75FB41",
			"EVACLASSIEVENTO_FK_EVA_CLASSI_EVENTO01",
			"select 1 from STT_CLASSI_COSTO where ID_CLASSE_COSTO=~~IDCLASSECOSTO~~",
			"STT CLASSI COSTO\u00a7~~!IDCLASSECOSTO~~=~~IDCLASSECOSTO~~", 
			3);
		MDOClasseEvento.AddQuery("24E8735B-6AAA-4B86-9A70-4B37AD3FD68C",
			"EVAAMBITOCLASSI_FK_EVA_AMBITO_CLASSI_EVA_CLASSI_EVENTO",
			"select 1 from EVA_AMBITO_CLASSI where ID_CLASSE=~~IDCLASSE~~",
			"EVA AMBITO CLASSI\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("098961F5-5E13-4C75-B95F-DA564EA7E246",
			"EVACOUNTERS_FK_EVA_COUNTERS_EVA_CLASSI_EVENTO",
			"select 1 from EVA_COUNTERS where ID_CLASSE=~~IDCLASSE~~",
			"EVA COUNTERS\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("F30257E1-F5E7-4483-A710-E6E745B721E1",
			"EVAGRAVITACLASSI_FK_EVA_GRAVITA_CLASSI01",
			"select 1 from EVA_GRAVITA_CLASSI where ID_CLASSE=~~IDCLASSE~~",
			"EVA GRAVITA CLASSI\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("4E9849F4-F098-4F06-BC9B-5B931AA642B9",
			"EVARESULTSTYPECLASSI_FK_EVA_RESULTS_TYPE_CLASSI01",
			"select 1 from EVA_RESULTS_TYPE_CLASSI where ID_CLASSE=~~IDCLASSE~~",
			"EVA RESULTS TYPE CLASSI\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("028A98A3-6FF8-4AAB-8BC3-253DAF9E4ADD",
			"EVARUOLIEVENTO_FK_EVA_RUOLI_EVENTO02",
			"select 1 from EVA_RUOLI_EVENTO where ID_CLASSE=~~IDCLASSE~~",
			"EVA RUOLI EVENTO\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("0D48948C-3488-4937-935C-5D26A26FAAEC",
			"EVASTATICLASSI_FK_EVA_STATI_CLASSI_EVA_CLASSI_EVENTO",
			"select 1 from EVA_STATI_CLASSI where ID_CLASSE=~~IDCLASSE~~",
			"EVA STATI CLASSI\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("86D657C9-10ED-4EFC-894D-35C258867900",
			"ModelloEventi_FK_EVA_TEMPL_TESTATA01",
			"select 1 from EVA_TEMPL_TESTATA where ID_CLASSE=~~IDCLASSE~~",
			"Modello Evento\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("7B997D0F-4026-4F99-AFBE-A1FC17B77D95",
			"Eventi_FK_EVA_TESTATA_EVENTO01",
			"select 1 from EVA_TESTATA_EVENTO where ID_CLASSE=~~IDCLASSE~~",
			"Evento\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("AF91E74C-4EB6-4871-BA87-282E31EC1F6A",
			"TipiDisposizioni_FK_EVA_TIPI_ATTIVITA01",
			"select 1 from EVA_TIPI_ATTIVITA where ID_CLASSE=~~IDCLASSE~~",
			"Tipo Disposizione\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("3D322E73-E07D-4BD9-97C8-4F76E469917A",
			"EVATIPIRIGAEVENTO_FK_EVA_TIPI_RIGA_EVENTO01",
			"select 1 from EVA_TIPI_RIGA_EVENTO where ID_CLASSE=~~IDCLASSE~~",
			"EVA TIPI RIGA EVENTO\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		MDOClasseEvento.AddQuery("F767E578-6320-47AF-AC56-E244F55CB498",
			"EVATIPOLOGIEEVENTO_FK_EVA_TIPOLOGIE_EVENTO01",
			"select 1 from EVA_TIPOLOGIE_EVENTO where ID_CLASSE=~~IDCLASSE~~",
			"EVA TIPOLOGIE EVENTO\u00a7~~!IDCLASSE~~=~~IDCLASSE~~", 
			4);
		// Must match the number of SetProp calls below and MAX_VARS. Property indexes run from 1
		// to 32.
		MDOClasseEvento.SetNumProp(32);

		// Each block below creates a fresh DOMDProp, registers it at its index and then fills it
		// in. ObjTag matches the accessor names, Name is the form used in query placeholders, and
		// DBCode is the table column.
		DOMDProp MDP = new DOMDProp();
		MDOClasseEvento.SetProp(1,MDP);
		MDP.Index = 1;
		MDP.ObjTag="IDCLASSE";
		MDP.Name="IDCLASSE";
		MDP.UIName="ID CLASSE";
		MDP.GUID="1F62E147-D3D7-41F7-81BC-42DBE880E799";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ID_CLASSE";
		// ID_CLASSE is the only property flagged as primary key; CreateNRO and the lookup helpers
		// load a row by setting it alone before LoadFromDB.
		MDP.PK=true;
		MDP.Nullable=false;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(2,MDP);
		MDP.Index = 2;
		MDP.ObjTag="CODCLASSE";
		MDP.Name="CODCLASSE";
		MDP.UIName="COD CLASSE";
		MDP.GUID="5A9859F5-A8F2-47AC-8285-54303BD30C4E";
		MDP.Visible=true;
		MDP.DataType=5;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="COD_CLASSE";
		MDP.Nullable=false;
		// DescribeRow is set only on CODCLASSE, which CreateNRO also uses as the leading part of
		// the event number.
		MDP.DescribeRow=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(3,MDP);
		MDP.Index = 3;
		MDP.ObjTag="DESCRCLASSE";
		MDP.Name="DESCRCLASSE";
		MDP.UIName="DESCR CLASSE";
		MDP.GUID="E3C6681B-574E-4C6F-86E1-116C31067A27";
		MDP.Visible=true;
		MDP.DataType=5;
		MDP.MaxLength=50;
		MDP.vScale=0;
		MDP.DBCode="DESCR_CLASSE";
		MDP.Nullable=false;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(4,MDP);
		MDP.Index = 4;
		MDP.ObjTag="DESCRAMBITO";
		MDP.Name="DESCRAMBITO";
		MDP.UIName="DESCR AMBITO";
		MDP.GUID="2DC5ED09-42C5-4D47-93CB-5B6F084AFF29";
		MDP.Visible=true;
		MDP.DataType=5;
		MDP.MaxLength=50;
		MDP.vScale=0;
		MDP.DBCode="DESCR_AMBITO";
		MDP.Nullable=false;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(5,MDP);
		MDP.Index = 5;
		MDP.ObjTag="SEQUENZA";
		MDP.Name="SEQUENZA";
		MDP.UIName="SEQUENZA";
		MDP.GUID="914C7A2A-FB4D-449D-98EC-880BD651CAA0";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="SEQUENZA";
		MDP.Nullable=false;
		// Every property marked HasDefault here receives its value in InitDefaults. Keep the two
		// lists in step when adding a defaulted column.
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(6,MDP);
		MDP.Index = 6;
		MDP.ObjTag="ATTIVA";
		MDP.Name="ATTIVA";
		MDP.UIName="ATTIVA";
		MDP.GUID="0F095AEC-E0F4-40FD-9012-592A0CFC35AE";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="ATTIVA";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(7,MDP);
		MDP.Index = 7;
		MDP.ObjTag="IDCLASSCOSTO";
		MDP.Name="IDCLASSECOSTO";
		MDP.UIName="ID CLASSE COSTO";
		MDP.GUID="9C411119-411E-4483-B9B0-C984A4AFC1E2";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ID_CLASSE_COSTO";
		MDP.FK=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(8,MDP);
		MDP.Index = 8;
		MDP.ObjTag="CODANNO";
		MDP.Name="CODANNO";
		MDP.UIName="COD ANNO";
		MDP.GUID="A47E7E08-606C-4760-BB69-CC005A230D11";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="COD_ANNO";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(9,MDP);
		MDP.Index = 9;
		MDP.ObjTag="ULTIMO";
		MDP.Name="ULTIMO";
		MDP.UIName="ULTIMO";
		MDP.GUID="F3707B4F-DED8-4C43-B940-4B90737D0EAD";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ULTIMO";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(10,MDP);
		MDP.Index = 10;
		MDP.ObjTag="ANNO";
		MDP.Name="ANNO";
		MDP.UIName="ANNO";
		MDP.GUID="F23D191F-BFDC-4E1E-B963-F983B18F0D68";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ANNO";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(11,MDP);
		MDP.Index = 11;
		MDP.ObjTag="COLORE";
		MDP.Name="COLORE";
		MDP.UIName="COLORE";
		MDP.GUID="EECA85EC-0B70-4539-A76F-5D32D3791404";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="COLORE";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(12,MDP);
		MDP.Index = 12;
		MDP.ObjTag="SHOWRIFERMEN";
		MDP.Name="SHOWRIFERMENTI";
		MDP.UIName="SHOW RIFERMENTI";
		MDP.GUID="AB7DB759-4155-4E52-B2E2-5FE5680941F1";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_RIFERMENTI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(13,MDP);
		MDP.Index = 13;
		MDP.ObjTag="SHOWDATTIP";
		MDP.Name="SHOWDATTIP";
		MDP.UIName="SHOW DATTIP";
		MDP.GUID="A460393C-8B3E-4BAE-9234-7CB371C71679";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_DATTIP";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(14,MDP);
		MDP.Index = 14;
		MDP.ObjTag="SHOWANALISI";
		MDP.Name="SHOWANALISI";
		MDP.UIName="SHOW ANALISI";
		MDP.GUID="CE885CEA-7244-4553-9C9C-F13D8D1CB124";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_ANALISI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(15,MDP);
		MDP.Index = 15;
		MDP.ObjTag="SHOWPROMEMOR";
		MDP.Name="SHOWPROMEMORIA";
		MDP.UIName="SHOW PROMEMORIA";
		MDP.GUID="47E50647-9642-43AD-BD87-3DE01BEE5EAF";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_PROMEMORIA";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(16,MDP);
		MDP.Index = 16;
		MDP.ObjTag="SHOWDISPOSIZ";
		MDP.Name="SHOWDISPOSIZIONI";
		MDP.UIName="SHOW DISPOSIZIONI";
		MDP.GUID="3C37BB09-E1F6-4334-9667-53E97A41BB8C";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_DISPOSIZIONI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(17,MDP);
		MDP.Index = 17;
		MDP.ObjTag="SHOWCOSTI";
		MDP.Name="SHOWCOSTI";
		MDP.UIName="SHOW COSTI";
		MDP.GUID="E9CAF709-9A18-4EB6-AFB9-70B776454418";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_COSTI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(18,MDP);
		MDP.Index = 18;
		MDP.ObjTag="SHOWDOCUMENT";
		MDP.Name="SHOWDOCUMENTI";
		MDP.UIName="SHOW DOCUMENTI";
		MDP.GUID="F182DBEA-5D3C-41C1-8AF2-ECE90646F2C5";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_DOCUMENTI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(19,MDP);
		MDP.Index = 19;
		MDP.ObjTag="IDTEMPLATE";
		MDP.Name="IDTEMPLATE";
		MDP.UIName="ID TEMPLATE";
		MDP.GUID="87E1F1E7-A164-4808-9875-DCFC6C36B0A7";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ID_TEMPLATE";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(20,MDP);
		MDP.Index = 20;
		MDP.ObjTag="TEMPLATE";
		MDP.Name="TEMPLATE";
		MDP.UIName="TEMPLATE";
		MDP.GUID="E4931EBB-F605-4238-BF97-A1A15DBDAB91";
		MDP.Visible=true;
		MDP.DataType=5;
		MDP.MaxLength=25;
		MDP.vScale=0;
		MDP.DBCode="TEMPLATE";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(21,MDP);
		MDP.Index = 21;
		MDP.ObjTag="IDPARETEMREM";
		MDP.Name="IDPARENTTEMPLATEREMOTE";
		MDP.UIName="ID PARENT TEMPLATE REMOTE";
		MDP.GUID="60830249-C9AD-4A93-98D1-EA9A869FC2ED";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ID_PARENT_TEMPLATE_REMOTE";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(22,MDP);
		MDP.Index = 22;
		MDP.ObjTag="INDEPEMODULE";
		MDP.Name="INDEPENDANTMODULE";
		MDP.UIName="INDEPENDANT MODULE";
		MDP.GUID="CFFBF1E1-6567-40A5-8EED-24043A9EF1D3";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="INDEPENDANT_MODULE";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(23,MDP);
		MDP.Index = 23;
		MDP.ObjTag="ICONINDEX";
		MDP.Name="ICONINDEX";
		MDP.UIName="ICON INDEX";
		MDP.GUID="EBD1809A-5C13-4DA0-8C61-2D458DAF1E98";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ICON_INDEX";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(24,MDP);
		MDP.Index = 24;
		MDP.ObjTag="MENUGROUP";
		MDP.Name="MENUGROUP";
		MDP.UIName="MENU GROUP";
		MDP.GUID="1A5E5FDF-2901-423F-81D7-7869DDF43772";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="MENU_GROUP";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(25,MDP);
		MDP.Index = 25;
		MDP.ObjTag="MENUDESCRIPT";
		MDP.Name="MENUDESCRIPTION";
		MDP.UIName="MENU DESCRIPTION";
		MDP.GUID="73610076-6E65-4315-AF45-7D23466BD86B";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=256;
		MDP.vScale=0;
		MDP.DBCode="MENU_DESCRIPTION";

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(26,MDP);
		MDP.Index = 26;
		MDP.ObjTag="HIDDEN";
		MDP.Name="HIDDEN";
		MDP.UIName="HIDDEN";
		MDP.GUID="5E6715CA-53F7-43C0-BC71-84125E9AA5B6";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="HIDDEN";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(27,MDP);
		MDP.Index = 27;
		MDP.ObjTag="OPZIONCODICE";
		MDP.Name="OPZIONICODICE";
		MDP.UIName="OPZIONI CODICE";
		MDP.GUID="DBC52A19-C7FE-4B66-840C-54758BFED02F";
		MDP.Visible=true;
		// The domain lists label/value pairs: "Solo Classe" stores N, "Ambito" stores A and
		// "Tipologia" stores T. These are exactly the three values that CreateNRO branches on.
		MDP.Domain="\"Solo Classe\",\"N\",\"Ambito\",\"A\",\"Tipologia\",\"T\"";
		MDP.DataType=5;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="OPZIONI_CODICE";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(28,MDP);
		MDP.Index = 28;
		MDP.ObjTag="IDFOLDER";
		MDP.Name="IDFOLDER";
		MDP.UIName="ID FOLDER";
		MDP.GUID="704B29C0-DA01-4270-A5E6-8BF25559D215";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="ID_FOLDER";
		MDP.FK=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(29,MDP);
		MDP.Index = 29;
		MDP.ObjTag="MENUSEQUENZA";
		MDP.Name="MENUSEQUENZA";
		MDP.UIName="MENU SEQUENZA";
		MDP.GUID="C4358F61-3DF3-4CC2-A56B-67A4BFBBCE9D";
		MDP.Visible=true;
		MDP.DataType=1;
		MDP.MaxLength=10;
		MDP.vScale=0;
		MDP.DBCode="MENU_SEQUENZA";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(30,MDP);
		MDP.Index = 30;
		MDP.ObjTag="OPZIONCOLORE";
		MDP.Name="OPZIONICOLORE";
		MDP.UIName="OPZIONI COLORE";
		MDP.GUID="F4EDEB5E-79B8-4568-AD12-0197578BDC32";
		MDP.Visible=true;
		// Label/value pairs: "Classe" stores C and "Ambito" stores A. InitDefaults sets C.
		MDP.Domain="\"Classe\",\"C\",\"Ambito\",\"A\"";
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="OPZIONI_COLORE";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(31,MDP);
		MDP.Index = 31;
		MDP.ObjTag="SHOWISTRUZIO";
		MDP.Name="SHOWISTRUZIONI";
		MDP.UIName="SHOW ISTRUZIONI";
		MDP.GUID="C61B1C4C-DA32-4C4D-9232-CD1652B66861";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_ISTRUZIONI";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		MDP = new DOMDProp();
		MDOClasseEvento.SetProp(32,MDP);
		MDP.Index = 32;
		MDP.ObjTag="SHOWDEFINIZI";
		MDP.Name="SHOWDEFINIZIONE";
		MDP.UIName="SHOW DEFINIZIONE";
		MDP.GUID="6659E2A8-25D9-44A0-8E09-CA6C88A9B3D9";
		MDP.Visible=true;
		MDP.DataType=12;
		MDP.MaxLength=1;
		MDP.vScale=0;
		MDP.DBCode="SHOW_DEFINIZIONE";
		MDP.Nullable=false;
		MDP.HasDefault=true;

		// No child collections are declared, so the loop in SetMainFrm and GetCollByIndex have
		// nothing of their own to serve.
		MDOClasseEvento.SetNumColl(0);

		return MDOClasseEvento;
	}

  /**
   * Every call passes the shared static metadata through IOTConnector.InitMetadata with the
   * current entry point before returning it.
   */
  public DOMDObj GetMD()
	{
		DOMDObj md=GetDOMD_ClasseEvento();
		IOTConnector.InitMetadata(GetMainFrm(),md);
		return md;
	}
	/**
	 * Resolves metadata for another class name through MyMDOInit. On any exception it writes a
	 * message to standard error and returns null instead of throwing.
	 */
	public DOMDObj GetMD(String ClassName)
	{
		DOMDObj md=null;
		try
		{
			md= MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[ClasseEvento.GetMD] Exception while computing MetaData: "+e);
			md=null;
		}
		return md;
	}
	/**
	 * MyMDOInit is tried first and the entry point second. If both yield null, the SetMainFrm call
	 * throws, and the catch logs the error and returns null. A created document shares this
	 * document's entry point and IMDB object.
	 */
	public IDDocument CreateDocument(String ClassName)
	{
		IDDocument d=null;
		try
		{
			d=MyMDOInit.CreateDocument(ClassName);
			if (d==null && MainFrm!=null)
			{
				d=MainFrm.CreateDocument(ClassName);
			}
			d.SetMainFrm(MainFrm, IMDB);
		}
		catch (Exception e)
		{
			System.err.println("[ClasseEvento.CreateDocument] Exception while creating document: "+e);
			d=null;
		}
		return d;
	}
	/**
	 * Defaults are assigned before the base class runs its own InitDefaults. ULTIMO starts at 0,
	 * so with option N the first number CreateNRO issues uses counter 1. COLORE starts at
	 * 0xFFFFFF, which is 16777215.
	 */
	public void InitDefaults()
	{
		setSEQUENZA(new IDVariant(1L));
		setATTIVA(new IDVariant("Y"));
		setCODANNO(new IDVariant("N"));
		setULTIMO(new IDVariant(0L));
		setCOLORE(new IDVariant(0xFFFFFFL));
		setSHOWRIFERMEN(new IDVariant("Y"));
		setSHOWDATTIP(new IDVariant("Y"));
		setSHOWANALISI(new IDVariant("Y"));
		setSHOWPROMEMOR(new IDVariant("Y"));
		setSHOWDISPOSIZ(new IDVariant("Y"));
		setSHOWCOSTI(new IDVariant("Y"));
		setSHOWDOCUMENT(new IDVariant("Y"));
		setHIDDEN(new IDVariant("N"));
		setOPZIONCODICE(new IDVariant("N"));
		setMENUSEQUENZA(new IDVariant(1L));
		setOPZIONCOLORE(new IDVariant("C"));
		setSHOWISTRUZIO(new IDVariant("Y"));
		setSHOWDEFINIZI(new IDVariant("Y"));
		super.InitDefaults();
	}
	/**
	 * Local defaults are set before MDOInit.Init runs, so any initialization it performs sees them
	 * already in place.
	 */
	public void Init() throws Exception
	{
		InitDefaults();
		MDOInit.Init(this);
	}
	/**
	 * Routes a numeric property index to its typed setter. Any index outside 1..32 is handed to
	 * the base class unchanged.
	 */
	public void SetPropByIndex(int Idx,IDVariant NewValue)
	{
		if (Idx==CLASSEEVENTO_IDCLASSE)
			setIDCLASSE(NewValue);
		else if (Idx==CLASSEEVENTO_CODCLASSE)
			setCODCLASSE(NewValue);
		else if (Idx==CLASSEEVENTO_DESCRCLASSE)
			setDESCRCLASSE(NewValue);
		else if (Idx==CLASSEEVENTO_DESCRAMBITO)
			setDESCRAMBITO(NewValue);
		else if (Idx==CLASSEEVENTO_SEQUENZA)
			setSEQUENZA(NewValue);
		else if (Idx==CLASSEEVENTO_ATTIVA)
			setATTIVA(NewValue);
		else if (Idx==CLASSEEVENTO_IDCLASSCOSTO)
			setIDCLASSCOSTO(NewValue);
		else if (Idx==CLASSEEVENTO_CODANNO)
			setCODANNO(NewValue);
		else if (Idx==CLASSEEVENTO_ULTIMO)
			setULTIMO(NewValue);
		else if (Idx==CLASSEEVENTO_ANNO)
			setANNO(NewValue);
		else if (Idx==CLASSEEVENTO_COLORE)
			setCOLORE(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWRIFERMEN)
			setSHOWRIFERMEN(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWDATTIP)
			setSHOWDATTIP(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWANALISI)
			setSHOWANALISI(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWPROMEMOR)
			setSHOWPROMEMOR(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWDISPOSIZ)
			setSHOWDISPOSIZ(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWCOSTI)
			setSHOWCOSTI(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWDOCUMENT)
			setSHOWDOCUMENT(NewValue);
		else if (Idx==CLASSEEVENTO_IDTEMPLATE)
			setIDTEMPLATE(NewValue);
		else if (Idx==CLASSEEVENTO_TEMPLATE)
			setTEMPLATE(NewValue);
		else if (Idx==CLASSEEVENTO_IDPARETEMREM)
			setIDPARETEMREM(NewValue);
		else if (Idx==CLASSEEVENTO_INDEPEMODULE)
			setINDEPEMODULE(NewValue);
		else if (Idx==CLASSEEVENTO_ICONINDEX)
			setICONINDEX(NewValue);
		else if (Idx==CLASSEEVENTO_MENUGROUP)
			setMENUGROUP(NewValue);
		else if (Idx==CLASSEEVENTO_MENUDESCRIPT)
			setMENUDESCRIPT(NewValue);
		else if (Idx==CLASSEEVENTO_HIDDEN)
			setHIDDEN(NewValue);
		else if (Idx==CLASSEEVENTO_OPZIONCODICE)
			setOPZIONCODICE(NewValue);
		else if (Idx==CLASSEEVENTO_IDFOLDER)
			setIDFOLDER(NewValue);
		else if (Idx==CLASSEEVENTO_MENUSEQUENZA)
			setMENUSEQUENZA(NewValue);
		else if (Idx==CLASSEEVENTO_OPZIONCOLORE)
			setOPZIONCOLORE(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWISTRUZIO)
			setSHOWISTRUZIO(NewValue);
		else if (Idx==CLASSEEVENTO_SHOWDEFINIZI)
			setSHOWDEFINIZI(NewValue);
		else
			super.SetPropByIndex(Idx, NewValue);
	}	
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}
	public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)
	{
	}
	public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,IDCollection Coll,IDDocument DummyDoc)
	{
		// The array is freshly allocated, so its first entry is null and the base class supplies
		// the value source.
		String[] SqlText=new String[6];
		if (SqlText[0]==null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		}
		else
		{
			StringBuffer SQL=new StringBuffer();
			// When pieces are present they are appended in order. After the third piece (index 2),
			// DummyDoc.OnSQLQuery is asked, with type 2, for an extra condition; it is joined with
			// " where " if that piece is empty and with " and " otherwise.
			for(int i=0;i<6;i++)
			{
				if (SqlText[i]!=null)
				{
					SQL.append(SqlText[i]);
					if (i==2)
					{
						IDVariant AddWC=new IDVariant();
						DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
						if (AddWC.stringValue().length()>0)
						{
							if (SqlText[i].length()==0)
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
	/**
	 * Validation for every reason code is handled entirely by MDOInit with this document.
	 */
	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}
	/**
	 * No property has a computed database expression; the empty string is returned for every
	 * index.
	 */
	public String GetDBExpr(int PropIdx)
	{
		return "";
	}
	public static ClasseEvento CreateClasseEvento()
	{
		return CreateClasseEvento(null, null);
	}
	public static ClasseEvento CreateClasseEvento(Object mainfrm, Object imdb)
	{
		return CreateClasseEvento(mainfrm, imdb, null);
	}
	/**
	 * Example: with ClassName "Comp.MyDoc", the part before the last dot ("Comp") selects the
	 * component and "MyDoc" is created there. With no dot, the application creates the document
	 * itself. If the component is missing, message 191 and the class name are recorded and null is
	 * returned. Null is also returned when both mainfrm and mainfrmCF are null.
	 */
	public static ClasseEvento CreateClasseEvento(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		ClasseEvento newobj=null;

		if (ClassName==null)
			newobj = new ClasseEvento((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else 
		{
			if (mainfrm==null)
				mainfrm=mainfrmCF;
			if (mainfrm!=null)
			{
				IWebEntryPoint app=((IWebEntryPoint)mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.')==-1)
				{
					newobj=(ClasseEvento)app.CreateDocument(ClassName);
				}
				else
				{
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null)
						newobj=(ClasseEvento)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else 
					{
						app.getDTTObj().AddMsg(1,"",191,"CreateClasseEvento","Can't find component "+CompNameSpace+ " while handling ClasseEvento class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}
				}
			}
		}
		return newobj;
	}
	public synchronized static void SetClassName(String cn)
	{
		ClassName=cn;
	}
	/**
	 * Writes into the shared static metadata, so the new concept applies to every instance.
	 * Locking on the property object keeps concurrent writers to that property from interleaving.
	 * PropIdx must lie within 1..32 for GetProp to find a definition.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_ClasseEvento();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized(MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}	
	/**
	 * OnShow receives the metadata's form name in a variant it can change. An empty name after
	 * that call means no form is opened and null is returned.
	 */
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj) GetIMDB(),ClassName.stringValue(),OpenAs,this);
		else
			return null;
	}
	public static boolean IsMyInstance(Object obj)
	{
		return (obj instanceof ClasseEvento);
	}
	/**
	 * FullName gives "ValleRio.ClasseEvento". Otherwise, when Glb.ClassWithPackage reports a
	 * package, the package prefix and its dot are stripped, giving "ClasseEvento".
	 */
	public static String GetClassName(boolean FullName)
	{
		return FullName? ClasseEvento.class.getName(): 
			(Glb.ClassWithPackage(ClasseEvento.class)?ClasseEvento.class.getName().substring(ClasseEvento.class.getPackage().getName().length()+1):ClasseEvento.class.getName());
	}
	/**
	 * Passes the query, its type, the row set and the error holder to the doc helper when one is
	 * set.
	 */
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
	{
		if (MainFrm.DocHelper!=null)
			MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type,RecordSet,Error);
	}
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) 
	{
		if (MainFrm.DocHelper!=null)
			MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}

	/**
	 * Numbering variant in which option N reads ULTIMO and stores ULTIMO + 1 in the database. A
	 * set year flag makes the suffix a space plus the current year, while option A or T replaces
	 * that suffix with a space plus the ambito or tipologia code. The result is the class code,
	 * the suffix, "/" and the counter formatted with mask 0000. The counter stays 0 unless the
	 * option is N. Any failure after the row is set up yields an empty string.
	 */
	public static synchronized IDVariant CreateNROOLD(IDVariant IdClasse, IDVariant IdAmbito, IDVariant IdTipologia, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		try 
		{
			IDVariant v_RESULT=new IDVariant(0,5);
			IDVariant v_ICOUNTER=new IDVariant(0,1);
			ClasseEvento v_ECE=null;
			v_ECE=new ClasseEvento(MainFrm,IMDB);

			v_ECE.setIDCLASSE(new IDVariant(IdClasse));
			try 
			{
				// LoadFromDB is called here with 0, unlike the other loaders in this class, which
				// call it with no argument.
				v_ECE.LoadFromDB(0);
				// The stored year is brought up to date only when the year flag is Y and ANNO is
				// earlier than the current year.
				if ((v_ECE.getCODANNO().equals(new IDVariant("Y"),true))&&(v_ECE.getANNO().compareTo(IDL.Year(IDL.Today()),true)<0))
				{
					v_ECE.UpdateYearForClass(v_ECE.getIDCLASSE());
				}

				if (v_ECE.getOPZIONCODICE().equals(new IDVariant("N"),true))
				{
					// Example: a loaded ULTIMO of 41 writes 42 to the row and uses 42 as the
					// counter.
					v_ECE.UpdateUltimoForClass(v_ECE.getIDCLASSE(),v_ECE.getULTIMO());
					v_ICOUNTER=IDL.Add(v_ECE.getULTIMO(),new IDVariant(1L));
				}

				if (v_ECE.getCODANNO().equals(new IDVariant("Y"),true))
				{
					v_RESULT=IDL.Add(new IDVariant(" "),IDL.ToString(IDL.Year(IDL.Today())));
				}

				if (v_ECE.getOPZIONCODICE().equals(new IDVariant("A"),true))
				{
					v_RESULT=IDL.Add(new IDVariant(" "),v_ECE.GetAmbitoCode(IdAmbito));
				}
				if (v_ECE.getOPZIONCODICE().equals(new IDVariant("T"),true))
				{
					v_RESULT=IDL.Add(new IDVariant(" "),v_ECE.GetTipologia(IdTipologia));
				}
				v_RESULT=IDL.Add(IDL.Add(IDL.Add(v_ECE.getCODCLASSE(), v_RESULT),new IDVariant("/")),IDL.Format(v_ICOUNTER,new IDVariant("0000"), MainFrm));
			}
			catch (Exception e) 
			{
				v_RESULT=new IDVariant("");
			}
			return v_RESULT;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "CreateNROOLD", _e);
			return new IDVariant();
		} 
	}

	/**
	 * The new year comes from the database server's clock (YEAR of getdate with the time part
	 * removed), not from the application's date. The class id is passed through IDL.CSql before
	 * being spliced into the statement text. It returns 0 on success; on failure it reports
	 * through ErrObj and returns -1.
	 */
	private int UpdateYearForClass(IDVariant idClasse)
	{
		StringBuffer SQL=new StringBuffer();
		try 
		{
			SQL.append("update EVA_CLASSI_EVENTO set ");
			SQL.append("  ANNO = YEAR(convert(datetime,round(convert(float,getdate()),0,1))) ");
			SQL.append("where (ID_CLASSE = " + IDL.CSql(idClasse, 1, MainFrm.QualibusObject.DBO()) + ") ");
			MainFrm.QualibusObject.DBO().Execute(SQL);
			return 0;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "UpdateYearForClass", _e);
			return -1;
		} 
	}

	/**
	 * The column is set to the value the caller passes plus one, computed in SQL, not to the
	 * column's current value plus one. A caller holding a stale ULTIMO therefore writes the same
	 * number again. It returns 0 or -1 like UpdateYearForClass.
	 */
	private int UpdateUltimoForClass(IDVariant idClasse, IDVariant LastUltimo)
	{
		StringBuffer SQL=new StringBuffer();
		try 
		{
			SQL.append("update EVA_CLASSI_EVENTO set ");
			SQL.append("  ULTIMO = " + IDL.CSql(LastUltimo, 1, MainFrm.QualibusObject.DBO())+" + 1 ");
			SQL.append("where (ID_CLASSE = " + IDL.CSql(idClasse, 1, MainFrm.QualibusObject.DBO()) + ") ");
			MainFrm.QualibusObject.DBO().Execute(SQL);
			return 0;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "UpdateUltimoForClass", _e);
			return -1;
		} 
	}

	/**
	 * A failed load is swallowed, so the return value is whatever CODTIPOLOGIA holds on a document
	 * where only the id was set.
	 */
	private IDVariant GetTipologia(IDVariant IdTipologia)
	{
		try 
		{
			IDVariant v_RESULT=new IDVariant(0,5);
			TipologiaEvento E=null;
			E=new TipologiaEvento(MainFrm,IMDB);
			E.setIDTIPOLOGIA(new IDVariant(IdTipologia));
			try 
			{
				E.LoadFromDB();
			}
			catch (Exception e) 
			{
			}
			v_RESULT=E.getCODTIPOLOGIA();
			return v_RESULT;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "GetTipologia", _e);
			return new IDVariant();
		} 
	}

	/**
	 * Unlike GetTipologia, a failed load returns an empty variant rather than the unloaded
	 * document's field.
	 */
	private IDVariant GetAmbitoCode(IDVariant IdAmbito)
	{
		try 
		{
			IDVariant v_RESULT=new IDVariant(0,5);
			AmbitoEvento E=null;
			E=new AmbitoEvento(MainFrm,IMDB);
			E.setIDAMBITO(new IDVariant(IdAmbito));
			try 
			{
				E.LoadFromDB();
				v_RESULT=E.getCODAMBITO();
			}
			catch (Exception e) 
			{
				v_RESULT=new IDVariant();
			}
			return v_RESULT;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "GetAmbitoCode", _e);
			return new IDVariant();
		} 
	}

	/**
	 * If the row cannot be loaded, the empty string variant created at the start is returned.
	 * ErrObj is used only for failures outside the load, such as construction.
	 */
	public static IDVariant GetClassDescription(IDVariant IdClasse, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		try 
		{
			IDVariant v_RESULT=new IDVariant(0,5);
			ClasseEvento v_ECE=null;
			v_ECE=new ClasseEvento(MainFrm,IMDB);
			v_ECE.setIDCLASSE(new IDVariant(IdClasse));
			try 
			{
				v_ECE.LoadFromDB();
				v_RESULT=v_ECE.getDESCRCLASSE();
			} catch (Exception e) 
			{}
			return v_RESULT;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "GetClassDescription", _e);
			return new IDVariant();
		} 
	}

	/**
	 * The returned document may not be loaded: a load failure is swallowed and the instance comes
	 * back with only IDCLASSE set. Null is returned only when construction itself fails.
	 */
	public static ClasseEvento GetClasse(IDVariant IdClasse, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		try 
		{
			ClasseEvento v_ECE=null;
			v_ECE=new ClasseEvento(MainFrm,IMDB);
			v_ECE.setIDCLASSE(new IDVariant(IdClasse));
			try 
			{
				v_ECE.LoadFromDB();
			} 
			catch (Exception e) 
			{}
			return v_ECE;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "GetClasse", _e);
			return null;
		} 
	}

	/**
	 * Being static and synchronized, calls in this class loader run one at a time, so two callers
	 * here cannot read the same ULTIMO between the load and the update. A load failure adds
	 * "Cannot load Classi Evento" to DTTObj and returns an empty variant, with no counter touched.
	 */
	public static synchronized IDVariant CreateNRO(IDVariant IdClasse, IDVariant IdAmbito, IDVariant IdTipologia, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		try 
		{
			ClasseEvento v_ECE=null;
			v_ECE=new ClasseEvento(MainFrm,IMDB);
			v_ECE.setIDCLASSE(new IDVariant(IdClasse));
			try 
			{
				v_ECE.LoadFromDB();
			}
			catch (Exception e) 
			{
				MainFrm.DTTObj.Add( "Cannot load Classi Evento", 999,2);
				return new IDVariant();
			}

			IDVariant v_CODICEANNO=new IDVariant(0,5);
			IDVariant v_CONTATEVENTO=new IDVariant(0,1);
			IDVariant v_CODICETIPOLO=new IDVariant(0,5);
			IDVariant v_CODICEAMBITO=new IDVariant(0,5);
			IDVariant v_RESNROEVESTR=new IDVariant(0,5);
			IDVariant v_NEEDTOUPDANN=null;

			// Computed before any update, so it reflects whether the row's stored year was already
			// behind the current year when it was loaded.
			v_NEEDTOUPDANN=new IDVariant((v_ECE.getANNO().compareTo(IDL.Year(IDL.Today()),true)<0));

			if (v_ECE.getCODANNO().equals(new IDVariant("Y"),true))
			{
				// Example: with the year flag Y in 2031, the year code becomes "2031". With any
				// other flag it stays the empty string variant.
				v_CODICEANNO=IDL.ToString(IDL.Year(IDL.Today()));
			}
			switch (1)
			{
			case 1:
				// Option N takes the class's own counter: with ULTIMO 41 the counter is 42 and the
				// row is written with 42. The year column is refreshed afterwards only if it was
				// stale. Options A and T leave ULTIMO untouched and take their counter from
				// ContatoreEvento per ambito or per tipologia. For any other option value the
				// counter stays 0.
				if (v_ECE.getOPZIONCODICE().equals(new IDVariant("N")))
				{
					v_CONTATEVENTO=IDL.Add(v_ECE.getULTIMO(),new IDVariant(1L));
					v_ECE.UpdateUltimoForClass(v_ECE.getIDCLASSE(),v_ECE.getULTIMO());
					if (v_NEEDTOUPDANN.booleanValue())
					{
						v_ECE.UpdateYearForClass(v_ECE.getIDCLASSE());
					}
				}
				else 
				{
					if (v_ECE.getOPZIONCODICE().equals(new IDVariant("A")))
					{
						v_CODICEAMBITO=v_ECE.GetAmbitoCode(IdAmbito);

						ContatoreEvento v_COUNTE=null;

						v_COUNTE=new ContatoreEvento(MainFrm,IMDB);

						v_CONTATEVENTO=v_COUNTE.GetCounterForAmbito(IdClasse,IdAmbito);
					}
					else 
					{
						if (v_ECE.getOPZIONCODICE().equals(new IDVariant("T")))
						{
							v_CODICETIPOLO=v_ECE.GetTipologia(IdTipologia);

							ContatoreEvento v_COUNTE=null;

							v_COUNTE=new ContatoreEvento(MainFrm,IMDB);

							v_CONTATEVENTO=v_COUNTE.GetCounterForTipologia(IdClasse,IdTipologia);
						}
					}
				}

				// Only the code matching the chosen option is filled in; the other codes stay
				// empty strings, and the year code is filled in whenever the year flag is Y.
				v_RESNROEVESTR=BuildStringNroevento(v_ECE.getCODCLASSE(),v_CODICETIPOLO,v_CODICEAMBITO,v_CODICEANNO,v_CONTATEVENTO, MainFrm, IMDB);

				return v_RESNROEVESTR;
			}

			return v_RESNROEVESTR;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "CreateNRO", _e);
			return new IDVariant();
		} 
	}

	/**
	 * Starts from the class code and passes the ambito, tipologia and year codes, in that order,
	 * to SH.Concat, each with a single-space argument and the NESToolbox entry point and IMDB
	 * object. It then adds "/" and the counter formatted with the mask "0000". On failure it
	 * reports to ErrObj and returns an empty variant.
	 */
	public static IDVariant BuildStringNroevento(IDVariant codiceClasse, IDVariant codiceTipologia, IDVariant codiceAmbito, IDVariant CodiceAnno, IDVariant CurrentCounter, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		try 
		{
			IDVariant v_RESULTSTRING=null;
			v_RESULTSTRING=new IDVariant("");

			v_RESULTSTRING=new IDVariant(codiceClasse);

			v_RESULTSTRING=SH.Concat(v_RESULTSTRING,codiceAmbito,new IDVariant(" "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
			v_RESULTSTRING=SH.Concat(v_RESULTSTRING,codiceTipologia,new IDVariant(" "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
			v_RESULTSTRING=SH.Concat(v_RESULTSTRING,CodiceAnno,new IDVariant(" "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);

			v_RESULTSTRING=IDL.Add(v_RESULTSTRING,new IDVariant("/"));
			v_RESULTSTRING=IDL.Add(v_RESULTSTRING,IDL.Format(CurrentCounter,new IDVariant("0000"),MainFrm));

			return v_RESULTSTRING;
		} 
		catch (Exception _e) 
		{
			MainFrm.ErrObj.ProcError("ClasseEvento", "BuildStringNroevento", _e);
			return new IDVariant();
		} 
	}
}
