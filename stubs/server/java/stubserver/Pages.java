package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Non-API answers: the placeholder PNG for /files/* and stand-in HTML for H5 pages. */
final class Pages {

    private static byte[] png;

    private Pages() {
    }

    /** A plain 160x100 grey PNG, drawn once (headless). */
    static synchronized byte[] png() {
        if (png == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDD, 0xDD, 0xDD));
            g.fillRect(0, 0, 160, 100);
            g.setColor(new Color(0xAA, 0xAA, 0xAA));
            g.drawRect(0, 0, 159, 99);
            g.drawLine(0, 0, 159, 99);
            g.drawLine(0, 99, 159, 0);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            png = out.toByteArray();
        }
        return png;
    }

    /** A stand-in page titled with the path; exam pages get a finish link carrying action=close. */
    static String html(String baseUrl, String path, String query) {
        String title = esc(path);
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(title).append("</title></head><body>")
                .append("<h3>").append(title).append("</h3>")
                .append("<p>Stand-in page served by the stub server.</p>");
        if (query != null && !query.isEmpty()) {
            sb.append("<p>").append(esc(query)).append("</p>");
        }
        if (path.toLowerCase().contains("exam")) {
            sb.append("<p><a id=\"finish\" href=\"").append(baseUrl)
                    .append("/wechat/exam/finish?action=close\">完成 / Finish</a></p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
