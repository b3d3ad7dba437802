// Replacement for the app's API server, which can't be had: serves GET api/app/version/latest/2
// (2 = Android) with the newest version record from stubs/apiserver/latest-version.json.
// Run: java apiserver.ApiServer [port]; the start run and the tests call start(0) for a free port.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApiServer {
    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/app/version/latest/2", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/apiserver/latest-version.json"));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The base URL the app's base.api.url is set to, for a started server. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + baseUrl(server));
    }
}
