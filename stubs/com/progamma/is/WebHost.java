// Stand-in for the In.de web server that hosts the application: serves the web API of the application's documents
// on 127.0.0.1, GET /<Document>/<Method>?<parameters>. Each call is a session of its own: a new instance of the
// application, started, then WebApiService.Serve. The port is the setting web.port (system property, default 8080).
// Usage: WebHost <application class>
package com.progamma.is;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebHost {

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args[0], Integer.parseInt(System.getProperty("web.port", "8080")));
        System.out.println(args[0] + " serves its web API on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(String ApplicationClass, int Port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Port), 0);
        server.createContext("/", exchange -> serve(ApplicationClass, exchange));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void serve(String ApplicationClass, HttpExchange exchange) throws IOException {
        int status = 500;
        String content = "", type = "text/plain";
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String p : query == null ? new String[0] : query.split("&")) {
                int eq = p.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(p.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
            }
            WebEntryPoint app = (WebEntryPoint) Class.forName(ApplicationClass).getDeclaredConstructor().newInstance();
            app.Start(null);
            if (path.length == 3) {
                app.WebApiObject.Serve(app, path[1], path[2], params);
                status = app.WebApiObject.StatusCode;
                content = app.WebApiObject.Content;
                type = app.WebApiObject.ContentType;
            } else {
                status = 404;
            }
        } catch (Exception e) {
            content = e.toString();
        }
        byte[] body = content.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
