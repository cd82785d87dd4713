// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the metadata of one document property.
package com.progamma.doc;

public class DOMDProp {
    public int Index;           // position of the value in the document's aVars, from 1
    public String ObjTag, Name, UIName, GUID, Concept, Domain, Group;
    public String DBCode;       // column of the document's table
    public boolean Visible, PK, FK, HasDefault, DescribeRow;
    public boolean Nullable = true;
    public int DataType, MaxLength, vScale;
}
