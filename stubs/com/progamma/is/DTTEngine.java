// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the debug trace of a session (MainFrm.DTTObj).
// It logs the messages and keeps them.
package com.progamma.is;

import java.util.LinkedList;

public class DTTEngine {

    public int LoggedLoops;
    public LinkedList<String> Messages = new LinkedList<>();

    public void Add(String Message, int Code, int Level) {
        Messages.add(Message);
        System.err.println("[ValleRio trace] " + Message);
    }

    public void AddMsg(int Type, String Object, int Code, String Method, String Message) { Add(Method + ": " + Message, Code, Type); }

    public void AddParameter(String Object, String Type, String Name, String Value) { Add(Name + " = " + Value, 0, 3); }
}
