// Stand-in for the In.de runtime (Pro Gamma Instant Developer): WebEntryPoint, the base of the application
// (ValleRio.MyWebEntryPoint). A session is an instance: Start runs OnInitialize, then OnCommand with the command
// string it was started with. What would go to the browser is recorded. The classes of a library are found in
// the package the library is named after ("ValleRio.jar": package ValleRio).
package com.progamma.is;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import com.progamma.IDArray;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocument;

public class WebEntryPoint implements IWebEntryPoint {

    public static ServerSessionManager SSManager = new ServerSessionManager();

    public IMDBObj IMDB = new IMDBObj();
    public ErrorHandler ErrObj = new ErrorHandler();
    public DTTEngine DTTObj = new DTTEngine();
    public TimerHandler TimerObj = new TimerHandler();
    public WebApiService WebApiObject = new WebApiService();
    public LinkedList DOModifiedList = new LinkedList();
    public HashMap SchemaCache = new HashMap();
    public boolean RefreshUI;
    public String ExitURL;                                       // where ExitApp sent the browser
    public LinkedList<String> ClientScripts = new LinkedList<>(); // what ExecuteOnClient ran in the browser

    public void Start(String Command) {
        OnInitialize();
        if (Command != null) OnCommand(new IDVariant(Command));
    }

    public void OnInitialize() { }
    public void OnCommand(IDVariant Command) { }

    public void set_RefreshUI(boolean Value) { RefreshUI = Value; }
    public void ExitApp(String URL) { ExitURL = URL; }
    public void ExecuteOnClient(String Script) { ClientScripts.add(Script); }

    public IWebEntryPoint GetApplication() { return this; }
    public WebEntryPoint GetCompFromNameSpace(String NameSpace) { return null; }   // no components are loaded
    public DTTEngine getDTTObj() { return DTTObj; }

    // A document of the application's package by class name, null when there is none
    public IDDocument CreateDocument(String ClassName) {
        try {
            Object o = CreateObjFromLibrary(getClass().getPackage().getName() + ".jar", ClassName);
            return o instanceof IDDocument ? (IDDocument) o : null;
        } catch (Exception e) {
            return null;
        }
    }

    public Object CreateObjFromLibrary(String Library, String ClassName) throws Exception {
        Object o = Class.forName(packageOf(Library) + "." + ClassName).getDeclaredConstructor().newInstance();
        if (o instanceof IDDocument) ((IDDocument) o).SetMainFrm(this, IMDB);
        return o;
    }

    // The names of the concrete classes of the library; DerivedOnly keeps those that derive from another class
    // of the library
    public IDArray GetLibraryObjList(String Library, boolean DerivedOnly) throws Exception {
        String pkg = packageOf(Library);
        TreeSet<String> names = new TreeSet<>();
        for (Enumeration<URL> e = getClass().getClassLoader().getResources(pkg.replace('.', '/')); e.hasMoreElements(); ) {
            URL url = e.nextElement();
            if (url.getProtocol().equals("jar")) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(pkg.replace('.', '/') + "/") && n.endsWith(".class") && n.indexOf('/', pkg.length() + 1) < 0)
                        names.add(n.substring(pkg.length() + 1, n.length() - 6));
                }
            } else {
                String[] files = new File(url.toURI()).list();
                for (String n : files == null ? new String[0] : files) if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6));
            }
        }
        IDArray list = new IDArray();
        for (String n : names) {
            if (n.contains("$")) continue;
            Class c = Class.forName(pkg + "." + n);
            if (Modifier.isAbstract(c.getModifiers()) || c.isInterface()) continue;
            if (DerivedOnly && (c.getSuperclass() == null || c.getSuperclass().getPackage() == null || !c.getSuperclass().getPackage().getName().equals(pkg))) continue;
            list.add_Value(new IDVariant(n));
        }
        return list;
    }

    private static String packageOf(String Library) {
        return Library.contains(".") ? Library.substring(0, Library.lastIndexOf('.')) : Library;
    }
}
