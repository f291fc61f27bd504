// Stand-in for the static map pictures (not a map renderer): v1/webbffapi/public/map/staticMap, which the map rows ask for
// (URLGenerator: center, width, height, zoom...), answers a plain PNG of the width and height asked, one solid colour with a
// mark at its middle where the centre lies. No map is drawn.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StaticMap {

    static final String PATH = "/v1/webbffapi/public/map/staticMap";

    private StaticMap() {
    }

    /** GET ?width&height&...: the stand-in picture of that size; a size that is no positive number answers 400. */
    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Backend.parseForm(ex.getRequestURI().getRawQuery(), q);
        int w, h;
        try {
            w = Integer.parseInt(q.get("width"));
            h = Integer.parseInt(q.get("height"));
        } catch (NumberFormatException e) {
            w = h = 0;
        }
        if (w <= 0 || h <= 0) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int ground = new Color(0xE8, 0xE4, 0xD8).getRGB(), mark = new Color(0xD3, 0x2F, 0x2F).getRGB();
        int r = Math.max(1, Math.min(w, h) / 10); // the mark: a square at the middle, a tenth of the shorter side each way
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                picture.setRGB(x, y, Math.abs(x - w / 2) < r && Math.abs(y - h / 2) < r ? mark : ground);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
