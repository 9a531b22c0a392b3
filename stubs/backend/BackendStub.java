// A stand-in for the app's backend (the placeholder hosts downloader.example, media-service.example,
// service.example and app.example), written from the app's own calls. The app is pointed at it by the
// system property rutapp.server (see VideoApi.serverUrl). Downloads are real work: the media bytes follow
// from the task. Billing, licence and sign-in are plain stand-ins: an order stays unpaid until a test's own
// markPaid call, key activation always refuses, and the e-mail code is read back with lastCode.
// Run alone: java stubs/backend/BackendStub.java [port]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    static final int HEAD = 64 * 1024;
    static final Pattern RUTUBE = Pattern.compile("^https?://(?:www\\.)?rutube\\.ru/video/([0-9a-f]{6,})/?(?:\\?.*)?$");
    static final int[] HEIGHTS = {1080, 720, 480, 360};

    /** A download task: its media bytes, and how far the status walk has gone (0 queue, 1 processing, 2 ready). */
    static final class Task {
        final byte[] media;
        int step;
        boolean cancelled;

        Task(byte[] media) { this.media = media; }
    }

    static final class Subscription {
        final String email;
        final String until;
        boolean renew = true;

        Subscription(String email, String until) { this.email = email; this.until = until; }
    }

    final Map<String, Task> tasks = new ConcurrentHashMap<>();
    final Map<String, String[]> orders = new ConcurrentHashMap<>(); // order id -> {email, plan days, key or null}
    final Map<String, Subscription> keys = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final HttpServer server;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static BackendStub start(int port) throws IOException { return new BackendStub(port); }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + stub.port() + " (use -Drutapp.server=http://127.0.0.1:" + stub.port() + ")");
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The payment provider's confirmation: the order is paid and a key is issued for its e-mail. */
    public String markPaid(String orderId) {
        String[] order = orders.get(orderId);
        String key = "TURBO-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        String until = LocalDate.now().plusDays(Integer.parseInt(order[1])).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        keys.put(key, new Subscription(order[0], until));
        order[2] = key;
        return key;
    }

    /** The code last sent to this e-mail, as the user would read it in the letter. */
    public String lastCode(String email) { return codes.get(email); }

    /** The media bytes of a download task: the same bytes for the same link, format and quality. */
    public static byte[] media(String url, String format, int quality) {
        Random random = new Random((url + "|" + format + "|" + quality).hashCode());
        byte[] bytes = new byte[HEAD + ("mp3".equals(format) ? 150_000 : 200_000 + Math.max(quality, 0) * 300) + random.nextInt(50_000)];
        random.nextBytes(bytes);
        return bytes;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("/api/analyze")) analyze(ex, field(body, "url"));
            else if (path.equals("/api/start")) {
                String url = field(body, "url"), format = field(body, "format"), quality = field(body, "quality");
                String id = UUID.randomUUID().toString().replace("-", "");
                tasks.put(id, new Task(media(url, format, quality == null ? -1 : Integer.parseInt(quality))));
                json(ex, 200, "{\"id\":\"" + id + "\"}");
            } else if (path.startsWith("/api/status/")) status(ex, tasks.get(path.substring(12)));
            else if (path.startsWith("/api/cancel/")) {
                Task task = tasks.get(path.substring(12));
                if (task != null) task.cancelled = true;
                json(ex, 200, "{}");
            } else if (path.startsWith("/api/download/")) download(ex, tasks.get(path.substring(14)));
            else if (path.equals("/api/turbo/activate")) json(ex, 403, "{\"error\":\"Ключ не принят\"}");
            else if (path.equals("/api/turbo/pay")) pay(ex, field(body, "email"), field(body, "plan"));
            else if (path.equals("/api/turbo/pay-status")) {
                String[] order = orders.get(query(ex, "order"));
                if (order == null) json(ex, 404, "{\"error\":\"Заказ не найден\"}");
                else if (order[2] == null) json(ex, 200, "{\"status\":\"pending\"}");
                else json(ex, 200, "{\"status\":\"paid\",\"key\":\"" + order[2] + "\"}");
            } else if (path.equals("/api/turbo/request-code")) requestCode(ex, field(body, "email"));
            else if (path.equals("/api/turbo/verify")) verify(ex, field(body, "email"), field(body, "code"));
            else if (path.equals("/api/turbo/status")) turboStatus(ex, keys.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Turbo-Key"))));
            else if (path.equals("/api/turbo/renew/toggle")) {
                Subscription sub = keys.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Turbo-Key")));
                if (sub == null) json(ex, 404, "{\"error\":\"Подписка не найдена\"}");
                else { sub.renew = !sub.renew; json(ex, 200, "{}"); }
            } else if (path.startsWith("/pay/") || path.equals("/oferta") || path.equals("/privacy")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else json(ex, 404, "{\"error\":\"Не найдено\"}");
        } catch (RuntimeException e) {
            json(ex, 400, "{\"error\":\"Некорректный запрос\"}");
        }
    }

    void analyze(HttpExchange ex, String url) throws IOException {
        Matcher m = url == null ? null : RUTUBE.matcher(url);
        if (m == null || !m.matches()) {
            json(ex, 422, "{\"error\":\"Не удалось распознать ссылку на видео\"}");
            return;
        }
        String id = m.group(1);
        int hash = Math.abs(id.hashCode());
        StringBuilder qualities = new StringBuilder();
        for (int i = hash % 2; i < HEIGHTS.length; i++) {
            qualities.append(qualities.length() == 0 ? "" : ",").append("{\"height\":").append(HEIGHTS[i]).append(",\"label\":\"").append(HEIGHTS[i]).append("p\"}");
        }
        json(ex, 200, "{\"title\":\"Видео " + id.substring(0, 6) + "\",\"duration\":" + (60 + hash % 3600) + ",\"qualities\":[" + qualities + "]}");
    }

    void status(HttpExchange ex, Task task) throws IOException {
        if (task == null || task.cancelled) {
            json(ex, 200, "{\"status\":\"error\",\"message\":\"Загрузка отменена\"}");
            return;
        }
        int step = Math.min(task.step++, 2);
        if (step == 0) json(ex, 200, "{\"queue\":{\"position\":1}}");
        else json(ex, 200, "{\"phase\":\"processing\",\"progress\":" + (step == 1 ? 50 : 100) + "}");
    }

    void download(HttpExchange ex, Task task) throws IOException {
        if (task != null && task.cancelled) {
            json(ex, 410, "{\"error\":\"Загрузка отменена\"}");
            return;
        }
        // The task is ready once the status walk has reached processing.
        if (task == null || task.step < 2) {
            json(ex, 404, "{\"error\":\"Файл ещё не готов\"}");
            return;
        }
        byte[] media = task.media;
        if ("head".equals(query(ex, "part"))) {
            ex.getResponseHeaders().set("X-Final-Size", String.valueOf(media.length));
            send(ex, 200, "application/octet-stream", java.util.Arrays.copyOf(media, HEAD));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        ex.getResponseHeaders().set("X-Estimated-Size", String.valueOf(media.length - HEAD));
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - HEAD - 1) + "/" + (media.length - HEAD));
        send(ex, range == null ? 200 : 206, "application/octet-stream", java.util.Arrays.copyOfRange(media, HEAD + from, media.length));
    }

    void pay(HttpExchange ex, String email, String plan) throws IOException {
        for (Subscription sub : keys.values()) {
            if (sub.email.equalsIgnoreCase(email)) {
                json(ex, 200, "{\"alreadyActive\":true,\"until\":\"" + sub.until + "\"}");
                return;
            }
        }
        String orderId = UUID.randomUUID().toString().substring(0, 12);
        orders.put(orderId, new String[] {email, plan, null});
        json(ex, 200, "{\"paymentUrl\":\"/pay/" + orderId + "\",\"orderId\":\"" + orderId + "\"}");
    }

    void requestCode(HttpExchange ex, String email) throws IOException {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            json(ex, 400, "{\"error\":\"Некорректная почта\"}");
            return;
        }
        codes.put(email, String.format("%06d", new Random().nextInt(1_000_000)));
        json(ex, 200, "{}");
    }

    void verify(HttpExchange ex, String email, String code) throws IOException {
        Map.Entry<String, Subscription> paid = null;
        for (Map.Entry<String, Subscription> e : keys.entrySet()) if (e.getValue().email.equalsIgnoreCase(email)) paid = e;
        if (code == null || !code.equals(codes.get(email))) json(ex, 400, "{\"ok\":false,\"error\":\"Неверный код\"}");
        else if (paid == null) json(ex, 400, "{\"ok\":false,\"error\":\"На этой почте нет подписки\"}");
        else json(ex, 200, "{\"ok\":true,\"key\":\"" + paid.getKey() + "\"}");
    }

    void turboStatus(HttpExchange ex, Subscription sub) throws IOException {
        if (sub == null) json(ex, 200, "{\"active\":false}");
        else json(ex, 200, "{\"active\":true,\"expired\":false,\"frozen\":false,\"until\":\"" + sub.until + "\",\"email\":\"" + sub.email
                + "\",\"renew\":" + sub.renew + ",\"hasRebill\":true}");
    }

    /** A top-level string or number field of a flat JSON object, unescaped; null when absent. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|-?\\d+)").matcher(json);
        if (!m.find()) return null;
        if (m.group(2) == null) return m.group(1);
        StringBuilder out = new StringBuilder();
        String s = m.group(2);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') { out.append(c); continue; }
            char e = s.charAt(++i);
            if (e == 'u') { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
        }
        return out.toString();
    }

    static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
        }
        return null;
    }

    static void json(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
