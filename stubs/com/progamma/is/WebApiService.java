// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the web API of a session (MainFrm.WebApiObject).
// Serve runs a call as In.de does: the document's OnWebAPI, the static method named in its WebApiMethods with
// the parameters matched by @IDAnnotation names, then OnWebAPIResponse; the response is kept for the host.
package com.progamma.is;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.Map;

import com.progamma.IDAnnotation;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebApiService {

    public IDMap Parameters = new IDMap();
    public int StatusCode;
    public String Content = "", ContentType = "application/json";
    private boolean written;

    public void WriteResponse(int Status, String Content, String ContentType) {
        StatusCode = Status;
        this.Content = Content;
        this.ContentType = ContentType;
        written = true;
    }

    public void Serve(WebEntryPoint app, String DocumentName, String MethodName, Map<String, String> params) throws Exception {
        for (Map.Entry<String, String> p : params.entrySet()) Parameters.set_Value(new IDVariant(p.getKey()), new IDVariant(p.getValue()));
        IDDocument doc = app.CreateDocument(DocumentName);
        Method method = null;
        if (doc != null && (doc.GetMD().Services & 1024) != 0 && doc.GetMD().WebApiMethods != null) {
            for (String m : doc.GetMD().WebApiMethods.split("\\)\\s*,?\\s*"))
                if (m.startsWith(MethodName + "("))
                    for (Method c : doc.getClass().getMethods())
                        if (c.getName().equals(MethodName) && Modifier.isStatic(c.getModifiers())) method = c;
        }
        if (method == null) {
            WriteResponse(404, "{\"message\":\"Not found\"}", "application/json");
            return;
        }
        IDVariant Cancel = new IDVariant(0L);
        doc.OnWebAPI(Cancel);
        if (Cancel.booleanValue()) {
            if (!written) WriteResponse(403, "", "text/plain");
            return;
        }
        Parameter[] declared = method.getParameters();
        Object[] args = new Object[declared.length];
        for (int i = 0; i < declared.length; i++) {
            IDAnnotation a = declared[i].getAnnotation(IDAnnotation.class);
            if (a != null) args[i] = Parameters.get_Value(new IDVariant(a.name()));
            else if (declared[i].getType().isInstance(app)) args[i] = app;
            else if (declared[i].getType() == IMDBObj.class) args[i] = app.IMDB;
        }
        Object result = method.invoke(null, args);
        IDVariant Status = new IDVariant(200L), Body = new IDVariant(String.valueOf(result)), Type = new IDVariant("application/json");
        doc.OnWebAPIResponse(Status, Body, Type);
        WriteResponse(Status.intValue(), Body.stringValue(), Type.stringValue());
    }
}
