// Stand-in for the In.de runtime (Pro Gamma Instant Developer): GUID helpers.
package com.progamma;

public class GUID {

    // A 32-digit document id written as a GUID (8-4-4-4-12)
    public static String DocID2GUID(String docId) {
        String s = docId.replace("-", "").toUpperCase();
        return s.substring(0, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16) + "-" + s.substring(16, 20) + "-" + s.substring(20);
    }
}
