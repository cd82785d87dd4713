package ValleRio;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

// The README's example: an API command that answers the caller with the description of the event class
// whose id is the main id
public class ExampleCommand extends QappCommand {

    public int initialize() {
        // restoreDefaults finds the stored command by this GUID, so it must not change once
        // stored.
        setGUID(new IDVariant("6E1D1A0C-3B7E-4C55-9A43-1F2B5D7C8E90"));
        setCAPTIONITA(new IDVariant("Descrizione classe evento"));
        setKORDID(new IDVariant(14L));
        getQAppCommandParameters().setDESTINATION(new IDVariant("AP"));
        getQAppCommandParameters().setSILENT(new IDVariant(-1L));
        getQAppCommandParameters().setAPIDOCUMENTA(new IDVariant("mainId: the id of an event class; answers its description"));
        return 0;
    }

    public int execute() {
        // Answers through the caller's silent response; MAINID must be an event class id.
        return showMessageInCaller(ClasseEvento.GetClassDescription(RUNTIMPARAME.getMAINID(), (MyWebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB()));
    }
}
