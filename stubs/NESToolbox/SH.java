// Stand-in for the NESToolbox component: SH, string helpers. Written from their callers in ValleRio.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class SH {

    // s + separator + other, or s alone when other is empty
    public static IDVariant Concat(IDVariant s, IDVariant other, IDVariant separator, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        if (other.stringValue().isEmpty()) return new IDVariant(s.stringValue());
        return new IDVariant(s.stringValue() + separator.stringValue() + other.stringValue());
    }

    // What stands left of the n-th delimiter counted from the left; all of s when there are not n of them
    public static IDVariant LeftUpToDelimiter(IDVariant s, IDVariant delimiter, IDVariant occurrence, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        String t = s.stringValue(), d = delimiter.stringValue();
        int at = -1;
        for (int i = 0; i < occurrence.intValue(); i++) if ((at = t.indexOf(d, at + 1)) < 0) return new IDVariant(t);
        return new IDVariant(t.substring(0, at));
    }

    // What stands right of the n-th delimiter counted from the right; all of s when there are not n of them
    public static IDVariant rightUpToDelimiter(IDVariant s, IDVariant delimiter, IDVariant occurrence, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        String t = s.stringValue(), d = delimiter.stringValue();
        int at = t.length();
        for (int i = 0; i < occurrence.intValue(); i++) if ((at = t.lastIndexOf(d, at - 1)) < 0) return new IDVariant(t);
        return new IDVariant(t.substring(at + d.length()));
    }
}
