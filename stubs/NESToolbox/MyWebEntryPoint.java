// Stand-in for the NESToolbox component: its entry point, which the component's functions take as their last
// two arguments.
package NESToolbox;

import com.progamma.IMDBObj;

public class MyWebEntryPoint {

    public MyWebEntryPoint MainFrm = this;
    public IMDBObj IMDB = new IMDBObj();
}
