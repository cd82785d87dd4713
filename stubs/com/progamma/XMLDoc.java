// Stand-in for the In.de runtime (Pro Gamma Instant Developer): XMLDoc, an XML document built element by element.
package com.progamma;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDoc {

    private final Document doc;

    public XMLDoc() throws Exception {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("root"));
    }

    public Object AddNewElement(String name, String value) {
        Element e = doc.createElement(name);
        e.setTextContent(value);
        doc.getDocumentElement().appendChild(e);
        return e;
    }
}
