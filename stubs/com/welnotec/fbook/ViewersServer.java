// Stand-in for the viewers service, which can't be had here: serves, at the URL it is given, the
// JSON file it is given, and nothing else.
// Run: java -cp target/classes com.welnotec.fbook.ViewersServer URL FILE
package com.welnotec.fbook;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ViewersServer {

    public static HttpServer start(String url, String file) throws Exception {
        URL address = new URL(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            byte[] body = Files.readAllBytes(Paths.get(file));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args[0], args[1]);
    }
}
