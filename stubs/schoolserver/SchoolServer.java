/*
 * Stand-in for the two servers that the app talks to and that can't be had here: the login server
 * (SELECT_SCHOOL over https, reached through the JVM's https.proxyHost/https.proxyPort, which point at
 * proxyPort(), and its certificate for login.schoolportal.example in stubs/login-server.p12, which this
 * JVM is made to trust) and a school's own site (every other request, at siteUrl(), which the login
 * answer hands to the app). A small working replacement on the JDK's HttpServer and HttpsServer: it
 * reads the schools and their data sets from a plain data file (stubs/school-data.json) and computes
 * each answer from that data and the request's form parameters, with the keys that the app's callers
 * read. Messages sent are kept while it runs.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolServer {
    public static final String DATA_FILE = "stubs/school-data.json";
    public static final String KEY_STORE = "stubs/login-server.p12";

    private final HttpServer server;
    private final HttpsServer loginServer;
    private final ServerSocket proxy;
    private final JSONObject data;
    private final List<JSONObject> messages = new ArrayList<>();

    public SchoolServer(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        SSLContext tls = tls();
        loginServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        loginServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        loginServer.createContext("/", this::handle);
        loginServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::tunnel);
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the proxy that tunnels each CONNECT to the login server. */
    public int proxyPort() {
        return proxy.getLocalPort();
    }

    // the login server's key and certificate, which are also the one certificate that this JVM trusts
    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            char[] password = "stubpass".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("login", keys.getCertificate("login"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // each CONNECT, whatever host it names, becomes a byte tunnel to the login server
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                // the CONNECT request's head ends with an empty line
                for (int last = 0; last != 0x0d0a0d0a; ) {
                    int b = in.read();
                    if (b < 0) {
                        throw new IOException("closed before the request's end");
                    }
                    last = last << 8 | b;
                }
                Socket login = new Socket(InetAddress.getLoopbackAddress(), loginServer.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(in, login.getOutputStream(), login);
                pipe(login.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // closed by stop(), or by the client
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to, Socket closeAfter) {
        Thread copy = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException e) {
                // the other side is gone
            } finally {
                try {
                    closeAfter.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    public String siteUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + "/";
    }

    public void stop() throws IOException {
        server.stop(0);
        loginServer.stop(0);
        proxy.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        int status = 200;
        String answer;
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            // the login server is only reached over https, the school's site only over http
            answer = path.equals(Comman_file.SELECT_SCHOOL) == exchange instanceof HttpsExchange ? answer(path, params) : null;
        } catch (JSONException e) {
            status = 500;
            answer = e.toString();
        }
        if (answer == null) {
            status = 404;
            answer = "Not found";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String answer(String path, Map<String, String> p) throws JSONException {
        if (path.equals(Comman_file.SELECT_SCHOOL)) {
            JSONArray schools = new JSONArray();
            // names compare without case, as in a database's default collation
            for (JSONObject school : rows(data.getJSONArray("schools"))) {
                if (school.getString("school_name").equalsIgnoreCase(p.get("school_name"))) {
                    schools.put(new JSONObject(school.toString()).put("site_url", siteUrl()));
                }
            }
            return schools.toString();
        }
        JSONObject db = database(p);
        if (db == null) {
            return message("Access denied for this database");
        }
        switch (path) {
            case Comman_file.LOGIN_URL:
                for (JSONObject user : rows(db.getJSONArray("users"))) {
                    if (user.getString("user_login").equals(p.get("user_login")) && user.getString("user_pass").equals(p.get("user_pass"))) {
                        return new JSONObject().put("id", user.getString("ID")).put("display_name", user.getString("display_name")).toString();
                    }
                }
                return message("Wrong user name or password");
            case Comman_file.STUDENT_URL:
                return students(db, null, null);
            case Comman_file.STUDENT_FILTER_URL:
                return students(db, p.get("class_id"), p.get("section_id"));
            case Comman_file.MANAGE_MARKS: {
                JSONArray classes = new JSONArray();
                JSONArray sections = new JSONArray();
                for (JSONObject cls : rows(db.getJSONArray("classes"))) {
                    classes.put(new JSONObject().put("class_name", cls.getString("class_name")).put("class_id", cls.getString("class_id")));
                    if (cls.getString("class_id").equals(p.get("class_id"))) {
                        for (JSONObject section : rows(cls.getJSONArray("sections"))) {
                            sections.put(new JSONObject().put("section_name", section.getString("section_name")).put("id", section.getString("id")));
                        }
                    }
                }
                return new JSONObject().put("exam", db.getJSONArray("exams")).put("class", classes).put("section", sections).toString();
            }
            case Comman_file.TEACHER_MESSAGE_NEW_COMPOSE_URL: {
                JSONArray classes = new JSONArray();
                for (JSONObject cls : rows(db.getJSONArray("classes"))) {
                    if (cls.getString("teacher").equals(p.get("user_id"))) {
                        classes.put(new JSONObject().put("class_name", cls.getString("class_name")).put("class_id", cls.getString("class_id")));
                    }
                }
                return new JSONObject().put("firstqurey", classes).toString();
            }
            case Comman_file.MESSAGE_NEW_COMPOSE_URL: {
                JSONArray parents = new JSONArray();
                for (String parent : parents(db, p.get("class"))) {
                    parents.put(new JSONObject().put("display_name", userName(db, parent)).put("user_id", parent));
                }
                return new JSONObject().put("thirdqurey", parents).toString();
            }
            case Comman_file.NEW_MESSAGE_SEND_URL: {
                List<String> receivers = parents(db, p.get("class"));
                if (!"All".equals(p.get("receiver"))) {
                    receivers.retainAll(List.of(String.valueOf(p.get("receiver"))));
                }
                if (receivers.isEmpty()) {
                    return message("Message not sent: no parent of this class chosen");
                }
                messages.add(new JSONObject().put("database", p.get("Database_name")).put("author", p.get("post_author"))
                        .put("subject", p.get("post_title")).put("message_body", p.get("post_content"))
                        .put("receivers", new JSONArray(receivers)).put("date", LocalDate.now().toString()));
                return message("Message sent to " + receivers.size() + " parent(s)");
            }
            case Comman_file.MESSAGE_SENT_URL: {
                JSONArray sent = new JSONArray();
                for (JSONObject m : messages) {
                    if (m.getString("database").equals(p.get("Database_name")) && m.getString("author").equals(p.get("user_id"))) {
                        sent.put(new JSONObject().put("display_name", userName(db, m.getString("author"))).put("subject", m.getString("subject"))
                                .put("message_body", m.getString("message_body")).put("date(date)", m.getString("date")));
                    }
                }
                return sent.toString();
            }
            case Comman_file.MEMBER_LIST_URL2: {
                JSONArray output = new JSONArray();
                for (JSONObject s : rows(db.getJSONArray("students"))) {
                    output.put(new JSONObject().put("image", siteUrl() + s.getString("picture")).put("display_name", s.getString("display_name"))
                            .put("class_name", className(db, s)).put("user_email", s.getString("user_email"))
                            .put("roll_id", s.getString("roll_id")).put("class_section", sectionName(db, s)));
                }
                return new JSONObject().put("output", output).toString();
            }
            case Comman_file.STUDENT_CLASS_ROUTINE: {
                // a teacher's own lessons, or those of the classes of a student or of a parent's children
                List<String> classes = new ArrayList<>();
                for (JSONObject s : rows(db.getJSONArray("students"))) {
                    if (s.getString("ID").equals(p.get("user_id")) || s.getString("parent").equals(p.get("user_id"))) {
                        classes.add(s.getString("class_id"));
                    }
                }
                JSONArray lessons = new JSONArray();
                for (JSONObject l : rows(db.getJSONArray("routine"))) {
                    if (l.getString("teacher").equals(p.get("user_id")) || classes.contains(l.getString("class_id"))) {
                        lessons.put(new JSONObject().put("display_name", userName(db, l.getString("teacher"))).put("class_name", className(db, l))
                                .put("sub_name", l.getString("sub_name")).put("start_time", l.getString("start_time"))
                                .put("end_time", l.getString("end_time")).put("weekday", l.getString("weekday")));
                    }
                }
                return new JSONObject().put("Class Routline", lessons).toString();
            }
            case Comman_file.GETLOCATION: {
                JSONObject driver = find(db.getJSONArray("drivers"), "driver_id", p.get("driver_id"));
                if (driver == null || !driver.has("latitude")) {
                    return message("No position known for this driver");
                }
                return new JSONArray().put(new JSONObject().put("latitude", driver.getString("latitude"))
                        .put("longitude", driver.getString("longitude"))).toString();
            }
            default:
                return null;
        }
    }

    // the data set named by Database_name, when the user and password are the school's
    private JSONObject database(Map<String, String> p) throws JSONException {
        JSONObject school = find(data.getJSONArray("schools"), "database_name", p.get("Database_name"));
        if (school == null || !school.getString("database_user").equals(p.get("Database_User_name"))
                || !school.getString("database_pass").equals(p.get("Database_Password"))) {
            return null;
        }
        return data.getJSONObject("databases").getJSONObject(school.getString("database_name"));
    }

    // three arrays of one row per student, in the same order: picture, name and roll, class and section
    private String students(JSONObject db, String classId, String sectionId) throws JSONException {
        JSONArray first = new JSONArray();
        JSONArray second = new JSONArray();
        JSONArray third = new JSONArray();
        for (JSONObject s : rows(db.getJSONArray("students"))) {
            if (classId == null || (s.getString("class_id").equals(classId) && s.getString("section_id").equals(sectionId))) {
                first.put(new JSONObject().put("meta_value", siteUrl() + s.getString("picture")));
                second.put(new JSONObject().put("ID", s.getString("ID")).put("display_name", s.getString("display_name")).put("roll_id", s.getString("roll_id")));
                third.put(new JSONObject().put("class_name", className(db, s)).put("user_email", s.getString("user_email")).put("class_section", sectionName(db, s)));
            }
        }
        return new JSONObject().put("firstqurey", first).put("secondqurey", second).put("thirdqurey", third).toString();
    }

    private List<String> parents(JSONObject db, String classId) throws JSONException {
        List<String> parents = new ArrayList<>();
        for (JSONObject s : rows(db.getJSONArray("students"))) {
            if (s.getString("class_id").equals(classId) && !parents.contains(s.getString("parent"))) {
                parents.add(s.getString("parent"));
            }
        }
        return parents;
    }

    private String userName(JSONObject db, String id) throws JSONException {
        return find(db.getJSONArray("users"), "ID", id).getString("display_name");
    }

    private String className(JSONObject db, JSONObject row) throws JSONException {
        return find(db.getJSONArray("classes"), "class_id", row.getString("class_id")).getString("class_name");
    }

    private String sectionName(JSONObject db, JSONObject student) throws JSONException {
        JSONObject cls = find(db.getJSONArray("classes"), "class_id", student.getString("class_id"));
        return find(cls.getJSONArray("sections"), "id", student.getString("section_id")).getString("section_name");
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (JSONObject row : rows(array)) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> rows(JSONArray array) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    private static String message(String text) throws JSONException {
        return new JSONObject().put("message", text).toString();
    }
}
