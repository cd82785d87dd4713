// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the in-memory database of a session.
// ValleRio keeps no in-memory tables, so it is always empty.
package com.progamma;

public class IMDBObj {

    public int DBSize() { return 0; }
}
