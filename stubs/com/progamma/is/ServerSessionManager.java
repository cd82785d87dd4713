// Stand-in for the In.de runtime (Pro Gamma Instant Developer): server sessions, sessions of the application that
// run on the server without a browser.
package com.progamma.is;

public class ServerSessionManager {

    // Starts a new session of the application on a thread of its own and hands it the command string
    public void StartSession(WebEntryPoint app, String SessionName, String Command) {
        new Thread(() -> {
            try {
                app.getClass().getDeclaredConstructor().newInstance().Start(Command);
            } catch (Exception e) {
                app.ErrObj.ProcError("ServerSessionManager", "StartSession", e);
            }
        }, SessionName).start();
    }
}
