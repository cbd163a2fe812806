package inboxserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server's sender profiles (brand details), which can't be had here; it
 * serves the paths under PATH of the server stand-in:
 * - GET brand-details/{mask}: the profile kept for the mask in the shape the app reads
 *   (businessMask, businessDisplayName, logoURL), or 404 for a mask it keeps none for;
 * - GET brand-details/{mask}/logo: the profile's logo, a PNG of one solid square in its colour.
 * It counts how often each mask's profile was asked for.
 */
public class BrandDetails implements HttpHandler {

    public static final String PATH = "/brand-details/";

    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Integer> colours = new HashMap<>();
    private final Map<String, Integer> asked = new HashMap<>();

    /** Keeps (or replaces) the profile of mask: its display name and its logo's colour (RGB). */
    public synchronized void keep(String mask, String displayName, int colour) {
        names.put(mask, displayName);
        colours.put(mask, colour);
    }

    /** How often the profile of mask was asked for. */
    public synchronized int asked(String mask) {
        return asked.getOrDefault(mask, 0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        boolean logo = path.endsWith("/logo");
        String mask = logo ? path.substring(0, path.length() - "/logo".length()) : path;
        String name;
        Integer colour;
        synchronized (this) {
            if (!logo) {
                asked.merge(mask, 1, Integer::sum);
            }
            name = names.get(mask);
            colour = colours.get(mask);
        }
        byte[] body;
        String type;
        if (name == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (logo) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            body = png.toByteArray();
            type = "image/png";
        } else {
            Map<String, String> profile = new LinkedHashMap<>();
            profile.put("businessMask", mask);
            profile.put("businessDisplayName", name);
            profile.put("logoURL", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + exchange.getRequestURI().getRawPath() + "/logo");
            body = new Gson().toJson(profile).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
