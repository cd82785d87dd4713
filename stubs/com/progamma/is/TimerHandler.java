// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the timers of a session (MainFrm.TimerObj).
// There is no browser to run them; the stand-in keeps which timers are enabled.
package com.progamma.is;

import java.util.HashSet;

public class TimerHandler {

    private final HashSet<Integer> enabled = new HashSet<>();

    public void set_Enabled(int Timer, boolean Enabled) {
        if (Enabled) enabled.add(Timer); else enabled.remove(Timer);
    }

    public boolean get_Enabled(int Timer) { return enabled.contains(Timer); }
}
