package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which cannot be had here: a small JDK HTTP server on this
 * machine that answers the app's upgrade, shop and product requests with the JSON its beans read,
 * computed from each request. A shop link names its shop as shopId=DIGITS in its query, a product
 * link its product as productId=DIGITS; products come from catalogue.tsv beside this folder.
 * Short links (/s/N) redirect to their target; pictures (/img/NAME.png) are solid PNGs.
 *
 * By hand: mvn -q test-compile exec:java -Dexec.mainClass=server.AppServer -Dexec.classpathScope=test
 */
public class AppServer {

    public static final int PORT = 18080;

    private static final Pattern SHOP_ID = Pattern.compile("^https?://\\S*[?&]shopId=(\\d+)");
    private static final Pattern PRODUCT_ID = Pattern.compile("^https?://\\S*[?&]productId=(\\d+)");

    private final HttpServer http;
    private final String base;
    private final int latestVersionCode;
    private final String latestVersionName;
    private final Map<String, String[]> catalogue = new HashMap<>();
    private final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** A server whose latest app version has the given code and name. */
    public AppServer(int latestVersionCode, String latestVersionName) throws IOException {
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        for (String line : Files.readAllLines(new File("stubs/server/catalogue.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                String[] product = line.split("\t");
                catalogue.put(product[0], product);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        base = "http://127.0.0.1:" + PORT + "/";
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public static void main(String[] args) throws IOException {
        new AppServer(2, "1.1").start();
        System.out.println("app server on http://127.0.0.1:" + PORT + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/upgrade")) {
            json(exchange, upgrade(Integer.parseInt(query.get("version"))));
        } else if (path.equals("/shop")) {
            json(exchange, shop(query.get("link")));
        } else if (path.equals("/product")) {
            json(exchange, product(query.get("link"), query.get("key")));
        } else if (path.startsWith("/s/") && shortLinks.containsKey(path.substring(3))) {
            exchange.getResponseHeaders().set("Location", shortLinks.get(path.substring(3)));
            exchange.sendResponseHeaders(302, -1);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, "image/png", png(path.hashCode() & 0xFFFFFF));
        } else if (path.equals("/download/" + apkName())) {
            send(exchange, "application/vnd.android.package-archive",
                    ("ewm " + latestVersionName).getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    private Map<String, Object> upgrade(int appVersionCode) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UpdateCode", latestVersionCode > appVersionCode ? 1 : 0);
        if (latestVersionCode > appVersionCode) {
            data.put("UpdateTitle", "发现新版本 " + latestVersionName);
            data.put("UpdateContent", "新版本 " + latestVersionName + "：修复已知问题，提升稳定性。");
            data.put("Version", latestVersionName);
            data.put("UpdateURL", base + "download/" + apkName());
        }
        return result(data);
    }

    private Map<String, Object> shop(String link) {
        Map<String, Object> data = new LinkedHashMap<>();
        Matcher shop = SHOP_ID.matcher(link == null ? "" : link);
        if (shop.find()) {
            data.put("StateCode", 1);
            data.put("Url", link);
            data.put("ShortUrl", shorten(link));
            data.put("Sharer", shop.group(1));
        } else {
            data.put("StateCode", 2);
            data.put("Message", "不是店铺链接：链接中没有 shopId");
        }
        return result(data);
    }

    private Map<String, Object> product(String link, String key) {
        Map<String, Object> data = new LinkedHashMap<>();
        Matcher id = PRODUCT_ID.matcher(link == null ? "" : link);
        String[] product = id.find() ? catalogue.get(id.group(1)) : null;
        if (key == null || key.isEmpty()) {
            data.put("StateCode", 3);
            data.put("Message", "请先在设置中保存店铺推广链接");
        } else if (product == null) {
            data.put("StateCode", 2);
            data.put("Message", "未找到该商品");
        } else {
            data.put("StateCode", 1);
            data.put("Name", product[1]);
            data.put("Price", new BigDecimal(product[2]));
            data.put("OrigPrice", new BigDecimal(product[3]));
            data.put("OrigCountry", product[4]);
            data.put("WareHouse", product[5]);
            data.put("Brand", product[6]);
            data.put("PicUrl", base + "img/product-" + product[0] + ".png");
            if (!product[7].equals("none")) {
                data.put(product[7].equals("self") ? "IsSelf" : "IsCross", base + "img/" + product[7] + ".png");
            }
            data.put("Url", link);
            data.put("ShortUrl", shorten(link + (link.contains("?") ? "&" : "?") + "sharer=" + key));
        }
        return result(data);
    }

    private String apkName() {
        return "ewm-" + latestVersionName + ".apk";
    }

    private String shorten(String target) {
        String id = Integer.toString(shortLinks.size() + 1);
        shortLinks.put(id, target);
        return base + "s/" + id;
    }

    private static Map<String, Object> result(Map<String, Object> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Code", 0);
        result.put("Message", "ok");
        result.put("Data", data);
        return result;
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
    }
}
