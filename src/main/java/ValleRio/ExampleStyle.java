package ValleRio;

import com.progamma.IDVariant;

// The README's example: a data style of the Qapp
public class ExampleStyle extends QappDataStyle {

    public int initialize() {
        // Only the style id is set here; always returns 0.
        setSTYLEID(new IDVariant("evidenziato"));
        return 0;
    }
}
