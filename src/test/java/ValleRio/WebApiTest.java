/*
 * Exercises the QappCommandHandler endpoint over real HTTP. start() brings up the host on a free
 * port, plus a session that inserts user 801 with a login token and event class 801. call() sends
 * a GET to ForwardCommand with a command name, a URL-encoded mainId and an optional token, and
 * returns the status and body as one string. Other tests call the handler directly: splitting a
 * main id string, the GUID-guarded silent response, and how closePopupForm ends a browser session
 * or one with a caller.
 */
package ValleRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.progamma.IDArray;
import com.progamma.IDVariant;
import com.progamma.is.WebHost;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WebApiTest {

    static HttpServer server;
    static MyWebEntryPoint app;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port; call reads the actual port from
        // server.getAddress().
        server = WebHost.start("ValleRio.MyWebEntryPoint", 0);
        app = TestApp.start();
        // ExampleCommand answers mainId 801 with this class's description, and token tok-801
        // belongs to user 801.
        TestApp.sql(app, "insert into UTENTI values (801, 'tester')", "insert into LOGIN_TOKENS values ('tok-801', 801)",
                TestApp.classe(801, "WEB", "Classe web", "N", "N", 0));
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    static String call(String command, String mainId, String token) throws Exception {
        // mainId is encoded because it can carry $, _, @ and a space; without a token, the
        // parameter is left out entirely.
        URI uri = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/QappCommandHandler/ForwardCommand?command=" + command
                + "&mainId=" + URLEncoder.encode(mainId, StandardCharsets.UTF_8) + (token == null ? "" : "&token=" + token));
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
        return r.statusCode() + " " + r.body();
    }

    @Test
    void runsTheCommandForAValidTokenAndRefusesABadOne() throws Exception {
        assertEquals("200 {\"message\":\"Classe web\"}", call("ExampleCommand", "801", "tok-801"));
        // An unknown token and a missing token get the same 400 refusal.
        assertEquals("400 {\"message\":\"Non Authorized\"}", call("ExampleCommand", "801", "nobody"));
        assertEquals("400 {\"message\":\"Non Authorized\"}", call("ExampleCommand", "801", null));
    }

    @Test
    void runsAnAsyncCommandInASessionOfItsOwn() throws Exception {
        // The async command answers at once and does its work later, so the test waits up to 20
        // seconds on Done before reading Ran.
        assertEquals("200 {\"message\":\"Avviato\"}", call("AsyncTestCommand", "802_3@2026-03-04 10:30", "tok-801"));
        assertTrue(AsyncTestCommand.Done.await(20, TimeUnit.SECONDS));
        // Ran names the session after the command and the token's user, and ends with the parts
        // split from the mainId: main id 802, sub id 3, and the date-time with :00 seconds added.
        assertTrue(AsyncTestCommand.Ran.startsWith("asyncCommand_AsyncTestCommand_tester_"), AsyncTestCommand.Ran);
        assertTrue(AsyncTestCommand.Ran.endsWith(" 802 3 2026-03-04 10:30:00"), AsyncTestCommand.Ran);
    }

    @Test
    void splitsTheMainId() {
        IDVariant dateTime = new IDVariant(), mainId = new IDVariant(), subId = new IDVariant();
        // dateTime, mainId and subId are output arguments: for this string they become 12, 7 and
        // the date-time with seconds, and the returned array holds two ids, with 13 second.
        IDArray ids = QappCommandHandler.extractAdditionalInfoFromMainIDString(new IDVariant("12$13_7@2026-03-04 10:30"), dateTime, mainId, subId, app, app.IMDB);
        assertEquals("12 7 2026-03-04 10:30:00 2", mainId + " " + subId + " " + dateTime + " " + ids.Size());
        assertEquals("13", ids.get_Value(new IDVariant(1L)).stringValue());
        QappCommandHandler.extractAdditionalInfoFromMainIDString(new IDVariant("5"), dateTime, mainId, subId, app, app.IMDB);
        // A plain '5' sets main id 5 and empties sub id and date-time, so the variables reused
        // from the call above are reset rather than left at 7 and the date.
        assertEquals("5  ", mainId + " " + subId + " " + dateTime);
    }

    @Test
    void takesTheSilentResponseOnlyWithTheHandlersGuid() {
        // Only this call carries the GUID the handler accepts; the second call uses another key
        // and is ignored, so 'prima' remains.
        app.QAPPCOMMHAND.setSilentResponse(new IDVariant("prima"), new IDVariant("17CFAE75-791D-4FD6-B23C-24BB9C04AF75"));
        app.QAPPCOMMHAND.setSilentResponse(new IDVariant("dopo"), new IDVariant("password"));
        assertEquals("prima", app.QAPPCOMMHAND.getSilentResponse().stringValue());
    }

    @Test
    void closesThePopupFormForTheBrowserOrForTheCaller() {
        MyWebEntryPoint browser = new MyWebEntryPoint();
        // A session with no CALLERURL closes the popup by script and enables the TIM_CLOSAPPLTIME
        // timer, setting no ExitURL.
        browser.QAPPCOMMHAND.closePopupForm();
        assertEquals("[closePopup()]", browser.ClientScripts.toString());
        assertTrue(browser.TimerObj.get_Enabled(MyGlb.TIM_CLOSAPPLTIME));
        assertNull(browser.ExitURL);

        MyWebEntryPoint mobile = new MyWebEntryPoint();
        mobile.QAPPCOMMHAND.setCALLERURL(new IDVariant("https://qmobile/ritorno"));
        // With a CALLERURL, the session exits to that URL instead and queues no script.
        mobile.QAPPCOMMHAND.closePopupForm();
        assertEquals("https://qmobile/ritorno", mobile.ExitURL);
        assertTrue(mobile.ClientScripts.isEmpty());
    }
}
