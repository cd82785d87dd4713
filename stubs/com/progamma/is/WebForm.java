// Stand-in for the In.de runtime (Pro Gamma Instant Developer): a form shown in the browser. There is no
// browser UI in this stand-in: a form is only its name and the document it shows.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm {

    public String FormName;
    public IDDocument Document;

    public static WebForm NewInstance(WebEntryPoint app, IMDBObj imdb, String FormName, int OpenAs, IDDocument doc) {
        WebForm f = new WebForm();
        f.FormName = FormName;
        f.Document = doc;
        return f;
    }
}
