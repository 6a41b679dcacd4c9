/*
 * Runs a stub payment server as a separate JVM and lets tests call it over HTTP the way the app
 * does. start() launches it at most once per JVM and waits until loopback port 443 accepts
 * connections, with all its output going to LOG. smsCode reads SMS codes back out of that same
 * log. post and postMultipart build form bodies and share send, which posts to NetConst.Root plus
 * the path and parses the JSON object reply. registerMerchant, verify and paidOrder chain these
 * calls into whole account and order flows.
 */
package com.zenvetor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server replacement (stubs/server) as a child process, started once for the whole run, and
 * the calls a test makes to it as the app would.
 */
public class Server {

    /**
     * Written by the child process, with stdout and stderr merged, and read by smsCode and by
     * start's failure message, so all three depend on this one path.
     */
    static final File LOG = new File("target/server.log");

    /**
     * Synchronized so two threads in one JVM cannot both launch a process; listening() also lets a
     * server already answering on the port be reused rather than started twice.
     */
    public static synchronized void start() {
        // JVM-wide, so each Robolectric sandbox sees it
        if (System.getProperty("payserver.started") != null || listening())
            return;
        try {
            // The child uses the same java binary and classpath as the tests; the "443" argument
            // matches the port that listening() probes.
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), "server.PayServer", "443", "target/server.jks",
                    "stubs/server/seed.json", "target/server-files")
                    .redirectErrorStream(true).redirectOutput(LOG).start();
            // Destroys the child when the test JVM exits, so the server does not outlive the run.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls every 100 ms for up to 30 s; a process that has already died fails at once
            // instead of waiting out the timeout.
            long end = System.currentTimeMillis() + 30000;
            while (!listening()) {
                if (!process.isAlive() || System.currentTimeMillis() > end)
                    throw new IllegalStateException("the server did not start: " + new String(Files.readAllBytes(LOG.toPath())));
                Thread.sleep(100);
            }
            // Set only after the port answers, so a failed start leaves the property unset and a
            // later call tries again.
            System.setProperty("payserver.started", "true");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True only if a TCP connect to the port succeeds; the socket closes at once, and a refused
     * connection or any other IOException means not listening.
     */
    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The last SMS code for this purpose that the server sent to this phone, from its log (waits up to 10 s for it). */
    public static String smsCode(String phone, String purpose) {
        // Matches the server's log line for any numeric dial code followed by this phone and
        // purpose; group 1 captures the digits of the code.
        Pattern pattern = Pattern.compile("SMS to \\+\\d+ " + phone + ": your " + purpose + " code is (\\d+)");
        // Up to 100 passes with a 100 ms sleep each, which gives the roughly 10 s limit.
        for (int tries = 0; tries < 100; tries++) {
            try {
                List<String> lines = Files.readAllLines(LOG.toPath());
                // Scans from the last line backwards, so when several codes went to the same phone
                // for the same purpose, the newest one wins.
                for (int i = lines.size() - 1; i >= 0; i--) {
                    Matcher matcher = pattern.matcher(lines.get(i));
                    if (matcher.find())
                        return matcher.group(1);
                }
                // The whole file is read again on each pass because the server keeps appending to
                // it.
                Thread.sleep(100);
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no SMS code sent to " + phone);
    }

    /** Posts a form to the server at NetConst.Root + path, as LRequestTool does. */
    public static JsonObject post(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            // Params are name/value pairs, and a trailing name without a value is skipped by i + 1
            // < length; for example ("a", "1", "b", "x y") gives a=1&b=x+y, where only the values
            // are URL-encoded.
            for (int i = 0; i + 1 < params.length; i += 2)
                body.append(body.length() > 0 ? "&" : "").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            return send(path, "application/x-www-form-urlencoded", body);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a multipart form as LRequestTool does; a parameter whose name holds "poster" goes as a small image file. */
    public static JsonObject postMultipart(String path, String... params) {
        try {
            // The nanoTime suffix makes a boundary that the short field values are very unlikely
            // to contain.
            String boundary = "b" + System.nanoTime();
            StringBuilder body = new StringBuilder();
            // Each pair becomes one part; a name containing "poster" gets filename="photo.jpg", so
            // the server takes it as an uploaded file whose bytes are just the value text, for
            // example "jpg".
            for (int i = 0; i + 1 < params.length; i += 2)
                body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(params[i])
                        .append(params[i].contains("poster") ? "\"; filename=\"photo.jpg\"" : "\"").append("\r\n\r\n")
                        .append(params[i + 1]).append("\r\n");
            // The closing boundary ends with an extra "--", which marks the end of the multipart
            // body.
            body.append("--").append(boundary).append("--\r\n");
            return send(path, "multipart/form-data; boundary=" + boundary, body);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * HttpURLConnection's getInputStream throws on an error status, so a failed reply reaches the
     * public callers as an IOException and becomes an AssertionError; a reply that is not a JSON
     * object fails in getAsJsonObject.
     */
    private static JsonObject send(String path, String contentType, CharSequence body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(com.zenvetor.net.NetConst.Root + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The credentials record that Credentials posts, with its five photos. */
    public static void submitCredentials(String token) {
        // Record type 2 with five file parts, legal_poster0 through legal_poster4.
        postMultipart("payapi.php/Home/ApiVone/autoAddAuthen", "token", token, "type", "2", "short_name", "小店",
                "name", "深圳小店有限公司", "detailed_address", "深圳市南山区科技园", "legal", "张三", "corporate_phone", "13800000000",
                "legal_id_card", "11010519491231002X", "business_number", "91440300MA5F000000", "legal_poster0", "jpg",
                "legal_poster1", "jpg", "legal_poster2", "jpg", "legal_poster3", "jpg", "legal_poster4", "jpg");
    }

    /** All three verification steps submitted and passed by the back office. */
    public static void verify(String token) {
        // Submits type 1 with three photos, type 2 through submitCredentials, then type 3 with one
        // photo; all three must be on record before the review loop below approves each type with
        // status 1.
        postMultipart("payapi.php/Home/Api/add_authen", "token", token, "type", "1", "act", "张三",
                "act_id_card", "11010519491231002X", "act_poster0", "jpg", "act_poster1", "jpg", "act_poster2", "jpg");
        submitCredentials(token);
        postMultipart("payapi.php/Home/ApiVone/autoAddAuthen", "token", token, "type", "3", "bank", "张三", "cnaps_code", "308584000013",
                "bank_phone_num", "13800000000", "bank_id_card", "6225880137000007", "bank_type", "1", "bank_name", "招商银行",
                "bank_area", "广东省 深圳市", "bank_branch", "招商银行股份有限公司深圳分行营业部", "bank_poster0", "jpg");
        for (String type : new String[]{"1", "2", "3"})
            post("payapi.php/Home/Admin/review", "token", token, "type", type, "status", "1");
    }

    /** An order collected by QR and paid by the payer opening its address; returns its order number. */
    public static String paidOrder(String token, String money) {
        // The order number is taken from merchantSeq in the first element of the reply's data
        // array, and opening the pay page for that number marks the order as paid.
        JsonObject reply = post("payapi.php/Home/Api/onlinePay", "token", token, "money", money, "arrival_type", "T1",
                "selectTradeType", "API_WXQRCODE", "remarks", "", "push_id", "");
        String seq = reply.getAsJsonArray("data").get(0).getAsJsonObject().get("merchantSeq").getAsString();
        get("payapi.php/Home/Api/pay/order/" + seq);
        return seq;
    }

    /** A page the server serves, as a browser opens it. */
    public static String get(String path) {
        try {
            // No request method is set, so this is a plain GET.
            HttpURLConnection conn = (HttpURLConnection) new URL(com.zenvetor.net.NetConst.Root + path).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new merchant registered as RegisterActivity does it; returns its phone (dial code 86). */
    public static String newPhone() {
        start();
        // The merchant prefix is "139" plus a random number zero-padded to 8 digits, e.g.
        // 0.01234567 × 1e8 gives 1234567 and so "13901234567", so each call almost surely gets an
        // unused phone; start() comes first because smsCode and the later posts need the server.
        return "139" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    /**
     * Asks for a register code, reads it from the log, then registers with agent number A1001; a
     * reply status other than 1 fails at once with the whole reply in the message.
     */
    public static String registerMerchant(String password) {
        String phone = newPhone();
        post("payapi.php/Home/Api/register_send", "phone", phone, "prefix", "86");
        JsonObject reply = post("payapi.php/Home/ApiVone/register", "phone", phone, "code", smsCode(phone, "register"), "agree", "1",
                "number", "A1001", "login_pass", password, "confirm_pass", password, "prefix", "86");
        if (reply.get("status").getAsInt() != 1)
            throw new AssertionError(reply.toString());
        return phone;
    }
}
