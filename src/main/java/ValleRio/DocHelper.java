/*
 * Supplies application-wide document hooks, which documents reach through the entry point's
 * DocHelper. OnGetNamedPropertyDefinition assigns a data type code to the definition of each
 * recognised property name and leaves other names untouched. AfterSQLQuery saves a Memo document
 * again after a failed query of type 4 whose error text contains PK. Exceptions in either hook are
 * reported through the entry point's ErrObj and are not rethrown.
 */
package ValleRio;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

public class DocHelper extends IDDocHelper
{
	private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
	
	public static void ImdbInit(IMDBObj IMDB) {}
	public DocHelper() {}

	public DocHelper(Object w, Object imdb)
	{
		SetMainFrm(w, imdb);
	}
  
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// The fields are stored before the base class is informed, so both hooks report errors
		// through this entry point.
		this.MainFrm = (MyWebEntryPoint)mainfrm;
        this.IMDB = (IMDBObj)imdb;
		super.SetMainFrm(mainfrm, imdb);
	}

	public void OnGetNamedPropertyDefinition(IDDocument Document, IDVariant PropertyName, DOMDProp PropertyDefinition)
	{
		final String METHOD_NAME = "GlobalDocumentGetNamedPropertyDefinition";		
		try {
			// Each name is checked independently and the names are distinct, so at most one code
			// is set per call.
			if( PropertyName.equals(  new IDVariant("STARTDATE"), true )) 
			{
				PropertyDefinition.DataType = 6;
			}
			
			if( PropertyName.equals(  new IDVariant("STARTTIME"), true )) 
			{
				PropertyDefinition.DataType = 7;
			}
			
			if( PropertyName.equals(  new IDVariant("ENDTIME"), true )) 
			{
				PropertyDefinition.DataType = 7;
			}
			
			if( PropertyName.equals(  new IDVariant("STATUS"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
			if( PropertyName.equals(  new IDVariant("DURATION"), true )) 
			{
				PropertyDefinition.DataType = 1;
			}
			
			if( PropertyName.equals(  new IDVariant("DESCRIPTION"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
			if( PropertyName.equals(  new IDVariant("COLOR"), true )) 
			{
				PropertyDefinition.DataType = 1;
			}
			
			if( PropertyName.equals(  new IDVariant("ICON"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
			if( PropertyName.equals(  new IDVariant("CREATIONDETAIL"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
			if( PropertyName.equals(  new IDVariant("CHANGEDETAIL"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
			if( PropertyName.equals(  new IDVariant("POPUPACTIONS"), true )) 
			{
				PropertyDefinition.DataType = 5;
			}
			
		}
		catch(Exception _e) 
		{
			MainFrm.ErrObj.ProcError("DocHelper", METHOD_NAME, _e);	
			
		} 
		
	}
	

	public void AfterSQLQuery(IDDocument Document, IDVariant SQLQuery, IDVariant Tipo, IDCachedRowSet RecordSet, IDVariant Error) {
		final String METHOD_NAME = "GlobalAfterSQLQuery";		
		try {
			// All four conditions must hold: a Memo document, query type 4, a non-empty error, and
			// PK found at a position above zero.
			if( Memo.IsMyInstance(Document) 
					 && Tipo.equals(   new IDVariant(4L), true ) 
					 && Error.compareTo(new IDVariant(""), true) != 0 
					 && IDL.Find(Error  , new IDVariant("PK")).compareTo(new IDVariant(0L), true) > 0 ) 
			{
				// SaveToDB runs again on the same document; any failure it raises is reported by
				// the catch below.
				Document.SaveToDB();
			}
		}
		catch(Exception _e) 
		{
			MainFrm.ErrObj.ProcError("DocHelper", METHOD_NAME, _e);	
			
		} 
		
	}

}
