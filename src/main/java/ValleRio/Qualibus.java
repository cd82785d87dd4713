package ValleRio;

import com.progamma.IDConnection;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

// The Qualibus database (SQL Server; here H2 in SQL Server mode stands in for it). The connection string is the
// setting db.url of ValleRio.properties, or the system property ValleRio.db.url.
public class Qualibus {

    /**
     * There is one IDConnection per url, shared by every Qualibus instance. Access is synchronized
     * because HashMap is not thread-safe.
     */
    private static final HashMap<String, IDConnection> Connections = new HashMap<>();
    private final IDConnection DB;

    public Qualibus() {
        // The system property wins over the file, and the file is read only when the property is
        // absent.
        String url = System.getProperty("ValleRio.db.url");
        if (url == null) {
            Properties settings = new Properties();
            try (InputStream in = Qualibus.class.getResourceAsStream("/ValleRio.properties")) {
                settings.load(in);
            } catch (Exception e) {
                // A missing file also ends here, since load fails on a null stream.
                throw new RuntimeException("Cannot read ValleRio.properties", e);
            }
            url = settings.getProperty("db.url");
        }
        synchronized (Connections) {
            DB = Connections.computeIfAbsent(url, IDConnection::new);
        }
    }

    public IDConnection DBO() {
        return DB;
    }

    public IDConnection GetDB() {
        return DB;
    }
}
