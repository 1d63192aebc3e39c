/*
 * Stand-in for the transport site's registration search, which these machines cannot reach.
 * Run: java stubs/RtoSite.java (as root: it listens on 127.0.0.1:443). The app's fetcher reaches
 * it unchanged when its JVM reads stubs/hosts through -Djdk.net.hosts.file. The HTTPS key is made
 * with keytool at start and is self-signed.
 *
 * GET  /rcdlstatus/...                   form page: session cookie, view state, submit button
 * POST /rcdlstatus/vahan/rcDlHome.xhtml  checks cookie, view state and source, looks up
 *                                        tf_reg_no1 + tf_reg_no2 in stubs/vehicles.tsv
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each GET makes a new session and view state, keeps the pair in memory with no expiry, and sends
 * both with the form page. Any request that is not a GET is handled as the search, whatever its
 * path under /rcdlstatus/. The search passes only when the cookie's session is known, the posted
 * view state matches it, and javax.faces.source equals the form's button; otherwise it answers
 * 403. The two registration fields are joined and looked up by the first tab-separated column. A
 * match is shown as an HTML table of columns 0 to 10 under the authority from column 11. The
 * result, or a "does not exist" message, comes back inside a JSF partial-response update.
 */
public class RtoSite {
    static final String BUTTON = "form_rcdl:j_idt43";
    static final String AUTHORITY_DIV = "<div class=\"font-bold top-space bottom-space text-capitalize\">";
    /** session id -> view state handed out with the form page */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    static final Map<String, String[]> vehicles = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs", "vehicles.tsv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] row = line.split("\t");
                vehicles.put(row[0], row);
            }
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/rcdlstatus/", RtoSite::handle);
        server.start();
        System.out.println("site stand-in on https://127.0.0.1:443 with " + vehicles.size() + " vehicles");
    }

    static SSLContext sslContext() throws Exception {
        File store = File.createTempFile("site", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "site", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=parivahan.gov.in", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void handle(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            String session = UUID.randomUUID().toString();
            String viewState = UUID.randomUUID().toString();
            sessions.put(session, viewState);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/rcdlstatus");
            send(ex, 200, "text/html", "<html><body><form id=\"form_rcdl\" method=\"post\">"
                    + "<input type=\"text\" name=\"form_rcdl:tf_reg_no1\"/><input type=\"text\" name=\"form_rcdl:tf_reg_no2\"/>"
                    + "<button id=\"" + BUTTON + "\" name=\"" + BUTTON + "\" type=\"submit\">Check Status</button>"
                    + "<input type=\"hidden\" name=\"javax.faces.ViewState\" id=\"j_id1:javax.faces.ViewState:0\" value=\""
                    + viewState + "\"/></form></body></html>");
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        String session = cookie.replaceAll(".*JSESSIONID=([^;]+).*", "$1");
        String viewState = sessions.get(session);
        if (viewState == null || !viewState.equals(form.get("javax.faces.ViewState")) || !BUTTON.equals(form.get("javax.faces.source"))) {
            send(ex, 403, "text/html", "<html><body>Session expired</body></html>");
            return;
        }
        String[] v = vehicles.get(form.get("form_rcdl:tf_reg_no1") + form.get("form_rcdl:tf_reg_no2"));
        String html = v == null ? "<span>Registration No. does not exist!!!</span>"
                : AUTHORITY_DIV + "Registering Authority: " + v[11] + "</div><table>"
                + row("Registration No:", v[0], "Maker / Model:", v[3])
                + row("Owner Name:", v[1], "Registration Date:", v[2])
                + row("Fuel Type:", v[4], "", "")
                + row("Vehicle Class:", v[5], "Fitness Upto:", v[6])
                + row("Fuel Norms:", v[7], "", "")
                + row("Chassis No:", v[8], "Engine No:", v[9])
                + row("Insurance Upto:", v[10], "", "") + "</table>";
        send(ex, 200, "text/xml", "<?xml version='1.0' encoding='UTF-8'?><partial-response><changes>"
                + "<update id=\"form_rcdl:pnl_show\"><![CDATA[" + html + "]]></update></changes></partial-response>");
    }

    static String row(String... cells) {
        StringBuilder tr = new StringBuilder("<tr>");
        for (String cell : cells) {
            tr.append("<td>").append(cell).append("</td>");
        }
        return tr.append("</tr>").toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
