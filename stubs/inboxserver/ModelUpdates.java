package inboxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the update part of the app's server (InboxServer.updates), which can't be had
 * here: what the on-device classifier's APIService asks for, at the paths its javadoc names. It
 * serves what it is given (offerModel, putMss, putBrand):
 * - soip/update: every brand's details, every card template and the versions offered;
 * - soip/versions: the versions offered;
 * - soip/model?version=: that version's bundle (404 for a version not offered);
 * - soip/mss?scenario=: the card template with that id (404 for none);
 * - soip/brands?hash=: the details of the brands whose mask's MD5 ends in the byte hash.
 */
public class ModelUpdates {

    /** An answer to the request's parameters; null is 404. */
    private interface Answer {
        Object answer(Map<String, String> params);
    }

    private final InboxServer server;
    private final Map<String, String> models = new LinkedHashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    private final Map<String, Map<String, Object>> templates = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> brands = new LinkedHashMap<>();

    ModelUpdates(InboxServer server) {
        this.server = server;
        serve("/soip/update", params -> {
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("brandDetailDtos", new ArrayList<>(brands.values()));
            update.put("mssDtos", new ArrayList<>(templates.values()));
            update.put("versions", versions());
            return update;
        });
        serve("/soip/versions", params -> versions());
        serve("/soip/model", params -> {
            String bundle = models.get(params.get("version"));
            if (bundle == null) {
                return null;
            }
            downloads.merge(params.get("version"), 1, Integer::sum);
            Map<String, String> model = new LinkedHashMap<>();
            model.put("filePath", "soip");
            model.put("fileName", "model-" + params.get("version") + ".json");
            model.put("fileData", bundle);
            return model;
        });
        serve("/soip/mss", params -> templates.get(params.get("scenario")));
        serve("/soip/brands", params -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> brand : brands.values()) {
                if (String.valueOf(hash(brand.get("businessMask"))).equals(params.get("hash"))) {
                    found.add(brand);
                }
            }
            return found;
        });
    }

    /** Offers a model version with its bundle (the text of a model in the init file's format). */
    public synchronized void offerModel(String version, String bundle) {
        models.put(version, bundle);
    }

    /** How often the bundle of version was downloaded. */
    public synchronized int downloads(String version) {
        return downloads.getOrDefault(version, 0);
    }

    /** A card template: its id and rows, each the JSON text of one row. */
    public synchronized void putMss(String mssId, String... rows) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("mssId", mssId);
        template.put("data", Arrays.asList(rows));
        templates.put(mssId, template);
    }

    /** A brand's details for its sender mask. */
    public synchronized void putBrand(String mask, String displayName, String logoUrl) {
        Map<String, String> brand = new LinkedHashMap<>();
        brand.put("businessMask", mask);
        brand.put("businessDisplayName", displayName);
        brand.put("logoURL", logoUrl);
        brands.put(mask, brand);
    }

    private List<Map<String, String>> versions() {
        List<Map<String, String>> versions = new ArrayList<>();
        for (String version : models.keySet()) {
            versions.add(Map.of("version", version));
        }
        return versions;
    }

    /** The last byte of the MD5 of the mask's UTF-8 bytes, as the app hashes a mask. */
    private static byte hash(String mask) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(mask.getBytes(StandardCharsets.UTF_8));
            return md5[md5.length - 1];
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(String path, final Answer answer) {
        server.handle(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = InboxServer.params(exchange);
                Object reply;
                synchronized (ModelUpdates.this) {
                    reply = answer.answer(params);
                }
                server.reply(exchange, reply == null ? 404 : 200, reply == null ? Map.of("status", "not found") : reply);
            }
        });
    }
}
