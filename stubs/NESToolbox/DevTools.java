// Stand-in for the NESToolbox component: DevTools, reminders for the developers, written to the error stream.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class DevTools {

    public static void ToBeReviewed(IDVariant Note, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        System.err.println("[to be reviewed] " + Note.stringValue());
    }
}
