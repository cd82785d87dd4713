package ValleRio;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;

// Metadata and class factory of the documents of the application
public class MyMDOInit extends MDOInit {

    public static DOMDObj GetMetaData(String ClassName) throws Exception {
        // ClassName must be the simple name of a class in ValleRio with a static
        // GetDOMD_<ClassName>(); any other name throws.
        return (DOMDObj) Class.forName("ValleRio." + ClassName).getMethod("GetDOMD_" + ClassName).invoke(null);
    }

    // A new document by class name, null when the application has no such document
    public static IDDocument CreateDocument(String ClassName) throws Exception {
        try {
            // Needs a no-argument constructor; a class that is not an IDDocument also gives null.
            Object d = Class.forName("ValleRio." + ClassName).getDeclaredConstructor().newInstance();
            return (d instanceof IDDocument) ? (IDDocument) d : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // The metadata of a document property stored in a column of the document's table
    static DOMDProp NewProp(int Index, String ObjTag, String DBCode, int DataType, boolean PK) {
        DOMDProp MDP = new DOMDProp();
        MDP.Index = Index;
        MDP.ObjTag = ObjTag;
        MDP.Name = ObjTag;
        MDP.UIName = ObjTag;
        MDP.DBCode = DBCode;
        MDP.DataType = DataType;
        MDP.PK = PK;
        return MDP;
    }
}
