// Stand-in for the app's log service, which no machine here can reach: run as
// `java stubs/LogService.java LOG_FILE`. It serves HTTP on 127.0.0.1:80, path
// /service_whois_log.dhtml, appends each request's decoded parameters as one line to LOG_FILE,
// and answers 200 with that line.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class LogService {
    public static void main(String[] args) throws Exception {
        Path log = Path.of(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        server.createContext("/service_whois_log.dhtml", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            StringBuilder line = new StringBuilder();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (line.length() > 0) line.append(' ');
                line.append(URLDecoder.decode(key, StandardCharsets.UTF_8)).append('=')
                        .append(URLDecoder.decode(value, StandardCharsets.UTF_8).replace('\n', ' ').replace('\r', ' '));
            }
            byte[] body;
            synchronized (LogService.class) {
                Files.writeString(log, line + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                body = (line + "\n").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
