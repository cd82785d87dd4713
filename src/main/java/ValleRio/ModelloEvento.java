/*
 * Represents one event template row of EVA_TEMPL_TESTATA, keyed by ID_TEMPLATE and linked to a
 * class through ID_CLASSE. It allocates its property array on the first SetMainFrm and reads
 * metadata that is built once and shared.
 */
package ValleRio;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// An event template (EVA_TEMPL_TESTATA)
public class ModelloEvento extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    /**
     * MAX_VARS equals the highest index, so the array holds every property.
     */
    public static int MODELLEVENTO_IDTEMPLATE = 1;
    public static int MODELLEVENTO_IDCLASSE = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOModelloEvento = null;

    public ModelloEvento() {
        super();
    }

    public ModelloEvento(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * MainFrm is kept from the first call, IMDB follows the latest one, and properties are
     * prepared once.
     */
    public void SetMainFrm(Object mainfrm, Object imdb) {
        if (MainFrm == null) {
            MainFrm = (MyWebEntryPoint) mainfrm;
        }
        IMDB = (IMDBObj) imdb;
        if (aVars == null) {
            aVars = new IDVariant[MAX_VARS + BASE_VARS];
            MyMDOInit.Initialize(this);
        }
        super.SetMainFrm(mainfrm, imdb);
    }

    /**
     * Property positions 1 and 2 match the static constants above, and the lock lets only one
     * thread build the shared object.
     */
    synchronized public static DOMDObj GetDOMD_ModelloEvento() {
        if (MDOModelloEvento != null) {
            return MDOModelloEvento;
        }
        MDOModelloEvento = new DOMDObj();
        MDOModelloEvento.ObjTag = "ModelloEvento";
        MDOModelloEvento.UIName = "Modello Evento";
        MDOModelloEvento.DBCode = "EVA_TEMPL_TESTATA";
        MDOModelloEvento.SetNumProp(2);
        MDOModelloEvento.SetProp(1, MyMDOInit.NewProp(1, "IDTEMPLATE", "ID_TEMPLATE", 1, true));
        MDOModelloEvento.SetProp(2, MyMDOInit.NewProp(2, "IDCLASSE", "ID_CLASSE", 1, false));
        return MDOModelloEvento;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_ModelloEvento();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * True for this class and its subclasses; false for null.
     */
    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof ModelloEvento);
    }
}
