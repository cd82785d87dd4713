// Stand-in for the In.de runtime (Pro Gamma Instant Developer): base of the application's document helper,
// the object every document hands its global events to.
package com.progamma.doc;

public class IDDocHelper {

    protected Object MainFrm, IMDB;

    public void SetMainFrm(Object mainfrm, Object imdb) {
        MainFrm = mainfrm;
        IMDB = imdb;
    }
}
