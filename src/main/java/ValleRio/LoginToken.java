/*
 * Maps a login token string to a user through LOGIN_TOKENS, whose key is the TOKEN column and
 * which holds ID_UTENTE. authenticateUserWithToken loads the token row, then loads the Utente it
 * points to. It reports the outcome both through its return value and through the isValidToken
 * out-parameter. Metadata is built once and shared.
 */
package ValleRio;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

// A login token that Qualibus gave a user (LOGIN_TOKENS)
public class LoginToken extends IDDocument {

    private MyWebEntryPoint MainFrm = null;
    private IMDBObj IMDB = null;

    public static int LOGINTOKEN_TOKEN = 1;
    public static int LOGINTOKEN_IDUTENTE = 2;
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;

    private static DOMDObj MDOLoginToken = null;

    public void setTOKEN(IDVariant NewValue) { ChangePropDirect(LOGINTOKEN_TOKEN, NewValue, false); }
    public IDVariant getIDUTENTE() { return GetPropDirect(LOGINTOKEN_IDUTENTE); }

    public LoginToken() {
        super();
    }

    public LoginToken(MyWebEntryPoint w, IMDBObj imdb) {
        super();
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    /**
     * MainFrm is set once, IMDB changes with each call, and properties are allocated only on the
     * first call.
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

    public IDConnection GetDBObj(boolean Open) {
        return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
    }

    synchronized public static DOMDObj GetDOMD_LoginToken() {
        if (MDOLoginToken != null) {
            return MDOLoginToken;
        }
        MDOLoginToken = new DOMDObj();
        MDOLoginToken.ObjTag = "LoginToken";
        MDOLoginToken.UIName = "Login Token";
        MDOLoginToken.DBCode = "LOGIN_TOKENS";
        MDOLoginToken.SetNumProp(2);
        MDOLoginToken.SetProp(1, MyMDOInit.NewProp(1, "TOKEN", "TOKEN", 5, true));
        MDOLoginToken.SetProp(2, MyMDOInit.NewProp(2, "IDUTENTE", "ID_UTENTE", 1, false));
        return MDOLoginToken;
    }

    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_LoginToken();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    // The user the token was given to, or null; isValidToken tells whether the token is known
    public static Utente authenticateUserWithToken(IDVariant token, IDVariant authFlag, IDVariant isValidToken, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        try {
            // Cleared first, so that every early exit, whether from an unknown token or a failure,
            // leaves the flag at 0.
            isValidToken.set(new IDVariant(0L));
            LoginToken v_LT = null;
            v_LT = new LoginToken(MainFrm, IMDB);
            // The token is set in its string form, so a null token fails here and goes to the
            // outer handler.
            v_LT.setTOKEN(new IDVariant(token.stringValue()));
            try {
                v_LT.LoadFromDB();
            } catch (Exception e) {
                return null;
            }
            Utente v_USER = null;
            v_USER = new Utente(MainFrm, IMDB);
            v_USER.setIDUTENTE(v_LT.getIDUTENTE());
            v_USER.LoadFromDB();
            // Set to -1 only after both the token row and the user row have loaded; a failed user
            // load goes to the outer handler and leaves the flag at 0.
            isValidToken.set(new IDVariant(-1L));
            return v_USER;
        } catch (Exception _e) {
            MainFrm.ErrObj.ProcError("LoginToken", "authenticateUserWithToken", _e);
            return null;
        }
    }
}
