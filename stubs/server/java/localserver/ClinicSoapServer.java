// Local stand-in for the clinic's ASP.NET SOAP service (Client.asmx, namespace http://tempuri.org/) and
// its upload web folder: every host on 127.0.0.1:80 and, with TLS, :443; replies come from an in-memory store.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public final class ClinicSoapServer {

    private static final String UPLOADS = "/upload/tempvideo/";
    private static Store store;
    private static final List<String> plainOperations = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static Store store() {
        return store;
    }

    /** The operations that came over plain HTTP, not TLS. */
    public static List<String> plainOperations() {
        return plainOperations;
    }

    public static void start() throws Exception {
        store = new Store(Paths.get(System.getProperty("clinic.seed", "stubs/clinic-seed.txt")));
        HttpServer http = HttpServer.create();
        bind(http, 80);
        HttpsServer https = HttpsServer.create();
        bind(https, 443);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", ClinicSoapServer::handle);
            server.start();
        }
    }

    private static void bind(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            throw new IllegalStateException("Port " + port + " on 127.0.0.1 is already in use", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore", "target/stub-tls/server.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // Conscrypt, as Robolectric puts it first among the JVM's providers, where the JDK's own TLS fails.
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                String name = path.startsWith(UPLOADS) ? path.substring(UPLOADS.length()) : "";
                Path file = Paths.get(System.getProperty("ftp.root", "target/ftp-root"), "httpdocs" + UPLOADS + name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, Files.size(file));
                Files.copy(file, exchange.getResponseBody());
                return;
            }
            String op = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            // An .asmx service rejects a SOAPAction that matches none of its methods' actions (by
            // default the namespace followed by the method name); here only the part after the
            // last slash is kept, so the namespace part is never checked.
            op = op.substring(op.lastIndexOf('/') + 1);
            if (!(exchange instanceof HttpsExchange)) {
                plainOperations.add(op);
            }
            String text = store.answer(op, params(exchange.getRequestBody()));
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + esc(text) + "</" + op
                    + "Result></" + op + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
        } catch (Exception e) {
            // An .asmx service reports a failure as HTTP 500 with a SOAP Fault body; this 500 has
            // no body, so HttpTransportSE finds no fault to parse and throws its plain "HTTP 500"
            // IOException instead.
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    // The request's properties: the body's operation element's children, name -> text.
    private static Map<String, String> params(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "Body").item(0);
        Map<String, String> params = new HashMap<>();
        for (Node op = body.getFirstChild(); op != null; op = op.getNextSibling()) {
            for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    // An .asmx service binds a parameter only when its element is in the service's
                    // namespace, so unqualified children (a kSOAP2 request without dotNet) reach
                    // it as null; here every child is read by local name, whatever its namespace.
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
        }
        return params;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static final class Store {

        static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("M-d-uuuu");
        static final DateTimeFormatter TEXT_DATE = DateTimeFormatter.ofPattern("MMM d uuuu", Locale.ENGLISH);
        static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
                .appendPattern("h:ma").toFormatter(Locale.ENGLISH);
        static final DateTimeFormatter CHAT_TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
                .appendPattern("MMM d uuuu h:ma").toFormatter(Locale.ENGLISH);
        static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");
        static final String[] USER_FIELDS = {"userid", "UserMobile", "UserPass", "UserName", "UserStatus", "UserOTP",
                "AppVer", "TockenId", "DeviceType", "UserEmail", "UserAddress", "UserEducation", "UserDesignation",
                "UserCurrentjob", "UserCurrentSalary", "UserProblemDescription", "UserGender", "UserDOB", "ImageFiled"};
        // Update_Profile property -> user field
        static final String[] PROFILE = {"Name", "UserName", "Email", "UserEmail", "Address", "UserAddress",
                "Education", "UserEducation", "Designation", "UserDesignation", "CurrentJob", "UserCurrentjob",
                "CurrentSalary", "UserCurrentSalary", "ProblemDescription", "UserProblemDescription", "Gender",
                "UserGender", "AppVer", "AppVer", "img", "ImageFiled"};
        static final String BAD_LOGIN = "Wrong mobile number or password";
        static final String UNKNOWN = "This mobile number is not registered";

        private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
        private final List<Map<String, String>> services = new ArrayList<>();
        private final List<Map<String, String>> appointments = new ArrayList<>();
        private final List<Map<String, String>> reviews = new ArrayList<>();
        private final List<Map<String, String>> chats = new ArrayList<>();
        private final List<Map<String, String>> notifications = new ArrayList<>();
        private final Random random = new Random();
        private String about = "";
        private String contact = "";

        Store(Path seed) throws IOException {
            for (String line : Files.readAllLines(seed)) {
                String[] f = line.split("\\|");
                switch (f[0]) {
                    case "service" -> services.add(row("ServiceContent", f[1], "ServiceCharge", f[2], "ServiceStatus", f[3]));
                    case "about" -> about = f[1];
                    case "contact" -> contact = f[1];
                    case "chat" -> chats.add(row("chatCode", String.valueOf(chats.size() + 1), "ChatMessage", f[2],
                            "ChatTime", f[1], "ChatAdminId", "admin", "ChatToUserid", "", "Mobile", ""));
                    case "notification" -> notifications.add(row("NotificationTitle", f[2], "NotificationDesc", f[3],
                            "NotificationDate", f[1], "Notificatoionstatus", f[4], "Mobile", ""));
                    default -> { }
                }
            }
        }

        public synchronized Map<String, String> user(String mobile) {
            Map<String, String> user = users.get(mobile);
            return user == null ? null : new LinkedHashMap<>(user);
        }

        public synchronized List<Map<String, String>> appointments() {
            return List.copyOf(appointments);
        }

        public synchronized List<Map<String, String>> reviews() {
            return List.copyOf(reviews);
        }

        public synchronized List<Map<String, String>> chats() {
            return List.copyOf(chats);
        }

        synchronized String answer(String op, Map<String, String> p) {
            try {
                return run(op, p);
            } catch (RuntimeException e) {
                return result(0, "Invalid request: " + e.getMessage(), "");
            }
        }

        private String run(String op, Map<String, String> p) {
            String mobile = p.getOrDefault("MobileNo", p.getOrDefault("Mobile", ""));
            Map<String, String> u = users.get(mobile);
            switch (op) {
                case "Client_Registration":
                    if (u != null) {
                        return result(0, "This mobile number is already registered", "");
                    }
                    u = new LinkedHashMap<>();
                    for (String field : USER_FIELDS) {
                        u.put(field, "");
                    }
                    u.putAll(row("userid", String.valueOf(users.size() + 1), "UserMobile", mobile, "UserPass", p.get("Pass"),
                            "UserName", p.get("Name"), "UserStatus", "NotVerified", "UserOTP", String.valueOf(1000 + random.nextInt(9000)),
                            "AppVer", p.get("AppVer"), "TockenId", p.get("TockenId"), "DeviceType", p.get("DeviceType")));
                    users.put(mobile, u);
                    return result(1, "Registered, please verify your mobile number with the OTP",
                            tag("userid", u.get("userid")) + tag("otp", u.get("UserOTP")));
                case "Verify_OTP":
                    if (u == null || !u.get("UserOTP").equals(p.get("OTP"))) {
                        return result(0, "Wrong OTP", "");
                    }
                    u.put("UserStatus", "Verified");
                    return result(1, "Mobile number verified", tag("userid", u.get("userid")));
                case "Resend_OTP":
                    return u == null ? result(0, UNKNOWN, "") : result(1, "OTP sent again to " + mobile, "");
                case "Forgot_Pwd":
                    return u == null ? result(0, UNKNOWN, "") : result(1, "Password sent to " + mobile, "");
                case "Client_Login":
                    if (u == null) {
                        return result(0, UNKNOWN, "");
                    }
                    if (!u.get("UserPass").equals(p.get("Pass"))) {
                        return result(0, "Wrong password", "");
                    }
                    if (!"Verified".equals(u.get("UserStatus"))) {
                        return result(0, "This mobile number is not verified yet", "");
                    }
                    for (String k : List.of("AppVer", "TockenId", "DeviceType")) {
                        u.put(k, p.getOrDefault(k, ""));
                    }
                    StringBuilder login = new StringBuilder("<users>");
                    for (String field : USER_FIELDS) {
                        login.append(tag(field, u.get(field)));
                    }
                    login.append("</users>");
                    for (String table : List.of("AboutUs", "ContactusMaster", "ServiceMaster")) {
                        login.append("<Table>").append(tag("UpdateVersion", "1")).append(tag("updateTableName", table)).append("</Table>");
                    }
                    return result(1, "Login successful", login.toString());
                case "Change_Password":
                    for (Map<String, String> user : users.values()) {
                        if (user.get("userid").equals(p.get("UserId")) && user.get("UserPass").equals(p.get("OldPass"))) {
                            user.put("UserPass", p.getOrDefault("NewPass", ""));
                            return result(1, "Password changed", "");
                        }
                    }
                    return result(0, "Old password is wrong", "");
                default:
            }
            if (u == null || !u.get("UserPass").equals(p.get("Pwd"))) {
                return result(0, BAD_LOGIN, "");
            }
            switch (op) {
                case "Update_Profile":
                    String dob = p.getOrDefault("DOB", "").trim();
                    dob = dob.isEmpty() ? "" : LocalDate.parse(dob, TEXT_DATE).toString();
                    for (int i = 0; i < PROFILE.length; i += 2) {
                        u.put(PROFILE[i + 1], p.getOrDefault(PROFILE[i], ""));
                    }
                    u.put("UserDOB", dob);
                    return result(1, "Profile updated", "");
                case "Get_Service":
                    return result(1, "Services", tables(services, "ServiceContent", "ServiceCharge", "ServiceStatus"));
                case "Get_About":
                    return result(1, "About us", tables(List.of(row("AboutHTMLContent", about)), "AboutHTMLContent"));
                case "Get_ContactUs":
                    return result(1, "Contact us", tables(List.of(row("ContactHTMLContent", contact)), "ContactHTMLContent"));
                case "Book_Appointment":
                    String service = p.getOrDefault("AppointmentService", "").trim();
                    if (service.isEmpty()) {
                        return result(0, "Please select a service", "");
                    }
                    LocalDate date = LocalDate.parse(p.get("AppointmentDate").trim(), APP_DATE);
                    LocalTime time = LocalTime.parse(p.get("AppointmentTime").trim(), TIME);
                    String fees = p.getOrDefault("AppointmentFees", "").trim();
                    boolean due = !fees.isEmpty() && Double.parseDouble(fees) > 0;
                    String id = String.valueOf(appointments.size() + 1);
                    String drStatus = p.getOrDefault("AppointmentDrStatus", "");
                    appointments.add(row("AppointmentId", id, "Mobile", mobile, "AppointDate", date.toString(),
                            "AppointTime", "PT" + time.getHour() + "H" + time.getMinute() + "M",
                            "AppointDrStatus", drStatus.isEmpty() ? "pending" : drStatus, "AppointStatus", p.get("AppointmentStatus"),
                            "AppointSelectService", service, "AppiontFees", fees));
                    notifications.add(row("NotificationTitle", "Appointment booked", "NotificationDesc",
                            service + " on " + date + " at " + p.get("AppointmentTime").trim(),
                            "NotificationDate", LocalDate.now().toString(), "Notificatoionstatus", "New", "Mobile", mobile));
                    return result(due ? 2 : 1, due ? "Appointment booked, please pay the fee" : "Appointment booked",
                            tag("AppointmentId", id));
                case "Get_Appointment":
                    return result(1, "Appointments", tables(mine(appointments, mobile), "AppointDate", "AppointTime",
                            "AppointDrStatus", "AppointStatus", "AppointSelectService", "AppiontFees"));
                case "Submit_Review":
                    reviews.add(row("Mobile", mobile, "UserName", u.get("UserName"),
                            "ReviewDate", LocalDate.parse(p.get("ReviewDate").trim(), TEXT_DATE).toString(),
                            "Reviewvalue", String.valueOf(Math.round(Double.parseDouble(p.get("ReviewValue")))),
                            "ReviewRemarks", p.get("ReviewRemarks"), "ReviewStatus", p.get("ReviewStatus")));
                    return result(1, "Thank you for your review", "");
                case "Get_Review":
                    List<Map<String, String>> newest = new ArrayList<>(reviews);
                    Collections.reverse(newest);
                    return result(1, "Reviews", tables(newest, "UserName", "ReviewDate", "Reviewvalue", "ReviewRemarks", "ReviewStatus"));
                case "Chating":
                    chats.add(row("chatCode", String.valueOf(chats.size() + 1), "ChatMessage", p.get("Msg"),
                            "ChatTime", LocalDateTime.parse(p.get("Time").trim(), CHAT_TIME).format(DATE_TIME),
                            "ChatAdminId", "", "ChatToUserid", u.get("userid"), "Mobile", mobile));
                    return result(1, "Message sent", "");
                case "Get_Chating":
                    List<Map<String, String>> conversation = new ArrayList<>();
                    for (Map<String, String> chat : mine(chats, mobile)) {
                        Map<String, String> c = new HashMap<>(chat);
                        c.put("ChatToUserid", u.get("userid"));
                        conversation.add(0, c);
                    }
                    return result(1, "Chat", tables(conversation, "chatCode", "ChatMessage", "ChatTime", "ChatAdminId", "ChatToUserid"));
                case "Get_Notification":
                    LocalDate from = LocalDate.parse(p.get("SDate").trim(), APP_DATE);
                    LocalDate to = LocalDate.parse(p.get("EDate").trim(), APP_DATE);
                    List<Map<String, String>> dated = new ArrayList<>();
                    for (Map<String, String> n : mine(notifications, mobile)) {
                        LocalDate d = LocalDate.parse(n.get("NotificationDate"));
                        if (!d.isBefore(from) && !d.isAfter(to)) {
                            dated.add(n);
                        }
                    }
                    dated.sort(Comparator.comparing((Map<String, String> n) -> n.get("NotificationDate")).reversed());
                    return result(1, "Notifications", tables(dated, "NotificationTitle", "NotificationDesc",
                            "NotificationDate", "Notificatoionstatus"));
                default:
                    return result(0, "Unknown operation " + op, "");
            }
        }

        // Rows of that user, plus the clinic's rows for every user (empty Mobile).
        private static List<Map<String, String>> mine(List<Map<String, String>> rows, String mobile) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> r : rows) {
                if (r.get("Mobile").isEmpty() || r.get("Mobile").equals(mobile)) {
                    list.add(r);
                }
            }
            return list;
        }

        private static Map<String, String> row(String... keyValues) {
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < keyValues.length; i += 2) {
                row.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
            return row;
        }

        private static String tag(String name, String value) {
            return "<" + name + ">" + esc(value) + "</" + name + ">";
        }

        private static String tables(List<Map<String, String>> rows, String... keys) {
            StringBuilder b = new StringBuilder();
            for (Map<String, String> r : rows) {
                b.append("<Table>");
                for (String k : keys) {
                    b.append(tag(k, r.get(k)));
                }
                b.append("</Table>");
            }
            return b.toString();
        }

        private static String result(int code, String msg, String body) {
            return "<NewDataSet>" + tag("code", String.valueOf(code)) + tag("msg", msg) + body + "</NewDataSet>";
        }
    }
}
