// Stand-in for a WHOIS server (RFC 3912), which no machine here can reach: run as
// `java stubs/WhoisServer.java ADDRESS DATA_FOLDER`. It listens on ADDRESS port 43, reads one
// query line per connection, answers with the file named after the lower-case name in
// DATA_FOLDER, or `No match for "NAME".`, and closes the connection.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

public class WhoisServer {
    public static void main(String[] args) throws Exception {
        Path data = Path.of(args[1]);
        try (ServerSocket server = new ServerSocket(43, 50, InetAddress.getByName(args[0]))) {
            while (true) {
                try (Socket client = server.accept()) {
                    String query = new BufferedReader(new InputStreamReader(client.getInputStream(),
                            StandardCharsets.US_ASCII)).readLine();
                    String name = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
                    Path record = data.resolve(name);
                    byte[] reply = !name.isEmpty() && Files.isRegularFile(record)
                            ? Files.readAllBytes(record)
                            : ("No match for \"" + name + "\".\r\n").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = client.getOutputStream();
                    out.write(reply);
                    out.flush();
                } catch (Exception e) {
                    System.err.println("whois stand-in: " + e);
                }
            }
        }
    }
}
