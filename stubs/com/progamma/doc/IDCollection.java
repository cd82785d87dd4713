// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDCollection, an ordered collection of documents.
package com.progamma.doc;

import java.util.LinkedList;

public class IDCollection {

    IDDocument Owner;   // the document the collection belongs to, the Parent() of its documents
    private final LinkedList<IDDocument> docs = new LinkedList<>();

    // The documents of a collection get their MainFrm and IMDB themselves (SetMainFrm)
    public void set_MainFrm(Object mainfrm) { }
    public void set_imdb(Object imdb) { }

    public void Add(IDDocument d) {
        docs.add(d);
        d.parent = Owner;
    }

    // Adds every document of Source; Move empties Source
    public void AddAll(IDCollection Source, boolean Move) {
        for (IDDocument d : Source.GetLoopCollection()) Add(d);
        if (Move) Source.Clear();
    }

    public void Clear() { docs.clear(); }

    // The collection keeps the order of insertion, there is no sort to clear
    public void ClearSort() { }

    // A copy to loop on, so that the loop may change the collection
    public LinkedList<IDDocument> GetLoopCollection() { return new LinkedList<>(docs); }

    // Saves every document, and drops the deleted ones
    public void SaveToDB(int Levels) throws Exception {
        for (IDDocument d : GetLoopCollection()) {
            d.SaveToDB(Levels);
            if (d.deleted) docs.remove(d);
        }
    }
}
