// Stand-in for the In.de runtime (Pro Gamma Instant Developer): MDOInit, the initialization of documents.
package com.progamma.doc;

import java.util.UUID;

import com.progamma.IDVariant;

public class MDOInit {

    // Every property starts null
    public static void Initialize(IDDocument doc) {
        for (int i = 0; i < doc.aVars.length; i++) if (doc.aVars[i] == null) doc.aVars[i] = new IDVariant();
    }

    // A document initialized by Init() is a new one, to be inserted
    public static void Init(IDDocument doc) throws Exception {
        doc.inserted = true;
        doc.updated = false;
        doc.deleted = false;
        doc.OnInit();
    }

    // A property that may not be null makes the document wrong while it is null
    public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError) {
        DOMDObj md = doc.GetMD();
        for (int i = 1; md != null && i <= md.GetNumProp(); i++) {
            DOMDProp p = md.GetProp(i);
            if (p != null && !p.Nullable && doc.GetPropDirect(p.Index).isNull()) {
                doc.AddDocError(p.UIName + " must have a value");
                bError.set(new IDVariant(-1L));
            }
        }
    }

    public static IDVariant GetNewDocID() { return new IDVariant(UUID.randomUUID().toString().replace("-", "").toUpperCase()); }
}
