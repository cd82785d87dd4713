// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the metadata of a document's child collection.
package com.progamma.doc;

public class DOMDColl {
    public int Index;
    public String Name;
    public String ChildrenName;   // class of the child documents
    public boolean Transient;     // not loaded from the database
    public boolean Visible;
}
