// Stand-in for the app's backend, which cannot be had here. A small HTTP server on 127.0.0.1 that
// answers the login and every DataHelper call from an in-memory store seeded from seed.json: logins
// give tokens and calls without a valid token are refused; rates, settlement accounts and terminals
// are kept per shop and change when the app updates them; SMS codes are issued (printed, as no SMS
// can be sent) and checked; a shop marked faceCheck needs a finished face-check order before a
// terminal is bound. Reading a card number from a photo cannot be had: bankCard reads the digits of
// the decoded input. Images under /img/ are plain generated colour blocks.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int PORT = 8089;
    private static final String OK = "0000";
    private static final String FAIL = "1000";
    private static final String TOKEN = "4001";
    private static final String UPGRADE = "6999";
    private static BackendServer shared;

    private final String seedPath;
    private final SecureRandom random = new SecureRandom();
    private final String publicKey;
    public JSONObject store;
    /** token to the user's mobile */
    private final Map<String, String> tokens = new HashMap<>();
    /** captchaId to {code, mobile, verified} */
    public final Map<String, JSONObject> smsCodes = new HashMap<>();
    /** orderNo to {serialNo, shopNo, done} */
    private final Map<String, JSONObject> orders = new HashMap<>();

    public BackendServer(String seedPath) throws IOException, NoSuchAlgorithmException {
        this.seedPath = seedPath;
        publicKey = Base64.getEncoder().encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded());
        reset();
    }

    public static void main(String[] args) throws Exception {
        new BackendServer(args.length > 0 ? args[0] : "stubs/backend/seed.json").start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /** The one server of this process, started on first use. */
    public static synchronized BackendServer shared() throws Exception {
        if (shared == null) {
            shared = new BackendServer("stubs/backend/seed.json").start();
        }
        return shared;
    }

    public BackendServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api/", this::api);
        server.createContext("/img/", this::image);
        server.start();
        return this;
    }

    /** Back to the seed: logins, codes and orders are forgotten. */
    public synchronized void reset() throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        tokens.clear();
        smsCodes.clear();
        orders.clear();
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply;
        try {
            reply = answer(name, body == null ? obj() : body, exchange.getRequestHeaders());
        } catch (Refusal refusal) {
            reply = reply(refusal.code, refusal.getMessage());
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        send(exchange, "application/json; charset=utf-8", reply.toJSONString().replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String name, JSONObject body, Headers headers) {
        String versionCode = headers.getFirst("versionCode");
        if (!"upGrade".equals(name) && versionCode != null && Integer.parseInt(versionCode) < store.getIntValue("minVersionCode")) {
            throw new Refusal(UPGRADE, "当前版本过低，请更新后使用");
        }
        String mobile = tokens.get(headers.getFirst("token"));
        JSONObject user = mobile == null ? null : users().getJSONObject(mobile);
        switch (name) {
            case "login":
                return login(body);
            case "home":
                JSONObject home = obj();
                home.putAll(store.getJSONObject("home"));
                home.putAll(user == null ? store.getJSONObject("guestHome") : user.getJSONObject("home"));
                home.put("adList", store.get("ads"));
                return ok("成功", home);
            case "adList":
                return data(store.get("ads"));
            case "upGrade":
                return ok("成功", store.getJSONObject("upgrade"));
            default:
                break;
        }
        if (user == null) {
            throw new Refusal(TOKEN, "登录已失效，请重新登录");
        }
        switch (name) {
            case "shareImgs":
                return data(store.get("shareImgs"));
            case "getInfo":
                return ok("成功", pick(user, "name", "idCardNo"));
            case "vali":
                return ok("成功", pick(user, "canChange"));
            case "bankInfo":
                return ok("成功", obj("bankName", bank(body.getString("bankCardNo"))));
            case "bindCard":
                return bindCard(user, body);
            case "sendPhoneCode":
                return sendCode(body.getString("mobile"));
            case "valiSmsCode":
                JSONObject sms = smsCodes.get(body.getString("captchaId"));
                if (sms == null || !sms.getString("code").equals(body.getString("code"))) {
                    throw new Refusal(FAIL, "验证码错误");
                }
                sms.put("verified", true);
                return ok("验证通过", obj());
            case "addBank":
                return addBank(user, body);
            case "settle":
                return data(shop(body).getJSONObject("settle"));
            case "upSettle":
                shop(body).put("settle", pick(body, "accountName", "bankCardNo"));
                return ok("结算信息已修改", obj());
            case "rate":
                return data(shop(body).getJSONObject("rate"));
            case "upRate":
                return upRate(body);
            case "ss":
                return terminals(body);
            case "bankCard":
                String digits = new String(Base64.getDecoder().decode(body.getString("imageBase64")), StandardCharsets.UTF_8).replaceAll("\\D", "");
                if (digits.length() < 12) {
                    throw new Refusal(FAIL, "未识别到银行卡号");
                }
                return data(obj("bankCardNo", digits));
            case "getRsa":
                return data(obj("publicKey", publicKey));
            case "addbindTermVerifyDoubleRecording":
                return faceCheckOrder(user, body);
            case "getVerifyDoubleRecording":
                JSONObject order = orders.get(body.getString("orderNo"));
                if (order == null) {
                    throw new Refusal(FAIL, "核身订单不存在");
                }
                order.put("done", true);
                return ok("核身完成", obj());
            case "addTerm":
                return addTerm(body);
            default:
                throw new Refusal(FAIL, "未知接口 " + name);
        }
    }

    private JSONObject login(JSONObject body) {
        String mobile = body.getString("mobile");
        String password = body.getString("password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
            throw new Refusal(FAIL, "手机号和密码不能为空");
        }
        JSONObject user = users().getJSONObject(mobile);
        if (user == null || !password.equals(user.getString("password"))) {
            throw new Refusal(FAIL, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return data(token);
    }

    private JSONObject bindCard(JSONObject user, JSONObject body) {
        if (!user.getBooleanValue("canChange")) {
            throw new Refusal(FAIL, "当前不可更换结算卡");
        }
        if (!user.getString("name").equals(body.getString("holderName")) || !user.getString("idCardNo").equals(body.getString("idCardNo"))) {
            throw new Refusal(FAIL, "持卡人信息不一致");
        }
        bank(body.getString("bankCardNo"));
        return sendCode(body.getString("mobile"));
    }

    private JSONObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal(FAIL, "手机号格式有误");
        }
        String captchaId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(captchaId, obj("code", code, "mobile", mobile, "verified", false));
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", obj("captchaId", captchaId));
    }

    private JSONObject addBank(JSONObject user, JSONObject body) {
        JSONObject sms = smsCodes.get(body.getString("captchaId"));
        if (sms == null || !sms.getBooleanValue("verified") || !sms.getString("mobile").equals(body.getString("mobile"))) {
            throw new Refusal(FAIL, "请先完成短信验证");
        }
        bank(body.getString("bankCardNo"));
        user.put("bankCardNo", body.getString("bankCardNo"));
        smsCodes.remove(body.getString("captchaId"));
        return ok("结算卡已更换", obj());
    }

    /** The bank that issues the card, by its number's prefix. */
    private String bank(String cardNo) {
        JSONObject banks = store.getJSONObject("banks");
        for (String prefix : banks.keySet()) {
            if (cardNo != null && cardNo.startsWith(prefix)) {
                return banks.getString(prefix);
            }
        }
        throw new Refusal(FAIL, "暂不支持该银行卡");
    }

    private JSONObject upRate(JSONObject body) {
        JSONObject rate = shop(body).getJSONObject("rate");
        for (String key : new String[]{"d0CcSettleRate", "d0WxSettleRate", "d0AlipaySettleRate", "otherFee"}) {
            String value = body.getString(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (!value.matches("\\d+(\\.\\d+)?")) {
                throw new Refusal(FAIL, "费率格式有误");
            }
            rate.put(key, value);
        }
        return ok("费率已修改", obj());
    }

    private JSONObject terminals(JSONObject body) {
        String shopNo = body.getString("shopNo");
        JSONArray serials = shop(body).getJSONArray("terminals");
        int from = Math.max(0, (body.getIntValue("page") - 1) * body.getIntValue("pageSize"));
        JSONArray page = new JSONArray();
        for (int i = from; i < serials.size() && i < from + body.getIntValue("pageSize"); i++) {
            page.add(obj("serialNo", serials.getString(i), "shopNo", shopNo));
        }
        return data(page);
    }

    private JSONObject faceCheckOrder(JSONObject user, JSONObject body) {
        if (!shop(body).getBooleanValue("faceCheck")) {
            return data(obj());
        }
        String orderNo = String.valueOf(System.currentTimeMillis()) + random.nextInt(10000);
        orders.put(orderNo, obj("serialNo", body.getString("serialNo"), "shopNo", body.getString("shopNo"), "done", false));
        return data(obj("orderNo", orderNo, "faceId", UUID.randomUUID().toString(),
                "nonce", Long.toHexString(random.nextLong()), "sign", UUID.randomUUID().toString().replace("-", ""),
                "userId", user.getString("name")));
    }

    private JSONObject addTerm(JSONObject body) {
        JSONObject shop = shop(body);
        String serialNo = body.getString("serialNo");
        for (Object other : store.getJSONObject("shops").values()) {
            if (((JSONObject) other).getJSONArray("terminals").contains(serialNo)) {
                throw new Refusal(FAIL, "该终端已被绑定");
            }
        }
        if (shop.getBooleanValue("faceCheck") && orders.values().stream().noneMatch(order -> order.getBooleanValue("done")
                && serialNo.equals(order.getString("serialNo")) && body.getString("shopNo").equals(order.getString("shopNo")))) {
            throw new Refusal(FAIL, "请先完成意愿核身");
        }
        shop.getJSONArray("terminals").add(serialNo);
        return ok("绑定成功", obj());
    }

    private JSONObject users() {
        return store.getJSONObject("users");
    }

    private JSONObject shop(JSONObject body) {
        JSONObject shop = store.getJSONObject("shops").getJSONObject(body.getString("shopNo"));
        if (shop == null) {
            throw new Refusal(FAIL, "商户不存在");
        }
        return shop;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject picked = new JSONObject();
        for (String key : keys) {
            picked.put(key, from.get(key));
        }
        return picked;
    }

    private static JSONObject reply(String code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** A reply whose bean carries code and msg beside its own fields. */
    private static JSONObject ok(String msg, JSONObject fields) {
        JSONObject reply = reply(OK, msg);
        reply.putAll(fields);
        return reply;
    }

    /** A reply whose payload sits in data. */
    private static JSONObject data(Object data) {
        JSONObject reply = reply(OK, "成功");
        reply.put("data", data);
        return reply;
    }

    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
