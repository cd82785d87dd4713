/*
 * Tests the checks and defaults a QappCommand applies to its parameters. Each case builds a
 * command through command(), which initialises it with a fixed GUID and KORDID, lets a lambda set
 * the parameters, and then ends the transaction, because the defaults and the rule checks are
 * applied at EndTrans. errors() then turns the command's problems into readable messages and
 * returns the document's error list, so an empty list means the parameters passed. All tests share
 * one started session in app, so the SUPPFORMCLOS switch toggled in the ForbidClosure case is
 * turned back off before that test returns.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDVariant;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class QappCommandParametersTest {

    /**
     * Started once for the whole class; whatever a test changes on it, such as the runtime
     * behaviour switch, stays for the tests that run after it.
     */
    static MyWebEntryPoint app = TestApp.start();

    // A command of KordApp Eventi whose parameters the setup sets, at the end of its transaction
    static QappCommand command(Consumer<QappCommandParameters> setup) throws Exception {
        QappCommand c = new QappCommand(app, app.IMDB);
        c.Init();
        c.setGUID(new IDVariant("TEST"));
        c.setKORDID(new IDVariant(14L));
        // The lambda works on the parameters object the command holds, so its settings are in
        // place before EndTrans fills the defaults and checks the rules.
        setup.accept(c.getQAppCommandParameters());
        c.EndTrans();
        return c;
    }

    static List<String> errors(Consumer<QappCommandParameters> setup) throws Exception {
        QappCommand c = command(setup);
        // generateReadableExceptions turns the command's failures into messages, which
        // GetDocErrors returns; an empty list means no rule was broken.
        c.generateReadableExceptions();
        return c.GetDocErrors();
    }

    /**
     * The value the tests pass to switch a flag on; toJson writes such a flag back as true, as the
     * SILENT assertion shows.
     */
    static final IDVariant YES = new IDVariant(-1L);

    @Test
    void reportsTheParametersThatBreakTheRules() throws Exception {
        // Destination BE alone breaks no rule, the base case the failing ones differ from.
        assertEquals(List.of(), errors(p -> p.setDESTINATION(new IDVariant("BE"))));
        // With nothing set, only the destination rule fires; the next assertion shows the same
        // message is also appended to app.ErrObj.Errors.
        assertEquals(List.of("Destination must be set in the parameters!"), errors(p -> { }));
        assertTrue(app.ErrObj.Errors.getLast().contains("Destination must be set"));
        // A popup needs its size: with POPUP on and no WIDTH, the width message comes first.
        assertTrue(errors(p -> { p.setDESTINATION(new IDVariant("TS")); p.setPOPUP(YES); }).get(0).startsWith("It is mandatory to set a value for width"));
        // Checked with contains, not equals, so other messages about this hook command may come
        // with it.
        assertTrue(errors(p -> { p.setCustomHook(new IDVariant("AfterSave")); p.setASYNC(YES); p.setSILENT(YES); })
                .contains("an async command cannot be also silent, silent makes sense to show a response to the user"));
        // Destination AP requires APIDocumentation, and that is the only error reported.
        assertEquals(List.of("APIDocumentation cannot be empty for a command with destination API"), errors(p -> p.setDESTINATION(new IDVariant("AP"))));
        // Two messages, in this order: one because a BE command takes no styles, and one because
        // 'nessuno' is not a valid style id; 'evidenziato' draws no message of its own.
        assertEquals(List.of("styles can be added only to commands with destination RigaDiCollegamenti or impegnoCalendar", "style 'nessuno' is not a valid style"),
                errors(p -> { p.setDESTINATION(new IDVariant("BE")); p.addStyleId(new IDVariant("evidenziato")); p.addStyleId(new IDVariant("nessuno")); }));

        // A popup with its size set that forbids closure, checked with the same settings before
        // and after the global switch changes.
        Consumer<QappCommandParameters> forbidClosure = p -> {
            p.setDESTINATION(new IDVariant("TS"));
            p.setPOPUP(YES);
            p.setWIDTH(new IDVariant(400L));
            p.setHEIGHT(new IDVariant(300L));
            p.setFORBIDCLOSUR(YES);
        };
        assertTrue(errors(forbidClosure).get(0).startsWith("ForbidClosure is true, but SupportFormClosure is not enabled"));
        // With SUPPFORMCLOS on, the same parameters pass; the next step sets it back to 0 so later
        // tests that share app find it off.
        app.getQappRuntimeBehavior().setSUPPFORMCLOS(YES);
        assertEquals(List.of(), errors(forbidClosure));
        app.getQappRuntimeBehavior().setSUPPFORMCLOS(new IDVariant(0L));
    }

    @Test
    void fillsTheDefaultsAtTheEndOfTheTransaction() throws Exception {
        // Only a hook is set, so EndTrans supplies both SUPPORTEDAPP and DESTINATION, which comes
        // out as CH.
        QappCommandParameters p = command(q -> q.setCustomHook(new IDVariant("AfterLoad"))).getQAppCommandParameters();
        assertEquals("qualibus CH", p.getSUPPORTEDAPP() + " " + p.getDESTINATION());
        // Values set explicitly are kept, not replaced by the defaults.
        p = command(q -> { q.setSUPPORTEDAPP(new IDVariant("qmobile")); q.setDESTINATION(new IDVariant("BE")); }).getQAppCommandParameters();
        assertEquals("qmobile BE", p.getSUPPORTEDAPP() + " " + p.getDESTINATION());
    }

    @Test
    void writesTheParametersAsJson() throws Exception {
        QappCommand c = command(p -> {
            p.setDESTINATION(new IDVariant("RC"));
            p.setSILENT(YES);
            p.addStyleId(new IDVariant("evidenziato"));
        });
        // Set on the command after its transaction ended, yet it appears in the parameters' JSON,
        // so toJson takes it from the command when it is called.
        c.setURLCOMMAND(new IDVariant("https://qapp/comando"));
        // With YES, the keys are upper-case, flags become JSON booleans, an unset WIDTH is the
        // string "0", and customHook is left out.
        JSONObject json = new JSONObject(c.getQAppCommandParameters().toJson(YES).stringValue());
        assertEquals("RC", json.getString("DESTINATION"));
        assertEquals(true, json.getBoolean("SILENT"));
        assertEquals(false, json.getBoolean("ASYNC"));
        assertEquals("0", json.getString("WIDTH"));
        assertEquals("https://qapp/comando", json.getString("URLCOMMAND"));
        assertEquals("evidenziato", json.getJSONArray("styles").getJSONObject(0).getString("styleName"));
        assertTrue(!json.has("customHook"));
        // With 0, the JSON instead holds customHook and a lower-case destination key, here the
        // default CH.
        json = new JSONObject(command(p -> p.setCustomHook(new IDVariant("AfterSave"))).getQAppCommandParameters().toJson(new IDVariant(0L)).stringValue());
        assertEquals("AfterSave", json.getString("customHook"));
        assertEquals("CH", json.getString("destination"));
    }
}
