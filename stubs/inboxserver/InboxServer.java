package inboxserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had here: the registration and messaging service
 * that the code calls at https://inbox.example/ and https://messaging.example/ (the settings
 * "registration_server_url" and "messaging_server_url" point the app at this one). Plain JDK HTTP
 * server on a loopback port; it keeps in memory what it is told and answers in the shapes the app
 * sends and reads:
 * - device: keeps the device (its form fields by apiKey) and answers the registration config;
 *   config answers the same.
 * - phone: makes an OTP and sends it by SMS in the config's MT format; verify checks the OTP,
 *   sequence number and unique key, marks the number verified on its SIM slot and keeps its key.
 * - an SMS sent to the MO destination in the MO message format verifies the number it came from.
 * - me: each slot's number and state; pushToken, simChange, error, upgrade, userResponse,
 *   lastActiveTime and optOut are kept with the device.
 * - messages (MessageRelay): messages and their statuses between verified numbers.
 * SMS travel through the host: receiveSms hands over an SMS the app sent, takeSms the ones this
 * server sent. One context per path; handle adds or replaces one, so more of the server can join.
 */
public class InboxServer {

    public static final String REGISTER = "/inbox/v1/register/";
    /** The number that MO registration SMS go to, and the sender of the OTP SMS. */
    public static final String MO_DEST = "+919000012345";
    public static final String MO_MSG = "REG {{apiKey}} {{simSlot}} {{timestamp}}";
    public static final String MT_FORMAT = "<#> Your registration OTP is {otp}. Seq no. {seq_no}. {unique_key}";
    private static final String[] KEPT = {"pushToken", "simChange", "error", "upgrade", "userResponse", "lastActiveTime", "optOut"};

    /** One SMS: sender, destination, text. */
    public static class Sms {
        public final String from;
        public final String to;
        public final String body;

        public Sms(String from, String to, String body) {
            this.from = from;
            this.to = to;
            this.body = body;
        }
    }

    /** A registered device: its registration fields, SIM slots and what it reported. */
    public static class Device {
        public final Map<String, String> fields;
        public final Map<String, Map<String, String>> slots = new TreeMap<>();
        public final Map<String, List<Map<String, String>>> reports = new HashMap<>();

        Device(Map<String, String> fields) {
            this.fields = fields;
        }
    }

    private final HttpServer server;
    /** The sender profiles this server keeps and serves. */
    public final BrandDetails brandDetails = new BrandDetails();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String onInit;
    protected final Map<String, Device> devices = new HashMap<>();
    /** Issued OTPs by apiKey and number: otp, sequenceNumber, uniqueKey. */
    private final Map<String, Map<String, String>> pendingOtps = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    /** The on-device classifier's updates: models, card templates and brand details. */
    public final ModelUpdates updates;
    /** Messages between verified numbers. */
    public final MessageRelay messages;

    /**
     * onInit: the initial registration command the config gives devices ("ALLMO", "ALL_MT", ...).
     */
    public InboxServer(String onInit) throws IOException {
        this.onInit = onInit;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        updates = new ModelUpdates(this);
        messages = new MessageRelay(this);
        handle(REGISTER + "device", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = params(exchange);
                synchronized (InboxServer.this) {
                    Device known = devices.get(form.get("apiKey"));
                    Device device = new Device(form);
                    if (known != null) {
                        device.slots.putAll(known.slots);
                        device.reports.putAll(known.reports);
                    }
                    devices.put(form.get("apiKey"), device);
                }
                reply(exchange, 200, config());
            }
        });
        handle(REGISTER + "config", new DeviceHandler() {
            @Override
            public Object handle(Device device, Map<String, String> params) {
                return config();
            }
        });
        handle(REGISTER + "me", new DeviceHandler() {
            @Override
            public Object handle(Device device, Map<String, String> params) {
                List<Map<String, String>> slots = new ArrayList<>();
                for (Map.Entry<String, Map<String, String>> slot : device.slots.entrySet()) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    entry.put("simSlot", slot.getKey());
                    entry.put("phoneNumber", slot.getValue().get("phoneNumber"));
                    entry.put("status", slot.getValue().get("status"));
                    slots.add(entry);
                }
                return slots;
            }
        });
        handle(REGISTER + "phone", new DeviceHandler() {
            @Override
            public Object handle(Device device, Map<String, String> params) {
                String phoneNumber = number(params.get("phoneNumber"));
                Map<String, String> otp = new HashMap<>();
                otp.put("otp", String.valueOf(100000 + random.nextInt(900000)));
                otp.put("sequenceNumber", String.valueOf(Integer.parseInt(params.get("sequenceNumber"))));
                StringBuilder uniqueKey = new StringBuilder();
                for (int i = 0; i < 11; i++) {
                    uniqueKey.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
                }
                otp.put("uniqueKey", uniqueKey.toString());
                pendingOtps.put(params.get("apiKey") + " " + phoneNumber, otp);
                outbox.add(new Sms(MO_DEST, phoneNumber, MT_FORMAT.replace("{otp}", otp.get("otp"))
                        .replace("{seq_no}", otp.get("sequenceNumber")).replace("{unique_key}", otp.get("uniqueKey"))));
                return status("success");
            }
        });
        handle(REGISTER + "verify", new DeviceHandler() {
            @Override
            public Object handle(Device device, Map<String, String> params) {
                String phoneNumber = number(params.get("phoneNumber"));
                Map<String, String> otp = pendingOtps.get(params.get("apiKey") + " " + phoneNumber);
                if (otp == null || !otp.get("otp").equals(params.get("otp"))
                        || !otp.get("sequenceNumber").equals(params.get("sequenceNumber"))
                        || !otp.get("uniqueKey").equals(params.get("uniqueKey"))) {
                    return status("invalid_otp");
                }
                pendingOtps.remove(params.get("apiKey") + " " + phoneNumber);
                Map<String, String> slot = new HashMap<>(params);
                slot.put("phoneNumber", phoneNumber);
                slot.put("status", "verified");
                device.slots.put(params.get("simPos"), slot);
                return status("success");
            }
        });
        for (final String kept : KEPT) {
            handle(REGISTER + kept, new DeviceHandler() {
                @Override
                public Object handle(Device device, Map<String, String> params) {
                    if (!device.reports.containsKey(kept)) {
                        device.reports.put(kept, new ArrayList<Map<String, String>>());
                    }
                    device.reports.get(kept).add(params);
                    return status("success");
                }
            });
        }
        handle(BrandDetails.PATH, brandDetails);
        server.start();
    }

    /** The base address to give the app's settings, "http://127.0.0.1:port/". */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves path (and the paths under it) with handler, in place of any handler it had. */
    public void handle(String path, HttpHandler handler) {
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException noneYet) {
            // the path had no handler
        }
        server.createContext(path, handler);
    }

    public synchronized Device device(String apiKey) {
        return devices.get(apiKey);
    }

    /** The SMS this server sent since the last call. */
    public synchronized List<Sms> takeSms() {
        List<Sms> sent = new ArrayList<>(outbox);
        outbox.clear();
        return sent;
    }

    /**
     * An SMS reaches the server. One sent to the MO destination in the MO message format verifies
     * its sender's number on the slot it names, for the device whose apiKey it carries.
     */
    public synchronized void receiveSms(Sms sms) {
        Matcher matcher = Pattern.compile(Pattern.quote(MO_MSG).replace("{{apiKey}}", "\\E(\\S+)\\Q")
                .replace("{{simSlot}}", "\\E(\\d)\\Q").replace("{{timestamp}}", "\\E\\d+\\Q")).matcher(sms.body);
        Device device = matcher.matches() ? devices.get(matcher.group(1)) : null;
        if (device == null || !number(MO_DEST).equals(number(sms.to))) {
            return;
        }
        Map<String, String> slot = new HashMap<>();
        slot.put("phoneNumber", number(sms.from));
        slot.put("status", "verified");
        device.slots.put(matcher.group(2), slot);
    }

    private Map<String, Object> config() {
        Map<String, String> mtTemplates = new LinkedHashMap<>();
        mtTemplates.put("mask", MO_DEST);
        mtTemplates.put("format", MT_FORMAT);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("mt-templates", mtTemplates);
        config.put("mo-dest", MO_DEST);
        config.put("mo-msg", MO_MSG);
        config.put("onInit", onInit);
        config.put("allowExecutionInBck", true);
        return config;
    }

    private static Map<String, String> status(String status) {
        Map<String, String> reply = new HashMap<>();
        reply.put("status", status);
        return reply;
    }

    /** A number as digits with its leading "+": "+91 98765 43210" is "+919876543210". */
    static String number(String phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9+]", "");
    }

    /** Answers a request of a registered device (its "apiKey"); others get 401. */
    public abstract class DeviceHandler implements HttpHandler {
        /** The answer, turned into JSON. */
        public abstract Object handle(Device device, Map<String, String> params);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = params(exchange);
            Object answer = null;
            synchronized (InboxServer.this) {
                Device device = devices.get(params.get("apiKey"));
                // the upgrade report names the keys of both SIMs' registrations instead
                if (device == null) {
                    device = devices.containsKey(params.get("apiKeyOne")) ? devices.get(params.get("apiKeyOne")) : devices.get(params.get("apiKeyTwo"));
                }
                if (device != null) {
                    answer = handle(device, params);
                }
            }
            if (answer == null) {
                reply(exchange, 401, status("unknown device"));
            } else {
                reply(exchange, 200, answer);
            }
        }
    }

    /** The query's and the form body's fields. */
    protected static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    protected void reply(HttpExchange exchange, int code, Object json) throws IOException {
        byte[] body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
