// Stand-in for the profile web service that MainActivity.getUserByUsername posts to: it answers
// POST /services/get-facebook-id.php (form field "profile": a name or a profile link) from
// stubs/service/profiles.csv (name,id,display name) with {"id": ..., "name": ...}; an unknown or
// empty profile gets "name": "Unknown". Run from the project's root:
//   java stubs/service/profiles/ProfileService.java 8089
package profiles;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ProfileService {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/services/get-facebook-id.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = lookUp(profile(form)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    // The form's profile field; of a link, its last path part.
    static String profile(String form) {
        for (String field : form.split("&")) {
            if (field.startsWith("profile=")) {
                String value = URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8).trim();
                value = value.replaceAll("[?#].*|/+$", "");
                return value.substring(value.lastIndexOf('/') + 1);
            }
        }
        return "";
    }

    static String lookUp(String profile) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/service/profiles.csv"))) {
            String[] row = line.split(",", 3);
            if (row.length == 3 && row[0].equalsIgnoreCase(profile)) {
                return "{\"id\": \"" + row[1] + "\", \"name\": \"" + row[2] + "\"}";
            }
        }
        return "{\"id\": \"\", \"name\": \"Unknown\"}";
    }
}
