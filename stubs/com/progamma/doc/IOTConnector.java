// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IOTConnector completes the metadata for the IoT
// connector, which this stand-in does not have, so the metadata stays as the document built it.
package com.progamma.doc;

public class IOTConnector {

    public static void InitMetadata(Object mainfrm, DOMDObj md) {
    }
}
