// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the application's error handler (MainFrm.ErrObj).
// It reports each error with the class and method that caught it, and keeps them.
package com.progamma.is;

import java.util.LinkedList;

public class ErrorHandler {

    public LinkedList<String> Errors = new LinkedList<>();

    public void ProcError(String ClassName, String MethodName, Exception e) {
        String msg = ClassName + "." + MethodName + ": " + e;
        Errors.add(msg);
        System.err.println("[ValleRio error] " + msg);
    }
}
