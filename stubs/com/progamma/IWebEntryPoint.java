// Stand-in for the In.de runtime (Pro Gamma Instant Developer): what the class factories ask of the application.
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DTTEngine;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint {

    IWebEntryPoint GetApplication();

    IDDocument CreateDocument(String ClassName);

    WebEntryPoint GetCompFromNameSpace(String NameSpace);

    DTTEngine getDTTObj();
}
