package inboxserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the messaging part of the app's server (InboxServer.messages), which can't be had
 * here: it relays messages between verified numbers, at the paths under PATH that the app's
 * InboxApi names ({cc}/{no} is the caller's number, its header "key" the api key of the device
 * that verified it):
 * - GET {cc}/{no}/status/{to}: status "verified" and the public key of a verified number, else
 *   status "not_verified";
 * - POST {cc}/{no}/messages (dest, message={"id","message"}): queues the message for dest;
 * - GET {cc}/{no}/messages: hands over (and empties) the caller's queue: messages and statuses;
 * - POST {cc}/{no}/messages/{id} (dest, status, ts): queues the status (dlvr, read...) for dest.
 * Numbers are compared as digits with their "+". Every queued entry makes a push for its
 * recipient, {"to","id","type"}, which the host delivers (takePushes).
 */
public class MessageRelay implements HttpHandler {

    public static final String PATH = "/inbox/phone/";

    private final InboxServer server;
    private final Map<String, List<Map<String, Object>>> queues = new HashMap<>();
    private final List<Map<String, String>> pushes = new ArrayList<>();

    MessageRelay(InboxServer server) {
        this.server = server;
        server.handle(PATH, this);
    }

    /** The pushes to deliver since the last call. */
    public synchronized List<Map<String, String>> takePushes() {
        List<Map<String, String>> taken = new ArrayList<>(pushes);
        pushes.clear();
        return taken;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
        Map<String, String> params = InboxServer.params(exchange);
        String caller = InboxServer.number(path[0] + path[1]);
        String key = exchange.getRequestHeaders().getFirst("key");
        boolean known;
        synchronized (server) {
            known = key != null && key.equals(apiKeyOf(caller));
        }
        if (!known) {
            server.reply(exchange, 401, Map.of("status", "unknown number"));
            return;
        }
        Object reply;
        synchronized (this) {
            reply = answer(caller, path, params, "POST".equals(exchange.getRequestMethod()));
        }
        server.reply(exchange, reply == null ? 404 : 200, reply == null ? Map.of("status", "not_verified") : reply);
    }

    private Object answer(String caller, String[] path, Map<String, String> params, boolean post) {
        long now = System.currentTimeMillis();
        if (path.length == 4 && path[2].equals("status")) {
            String to = InboxServer.number(path[3]);
            Map<String, String> status = new LinkedHashMap<>();
            synchronized (server) {
                status.put("status", apiKeyOf(to) == null ? "not_verified" : "verified");
                status.put("publicKey", apiKeyOf(to) == null ? null : publicKeyOf(to));
            }
            return status;
        } else if (path.length == 3 && path[2].equals("messages") && !post) {
            List<Map<String, Object>> queue = queues.remove(caller);
            return queue == null ? new ArrayList<>() : queue;
        } else if (path.length == 3 && path[2].equals("messages")) {
            JsonObject message = new Gson().fromJson(params.get("message"), JsonObject.class);
            if (!queue(caller, params.get("dest"), "msg", message.get("id").getAsString(), message.get("message").getAsString(), now)) {
                return null;
            }
            return Map.of("message_timestamp", now);
        } else if (path.length == 4 && path[2].equals("messages") && post) {
            long ts = Long.parseLong(params.get("ts"));
            if (!queue(caller, params.get("dest"), params.get("status"), path[3], null, ts)) {
                return null;
            }
            return Map.of("delivered_timestamp", "dlvr".equals(params.get("status")) ? ts : 0,
                    "read_timestamp", "read".equals(params.get("status")) ? ts : 0);
        }
        return null;
    }

    /** Queues an entry for a verified number, with its push; false if dest isn't verified. */
    private boolean queue(String from, String dest, String type, String id, String message, long ts) {
        String to = InboxServer.number(dest);
        synchronized (server) {
            if (apiKeyOf(to) == null) {
                return false;
            }
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("from", from);
        entry.put("type", type);
        entry.put("id", id);
        entry.put("ts", ts);
        entry.put("message", message);
        queues.computeIfAbsent(to, number -> new ArrayList<>()).add(entry);
        pushes.add(Map.of("to", to, "id", id, "type", type));
        return true;
    }

    /** The api key of the device that verified number, or null. */
    private String apiKeyOf(String number) {
        for (InboxServer.Device device : server.devices.values()) {
            for (Map<String, String> slot : device.slots.values()) {
                if (number.equals(slot.get("phoneNumber")) && "verified".equals(slot.get("status"))) {
                    return device.fields.get("apiKey");
                }
            }
        }
        return null;
    }

    /** The public key a verified number's device gave at its verification or registration. */
    private String publicKeyOf(String number) {
        for (InboxServer.Device device : server.devices.values()) {
            for (Map<String, String> slot : device.slots.values()) {
                if (number.equals(slot.get("phoneNumber"))) {
                    return slot.containsKey("publicKey") ? slot.get("publicKey") : device.fields.get("publicKey");
                }
            }
        }
        return null;
    }
}
