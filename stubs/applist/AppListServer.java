/*
 * Stand-in for the app-list web service (applist.example) that MainActivity asks for the apps shown
 * at the foot of the home screen, and that serves their icons. It answers, at the path of
 * MainActivity's URL, the JSON array in applist.json beside this file, and the PNG icons beside it.
 * The app reaches it as an HTTP proxy: set http.proxyHost=127.0.0.1 and http.proxyPort=<its port>.
 */
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AppListServer {
    static final File DIR = new File("stubs/applist");

    /**
     * Serves on 127.0.0.1 at port (0: any free port; read it off getAddress().getPort()).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppListServer::serve);
        server.start();
        return server;
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean icon = path.endsWith(".png");
        // getName keeps requests inside DIR
        File file = new File(DIR, icon ? new File(path).getName() : "applist.json");
        if ((!icon && !path.equals("/apiservice/appapi/applist.php")) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", icon ? "image/png" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress().getPort();
        System.out.println("App-list stand-in on 127.0.0.1:" + port);
    }
}
