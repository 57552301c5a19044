/*
 * Stand-in for the staff server, which cannot be had here. It keeps its state in memory, loaded
 * at start from stubs/server/data.json (times there are seconds relative to now), and does each
 * step for real: passwords, tokens, order states and ownership, list tabs, filters and pages.
 * It also serves the photo and voice files of stubs/server/files.
 * Run on its own: java -cp <classes and gson> staffserver.StaffServer [port]   (0 = any free port)
 */
package staffserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StaffServer {

    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final File dir;
    private final List<JsonObject> staff = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();

    /** Thrown by a step that the server refuses; its message goes back to the app. */
    static class Refused extends Exception {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        StaffServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/server"));
        System.out.println("staff server at " + server.baseUrl());
    }

    public static StaffServer start(int port, File dir) throws IOException {
        return new StaffServer(port, dir);
    }

    private StaffServer(int port, File dir) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text.replace("{base}", baseUrl())).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonArray("staff")) {
            staff.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("dateline", String.valueOf(now - order.remove("ago").getAsLong()));
            if (order.has("paidan_in")) {
                order.addProperty("paidan_ltime", String.valueOf(now + order.remove("paidan_in").getAsLong()));
            }
            orders.add(order);
        }
        http.createContext("/files/", this::serveFile);
        http.createContext("/", this::serveApi);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The order as the server keeps it now, or null. */
    public synchronized JsonObject order(String orderId) {
        return find(orderId);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(new File(dir, "files"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".wav") ? "audio/wav" : "image/png");
        reply(exchange, Files.readAllBytes(file.toPath()));
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String text = body.toString("UTF-8");
            JsonObject request = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            String api = exchange.getRequestURI().getPath().substring(1);
            JsonElement data;
            synchronized (this) {
                data = handle(api, request, exchange.getRequestHeaders().getFirst("token"));
            }
            reply.addProperty("error", "0");
            reply.addProperty("message", "成功");
            reply.add("data", data);
        } catch (Refused r) {
            reply.addProperty("error", r.code);
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("error", "400");
            reply.addProperty("message", "请求有误");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement handle(String api, JsonObject request, String token) throws Refused {
        switch (api) {
            case "staff/entry/login":
                return login(request);
            case "staff/entry/signup":
                return signup(request);
            case "staff/entry/forget":
                return forget(request);
        }
        String me = token == null ? null : tokens.get(token);
        if (me == null) {
            throw new Refused("101", "请先登录");
        }
        if (api.equals("staff/order/items")) {
            return items(me, request);
        }
        JsonObject order = find(str(request, "order_id"));
        boolean waimai = order != null && "waimai".equals(str(order, "from"));
        if (order == null || waimai != api.startsWith("staff/waimai/")) {
            throw new Refused("404", "订单不存在");
        }
        String status = str(order, "order_status");
        String owner = str(order, "staff_id");
        boolean mine = me.equals(owner);
        boolean pool = inPool(order, me);
        switch (api) {
            case "staff/waimai/order/detail":
            case "staff/paotui/v3/order/detail":
            case "staff/paotui/order/detail":
                if (!mine && !pool) {
                    throw new Refused("403", "这不是您的订单");
                }
                return withLabel(order);
            case "staff/waimai/order/qiang":
                return take(order, pool, status, "1", me, "2");
            case "staff/paotui/v3/order/qiang":
                return take(order, pool, status, "0", me, "1");
            case "staff/waimai/order/pei":
                return step(order, mine, status, "2", "3");
            case "staff/waimai/order/finshed":
                return step(order, mine, status, "3", "4");
            case "staff/paotui/v3/order/pei":
            case "staff/paotui/order/startwork":
                return step(order, mine, status, "1", "2");
            case "staff/paotui/v3/order/finished":
            case "staff/paotui/order/finshed":
                return step(order, mine, status, "2", "3");
            case "staff/waimai/order/cancel":
                return cancel(order, request, mine && (status.equals("2") || status.equals("3")), pool, "1");
            case "staff/paotui/v3/order/cancel":
                return cancel(order, request, mine && (status.equals("1") || status.equals("2")), pool, "0");
            case "staff/paotui/order/setprice":
                if (!mine) {
                    throw new Refused("403", "这不是您的订单");
                }
                String price = str(request, "jiesuan_price");
                if (price == null || !price.matches("\\d+(\\.\\d{1,2})?")) {
                    throw new Refused("1", "请输入正确的金额");
                }
                order.addProperty("jiesuan_price", price);
                return withLabel(order);
        }
        throw new Refused("404", "接口不存在");
    }

    private JsonElement login(JsonObject request) throws Refused {
        JsonObject account = account(str(request, "mobile"));
        if (account == null || !str(account, "passwd").equals(str(request, "passwd"))) {
            throw new Refused("1", "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(account, "staff_id"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("from", "staff");
        data.addProperty("staff_id", str(account, "staff_id"));
        data.addProperty("name", str(account, "name"));
        data.addProperty("mobile", str(account, "mobile"));
        return data;
    }

    private JsonElement signup(JsonObject request) throws Refused {
        String name = str(request, "name");
        String mobile = str(request, "mobile");
        String passwd = str(request, "passwd");
        if (isEmpty(name) || isEmpty(mobile) || isEmpty(passwd)) {
            throw new Refused("1", "请填写完整信息");
        }
        if (account(mobile) != null) {
            throw new Refused("1", "该手机号已注册");
        }
        JsonObject account = new JsonObject();
        account.addProperty("staff_id", String.valueOf(100 + staff.size()));
        account.addProperty("name", name);
        account.addProperty("mobile", mobile);
        account.addProperty("passwd", passwd);
        staff.add(account);
        return new JsonObject();
    }

    private JsonElement forget(JsonObject request) throws Refused {
        JsonObject account = account(str(request, "mobile"));
        if (account == null) {
            throw new Refused("1", "该手机号未注册");
        }
        if (isEmpty(str(request, "passwd"))) {
            throw new Refused("1", "请输入新密码");
        }
        account.addProperty("passwd", str(request, "passwd"));
        return new JsonObject();
    }

    private JsonElement items(String me, JsonObject request) throws Refused {
        String tab = str(request, "status");
        int page = request.has("page") ? request.get("page").getAsInt() : 1;
        long now = System.currentTimeMillis() / 1000;
        String orderNum = str(request, "order_num");
        String dealTime = str(request, "deal_time");
        String startEnd = str(request, "start_end_time");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            boolean waimai = "waimai".equals(str(order, "from"));
            String status = str(order, "order_status");
            String owner = str(order, "staff_id");
            long dateline = Long.parseLong(str(order, "dateline"));
            boolean in;
            switch (tab) {
                case "1":
                    in = status.equals(waimai ? "1" : "0") && inPool(order, me);
                    break;
                case "2":
                    in = me.equals(owner) && status.equals(waimai ? "2" : "1");
                    break;
                case "3":
                    in = me.equals(owner) && status.equals(waimai ? "3" : "2");
                    break;
                case "4":
                    in = me.equals(owner) && (waimai ? status.equals("4") : status.matches("[348]"));
                    if (!isEmpty(orderNum)) {
                        in &= str(order, "order_id").contains(orderNum);
                    }
                    if ("week".equals(dealTime) || "month".equals(dealTime)) {
                        in &= dateline >= now - ("week".equals(dealTime) ? 7 : 30) * 86400L;
                    }
                    if (!isEmpty(startEnd)) {
                        String[] range = startEnd.split("_");
                        in &= dateline * 1000 >= Long.parseLong(range[0]) && dateline * 1000 < Long.parseLong(range[1]);
                    }
                    break;
                default:
                    throw new Refused("1", "状态有误");
            }
            if (in) {
                found.add(order);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
            items.add(withLabel(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private JsonElement take(JsonObject order, boolean pool, String status, String from, String me, String to) throws Refused {
        if (!pool) {
            throw new Refused("2", "订单已被抢");
        }
        if (!status.equals(from)) {
            throw new Refused("3", "订单状态已改变");
        }
        order.addProperty("staff_id", me);
        order.addProperty("is_paidan", "0");
        order.addProperty("order_status", to);
        return withLabel(order);
    }

    private JsonElement step(JsonObject order, boolean mine, String status, String from, String to) throws Refused {
        if (!mine) {
            throw new Refused("403", "这不是您的订单");
        }
        if (!status.equals(from)) {
            throw new Refused("3", "订单状态已改变");
        }
        order.addProperty("order_status", to);
        return withLabel(order);
    }

    /** A taken order, or one dispatched to me, goes back to the pool for every courier. */
    private JsonElement cancel(JsonObject order, JsonObject request, boolean taken, boolean pool, String open) throws Refused {
        boolean dispatched = pool && "1".equals(str(order, "is_paidan"));
        if (!taken && !dispatched) {
            throw new Refused("3", "该订单不能取消");
        }
        if (isEmpty(str(request, "reason"))) {
            throw new Refused("1", "取消原因不能为空");
        }
        order.addProperty("staff_id", "0");
        order.addProperty("is_paidan", "0");
        order.addProperty("paidan_staff_id", "");
        order.addProperty("order_status", open);
        return withLabel(order);
    }

    /** Sets the label of the order's state; paotui's "4" and "8" are both completed. */
    private static JsonObject withLabel(JsonObject order) {
        String status = str(order, "order_status");
        String[] steps = "waimai".equals(str(order, "from"))
                ? new String[]{"", "待抢单", "待取货", "配送中", "已送达"}
                : new String[]{"待抢单", "待取货", "配送中", "待确认", "已完成"};
        String label = status.equals("-1") ? "已取消" : steps[Math.min(Integer.parseInt(status), steps.length - 1)];
        order.addProperty("order_status_label", label);
        return order;
    }

    /** Unassigned, and not dispatched to another courier. */
    private static boolean inPool(JsonObject order, String me) {
        return "0".equals(str(order, "staff_id"))
                && (!"1".equals(str(order, "is_paidan")) || me.equals(str(order, "paidan_staff_id")));
    }

    private JsonObject account(String mobile) {
        for (JsonObject account : staff) {
            if (str(account, "mobile").equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject find(String orderId) {
        for (JsonObject order : orders) {
            if (str(order, "order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
