// Stands in for the app's backend (its server can't be had): answers every endpoint the app calls, by path, from in-memory state.
package planetserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * 星球计划后台替身：JDK HttpServer，数据全在内存里（用户、验证码、能晶释放、红包记录、充值订单、公告、上传文件、
 * 实名审核、商城授权、版本信息）。主机名不管，只按路径应答；发出的链接都指向自己。
 */
public class PlanetServer {
    private static final int PAGE_SIZE = 10;
    private static final double TRANSFER_FEE = 0.05;     // 红包转让手续费比例
    private static final String CRYSTAL_PRICE = "1.5";   // 每元可得红包数

    /** 能晶释放记录（首页可收取的“水球”）。 */
    public static class Release {
        public int id;
        public String uid;
        public double money;
        public int source;
    }

    /** 红包变动记录。 */
    public static class StoneRecord {
        public String uid;
        public String remark;
        public String addtime;
        public double money;
    }

    /** 充值订单。 */
    public static class Order {
        public String uid;
        public String orderSn;
        public double money;
        public int outTradeType;  // 0 支付宝 1 微信
        public String paytime;
        public boolean paid;
    }

    /** 实名审核记录：state 0 审核中，1 审核通过，2 审核未通过。 */
    public static class Audit {
        public String realname;
        public String idCard;
        public List<String> keys;
        public int state;
    }

    private static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Release> releases = new ArrayList<>();
    private final List<StoneRecord> stoneRecords = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Audit> audits = new HashMap<>();
    private final Set<String> shopAuthorized = new HashSet<>();
    private final Set<String> stsTokens = new HashSet<>();
    /** 为 true 时答复分块发送，不带 Content-Length。 */
    public volatile boolean chunked;
    private String version = "1.0";
    private String versionRemark = "";
    private int nextUserId = 1;
    private int nextReleaseId = 1;

    public PlanetServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- Java API for tests

    public PlanetServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** 新建用户（inviterUid 可为 null），返回 uid。 */
    public synchronized String addUser(String mobile, String password, String inviterUid) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.password = password;
        u.inviterUid = inviterUid;
        do {
            u.inviteCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (userByInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u.id;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** 最近发给该手机号的验证码（短信网关不重建）。 */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized int addRelease(String uid, double money, int source) {
        Release r = new Release();
        r.id = nextReleaseId++;
        r.uid = uid;
        r.money = money;
        r.source = source;
        releases.add(r);
        return r.id;
    }

    public synchronized void addNotice(String title) {
        notices.add(title);
    }

    public synchronized void setVersion(String version, String remark) {
        this.version = version;
        this.versionRemark = remark;
    }

    public synchronized Audit audit(String uid) {
        return audits.get(uid);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Reply reply;
        try {
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : chunked ? 0 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath();
        if (ex.getRequestMethod().equals("PUT")) {
            return putObject(ex.getRequestHeaders(), path.substring(1), body);
        }
        Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST")) {
            p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.startsWith("/appapi/")) {
            return api(path.substring("/appapi/".length()), p);
        }
        if (path.equals("/Alioss/callback.php")) {
            return json(ossCallback(p.get("filename")));
        }
        if (path.equals("/Alipay/notify.php")) {
            return alipayNotify(p);
        }
        if (path.equals("/Data/Json/bank_user.json")) {
            List<Object> banks = new ArrayList<>();
            for (String bank : new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"}) {
                banks.add(map("bank_user", bank));
            }
            return json(banks);
        }
        if (path.equals("/Data/Json/area.json")) {
            return json(Arrays.asList(
                    province("湖南省", "长沙市", "株洲市", "湘潭市", "衡阳市"),
                    province("广东省", "广州市", "深圳市", "珠海市"),
                    province("浙江省", "杭州市", "宁波市"),
                    province("北京市", "北京市")));
        }
        if (path.startsWith("/notice/")) {
            int n = parseInt(path.substring("/notice/".length()), 0);
            if (n >= 1 && n <= notices.size()) {
                return html(notices.get(n - 1), "<p>" + notices.get(n - 1) + "</p>");
            }
        }
        if (path.startsWith("/poster/") && path.endsWith(".png")) {
            User u = users.get(path.substring("/poster/".length(), path.length() - 4));
            if (u != null) {
                return new Reply(200, "image/png", poster(u));
            }
        }
        if (path.startsWith("/shop/") && path.endsWith(".html")) {
            String uid = path.substring("/shop/".length(), path.length() - 5);
            if (shopAuthorized.contains(uid)) {
                return html("优享星空", "<p>欢迎 " + mask(users.get(uid).mobile) + " 进入优享星空商城</p>");
            }
        }
        if (path.equals("/download/planet.apk")) {
            return new Reply(200, "application/vnd.android.package-archive", apk());
        }
        byte[] file = files.get(path.substring(1));
        if (file != null) {
            return new Reply(200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                    : "application/octet-stream", file);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- /appapi/...

    private Reply api(String name, Map<String, String> p) {
        switch (name) {
            case "login/login_pwd": {
                User u = userByMobile(p.get("mobile"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!u.password.equals(p.get("password"))) {
                    return fail("密码错误");
                }
                return ok("登录成功", userInfo(u));
            }
            case "login/send_sms": {
                String mobile = param(p, "mobile");
                boolean registered = userByMobile(mobile) != null;
                if ("0".equals(p.get("state")) && registered) {
                    return fail("该手机号已注册");
                }
                if ("1".equals(p.get("state")) && !registered) {
                    return fail("该手机号未注册");
                }
                smsCodes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return ok("发送成功", null);
            }
            case "login/register": {
                String mobile = param(p, "mobile");
                if (!param(p, "verify").equals(smsCodes.get(mobile))) {
                    return fail("验证码错误");
                }
                if (userByMobile(mobile) != null) {
                    return fail("该手机号已注册");
                }
                User inviter = userByInviteCode(p.get("invite_code"));
                if (inviter == null) {
                    return fail("邀请码不存在");
                }
                smsCodes.remove(mobile);
                return ok("注册成功", userInfo(users.get(addUser(mobile, param(p, "password"), inviter.id))));
            }
            case "login/get_pwd": {
                String mobile = param(p, "mobile");
                User u = userByMobile(mobile);
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!param(p, "verify").equals(smsCodes.get(mobile))) {
                    return fail("验证码错误");
                }
                smsCodes.remove(mobile);
                u.password = param(p, "password");
                return ok("修改成功", null);
            }
            case "info/getVersion":
                return json(map("status", 1, "version", version, "app_download", baseUrl() + "/download/planet.apk",
                        "remark", versionRemark));
            case "info/remark": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < notices.size(); i++) {
                    list.add(map("title", notices.get(i), "url", baseUrl() + "/notice/" + (i + 1)));
                }
                return json(list);
            }
            case "info/check_mobile_exists": {
                User u = userByMobile(p.get("mobile"));
                return u == null ? fail("该用户不存在") : ok(displayName(u), null);
            }
            case "info/get_crystval_price":
                return ok(CRYSTAL_PRICE, null);
            case "info/get_bank_branch": {
                // 支行按银行与城市算出：<银行><城市>分行营业部、<银行><城市>支行
                String bank = param(p, "bank");
                String city = param(p, "city").replaceAll("市$", "");
                List<Object> list = new ArrayList<>();
                if (!bank.isEmpty() && !city.isEmpty()) {
                    list.add(map("branchname", bank + city + "分行营业部"));
                    list.add(map("branchname", bank + city + "支行"));
                }
                return ok("ok", map("list", list));
            }
            case "info/get_agreement": {
                String type = param(p, "type");
                String title = type.equals("1") ? "用户协议" : type.equals("2") ? "授权协议" : type.equals("3") ? "充值协议" : null;
                return title == null ? notFound()
                        : html(title, "<p>使用本服务即表示您已阅读并同意《" + title + "》的全部条款。</p>");
            }
            case "Aliyun/get_up_dir":
                return new Reply(200, "text/plain;charset=utf-8",
                        ("1".equals(p.get("state")) ? "idcard/" : "avatar/").getBytes(StandardCharsets.UTF_8));
            case "aliyun/get_app_config": {
                String token = randomString("0123456789abcdef", 32);
                stsTokens.add(token);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return ok("ok", map("AccessKeyId", "STS." + randomString("0123456789abcdef", 16),
                        "AccessKeySecret", randomString("0123456789abcdef", 32), "SecurityToken", token,
                        "Expiration", iso.format(new Date(new Date().getTime() + 3600 * 1000L))));
            }
            default:
                break;
        }
        User u = users.get(param(p, "uid"));
        if (u == null) {
            return json(map("status", 0, "code", 101, "msg", "登录已过期"));
        }
        switch (name) {
            case "index/get_index_info":
                return ok("ok", map("total_calculate", fmt(u.totalCalculate), "gscb", fmt(u.gscb),
                        "crystal", fmt(u.crystal), "gscc_stone", fmt(u.gsccStone)));
            case "index/get_gscb_release_data": {
                List<Object> list = new ArrayList<>();
                for (Release r : releases) {
                    if (r.uid.equals(u.id)) {
                        list.add(map("id", r.id, "money", fmt(r.money), "source", r.source));
                    }
                }
                return ok("ok", list);
            }
            case "index/get_crtstal": {
                int id = parseInt(p.get("id"), -1);
                for (Iterator<Release> it = releases.iterator(); it.hasNext(); ) {
                    Release r = it.next();
                    if (r.id == id && r.uid.equals(u.id)) {
                        it.remove();
                        u.crystal = round(u.crystal + r.money);
                        return ok("领取成功", null);
                    }
                }
                return fail("该能晶已领取或不存在");
            }
            case "index/user_share":
                return ok(baseUrl() + "/poster/" + u.id + ".png", null);
            case "yhxk/go_yhxk":
                return shopAuthorized.contains(u.id) ? ok("已授权", null) : fail("need authorize，请先授权优享星空");
            case "yhxk/set_go_yhxk":
                shopAuthorized.add(u.id);
                return ok("授权成功", baseUrl() + "/shop/" + u.id + ".html");
            case "user/get_user_info":
                return ok("ok", userInfo(u));
            case "user/get_user_detail":
                return ok("ok", map("logo", u.logo, "nickname", u.nickname, "sex", u.sex, "province", u.province,
                        "city", u.city, "mobile", u.mobile, "bank_user", u.bankUser, "bank_card", u.bankCard,
                        "bank_address", u.bankAddress, "bank_name", u.bankName, "id_card", u.idCard,
                        "realname", u.realname));
            case "user/edit_user_info":
                if (!param(p, "logo").isEmpty()) {
                    u.logo = p.get("logo");
                }
                u.nickname = param(p, "nickname");
                u.sex = param(p, "sex");
                u.province = param(p, "province");
                u.city = param(p, "city");
                return ok("保存成功", null);
            case "user/up_user_bank":
                u.bankUser = param(p, "bank_user");
                u.bankAddress = param(p, "bank_address");
                u.bankCard = param(p, "bank_card");
                u.bankName = param(p, "bank_name");
                return ok("绑定成功", null);
            case "user/get_audit_real_record": {
                Audit a = audits.get(u.id);
                if (a == null) {
                    return json(map("status", 1, "msg", "empty"));
                }
                List<String> urls = new ArrayList<>();
                for (String key : a.keys) {
                    urls.add(baseUrl() + "/" + key);
                }
                return ok("ok", map("realname", a.realname, "id_card", a.idCard, "imgurl", urls, "state", a.state,
                        "state_remark", a.state == 0 ? "审核中" : a.state == 1 ? "审核通过" : "审核未通过"));
            }
            case "user/real_auth_check": {
                String error = checkRealName(param(p, "realname"), param(p, "id_card"));
                return error != null ? fail(error) : ok("ok", null);
            }
            case "user/real_auth": {
                String error = checkRealName(param(p, "realname"), param(p, "id_card"));
                if (error != null) {
                    return fail(error);
                }
                List<String> keys = new ArrayList<>();
                try {
                    JsonObject imgs = JsonParser.parseString(param(p, "imgs")).getAsJsonObject();
                    for (String side : new String[]{"front", "back", "hand"}) {
                        JsonElement key = imgs.get(side);
                        keys.add(key == null || key.isJsonNull() ? null : key.getAsString());
                    }
                } catch (RuntimeException e) {
                    return fail("身份证照片参数错误");
                }
                for (String key : keys) {
                    if (key == null || !files.containsKey(key)) {
                        return fail("身份证照片未上传");
                    }
                }
                Audit a = new Audit();
                a.realname = p.get("realname");
                a.idCard = p.get("id_card");
                a.keys = keys;
                audits.put(u.id, a);
                return ok("提交成功，等待审核", null);
            }
            case "user/check_id_card": {
                String error = checkRealName(param(p, "realname"), param(p, "id_card"));
                if (error != null) {
                    return fail(error);
                }
                u.realname = p.get("realname");
                u.idCard = p.get("id_card");
                return ok("认证成功", null);
            }
            case "user/get_team_info":
                return ok("ok", map("invite_code", u.inviteCode, "one", team(u.id, "0").size(),
                        "two", team(u.id, "1").size()));
            case "user/get_team_data": {
                List<Object> list = new ArrayList<>();
                for (User f : page(team(u.id, param(p, "source")), p.get("p"))) {
                    list.add(map("id", Integer.parseInt(f.id), "logo", f.logo, "realname", f.realname,
                            "mobile", f.mobile, "calculate_grade_remark", f.calculateGradeRemark));
                }
                return ok("ok", list);
            }
            case "record/get_gscc_stone_record": {
                List<StoneRecord> mine = new ArrayList<>();
                for (int i = stoneRecords.size() - 1; i >= 0; i--) {
                    if (stoneRecords.get(i).uid.equals(u.id)) {
                        mine.add(stoneRecords.get(i));
                    }
                }
                List<Object> list = new ArrayList<>();
                for (StoneRecord r : page(mine, p.get("p"))) {
                    list.add(map("remark", r.remark, "addtime", r.addtime, "money", (r.money > 0 ? "+" : "") + fmt(r.money)));
                }
                return ok("ok", list);
            }
            case "user/get_transfet_stone_info":
                return ok("ok", map("gscc_stone", fmt(u.gsccStone), "fee", TRANSFER_FEE));
            case "user/transfer_stone":
                return transferStone(u, p);
            case "Crystalorder/create_order": {
                double money = round(parseAmount(p.get("money")));
                if (!(money > 0)) {
                    return fail("充值金额不正确");
                }
                int type = parseInt(p.get("out_trade_type"), -1);
                if (type != 0 && type != 1) {
                    return fail("支付方式不正确");
                }
                Order o = new Order();
                o.uid = u.id;
                o.orderSn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                        + String.format(Locale.ROOT, "%04d", orders.size() + 1);
                o.money = money;
                o.outTradeType = type;
                orders.add(o);
                return ok("out_trade_no=" + o.orderSn + "&total_amount=" + fmt(money) + "&subject="
                        + encode("红包充值") + "&out_trade_type=" + type
                        + "&notify_url=" + encode(baseUrl() + "/Alipay/notify.php"), null);
            }
            case "Crystalorder/order_list": {
                List<Order> mine = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).uid.equals(u.id) && orders.get(i).paid) {
                        mine.add(orders.get(i));
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Order o : page(mine, p.get("page"))) {
                    list.add(map("order_sn", o.orderSn, "money", fmt(o.money), "out_trade_type", o.outTradeType,
                            "out_trade_type_remark", o.outTradeType == 1 ? "微信充值" : "支付宝充值",
                            "paytime", o.paytime, "paid", o.paid));
                }
                return ok("ok", list);
            }
            case "user/get_crystal":
                return ok("ok", map("crystal", fmt(u.crystal), "fj_ticket", String.valueOf(u.fjTicket)));
            case "user/crystal_exchange_gscb": {
                // 分解规则：1 能晶分解为 1 能量（gscb），至少 100 起，不超过能晶余额
                double number = round(parseAmount(p.get("number")));
                if (!(number >= 100)) {
                    return fail("能晶分解最少100起");
                }
                if (number > u.crystal) {
                    return fail("能晶余额不足");
                }
                u.crystal = round(u.crystal - number);
                u.gscb = round(u.gscb + number);
                return ok("分解成功", null);
            }
            default:
                break;
        }
        return notFound();
    }

    private Reply transferStone(User u, Map<String, String> p) {
        double number = round(parseAmount(p.get("number")));
        if (!(number > 0)) {
            return fail("请输入正确的转让数量");
        }
        User to = userByMobile(p.get("mobile"));
        if (to == null) {
            return fail("对方账户不存在");
        }
        if (to == u) {
            return fail("不能转让给自己");
        }
        double cost = round(number * (1 + TRANSFER_FEE));
        if (cost > u.gsccStone) {
            return fail("红包余额不足");
        }
        u.gsccStone = round(u.gsccStone - cost);
        to.gsccStone = round(to.gsccStone + number);
        String remark = param(p, "remark").isEmpty() ? "" : "（" + p.get("remark") + "）";
        addStoneRecord(u.id, "转让给" + mask(to.mobile) + remark, -cost);
        addStoneRecord(to.id, "来自" + mask(u.mobile) + "的转让" + remark, number);
        return ok("转让成功", null);
    }

    // ---------------------------------------------------------------- OSS

    /** OSS 上传：校验发出的 STS token，保存文件，再按 x-oss-callback 执行回调并返回回调的应答。 */
    private Reply putObject(Headers h, String key, byte[] body) {
        // Only the security-token header is checked against tokens this server issued; real OSS
        // also verifies the request signature made with the key secret.
        if (!stsTokens.contains(h.getFirst("x-oss-security-token"))) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>InvalidAccessKeyId</Code>\n"
                    + "  <Message>The OSS Access Key Id you provided does not exist in our records.</Message>\n"
                    + "  <RequestId>" + randomString("0123456789ABCDEF", 24) + "</RequestId>\n"
                    + "  <HostId>" + h.getFirst("Host") + "</HostId>\n</Error>\n";
            return new Reply(403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
        files.put(key, body);
        String callback = h.getFirst("x-oss-callback");
        if (callback == null) {
            // No ETag header is sent, which real OSS returns on every successful upload.
            return new Reply(200, "application/json", new byte[0]);
        }
        JsonObject c = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(callback),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The callback runs in-process and only for this one path; real OSS itself posts the
        // callback body to whatever callbackUrl is given.
        if (!URI.create(c.get("callbackUrl").getAsString()).getPath().equals("/Alioss/callback.php")) {
            return notFound();
        }
        // Only ${object} is filled in; real OSS also substitutes other system variables such as
        // bucket, size and mime type.
        String callbackBody = c.get("callbackBody").getAsString().replace("${object}", key);
        return json(ossCallback(parseForm(callbackBody).get("filename")));
    }

    /** 支付宝的异步通知：订单记为已付（付款时间为此刻），按水晶价给用户加红包，每单一次。 */
    private Reply alipayNotify(Map<String, String> p) {
        for (Order o : orders) {
            if (o.orderSn.equals(p.get("out_trade_no")) && "TRADE_SUCCESS".equals(p.get("trade_status"))) {
                if (!o.paid) {
                    o.paid = true;
                    o.paytime = now();
                    User u = users.get(o.uid);
                    u.gsccStone = round(u.gsccStone + o.money * Double.parseDouble(CRYSTAL_PRICE));
                }
                return new Reply(200, "text/plain;charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Reply(200, "text/plain;charset=utf-8", "fail".getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> ossCallback(String filename) {
        if (filename == null || !files.containsKey(filename)) {
            return map("Status", 0);
        }
        return map("Status", 1, "file", baseUrl() + "/" + filename);
    }

    // ---------------------------------------------------------------- helpers

    private User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    /** 团队：source "0" 一级（我邀请的人），"1" 二级（他们邀请的人）。 */
    private List<User> team(String uid, String source) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (uid.equals(u.inviterUid)) {
                if (source.equals("1")) {
                    list.addAll(team(u.id, "0"));
                } else {
                    list.add(u);
                }
            }
        }
        return list;
    }

    private Map<String, Object> userInfo(User u) {
        return map("id", Integer.parseInt(u.id), "mobile", u.mobile, "nickname", u.nickname, "logo", u.logo,
                "calculate_grade_remark", u.calculateGradeRemark);
    }

    private String displayName(User u) {
        return !u.realname.isEmpty() ? u.realname : !u.nickname.isEmpty() ? u.nickname : mask(u.mobile);
    }

    /** 实名校验：姓名非空，身份证号 18 位且校验码符合 GB 11643；通过返回 null，否则返回原因。 */
    private static String checkRealName(String realname, String idCard) {
        if (realname.trim().isEmpty()) {
            return "请填写正确的姓名";
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return "请填写正确的身份证号码";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return "请填写正确的身份证号码";
        }
        return null;
    }

    private void addStoneRecord(String uid, String remark, double money) {
        StoneRecord r = new StoneRecord();
        r.uid = uid;
        r.remark = remark;
        r.addtime = now();
        r.money = money;
        stoneRecords.add(r);
    }

    private static <T> List<T> page(List<T> all, String p) {
        int from = (Math.max(parseInt(p, 1), 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static Map<String, Object> province(String name, String... cities) {
        List<Object> list = new ArrayList<>();
        for (String city : cities) {
            list.add(map("name", city));
        }
        return map("name", name, "city", list);
    }

    /** 邀请海报：一张小 PNG，白框里是用户邀请码的二维码。 */
    private static byte[] poster(User u) {
        BufferedImage img = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1b2a5c));
        g.fillRect(0, 0, 180, 320);
        g.setColor(new Color(0x64b3f4));
        g.fillOval(40, 40, 100, 100);
        g.setColor(Color.WHITE);
        g.fillRect(50, 200, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            BitMatrix code = new QRCodeWriter().encode(u.inviteCode, BarcodeFormat.QR_CODE, 80, 80);
            for (int y = 0; y < 80; y++) {
                for (int x = 0; x < 80; x++) {
                    if (code.get(x, y)) {
                        img.setRGB(50 + x, 200 + y, 0);
                    }
                }
            }
            ImageIO.write(img, "png", out);
        } catch (IOException | WriterException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** App 下载：一个只含版本号的 zip 包。 */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Reply ok(String msg, Object data) {
        Map<String, Object> m = map("status", 1, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return json(m);
    }

    private Reply fail(String msg) {
        return json(map("status", 0, "msg", msg));
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain;charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double parseAmount(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
