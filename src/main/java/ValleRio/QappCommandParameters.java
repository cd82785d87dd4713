/*
 * Holds the settings of one command as a document with nineteen indexed properties, plus a list of
 * style ids and a custom hook value kept beside them. The property metadata is built once into a
 * static cache that GetMD reads. The getters and setters reach each value by its index through the
 * base document. OnValidate checks the settings against each other and against the parent command
 * stored under the "parentCommand" tag; it sets Error to -1 and sends each message to that parent.
 * toJson first copies urlCommand from the parent, then writes the properties, the styles and, for
 * destination CH, the hook into one JSON text. SetMainFrm has to bind a frame first, because most
 * checks, callbacks and error paths go through MainFrm.
 */
package ValleRio;

import NESToolbox.DevTools;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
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

/**
 * Instances are read together with a parent command. OnValidate and toJson both read the command
 * stored under the "parentCommand" object tag, and validation errors are added on that command
 * rather than on this document.
 */
public class QappCommandParameters extends IDDocument {

	 /**
	  * Set only by the first SetMainFrm call made while it is still null, and kept after that.
	  * DocHelper, DTTObj, ErrObj, QAPPDATASTYL and the runtime behaviour are all reached through
	  * it, so most methods here need it bound.
	  */
	 private MyWebEntryPoint MainFrm;
	 /**
	  * Replaced by SetMainFrm when a non-null database object arrives and either none is held yet
	  * or the new one reports a larger DBSize than the current one.
	  */
	 private IMDBObj IMDB;

	 /**
	  * Class-factory override read by CreateQappCommandParameters. While it is null the factory
	  * builds this class directly. Any other value makes the factory resolve the document by name
	  * through the application. It is written only through the synchronized SetClassName.
	  */
	 private static String ClassName = null;

	// Properties Indexes
	 public static int QAPPCOMMPARA_SILENT = 1;
	 /**
	  * Property indexes start with SILENT at 1. Each constant must equal the index given to the
	  * matching DOMDProp in GetDOMD_QappCommandParameters and the matching branch in
	  * SetPropByIndex. The getters, the setters and the loop in toJson all address values by these
	  * numbers.
	  */
	 public static int QAPPCOMMPARA_ASYNC = 2;
	 public static int QAPPCOMMPARA_REFRESH = 3;
	 public static int QAPPCOMMPARA_DESTINATION = 4;
	 public static int QAPPCOMMPARA_SHOWINTOOLS = 5;
	 public static int QAPPCOMMPARA_REQUIRCONFIR = 6;
	 public static int QAPPCOMMPARA_URLCOMMAND = 7;
	 public static int QAPPCOMMPARA_WIDTH = 8;
	 public static int QAPPCOMMPARA_HEIGHT = 9;
	 public static int QAPPCOMMPARA_MODAL = 10;
	 public static int QAPPCOMMPARA_FORBIDCLOSUR = 11;
	 public static int QAPPCOMMPARA_POPUP = 12;
	 public static int QAPPCOMMPARA_SUPPORTEDAPP = 13;
	 public static int QAPPCOMMPARA_APIDOCUMENTA = 14;
	 public static int QAPPCOMMPARA_INSCRUINDAAU = 15;
	 public static int QAPPCOMMPARA_CRUSCOTTITLE = 16;
	 public static int QAPPCOMMPARA_CRUSCODESCRI = 17;
	 public static int QAPPCOMMPARA_COMPANDASHOB = 18;
	 public static int QAPPCOMMPARA_CRUSCOTGROUP = 19;
	 
   
	 // Number of properties
	 public static int MAX_VARS = 19;
	 /**
	  * MAX_VARS plus BASE_VARS (19 + 0) is the length of aVars, which SetMainFrm allocates. Adding
	  * a property means raising MAX_VARS, SetNumProp(19) and the index list together.
	  */
	 public static int BASE_VARS = 0;

	// Number of Collections
	 public static int BASE_COLLS = 0;

	 /**
	  * Style ids appended by addStyleId in call order, with no duplicate check. toJson sends them
	  * wrapped in maps, and OnValidate checks each one against the frame's loaded data styles.
	  */
	 private IDArray STYLES = new IDArray(); //here I put the style ids
	 
	 /**
	  * Hook name written as customHook by toJson when the destination is CH. OnValidate compares
	  * it with "" to decide whether a hook is set, and OnEndTrans uses the same test to choose a
	  * default destination.
	  */
	 private IDVariant CUSTOMHOOK = new IDVariant(0, 5);

	 /**
	  * Each getter and setter pair reads or writes the slot named by its index constant through
	  * GetPropDirect and ChangePropDirect. Every property passes false as the third argument in
	  * the same way.
	  */
	 public IDVariant getSILENT() { return GetPropDirect(QAPPCOMMPARA_SILENT);  }
	 public void setSILENT(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_SILENT,NewValue, false); }
	 public IDVariant getASYNC() { return GetPropDirect(QAPPCOMMPARA_ASYNC);  }
	 public void setASYNC(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_ASYNC,NewValue, false); }
	 public IDVariant getREFRESH() { return GetPropDirect(QAPPCOMMPARA_REFRESH);  }
	 public void setREFRESH(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_REFRESH,NewValue, false); }
	 public IDVariant getDESTINATION() { return GetPropDirect(QAPPCOMMPARA_DESTINATION);  }
	 public void setDESTINATION(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_DESTINATION,NewValue, false); }
	 public IDVariant getSHOWINTOOLS() { return GetPropDirect(QAPPCOMMPARA_SHOWINTOOLS);  }
	 public void setSHOWINTOOLS(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_SHOWINTOOLS,NewValue, false); }
	 public IDVariant getREQUIRCONFIR() { return GetPropDirect(QAPPCOMMPARA_REQUIRCONFIR);  }
	 public void setREQUIRCONFIR(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_REQUIRCONFIR,NewValue, false); }
	 public IDVariant getURLCOMMAND() { return GetPropDirect(QAPPCOMMPARA_URLCOMMAND);  }
	 public void setURLCOMMAND(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_URLCOMMAND,NewValue, false); }
	 public IDVariant getWIDTH() { return GetPropDirect(QAPPCOMMPARA_WIDTH);  }
	 public void setWIDTH(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_WIDTH,NewValue, false); }
	 public IDVariant getHEIGHT() { return GetPropDirect(QAPPCOMMPARA_HEIGHT);  }
	 public void setHEIGHT(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_HEIGHT,NewValue, false); }
	 public IDVariant getMODAL() { return GetPropDirect(QAPPCOMMPARA_MODAL);  }
	 public void setMODAL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_MODAL,NewValue, false); }
	 public IDVariant getFORBIDCLOSUR() { return GetPropDirect(QAPPCOMMPARA_FORBIDCLOSUR);  }
	 public void setFORBIDCLOSUR(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_FORBIDCLOSUR,NewValue, false); }
	 public IDVariant getPOPUP() { return GetPropDirect(QAPPCOMMPARA_POPUP);  }
	 public void setPOPUP(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_POPUP,NewValue, false); }
	 public IDVariant getSUPPORTEDAPP() { return GetPropDirect(QAPPCOMMPARA_SUPPORTEDAPP);  }
	 public void setSUPPORTEDAPP(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_SUPPORTEDAPP,NewValue, false); }
	 public IDVariant getAPIDOCUMENTA() { return GetPropDirect(QAPPCOMMPARA_APIDOCUMENTA);  }
	 public void setAPIDOCUMENTA(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_APIDOCUMENTA,NewValue, false); }
	 
	 /**
	  * INSCRUINDAAU, CRUSCOTTITLE, CRUSCODESCRI, COMPANDASHOB and CRUSCOTGROUP form the "Cruscotto
	  * Creation" group in the metadata. OnValidate reads none of them, but toJson still writes
	  * them.
	  */
	 public IDVariant getINSCRUINDAAU() { return GetPropDirect(QAPPCOMMPARA_INSCRUINDAAU);  }
	 public void setINSCRUINDAAU(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_INSCRUINDAAU,NewValue, false); }
	 public IDVariant getCRUSCOTTITLE() { return GetPropDirect(QAPPCOMMPARA_CRUSCOTTITLE);  }
	 public void setCRUSCOTTITLE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_CRUSCOTTITLE,NewValue, false); }
	 public IDVariant getCRUSCODESCRI() { return GetPropDirect(QAPPCOMMPARA_CRUSCODESCRI);  }
	 public void setCRUSCODESCRI(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_CRUSCODESCRI,NewValue, false); }
	 public IDVariant getCOMPANDASHOB() { return GetPropDirect(QAPPCOMMPARA_COMPANDASHOB);  }
	 public void setCOMPANDASHOB(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_COMPANDASHOB,NewValue, false); }
	 public IDVariant getCRUSCOTGROUP() { return GetPropDirect(QAPPCOMMPARA_CRUSCOTGROUP);  }
	 public void setCRUSCOTGROUP(IDVariant NewValue) { ChangePropDirect(QAPPCOMMPARA_CRUSCOTGROUP,NewValue, false); }
	 
	 /**
	  * Has nothing to register for this class in the in-memory database object.
	  */
	 public static void ImdbInit(IMDBObj IMDB) { }

	/**
	 * Leaves MainFrm, IMDB and aVars unset. The value array is only allocated once SetMainFrm
	 * runs.
	 */
	public QappCommandParameters() { }
	 
    /**
     * With a null frame nothing is bound, and the object is left in the same state as after the
     * no-argument constructor.
     */
    public QappCommandParameters(MyWebEntryPoint w, IMDBObj imdb) {
		 if (w != null)
			 SetMainFrm(w, imdb);
	 }

	 /**
	  * IMDBChanged is true for a non-null imdb when no IMDB is held yet or the new one reports a
	  * larger DBSize. For example, with a held size of 10, a new size of 12 rebinds and a new size
	  * of 8 is ignored. MainFrm is only taken on the first call, so later calls can change IMDB
	  * but never the frame. The casts throw for objects of other types.
	  */
	 public void SetMainFrm(Object mainfrm, Object imdb) {
		 boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		 if (MainFrm == null || IMDBChanged) {
			 if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;
			 IMDB = (IMDBObj)imdb;
			 // aVars and the MyMDOInit defaults are set up only once. A later rebind to a larger
			 // IMDB therefore keeps the property values already held.
			 if (aVars == null) {
				 aVars = new IDVariant[MAX_VARS+BASE_VARS];
				 MyMDOInit.Initialize(this);
			 }
			 // Each collection gets the same frame and database as this document. The metadata
			 // built in GetDOMD_QappCommandParameters declares zero collections.
			 DOMDObj MD = GetMD();
			 for (int i = 1; i <= MD.GetNumColl(); i++) {
				 IDCollection c = GetCollByIndex(i);
				 c.set_MainFrm(MainFrm);
				 c.set_imdb(imdb);
			 }
			 // The base class is told last, after the local fields and the collections already
			 // point at the new frame and database.
			 super.SetMainFrm(mainfrm, imdb);
		 }
	 }
	 
	 public Object GetMainFrm() {
		 return MainFrm;
	 }

	 /**
	  * Returns null when no frame is bound. AfterSQLQuery and OnGetNamedPropertyDefinition read
	  * DocHelper from MainFrm directly instead of calling this method.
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
	 
	 /**
	  * Returns the frame's DOModifiedList, or null while no frame is bound.
	  */
	 public LinkedList GetModifiedList() {
		 if (MainFrm != null)
			 return MainFrm.DOModifiedList;
		 else
			 return null;
	 }
	 
	 /**
	  * Returns the frame's SchemaCache, or null while no frame is bound.
	  */
	 public HashMap GetSchemaCache() {
		 if (MainFrm != null)
			 return MainFrm.SchemaCache;
		 else
			 return null;
	 }
	 
	 public IDConnection GetDBObj(boolean Open) {
		 return super.GetDBObj(Open);
	 }
	 
	 /**
	  * Metadata shared by every instance of this class. It is built once and never rebuilt, so
	  * changes made through SetPropertyConcept are seen by all instances.
	  */
	 private static DOMDObj MDOQappCommandParameters;
	 /**
	  * Synchronized so that concurrent first calls build the metadata only once; later calls
	  * return the cached object straight away. The property order and indexes written here must
	  * match the QAPPCOMMPARA_ constants and SetPropByIndex.
	  */
	 public static synchronized DOMDObj GetDOMD_QappCommandParameters() {
		if (MDOQappCommandParameters != null)
			return MDOQappCommandParameters;
		MDOQappCommandParameters = new DOMDObj();
		MDOQappCommandParameters.ObjTag = "QappCommandParameters";
		MDOQappCommandParameters.ObjGUID = "3EE8954F-B02F-4BFF-B5CF-0BA55330EA19";
		MDOQappCommandParameters.UIName ="Qapp Command Parameters";
		MDOQappCommandParameters.Services = 0;
		MDOQappCommandParameters.BaseProps = 0;
		MDOQappCommandParameters.BaseColls = 0;
		// Nineteen properties follow, one DOMDProp per index. Each one is stored with SetProp
		// before its fields are filled, so the stored object is the same one being filled in.
		MDOQappCommandParameters.SetNumProp(19);
		DOMDProp MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(1,MDP);
		MDP.Index = 1;
		MDP.ObjTag = "SILENT";
		MDP.Name = "Silent";
		MDP.UIName ="silent";
		MDP.GUID = "E0713104-DE07-42F8-83E7-085D5EF5270C";
		// DataType 11 is the type that toJson writes as a JSON boolean. SILENT, ASYNC, REFRESH,
		// SHOWINTOOLS, REQUIRCONFIR, MODAL, FORBIDCLOSUR, POPUP, INSCRUINDAAU and COMPANDASHOB use
		// it.
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(2,MDP);
		MDP.Index = 2;
		MDP.ObjTag = "ASYNC";
		MDP.Name = "Async";
		MDP.UIName ="async";
		MDP.GUID = "BEF53093-3BAD-42B6-962F-8A86E4016597";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(3,MDP);
		MDP.Index = 3;
		MDP.ObjTag = "REFRESH";
		MDP.Name = "Refresh";
		MDP.UIName ="refresh";
		MDP.GUID = "EE627E5B-5141-4520-B557-A25EC083C8A4";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(4,MDP);
		MDP.Index = 4;
		MDP.ObjTag = "DESTINATION";
		MDP.Name = "Destination";
		MDP.UIName ="destination";
		MDP.GUID = "071D05E7-3EC7-4330-B402-3880F5F67412";
		// The domain lists label and code pairs. OnValidate and toJson work only with the
		// two-letter codes IC, RC, TS, TA, PT, CH, BE, CR and AP. The labels reappear, written out
		// again, in OnValidate's messages.
		MDP.Domain = "\"Impegno Calendar\",\"IC\",\"Riga di Collegamenti\",\"RC\",\"Toolbar di Scheda\",\"TS\",\"Toolbar di Albero\",\"TA\",\"Pagina di TabControl\",\"PT\",\"Custom Hook\",\"CH\",\"Backend\",\"BE\",\"Cruscotto\",\"CR\",\"API\",\"AP\"";
		// DataType 5 is the type toJson fills with "" when the value is null. DESTINATION,
		// URLCOMMAND, SUPPORTEDAPP, APIDOCUMENTA and the Cruscotto text fields use it.
		MDP.DataType = 5;
		MDP.MaxLength = 50;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(5,MDP);
		MDP.Index = 5;
		MDP.ObjTag = "SHOWINTOOLS";
		MDP.Name = "ShowInTools";
		MDP.UIName ="showInTools";
		MDP.GUID = "FF3D568D-E457-43BD-A986-FF550231FA40";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(6,MDP);
		MDP.Index = 6;
		MDP.ObjTag = "REQUIRCONFIR";
		MDP.Name = "RequireConfirmation";
		MDP.UIName ="requireConfirmation";
		MDP.GUID = "8B26EDF1-4495-4C68-BFF1-68D48183FAD0";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(7,MDP);
		MDP.Index = 7;
		MDP.ObjTag = "URLCOMMAND";
		MDP.Name = "UrlCommand";
		MDP.UIName ="urlCommand";
		MDP.GUID = "7D5F0787-CD02-4CAE-815E-5B5FED983208";
		// toJson overwrites URLCOMMAND from the parent command before every export, so a value set
		// here directly does not survive into the JSON.
		MDP.DataType = 5;
		MDP.MaxLength = 100;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(8,MDP);
		MDP.Index = 8;
		MDP.ObjTag = "WIDTH";
		MDP.Name = "Width";
		MDP.UIName ="width";
		MDP.GUID = "15EBCB4E-B63F-4F9E-8C1D-29540F8554C7";
		// WIDTH, HEIGHT, MODAL and FORBIDCLOSUR share the "Popup Specific" group. OnValidate
		// requires WIDTH and HEIGHT to be non-zero when POPUP is set and both zero when it is not.
		MDP.Group = "Popup Specific";
		// DataType 1 is one of the types that toJson turns into the string "0" when the value is
		// null.
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(9,MDP);
		MDP.Index = 9;
		MDP.ObjTag = "HEIGHT";
		MDP.Name = "Height";
		MDP.UIName ="height";
		MDP.GUID = "F38A23B5-9988-41CF-8725-A564F895CDC5";
		MDP.Group = "Popup Specific";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(10,MDP);
		MDP.Index = 10;
		MDP.ObjTag = "MODAL";
		MDP.Name = "Modal";
		MDP.UIName ="modal";
		MDP.GUID = "28341773-6D00-4668-8FA7-7D1F029E3B3B";
		MDP.Group = "Popup Specific";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(11,MDP);
		MDP.Index = 11;
		MDP.ObjTag = "FORBIDCLOSUR";
		MDP.Name = "ForbidClosure";
		MDP.UIName ="forbidClosure";
		MDP.GUID = "4BF6A0B6-9E10-4F96-A554-B13DE3AB88BC";
		MDP.Group = "Popup Specific";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(12,MDP);
		MDP.Index = 12;
		MDP.ObjTag = "POPUP";
		MDP.Name = "Popup";
		MDP.UIName ="popup";
		MDP.GUID = "EEAD7754-4948-4A16-8F42-A27245C7390C";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(13,MDP);
		MDP.Index = 13;
		MDP.ObjTag = "SUPPORTEDAPP";
		MDP.Name = "SupportedApp";
		MDP.UIName ="supportedApp";
		MDP.GUID = "11A28487-2A41-4035-8BF9-D0F3A98BFCB0";
		// SUPPORTEDAPP is the only property that this metadata marks as Visible.
		MDP.Visible = true;
		// OnEndTrans fills in the first code, "qualibus", when the value is empty. OnValidate
		// compares only against that code, so "both" passes through the same extra checks as
		// "qmobile".
		MDP.Domain = "\"Qualibus\",\"qualibus\",\"Qmobile\",\"qmobile\",\"both\",\"both\"";
		MDP.DataType = 5;
		MDP.MaxLength = 50;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(14,MDP);
		MDP.Index = 14;
		MDP.ObjTag = "APIDOCUMENTA";
		MDP.Name = "APIDocumentation";
		MDP.UIName ="apiDocumentation";
		MDP.GUID = "35B45B72-FD93-41BB-897A-060AB43B101B";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(15,MDP);
		MDP.Index = 15;
		MDP.ObjTag = "INSCRUINDAAU";
		MDP.Name = "InsertCruscottoInDatabaseAutomatically";
		MDP.UIName ="Insert Cruscotto In Database Automatically";
		MDP.GUID = "B7D698C8-7D8C-4EFC-A46E-7E4B6FE792B8";
		MDP.Group = "Cruscotto Creation";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(16,MDP);
		MDP.Index = 16;
		MDP.ObjTag = "CRUSCOTTITLE";
		MDP.Name = "CruscottoTitle";
		MDP.UIName ="Cruscotto Title";
		MDP.GUID = "BC355960-A00D-4B55-8DA5-E087D85E8E00";
		MDP.Group = "Cruscotto Creation";
		MDP.DataType = 5;
		MDP.MaxLength = 255;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(17,MDP);
		MDP.Index = 17;
		MDP.ObjTag = "CRUSCODESCRI";
		MDP.Name = "CruscottoDescription";
		MDP.UIName ="Cruscotto Description";
		MDP.GUID = "70C947AB-992B-464F-B841-9101E90BDDC5";
		MDP.Group = "Cruscotto Creation";
		MDP.DataType = 5;
		MDP.MaxLength = 1000;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(18,MDP);
		MDP.Index = 18;
		MDP.ObjTag = "COMPANDASHOB";
		MDP.Name = "CompanyDashoboard";
		MDP.UIName ="Company Dashoboard";
		MDP.GUID = "33AFF572-3189-4398-A49F-3BDADBB36A47";
		MDP.Group = "Cruscotto Creation";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
        MDP = new DOMDProp();
        MDOQappCommandParameters.SetProp(19,MDP);
		MDP.Index = 19;
		MDP.ObjTag = "CRUSCOTGROUP";
		MDP.Name = "CruscottoGroup";
		MDP.UIName ="Cruscotto Group";
		MDP.GUID = "6CE1DF4A-09E2-45B1-ACBB-06A2147B9090";
		MDP.Group = "Cruscotto Creation";
		MDP.DataType = 5;
		MDP.MaxLength = 255;
		MDP.vScale = 0;
        // No collections are declared, so the collection loop in SetMainFrm has nothing to bind.
        MDOQappCommandParameters.SetNumColl(0);
		return MDOQappCommandParameters;
	 }

	 /**
	  * Calls IOTConnector.InitMetadata on the shared metadata on every call, passing whatever
	  * frame is bound, which may be null.
	  */
	 public DOMDObj GetMD() {
		 DOMDObj md = GetDOMD_QappCommandParameters();
		 IOTConnector.InitMetadata(GetMainFrm(), md);
		 return md;
	 }

	 /**
	  * Looks up the metadata of another class by name. Any failure is printed to standard error
	  * and returns null instead of throwing.
	  */
	 public DOMDObj GetMD(String ClassName) {
		 try {
			 return MyMDOInit.GetMetaData(ClassName);
		 } catch (Exception e) {
		     System.err.println("[QappCommandParameters.GetMD] Exception while computing MetaData: " + e);
			 return null;
		 }
	 }
	 
	 /**
	  * Tries MyMDOInit first and falls back to the frame's own factory only when a frame is bound.
	  * The new document is bound to this document's frame and database. If neither source yields a
	  * document, the SetMainFrm call has nothing to act on; the catch prints the error and returns
	  * null.
	  */
	 public IDDocument CreateDocument(String ClassName) {
		 try {
			 IDDocument d = MyMDOInit.CreateDocument(ClassName);
			 if (d == null && this.MainFrm != null)
			 	 d = MainFrm.CreateDocument(ClassName);
			 d.SetMainFrm(MainFrm,IMDB);
			 return d;
		 } catch (Exception e) {
		     System.err.println("[QappCommandParameters.CreateDocument] Exception while creating document: " + e);
			 return null;
		 }
	 }
	 
	 public void InitDefaults() {
		 super.InitDefaults();
	 }

	 /**
	  * Defaults are applied before MDOInit.Init so that its setup runs on top of them. Any
	  * exception from MDOInit goes to the caller.
	  */
	 public void Init () throws Exception {
		 InitDefaults();
		 MDOInit.Init(this);
	 }

	 /**
	  * Indexes 1 to 19 go through the typed setters and so share their ChangePropDirect call. Any
	  * other index is passed to the base class.
	  */
	 public void SetPropByIndex(int Idx, IDVariant NewValue) {
		 if (Idx == QAPPCOMMPARA_SILENT)
			 setSILENT(NewValue);
		 else if (Idx == QAPPCOMMPARA_ASYNC)
			 setASYNC(NewValue);
		 else if (Idx == QAPPCOMMPARA_REFRESH)
			 setREFRESH(NewValue);
		 else if (Idx == QAPPCOMMPARA_DESTINATION)
			 setDESTINATION(NewValue);
		 else if (Idx == QAPPCOMMPARA_SHOWINTOOLS)
			 setSHOWINTOOLS(NewValue);
		 else if (Idx == QAPPCOMMPARA_REQUIRCONFIR)
			 setREQUIRCONFIR(NewValue);
		 else if (Idx == QAPPCOMMPARA_URLCOMMAND)
			 setURLCOMMAND(NewValue);
		 else if (Idx == QAPPCOMMPARA_WIDTH)
			 setWIDTH(NewValue);
		 else if (Idx == QAPPCOMMPARA_HEIGHT)
			 setHEIGHT(NewValue);
		 else if (Idx == QAPPCOMMPARA_MODAL)
			 setMODAL(NewValue);
		 else if (Idx == QAPPCOMMPARA_FORBIDCLOSUR)
			 setFORBIDCLOSUR(NewValue);
		 else if (Idx == QAPPCOMMPARA_POPUP)
			 setPOPUP(NewValue);
		 else if (Idx == QAPPCOMMPARA_SUPPORTEDAPP)
			 setSUPPORTEDAPP(NewValue);
		 else if (Idx == QAPPCOMMPARA_APIDOCUMENTA)
			 setAPIDOCUMENTA(NewValue);
		 else if (Idx == QAPPCOMMPARA_INSCRUINDAAU)
			 setINSCRUINDAAU(NewValue);
		 else if (Idx == QAPPCOMMPARA_CRUSCOTTITLE)
			 setCRUSCOTTITLE(NewValue);
		 else if (Idx == QAPPCOMMPARA_CRUSCODESCRI)
			 setCRUSCODESCRI(NewValue);
		 else if (Idx == QAPPCOMMPARA_COMPANDASHOB)
			 setCOMPANDASHOB(NewValue);
		 else if (Idx == QAPPCOMMPARA_CRUSCOTGROUP)
			 setCRUSCOTGROUP(NewValue);
		 else
		 super.SetPropByIndex(Idx, NewValue);
	 }

	 public IDCollection GetCollByIndex (int Idx) {
		 return super.GetCollByIndex(Idx);
	 }

	 // This document has no master query
	 public void GetMasterQuery (String SqlText[], IDVariant MasterTableAlias, LinkedList ColAssignment) {
		 
	 }
	 
	 // Get document data.
	 public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		 String[] SqlText = new String[6];
		 // With no query text held here, the base class supplies the value source and hands the
		 // statement back through SQLStmt.
		 if (SqlText[0]==null) { 
			 super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			 return;
		 }
		 StringBuffer SQL =  new StringBuffer();
		 for (int i = 0; i < 6; i++) {
			 if (SqlText[i]!=null) {
				 SQL.append(SqlText[i]);
				 // Where Clause
				 if (i == 2) {
					 // Add Where clause
					 IDVariant AddWC = new IDVariant();
					 DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), (new IDVariant(2L)), AddWC);
					 if (AddWC.stringValue().length() > 0) {
						 if (SqlText[i].length() == 0) {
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
		 
	 }
	 
	 //Validate
	 public void InternalValidate (int Reason, IDVariant bError ) {
		 // General validation by reason is passed to MDOInit. The checks specific to commands are
		 // in OnValidate.
		 MDOInit.InternalValidate(this, Reason, bError);
	 }

	 /**
	  * Returns an empty expression for every index, so no property of this document maps to a
	  * database expression.
	  */
	 public String GetDBExpr (int PropIdx) {
		 return "";
	 }
	 
	 // Creation from Class Factory
	
		public static QappCommandParameters CreateQappCommandParameters () {
			// Both shorter overloads end in the three-argument factory, with null filled in for
			// each argument they lack.
			return CreateQappCommandParameters(null,null);
	}
	
		public static QappCommandParameters CreateQappCommandParameters (Object mainfrm, Object imdb) {
			return CreateQappCommandParameters(mainfrm, imdb, null);
	}
		
		/**
		 * With no ClassName the document is built directly. Otherwise the frame, or mainfrmCF when
		 * mainfrm is null, gives the application that creates it by name. A dotted name is split
		 * at the last dot: "Comp.Sub.Params" gives namespace "Comp.Sub" and class "Params". The
		 * result is null when no frame is available or the component is missing, and the cast
		 * throws when another class comes back.
		 */
		public static QappCommandParameters CreateQappCommandParameters (Object mainfrm, Object imdb, Object mainfrmCF) {
		QappCommandParameters newobj = null;
		if (ClassName == null)
			newobj = new QappCommandParameters((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else {
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null) {
					IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
					if (ClassName.lastIndexOf('.') == -1)
					    newobj = (QappCommandParameters)app.CreateDocument(ClassName);
					else {
					    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
						WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
						if (cmp != null)
							newobj = (QappCommandParameters)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
						else {
							// A missing component is logged through the application's DTT object,
							// with the class name added as a parameter, and the factory returns
							// null.
							app.getDTTObj().AddMsg(1, "", 191, "CreateQappCommandParameters", "Can't find component " + CompNameSpace + " while handling QappCommandParameters class factory");
							app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
						}
					}
			}
		}
		return newobj;
		}

		/**
		 * Synchronized write. CreateQappCommandParameters reads ClassName without taking this
		 * lock.
		 */
		public static synchronized void SetClassName(String cn) {
			ClassName = cn;
		}
		
		/**
		 * Writes into the shared metadata, so the concept applies to every instance. Only the
		 * single property object is locked. PropIdx takes the same values as the index constants.
		 */
		public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
			DOMDObj MD = GetDOMD_QappCommandParameters();
			DOMDProp MPR = MD.GetProp(PropIdx.intValue());
			synchronized (MPR) {
				MPR.Concept = Concept.stringValue();
			}
		}
 
		/**
		 * OnShow receives the form name in ClassName and may replace it. An empty name after
		 * OnShow means no form is opened and null is returned.
		 */
		public WebForm Show(int OpenAs) {
			DOMDObj MD = GetMD();
			IDVariant ClassName = new IDVariant(MD.FormName);
			OnShow(ClassName);
			if (ClassName.stringValue().length() > 0)
				return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
			else
				return null;
		}

		public static boolean IsMyInstance(Object obj) {
			return obj instanceof QappCommandParameters;
		}
		
		/**
		 * Without FullName, the package prefix is stripped only when Glb.ClassWithPackage reports
		 * one; for example "ValleRio.QappCommandParameters" becomes "QappCommandParameters". In
		 * every other case the full name is returned.
		 */
		public static String GetClassName(boolean FullName) {
			return FullName ? QappCommandParameters.class.getName() : Glb.ClassWithPackage(QappCommandParameters.class) ? QappCommandParameters.class.getName().substring(QappCommandParameters.class.getPackage().getName().length()+1) : QappCommandParameters.class.getName();
		}

		/**
		 * Forwards to the frame's DocHelper when there is one. MainFrm itself is read without a
		 * null check, so a frame must be bound.
		 */
		public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
			if (MainFrm.DocHelper != null) {
				MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
			}
		}
		
		/**
		 * Same forwarding as AfterSQLQuery. A missing DocHelper leaves PropertyDefinition
		 * untouched.
		 */
		public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
			if (MainFrm.DocHelper != null) {
				MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
			}
		}

/**
 * Builds one JSON object with an entry per metadata property, named by UIName and upper-cased when
 * the flag is true. Returns the stringified map, or an empty IDVariant after ProcError when any
 * step throws.
 */
public IDVariant toJson(IDVariant uppercasePropertyNames) {
    try {
      // make the command url always up to date
      // it might have changed because one of the parent commands has changed its url
      // so we call computeUrlCommand
      computeUrlCommand();
      IDMap v_PROPERTIES = null;
      v_PROPERTIES = new IDMap();
      DOMDObj v_IDDS = null;
      v_IDDS = GetMD();
      IDVariant v_PROPERTCOUNT = null;
      // Properties are read from 1 to GetNumProp inclusive, matching the 1-based index constants.
      v_PROPERTCOUNT = new IDVariant(v_IDDS.GetNumProp());
      IDVariant I = new IDVariant(0, 1);
      for (I = new IDVariant(1L); I.compareTo(v_PROPERTCOUNT,true) <= 0 ; I = IDL.Add(I,new IDVariant(1L))) {
        DOMDProp v_IDPD = null;
        v_IDPD = v_IDDS.GetProp(I.intValue());
        IDVariant v_PROPERTYNAME = null;
        v_PROPERTYNAME = new IDVariant(v_IDPD.UIName);
        if (uppercasePropertyNames.booleanValue())
          v_PROPERTYNAME = IDL.Upper(v_PROPERTYNAME);
        IDVariant v_PROPERTVALUE = null;
        v_PROPERTVALUE = GetPropByIndex(I.intValue());
        // if the property is null we "zero" it for boolean or number and empty string for string
        if (IDL.IsNull(v_PROPERTVALUE)) {
          if ((new IDVariant(v_IDPD.DataType)).equals(new IDVariant(11L),true) || (new IDVariant(v_IDPD.DataType)).equals(new IDVariant(1L),true) || (new IDVariant(v_IDPD.DataType)).equals(new IDVariant(2L),true))
            v_PROPERTVALUE = new IDVariant("0");
          else if ((new IDVariant(v_IDPD.DataType)).equals(new IDVariant(5L),true))
            v_PROPERTVALUE = new IDVariant("");
        }
        // boolean values are stored as JSON booleans
        if ((new IDVariant(v_IDPD.DataType)).equals(new IDVariant(11L),true)) {
          IDVariant v_BOOLEANVALUE = null;
          v_BOOLEANVALUE = IDL.ToInteger(v_PROPERTVALUE);
          v_PROPERTIES.set_Boolean(v_PROPERTYNAME,v_BOOLEANVALUE.booleanValue());
        }
        else {
          v_PROPERTIES.set_Value(v_PROPERTYNAME,v_PROPERTVALUE);
        }
      }
      IDArray v_DEFINEIDSTYL = null;
      // The argument -1 asks for each style id wrapped as a map under "styleName". The styles key
      // is written only when at least one id has been added.
      v_DEFINEIDSTYL = getStylesArray(new IDVariant(-1L));
      if ((new IDVariant(v_DEFINEIDSTYL.Size())).compareTo(new IDVariant(0L),true) > 0) {
        v_PROPERTIES.set_Object(new IDVariant("styles"),v_DEFINEIDSTYL);
      }
      // customHook is written only for destination CH. For every other destination the hook value
      // stays out of the JSON, even when one is set.
      if (getDESTINATION().equals(new IDVariant("CH"),true)) {
        v_PROPERTIES.set_Value(new IDVariant("customHook"),CUSTOMHOOK);
      }
      IDVariant v_JSON = null;
      v_JSON = new IDVariant(IDL.JSON_Stringify(v_PROPERTIES));
      return v_JSON;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","toJson",_e); 
      return new IDVariant();
    }
  }

/**
 * Returns whatever object is stored under the "parentCommand" tag, cast to QappCommand. A value of
 * another type fails the cast, is reported through ProcError and gives null.
 */
public QappCommand getParentCommand() {
    try {
      QappCommand v_QC = null;
      v_QC = (QappCommand) GetObjTag(new IDVariant("parentCommand"));
      return v_QC;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","getParentCommand",_e); 
      return null;
    }
  }

  // Copies the url of the parent command into urlCommand, since the parent's url
  // may have changed after these parameters were set
  private int computeUrlCommand() {
    try {
      QappCommand v_QC = null;
      v_QC = getParentCommand();
      setURLCOMMAND(v_QC.getURLCOMMAND());
      return 0;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","computeUrlCommand",_e); 
      return -1;
    }
  }

  /**
   * Appends the id as given, with no check at this point. Returns 0 on success, or -1 after
   * ProcError.
   */
  public int addStyleId(IDVariant styleId) {
    try {
      STYLES.add_Value(styleId);
      return 0;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","addStyleId",_e); 
      return -1;
    }
  }

  /**
   * A true flag wraps each id in a new map under "styleName"; for example, ids A and B give
   * [{"styleName":A},{"styleName":B}]. A false flag returns the STYLES field itself rather than a
   * new array, so changing that result changes the stored ids.
   */
  private IDArray getStylesArray(IDVariant useIdMapAsElement) {
    try {
      IDArray v_STYLESARRAY = null;
      v_STYLESARRAY = new IDArray();
      if (useIdMapAsElement.booleanValue()) {
        for (IDVariant I = new IDVariant(0, 1); I.compareTo(new IDVariant(STYLES.Size()),true) < 0 ; I = IDL.Add(I,new IDVariant(1L))) {
          IDVariant v_CURRSTYLNAME = null;
          v_CURRSTYLNAME = STYLES.get_Value(I);
          IDMap v_CURRESTYLMAP = null;
          v_CURRESTYLMAP = new IDMap();
          v_CURRESTYLMAP.set_Value(new IDVariant("styleName"),v_CURRSTYLNAME);
          v_STYLESARRAY.add_Object(v_CURRESTYLMAP);
        }
      }
      else // simply return the style ids as they are
      {
        v_STYLESARRAY = STYLES;
      }
      return v_STYLESARRAY;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","getStylesArray",_e); 
      return null;
    }
  }

  /**
   * Returns 0 on success, or -1 after ProcError. The hook name is checked only later, in
   * OnValidate, against the known hooks and the parent's KORDID.
   */
  public int setCustomHook(IDVariant customHook) {
    try {
      CUSTOMHOOK = new IDVariant(customHook);
      return 0;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","setCustomHook",_e); 
      return -1;
    }
  }

  /**
   * Returns the held IDVariant itself rather than a new one.
   */
  public IDVariant getCustomHook() {
    try {
      return CUSTOMHOOK;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("QappCommandParameters","getCustomHook",_e); 
      return new IDVariant();
    }
  }

  /**
   * Checks run in a fixed order. Most of them set Error to -1, add a message on the parent command
   * and carry on, so several problems can be reported together. Some return at the first failure
   * and skip all later checks. Error is only ever set to -1 here, and Reason and Skip are not
   * read.
   */
  public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip) {
    try {
      QappCommand v_PARENTCOMMAN = null;
      v_PARENTCOMMAN = getParentCommand();
      if (v_PARENTCOMMAN == null)
        MainFrm.DTTObj.Add("parentCommand not found, this is an unexpected situation, plaese contact the developers",999,1);
      // The parent's KORDID decides which destinations and hooks are allowed in the checks below.
      IDVariant v_KORDID = null;
      v_KORDID = v_PARENTCOMMAN.getKORDID();
      // avere una sola destinazione
      if (getDESTINATION().equals(new IDVariant(""),true)) {
        Error.set(new IDVariant(-1L));
        v_PARENTCOMMAN.AddDocError("Destination must be set in the parameters!");
        return;
      }
      // Set to -1 when the destination does not accept this KORDID and 0 when it does.
      // v_ADDIERROMESS holds extra text for the message built after the chain.
      IDVariant v_BACOOFKOANDE = new IDVariant(0, 1);
      IDVariant v_ADDIERROMESS = new IDVariant(0, 5);
        // This do/while(false) runs once. Each return inside it ends the whole validation.
        do {
          // IC accepts only KORDID 43, which the message below shows as "Calendar".
          if (getDESTINATION().equals(new IDVariant("IC"))) 
          {
            if (v_KORDID.equals(new IDVariant(43L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("RC"))) 
          {
            // RC accepts KORDID 4, 5, 6, 7, 14, 22, 23, 38 and 46.
            if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true) || v_KORDID.equals(new IDVariant(14L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("TS"))) 
          {
            // TS accepts the RC set plus 12 and 43. The CH branch below uses the same list.
            if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(12L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true) || v_KORDID.equals(new IDVariant(43L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("TA"))) 
          {
            // TA accepts only KORDID 38 and 22.
            if (v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(22L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("PT"))) 
          {
            DevTools.ToBeReviewed(new IDVariant("For eventi and anais we should support filter too"),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
            // PT accepts the same KORDID set as RC.
            if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("CH"))) 
          {
            if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(12L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true) || v_KORDID.equals(new IDVariant(43L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
            }
          }
          else if (getDESTINATION().equals(new IDVariant("BE"))) 
          {
            // BE and AP accept every KORDID, so their flag is always 0.
            v_BACOOFKOANDE = new IDVariant(0L);
          }
          else if (getDESTINATION().equals(new IDVariant("AP"))) 
          {
            v_BACOOFKOANDE = new IDVariant(0L);
          }
          else if (getDESTINATION().equals(new IDVariant("CR"))) 
          {
            // per i cruscotti i comandi possono essere solo su cruscotti e nessun altro kordapp
            if (v_KORDID.equals(new IDVariant(69L),true)) {
              v_BACOOFKOANDE = new IDVariant(0L);
            }
            else {
              v_BACOOFKOANDE = new IDVariant(-1L);
              v_ADDIERROMESS = new IDVariant("only 'Cruscotti' is a valid KordApp data for a Command with Destination 'Cruscotto' ");
            }
          }
          else {
            // An unknown destination code is only logged. The flag stays 0, so no error is set for
            // it here.
            MainFrm.DTTObj.Add((IDL.FormatMessage(new IDVariant("unsupported QappCommand Destination (|1)"),getDESTINATION())).stringValue(),999,1);
          }
          // The message maps KORDID and the destination code to readable names. For example, TA
          // with KORDID 5 gives "Module 'ClientiFornitori' is not supported for a command with
          // destination 'Toolbar di Albero'." A KORDID with no mapping leaves an empty name.
          if (v_BACOOFKOANDE.booleanValue()) {
            Error.set(new IDVariant(-1L));
            if (v_ADDIERROMESS.compareTo(new IDVariant(""),true) != 0) {
              // Extra text gets a "; " prefix so that it follows the destination name in the same
              // sentence, as in "destination 'Cruscotto'; only 'Cruscotti' ...".
              v_ADDIERROMESS = IDL.FormatMessage(new IDVariant("; |1"),v_ADDIERROMESS);
            }
            v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("Module \'|1\' is not supported for a command with destination \'|2\'|3."),v_KORDID.equals(new IDVariant(5L)) ? new IDVariant("ClientiFornitori") : v_KORDID.equals(new IDVariant(7L)) ? new IDVariant("Personale") : v_KORDID.equals(new IDVariant(10L)) ? new IDVariant("Messaggi") : v_KORDID.equals(new IDVariant(9L)) ? new IDVariant("Rubrica") : v_KORDID.equals(new IDVariant(12L)) ? new IDVariant("Documenti") : v_KORDID.equals(new IDVariant(13L)) ? new IDVariant("Tabelle Documenti") : v_KORDID.equals(new IDVariant(14L)) ? new IDVariant("Eventi") : v_KORDID.equals(new IDVariant(15L)) ? new IDVariant("Modelli Eventi") : v_KORDID.equals(new IDVariant(16L)) ? new IDVariant("Tabelle Eventi") : v_KORDID.equals(new IDVariant(22L)) ? new IDVariant("Altre Anagrafiche") : v_KORDID.equals(new IDVariant(23L)) ? new IDVariant("Interventi") : v_KORDID.equals(new IDVariant(66L)) ? new IDVariant("Tabelle Altre Anagrafiche") : v_KORDID.equals(new IDVariant(28L)) ? new IDVariant("Checklist") : v_KORDID.equals(new IDVariant(38L)) ? new IDVariant("Progetti") : v_KORDID.equals(new IDVariant(39L)) ? new IDVariant("Tabelle Progetti") : v_KORDID.equals(new IDVariant(46L)) ? new IDVariant("Privati") : v_KORDID.equals(new IDVariant(62L)) ? new IDVariant("Tabelle Personale") : v_KORDID.equals(new IDVariant(63L)) ? new IDVariant("Tabelle ClientiFornitori") : v_KORDID.equals(new IDVariant(6L)) ? new IDVariant("Funzioni") : v_KORDID.equals(new IDVariant(64L)) ? new IDVariant("Tabelle Funzioni") : v_KORDID.equals(new IDVariant(4L)) ? new IDVariant("Articoli") : v_KORDID.equals(new IDVariant(65L)) ? new IDVariant("Tabelle Articoli") : v_KORDID.equals(new IDVariant(67L)) ? new IDVariant("Tabelle Privati") : v_KORDID.equals(new IDVariant(68L)) ? new IDVariant("Link") : v_KORDID.equals(new IDVariant(69L)) ? new IDVariant("Cruscotti") : v_KORDID.equals(new IDVariant(1L)) ? new IDVariant("Applications Manager") : v_KORDID.equals(new IDVariant(3L)) ? new IDVariant("Tabelle Generali") : v_KORDID.equals(new IDVariant(43L)) ? new IDVariant("Calendar") : v_KORDID.equals(new IDVariant(8L)) ? new IDVariant("Organigrammi") : v_KORDID.equals(new IDVariant(0L)) ? new IDVariant("Nuova Costante") : v_KORDID.equals(new IDVariant(40L)) ? new IDVariant("Registrazione Progetti") : new IDVariant(),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant(),v_ADDIERROMESS).stringValue());
          }
          // in caso di comando intools devo fare più controlli
          if (getSHOWINTOOLS().booleanValue()) {
            // se è a muro in tools deve per forza essere su una destinazione per tools
            if (getDESTINATION().compareTo(new IDVariant("TS"),true) != 0) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("\'SHOWINTOOLS\' is supported only for Commands with DESTINATION \'ToolbarDiScheda\'.");
            }
            // inoltre se è a muro l'unica possibilità è per i comandi che sono su calendario, altrimenti non serve e quindi breack emessage
            if (v_KORDID.compareTo(new IDVariant(43L),true) != 0 && getSILENT().booleanValue() && getREFRESH().booleanValue()) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("Silent and Refresh are not both supported for \'In Tools\' except than in Calendar. Refresh is not needed in other modules, consider using refresh = false.");
            }
          }
          // se non vuole la chiusura deve per forza essere su un popoup
          if (getPOPUP().booleanValue()) {
            // A popup needs both WIDTH and HEIGHT non-zero. For example, width 400 with height 0
            // fails, shows both values in the message and returns before every later check.
            if (getWIDTH().equals(new IDVariant(0L),true) || getHEIGHT().equals(new IDVariant(0L),true)) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("It is mandatory to set a value for width (set value: |1) and height (set value: |2) in case destination is popupWindow"),getWIDTH(),getHEIGHT()).stringValue());
              return;
            }
            else if (getDESTINATION().equals(new IDVariant("PT"),true) || getDESTINATION().equals(new IDVariant("BE"),true)) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("destination |1 does not support popup"),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant()).stringValue());
              return;
            }
            else if (getFORBIDCLOSUR().booleanValue()) {
              // this can be done only if we are in a situation in which we support the event of the form closing
              QappRuntimeBehavior v_QRB = null;
              // FORBIDCLOSUR on a popup needs the frame's runtime behaviour to have SUPPFORMCLOS
              // enabled. Otherwise validation ends with an error.
              v_QRB = MainFrm.getQappRuntimeBehavior();
              if (!v_QRB.getSUPPFORMCLOS().booleanValue()) {
                Error.set(new IDVariant(-1L));
                v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("ForbidClosure is true, but SupportFormClosure is not enabled in QappRunTimeBehavior, this will lead to the impossibility to close the popup form. It is necessary to set supportFormClsoure to true"),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant()).stringValue());
                return;
              }
            }
          }
          else {
            // Without POPUP, FORBIDCLOSUR must be false and WIDTH and HEIGHT must both be 0.
            // Either failure returns at once.
            if (getFORBIDCLOSUR().booleanValue()) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("ForbidClosure is supported only for popup commands");
              return;
            }
            if (getWIDTH().compareTo(new IDVariant(0L),true) != 0 || getHEIGHT().compareTo(new IDVariant(0L),true) != 0) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("Height and Width are supported only for popup commands");
              return;
            }
          }
          // se ha degli identificativi degli stili che siano validi, come se li va a riprendere?
          // dall'ids nel tipo QappDataStyle ed essendo che q ui non parte ownerDataId non posso costruire la query << for not passare per set trans che posso
          // deployare solo se il comando non ha anomalie non posso usare. non resta che iterare sulle costanti vedere se ho lo styleid che ho e dare un messaggio
          // se non lo trovo!
          IDArray v_DEFINSTYLIDS = null;
          // The argument 0 asks for the raw id array. Ids are only allowed for destinations RC and
          // IC, but each id is still checked when that rule fails.
          v_DEFINSTYLIDS = getStylesArray(new IDVariant(0L));
          if ((new IDVariant(v_DEFINSTYLIDS.Size())).compareTo(new IDVariant(0L),true) > 0) {
            if (getDESTINATION().compareTo(new IDVariant("RC"),true) != 0 && getDESTINATION().compareTo(new IDVariant("IC"),true) != 0) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("styles can be added only to commands with destination RigaDiCollegamenti or impegnoCalendar");
            }
            // Each id is searched for, one by one, among the STYLEID values of the frame's
            // QAPPDATASTYL collection. Each id not found adds its own error, so two bad ids give
            // two messages.
            for (IDVariant I = new IDVariant(0, 1); I.compareTo(new IDVariant(v_DEFINSTYLIDS.Size()),true) < 0 ; I = IDL.Add(I,new IDVariant(1L))) {
              IDVariant v_CURRENTSTYLE = null;
              v_CURRENTSTYLE = v_DEFINSTYLIDS.get_Value(I);
              IDVariant v_STYLEIDFOUND = new IDVariant(0, 1);
              ListIterator styleIterator = MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
              while (styleIterator.hasNext()) {
                QappDataStyle v_DATASTYLE = (QappDataStyle)styleIterator.next();
                if (v_DATASTYLE.getSTYLEID().equals(v_CURRENTSTYLE,true)) {
                  v_STYLEIDFOUND = new IDVariant(-1L);
                  break;
                }
              }
              if (!v_STYLEIDFOUND.booleanValue()) {
                Error.set(new IDVariant(-1L));
                v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("style \'|1\' is not a valid style"),v_CURRENTSTYLE).stringValue());
              }
            }
          }
          // I need here to break message with supportedApp Qualibus if I use other methods than RigaDiCollegamenti, tab control and toolbar di albero
          if (getSUPPORTEDAPP().compareTo(new IDVariant("qualibus"),true) != 0) {
            if (getDESTINATION().equals(new IDVariant("RC"),true) || getDESTINATION().equals(new IDVariant("TA"),true) || getDESTINATION().equals(new IDVariant("PT"),true)) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("Commands with Destination \'|1\', are not supported in Qmobile, supportedApp must be Qualibus to use that Destination"),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant()).stringValue());
              return;
            }
            else if (getSHOWINTOOLS().equals(new IDVariant(-1L),true)) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("ShowInTools is not supported in Qmobile"),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant()).stringValue());
              return;
            }
            else if (getPOPUP().booleanValue()) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("Popup commands are supported in Qualibus only");
              return;
            }
          }
          // For destination CH, a hook must be set and both REFRESH and REQUIRCONFIR must be
          // false. Each of these checks returns at its first failure.
          if (getDESTINATION().equals(new IDVariant("CH"),true)) {
            // se ho scelto destination custom hook devo assicurarmi di avere customhook settato
            if (CUSTOMHOOK.equals(new IDVariant(""),true)) {
              IDVariant v_CURRENTSTYLE = new IDVariant(0, 5);
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("it is mandatory to set a customHook when destination is cusomHook, use the setCustomHook in the command.initialize method"),v_CURRENTSTYLE).stringValue());
              return;
            }
            // non devo permettere il refresh quando la destinazione è customHook
            if (getREFRESH().booleanValue()) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("Refresh must be false for a customHook");
              return;
            }
            // non devo permettere il requireConfirmation quando la destinazione è customHook
            if (getREQUIRCONFIR().booleanValue()) {
              Error.set(new IDVariant(-1L));
              v_PARENTCOMMAN.AddDocError("RequireConfirmation must be false for a customHook");
              return;
            }
            // Set to -1 when the hook does not accept this KORDID. AfterSave, AfterLoad and
            // BeforeLoadLinks accept the RC set of KORDIDs; each of the other hooks accepts a
            // single KORDID.
            IDVariant v_BACOOFHOANDE = new IDVariant(0, 1);
              do {
                if (CUSTOMHOOK.equals(new IDVariant("AfterSave"))) 
                {
                  if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("AfterLoad"))) 
                {
                  if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento"))) 
                {
                  // ApprovaDocumento accepts only 12; ChiudiEvento and ChiudiDisposizoine only 14;
                  // ChiudiIntervento only 23; ConfermaAttivita only 43.
                  if (v_KORDID.equals(new IDVariant(12L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("ChiudiEvento"))) 
                {
                  if (v_KORDID.equals(new IDVariant(14L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento"))) 
                {
                  if (v_KORDID.equals(new IDVariant(23L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine"))) 
                {
                  if (v_KORDID.equals(new IDVariant(14L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita"))) 
                {
                  // bloccata alla calendar
                  if (v_KORDID.equals(new IDVariant(43L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else if (CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks"))) 
                {
                  if (v_KORDID.equals(new IDVariant(4L),true) || v_KORDID.equals(new IDVariant(22L),true) || v_KORDID.equals(new IDVariant(5L),true) || v_KORDID.equals(new IDVariant(14L),true) || v_KORDID.equals(new IDVariant(38L),true) || v_KORDID.equals(new IDVariant(46L),true) || v_KORDID.equals(new IDVariant(6L),true) || v_KORDID.equals(new IDVariant(23L),true) || v_KORDID.equals(new IDVariant(7L),true)) {
                    v_BACOOFHOANDE = new IDVariant(0L);
                  }
                  else {
                    v_BACOOFHOANDE = new IDVariant(-1L);
                  }
                }
                else {
                  // An unknown hook name is only logged. Its flag stays 0, so the app checks after
                  // it still run.
                  MainFrm.DTTObj.Add((IDL.FormatMessage(new IDVariant("unsupported customHook |1"),CUSTOMHOOK.equals(new IDVariant("AfterSave")) ? new IDVariant("After Save") : CUSTOMHOOK.equals(new IDVariant("AfterLoad")) ? new IDVariant("After Load") : CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks")) ? new IDVariant("Before Load Links") : CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento")) ? new IDVariant("Approva Documento") : CUSTOMHOOK.equals(new IDVariant("ChiudiEvento")) ? new IDVariant("Chiudi Evento") : CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento")) ? new IDVariant("Chiud Intervento") : CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine")) ? new IDVariant("Chiudi Disposizoine") : CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita")) ? new IDVariant("Conferma Attività") : new IDVariant())).stringValue(),999,1);
                }
                if (v_BACOOFHOANDE.booleanValue()) {
                  Error.set(new IDVariant(-1L));
                  // Builds the message from the hook's readable label and the KORDID name, then
                  // returns without running the app checks.
                  v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("customHook \'|1\' is not supported for a command with kordapp \'|2\'."),CUSTOMHOOK.equals(new IDVariant("AfterSave")) ? new IDVariant("After Save") : CUSTOMHOOK.equals(new IDVariant("AfterLoad")) ? new IDVariant("After Load") : CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks")) ? new IDVariant("Before Load Links") : CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento")) ? new IDVariant("Approva Documento") : CUSTOMHOOK.equals(new IDVariant("ChiudiEvento")) ? new IDVariant("Chiudi Evento") : CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento")) ? new IDVariant("Chiud Intervento") : CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine")) ? new IDVariant("Chiudi Disposizoine") : CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita")) ? new IDVariant("Conferma Attività") : new IDVariant(),v_KORDID.equals(new IDVariant(5L)) ? new IDVariant("ClientiFornitori") : v_KORDID.equals(new IDVariant(7L)) ? new IDVariant("Personale") : v_KORDID.equals(new IDVariant(10L)) ? new IDVariant("Messaggi") : v_KORDID.equals(new IDVariant(9L)) ? new IDVariant("Rubrica") : v_KORDID.equals(new IDVariant(12L)) ? new IDVariant("Documenti") : v_KORDID.equals(new IDVariant(13L)) ? new IDVariant("Tabelle Documenti") : v_KORDID.equals(new IDVariant(14L)) ? new IDVariant("Eventi") : v_KORDID.equals(new IDVariant(15L)) ? new IDVariant("Modelli Eventi") : v_KORDID.equals(new IDVariant(16L)) ? new IDVariant("Tabelle Eventi") : v_KORDID.equals(new IDVariant(22L)) ? new IDVariant("Altre Anagrafiche") : v_KORDID.equals(new IDVariant(23L)) ? new IDVariant("Interventi") : v_KORDID.equals(new IDVariant(66L)) ? new IDVariant("Tabelle Altre Anagrafiche") : v_KORDID.equals(new IDVariant(28L)) ? new IDVariant("Checklist") : v_KORDID.equals(new IDVariant(38L)) ? new IDVariant("Progetti") : v_KORDID.equals(new IDVariant(39L)) ? new IDVariant("Tabelle Progetti") : v_KORDID.equals(new IDVariant(46L)) ? new IDVariant("Privati") : v_KORDID.equals(new IDVariant(62L)) ? new IDVariant("Tabelle Personale") : v_KORDID.equals(new IDVariant(63L)) ? new IDVariant("Tabelle ClientiFornitori") : v_KORDID.equals(new IDVariant(6L)) ? new IDVariant("Funzioni") : v_KORDID.equals(new IDVariant(64L)) ? new IDVariant("Tabelle Funzioni") : v_KORDID.equals(new IDVariant(4L)) ? new IDVariant("Articoli") : v_KORDID.equals(new IDVariant(65L)) ? new IDVariant("Tabelle Articoli") : v_KORDID.equals(new IDVariant(67L)) ? new IDVariant("Tabelle Privati") : v_KORDID.equals(new IDVariant(68L)) ? new IDVariant("Link") : v_KORDID.equals(new IDVariant(69L)) ? new IDVariant("Cruscotti") : v_KORDID.equals(new IDVariant(1L)) ? new IDVariant("Applications Manager") : v_KORDID.equals(new IDVariant(3L)) ? new IDVariant("Tabelle Generali") : v_KORDID.equals(new IDVariant(43L)) ? new IDVariant("Calendar") : v_KORDID.equals(new IDVariant(8L)) ? new IDVariant("Organigrammi") : v_KORDID.equals(new IDVariant(0L)) ? new IDVariant("Nuova Costante") : v_KORDID.equals(new IDVariant(40L)) ? new IDVariant("Registrazione Progetti") : new IDVariant()).stringValue());
                  return;
                }
                // it is compatible with qmobile only if destination is supoorted by qmobile
                IDVariant v_UNSUPINQMOBI = new IDVariant(0, 1);
                IDVariant v_SILEONLINQMO = new IDVariant(0, 1);
                do {
                  if (CUSTOMHOOK.equals(new IDVariant("AfterLoad")) || CUSTOMHOOK.equals(new IDVariant("AfterSave"))) 
                  {
                    // For AfterLoad or AfterSave with another app, a non-silent command passes
                    // only on KORDID 38 or 14. For example, KORDID 5 that is not silent sets the
                    // flag.
                    if (getSUPPORTEDAPP().compareTo(new IDVariant("qualibus"),true) != 0) {
                      // altri kordapp unsupported through qmobile, and if async should not be allowed as well
                      if (!getSILENT().booleanValue()) {
                        // 1: aftersave o afterload non silent il server inserisce dei dati nel modello per inviare al client un comando di messagebox generica, tali oggetti sono non modificabili non cancellabili
                        // 2: se ha kordid di progetti o eventi allora è supportato, nel senso che l'mobile non mostrerà nulla perché lo ignorerà
                        if (v_KORDID.compareTo(new IDVariant(38L),true) != 0 && v_KORDID.compareTo(new IDVariant(14L),true) != 0) {
                          v_SILEONLINQMO = new IDVariant(-1L);
                        }
                      }
                    }
                  }
                  else if (CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks"))) 
                  {
                    if (getSUPPORTEDAPP().compareTo(new IDVariant("qualibus"),true) != 0) {
                      v_UNSUPINQMOBI = new IDVariant(-1L);
                    }
                    // BeforeLoadLinks needs SILENT or ASYNC whatever the app. This check returns
                    // before the app flag set just above is reported.
                    if (!getSILENT().booleanValue() && !getASYNC().booleanValue()) {
                      Error.set(new IDVariant(-1L));
                      v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("customHook \'|1\' supports only silent or async commands."),CUSTOMHOOK.equals(new IDVariant("AfterSave")) ? new IDVariant("After Save") : CUSTOMHOOK.equals(new IDVariant("AfterLoad")) ? new IDVariant("After Load") : CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks")) ? new IDVariant("Before Load Links") : CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento")) ? new IDVariant("Approva Documento") : CUSTOMHOOK.equals(new IDVariant("ChiudiEvento")) ? new IDVariant("Chiudi Evento") : CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento")) ? new IDVariant("Chiud Intervento") : CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine")) ? new IDVariant("Chiudi Disposizoine") : CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita")) ? new IDVariant("Conferma Attività") : new IDVariant()).stringValue());
                      return;
                    }
                  }
                  break;
                }
                while (false);
                // v_UNSUPINQMOBI is reported before v_SILEONLINQMO. Only one of them can be set,
                // because they belong to different hooks.
                if (v_UNSUPINQMOBI.booleanValue()) {
                  Error.set(new IDVariant(-1L));
                  v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("customHook \'|1\' is not supported for Qmobile, SupportedApp must be Qualibus."),CUSTOMHOOK.equals(new IDVariant("AfterSave")) ? new IDVariant("After Save") : CUSTOMHOOK.equals(new IDVariant("AfterLoad")) ? new IDVariant("After Load") : CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks")) ? new IDVariant("Before Load Links") : CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento")) ? new IDVariant("Approva Documento") : CUSTOMHOOK.equals(new IDVariant("ChiudiEvento")) ? new IDVariant("Chiudi Evento") : CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento")) ? new IDVariant("Chiud Intervento") : CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine")) ? new IDVariant("Chiudi Disposizoine") : CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita")) ? new IDVariant("Conferma Attività") : new IDVariant()).stringValue());
                  return;
                }
                else if (v_SILEONLINQMO.booleanValue()) {
                  Error.set(new IDVariant(-1L));
                  v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("customHook \'|1\' is supported for Qmobile only for Silent commands and KordId is Progetti or Eventi, SupportedApp must be Qualibus if you want to use a non Silent command."),CUSTOMHOOK.equals(new IDVariant("AfterSave")) ? new IDVariant("After Save") : CUSTOMHOOK.equals(new IDVariant("AfterLoad")) ? new IDVariant("After Load") : CUSTOMHOOK.equals(new IDVariant("BeforeLoadLinks")) ? new IDVariant("Before Load Links") : CUSTOMHOOK.equals(new IDVariant("ApprovaDocumento")) ? new IDVariant("Approva Documento") : CUSTOMHOOK.equals(new IDVariant("ChiudiEvento")) ? new IDVariant("Chiudi Evento") : CUSTOMHOOK.equals(new IDVariant("ChiudiIntervento")) ? new IDVariant("Chiud Intervento") : CUSTOMHOOK.equals(new IDVariant("ChiudiDisposizoine")) ? new IDVariant("Chiudi Disposizoine") : CUSTOMHOOK.equals(new IDVariant("ConfermaAttivita")) ? new IDVariant("Conferma Attività") : new IDVariant()).stringValue());
                  return;
                }
                break;
              }
              while (false);
          }
          else // altrimenti non lo posso settare
          {
            // Outside destination CH, any non-empty hook is an error, but validation carries on.
            if (CUSTOMHOOK.compareTo(new IDVariant(""),true) != 0) {
              v_PARENTCOMMAN.AddDocError("a customHook can be set only when destination is \'customHook\'");
              Error.set(new IDVariant(-1L));
            }
          }
          // Comandi su cruscotto non possono avere icon file name
          if (getDESTINATION().equals(new IDVariant("CR"),true)) {
            // A CR command must have an empty COMQUAICOFIL on its parent.
            if (v_PARENTCOMMAN.getCOMQUAICOFIL().compareTo(new IDVariant(""),true) != 0) {
              v_PARENTCOMMAN.AddDocError("a command with destination \'Cruscotto\' does not support icons, do not pass iconfile names");
              Error.set(new IDVariant(-1L));
            }
          }
          // checks for async commands
          if (getASYNC().booleanValue()) {
            if (v_PARENTCOMMAN.getCOMQUAICOFIL().compareTo(new IDVariant(""),true) != 0 || v_PARENTCOMMAN.getCOMQMOICOFIL().compareTo(new IDVariant(""),true) != 0) {
              v_PARENTCOMMAN.AddDocError("async command does not support QualibusIconFilename and QmobileIconFilename");
              Error.set(new IDVariant(-1L));
            }
            if (getSILENT().booleanValue()) {
              v_PARENTCOMMAN.AddDocError("an async command cannot be also silent, silent makes sense to show a response to the user");
              Error.set(new IDVariant(-1L));
            }
            if (getPOPUP().booleanValue()) {
              v_PARENTCOMMAN.AddDocError("an async command cannot be also popup");
              Error.set(new IDVariant(-1L));
            }
            if (getDESTINATION().compareTo(new IDVariant("CH"),true) != 0) {
              v_PARENTCOMMAN.AddDocError(IDL.FormatMessage(new IDVariant("async is compatible only with Destination \"CustomHook\", you cannot use it with Destionation \"|1\""),getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("Impegno Calendar") : getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") : getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") : getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") : getDESTINATION().equals(new IDVariant("PT")) ? new IDVariant("Pagina di TabControl") : getDESTINATION().equals(new IDVariant("CH")) ? new IDVariant("Custom Hook") : getDESTINATION().equals(new IDVariant("BE")) ? new IDVariant("Backend") : getDESTINATION().equals(new IDVariant("CR")) ? new IDVariant("Cruscotto") : getDESTINATION().equals(new IDVariant("AP")) ? new IDVariant("API") : new IDVariant()).stringValue());
              Error.set(new IDVariant(-1L));
            }
          }
          // checks for commands with destination API
          if (getDESTINATION().equals(new IDVariant("AP"),true)) {
            if (getAPIDOCUMENTA().equals(new IDVariant(""),true)) {
              v_PARENTCOMMAN.AddDocError("APIDocumentation cannot be empty for a command with destination API");
              Error.set(new IDVariant(-1L));
            }
            if (v_PARENTCOMMAN.getCOMQUAICOFIL().compareTo(new IDVariant(""),true) != 0 || v_PARENTCOMMAN.getCOMQMOICOFIL().compareTo(new IDVariant(""),true) != 0) {
              v_PARENTCOMMAN.AddDocError("commands with API destionaion do not support QualibusIconFilename and QmobileIconFilename");
              Error.set(new IDVariant(-1L));
            }
            if (v_PARENTCOMMAN.getNEEDEDPRIVIL().compareTo(new IDVariant("N"),true) != 0) {
              v_PARENTCOMMAN.AddDocError("commands with API destionaion do not support Needed Privilege");
              Error.set(new IDVariant(-1L));
            }
          }
          // These two checks only log a note through DTTObj, with a level argument of 3, and never
          // set Error.
          if (getPOPUP().booleanValue()) 
          {
            MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Command |1: To debug a Popup command one must use the debug to file and check the Log folder"),v_PARENTCOMMAN.getCAPTIONITA()).stringValue(),999,3);
          }
          if (getFORBIDCLOSUR().booleanValue()) 
          {
            MainFrm.DTTObj.Add("ForbidClosure is set so the user will not be able to close the window without putting a call ro CloseApplication inside a procedure attached to a button!",999,3);
          }
        }
        while (false);
    }
    catch (Exception _e) {
      // Any exception from the steps above goes to ProcError. Error keeps whatever was set before
      // the failure.
      MainFrm.ErrObj.ProcError("QappCommandParameters","OnValidate",_e); 
    }
  }

  // Fills in the default supportedApp, and the customHook destination when a hook is set
  public void OnEndTrans() {
    // An empty SUPPORTEDAPP gets "qualibus". When no destination is set but a hook is, the
    // destination becomes CH, so a command given only a hook ends up with destination CH.
    try {
      if (getSUPPORTEDAPP().equals(new IDVariant(""),true))
        setSUPPORTEDAPP(new IDVariant("qualibus"));
      if (getDESTINATION().equals(new IDVariant(""),true) && CUSTOMHOOK.compareTo(new IDVariant(""),true)!=0)
        setDESTINATION(new IDVariant("CH"));
    }
    catch (Exception _e) {
      // Errors are reported under the name "OnEndTransaction" rather than under this method's own
      // name.
      MainFrm.ErrObj.ProcError("QappCommandParameters","OnEndTransaction",_e); 
    }
  }
}
