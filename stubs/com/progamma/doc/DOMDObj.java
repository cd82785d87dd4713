// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the metadata of a document class.
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDObj {
    public String ObjTag, ObjGUID, UIName, FormName;
    public String DBCode, DBSchema;   // table of the document
    public String SequenceCode;       // sequence that gives a new row its key
    public String WebApiMethods;      // static methods served by the web API, e.g. "ForwardCommand(5,5,5)"
    public int Services, BaseProps, BaseColls, DBType;
    public DOMDObj BaseMD;

    private DOMDProp[] props = new DOMDProp[0];
    private DOMDColl[] colls = new DOMDColl[0];
    // the check queries of the document; this stand-in keeps them without running them
    public ArrayList<String[]> Queries = new ArrayList<>();

    public void SetNumProp(int n) { props = new DOMDProp[n]; }
    public int GetNumProp() { return props.length; }
    public void SetProp(int i, DOMDProp p) { props[i - 1] = p; }
    public DOMDProp GetProp(int i) { return props[i - 1]; }

    public void SetNumColl(int n) { colls = new DOMDColl[n]; }
    public int GetNumColl() { return colls.length; }
    public void SetColl(int i, DOMDColl c) { colls[i - 1] = c; }
    public DOMDColl GetColl(int i) { return colls[i - 1]; }

    public void AddQuery(String guid, String name, String sql, String message, int type) {
        Queries.add(new String[] { guid, name, sql, message, Integer.toString(type) });
    }
}
