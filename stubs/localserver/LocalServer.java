// Stand-in for the app's API server (not available here): a small local server, see the class comment.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The app's API server for local runs and tests: the JDK's HttpServer on 127.0.0.1, its state in
 * memory, loaded from seed.json beside this class. Every reply is built from that state and the
 * request, in the envelope HttpHelper reads: {errcode, errmsg, status, data}, with each data field
 * repeated at the top level. Numbers are sent as strings.
 */
public class LocalServer {

    /** The app's Constants.pageSize. */
    static final int PAGE_SIZE = 15;
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Writer codes, as ADHDChartFrag posts them, each followed by its label. */
    static final String[] WRITERS = {"teacher", "老师", "father", "父亲", "mother", "母亲", "unknow", "未知", "other", "其他"};
    static final String[] CONNERS = {"品行问题", "学习问题", "冲动-多动", "多动指数"};
    static final List<String> OBJTYPES = Arrays.asList("WxOpMsg", "doctorpatient", "Paper", "WxPicMsg");
    static final String[] COLORS = {"#999999", "#1996ea", "#40a0eb", "#ff7f50", "#9bcb3c"};
    static final String[] TITLES = {"记录", "微信消息", "医患沟通", "量表", "图片"};
    /** Paths answered without a token. */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList("/my/doctorlogin", "/my/doctorregist",
            "/patient/getmipushconfig", "/picture/upload"));

    static String base;
    static String cacheTime;
    static JsonObject seed;
    static JsonObject doctor;
    static List<JsonObject> patients;
    static Set<String> tokens;
    static Map<String, byte[]> pictures;
    static Map<String, int[]> sizes;
    static JsonArray registrations;
    static int nextId;

    /**
     * Starts the server once per class loader, points the app at it (System properties
     * fcdoctor.baseUrl and fcdoctor.apkDownloadUrl) and returns its base URL.
     */
    public static synchronized String start() {
        if (base == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", LocalServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "localserver");
                    t.setDaemon(true);
                    return t;
                }));
                base = "http://127.0.0.1:" + server.getAddress().getPort();
                load();
                // The server's dispatcher thread takes the daemon flag of the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (Exception e) {
                throw new IllegalStateException("the local server did not start", e);
            }
        }
        System.setProperty("fcdoctor.baseUrl", base);
        System.setProperty("fcdoctor.apkDownloadUrl", base + "/apk/doctor-app.apk");
        System.setProperty("fcdoctor.revenueListUrl", base + "/revenuemgr/list");
        return base;
    }

    /** Puts the state back as the seed has it (logins included). */
    public static synchronized void reset() {
        if (base == null) {
            start();
        } else {
            load();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    static void load() {
        String text = new String(readAll(LocalServer.class.getResourceAsStream("seed.json")), UTF8);
        seed = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        doctor = seed.getAsJsonObject("doctor");
        tokens = new HashSet<String>();
        pictures = new HashMap<String, byte[]>();
        sizes = new HashMap<String, int[]>();
        registrations = new JsonArray();
        cacheTime = "";
        nextId = 1000;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            JsonObject pic = e.getValue().getAsJsonObject();
            store(e.getKey(), png(i(pic, "width"), i(pic, "height"), s(pic, "color")));
        }
        patients = objects(seed, "patients");
        for (JsonObject p : patients) {
            for (String k : new String[] {"tagids", "appointments", "pipes", "sheets", "drugs"}) {
                if (!p.has(k)) p.add(k, new JsonArray());
            }
            put(p, "createday", day(-i(p, "created")), "baodaoday", p.has("baodao") ? day(-i(p, "baodao")) : "");
            objects(p, "appointments").forEach(a -> put(a, "appointmentid", id(), "book_date", day(i(a, "in"))));
            objects(p, "sheets").forEach(r -> put(r, "date", day(-i(r, "ago"))));
            objects(p, "drugs").forEach(r -> put(r, "date", day(-i(r, "ago"))));
            objects(p, "pipes").forEach(r -> put(r, "pipeid", id(), "createtime", LocalDateTime.now().minusMinutes(i(r, "ago")).format(TIME)));
            sortBy(p, "sheets", "date");
            sortBy(p, "drugs", "date");
            sortBy(p, "pipes", "createtime");
            List<JsonObject> pipes = objects(p, "pipes");
            put(p, "updatetime", pipes.isEmpty() ? LocalDateTime.now().minusDays(i(p, "created")).format(TIME) : s(pipes.get(pipes.size() - 1), "createtime"));
        }
    }

    // ---- HTTP ----

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody()), file = null;
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Map<String, String> form = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            if (type != null && type.startsWith("multipart/")) {
                file = multipart(body, type, form);
            } else {
                parseForm(new String(body, UTF8), form);
            }
            String reply;
            synchronized (LocalServer.class) {
                reply = answer(path, form, file).toString();
            }
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(UTF8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** Pictures, the APK, .png icons, and a small HTML page for any other (H5) path. */
    static void get(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (LocalServer.class) {
            bytes = path.startsWith("/picture/") ? pictures.get(path.substring("/picture/".length())) : null;
        }
        if (bytes != null) {
            send(ex, 200, bytes[0] == (byte) 0xFF ? "image/jpeg" : "image/png", bytes);
        } else if (path.equals("/apk/doctor-app.apk")) {
            bytes = new byte[64 * 1024];
            for (int k = 0; k < bytes.length; k++) {
                bytes[k] = (byte) (k * 31);
            }
            send(ex, 200, "application/vnd.android.package-archive", bytes);
        } else if (path.endsWith(".png")) {
            send(ex, 200, "image/png", png(48, 48, COLORS[Math.abs(path.hashCode() % COLORS.length)]));
        } else if (path.startsWith("/picture/")) {
            send(ex, 404, "text/plain; charset=utf-8", "no such picture".getBytes(UTF8));
        } else {
            String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>fcdoctor</title>"
                    + "</head><body><h3>" + html(path) + "</h3><p>" + html(query) + "</p></body></html>").getBytes(UTF8));
        }
    }

    static JsonObject answer(String path, Map<String, String> f, byte[] file) {
        if (!OPEN.contains(path) && !tokens.contains(f.get("token"))) return envelope("1001", "登录已失效，请重新登录", obj());
        try {
            return envelope("0", "成功", route(path, f, file));
        } catch (Fail e) {
            return envelope(e.code, e.getMessage(), obj());
        }
    }

    static JsonObject envelope(String errcode, String errmsg, JsonObject data) {
        JsonObject o = obj("errcode", errcode, "errmsg", errmsg, "status", "0".equals(errcode) ? "ok" : "fail", "data", data);
        data.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject route(String path, Map<String, String> f, byte[] file) {
        switch (path) {
            case "/my/doctorlogin": return login(f);
            case "/my/deletepatient": patients.remove(patient(f)); return obj("patientcnt", patients.size());
            case "/my/changepsd": return changePassword(f);
            case "/my/doctorinfo": return obj("mydoctor", doctorView(f.get("token")));
            case "/my/getsettingcells": return obj("cells", seed.get("settingcells"));
            case "/my/chartstatistics": return obj("statistics", chartStatistics());
            case "/my/groupedchartstatistics":
                return obj("statistics", obj("rpts", arr(obj("title", "患者标签", "rpts", arr(tagRpt())), obj("title", "新增趋势", "rpts", arr(monthRpt())),
                        obj("title", "病种", "rpts", arr(diseaseRpt())), obj("title", "报到", "rpts", arr(baodaoRpt())))));
            case "/my/increasestatistics": return increaseStatistics();
            case "/my/doctorregist": return register(f);
            case "/my/revenueitems": return revenueItems();
            case "/my/revenuedetail": return revenueDetail(f.get("year_month"));
            case "/patient/listnew":
            case "/patient/listbytag":
            case "/patient/listbyids":
            case "/patient/searchforpatientlistforapp": return patientList(f);
            case "/patient/taglist": return obj("list", seed.get("taggroups"));
            case "/appointment/list": return obj("date_appointments", dateAppointments(appointments(null), false));
            case "/patient/cachenew":
                return obj("urls", cacheUrls(appointments(cacheTime)), "date_appointments", dateAppointments(appointments(cacheTime), true));
            case "/index/modifycachetime": cacheTime = now(); return obj("cachetime", cacheTime);
            case "/patient/adhdchartnew":
                return obj("writers", writers(patient(f)), "adhdchart", adhdChart(patient(f), f.get("writer")),
                        "connerschart", connersChart(patient(f), f.get("writer")));
            case "/patient/medicinerpt": return medicineReport(patient(f));
            case "/patient/answersheetlist": return obj("list", answerSheets(patient(f)));
            case "/patient/pipeList": return pipeList(f);
            case "/batmsg/addpost": return batchMessage(text(f));
            case "/patient/addwxopmsg": return addPipe(patient(f), "WxOpMsg", "yisheng", text(f), null);
            case "/patient/addpushmsg": return addPipe(patient(f), "doctorpatient", "yisheng", text(f), null);
            case "/patient/getmipushconfig": return seed.getAsJsonObject("mipush");
            case "/patient/setwxopmsgnotnew": put(patient(f), "new_msg_cnt", "0"); return obj("totalmsgcnt", totalMsg());
            case "/patient/gettotalnewmsgcnt": return obj("totalmsgcnt", totalMsg());
            case "/patient/pushpic2patient": return addPipe(patient(f), "doctorpatient", "doctor2huanpicture", "", picture(f));
            case "/patient/pushpic2auditor": return addPipe(patient(f), "WxOpMsg", "doctor2auditorpicture", "", picture(f));
            case "/picture/upload": return upload(file);
            case "/index/version": return seed.getAsJsonObject("version");
            default: throw new Fail("404", "没有这个接口：" + path);
        }
    }

    /** An error reply: errcode (not "0") and errmsg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- doctor ----

    static JsonObject login(Map<String, String> f) {
        if (!s(doctor, "username").equals(f.get("username")) || !s(doctor, "password").equals(f.get("password"))) throw new Fail("1", "用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return obj("mydoctor", doctorView(token));
    }

    static JsonObject doctorView(String token) {
        JsonObject v = obj();
        doctor.entrySet().stream().filter(e -> !e.getKey().matches("username|password")).forEach(e -> v.add(e.getKey(), e.getValue()));
        List<JsonObject> recent = recent(), scanned = filter(recent, LocalServer::follows);
        return put(v, "token", token, "patientcnt", patients.size(), "paitentcnt_lastdays", recent.size(),
                "paitentcnt_lastdays_scan", scanned.size(), "paitentcnt_lastdays_scan_baodao", filter(scanned, LocalServer::reported).size(),
                "paitentcnt_lastdays_notscan", recent.size() - scanned.size());
    }

    static JsonObject changePassword(Map<String, String> f) {
        if (!s(doctor, "password").equals(f.get("password"))) throw new Fail("1", "原密码错误");
        if (f.get("newpassword") == null || f.get("newpassword").trim().isEmpty()) throw new Fail("1", "新密码不能为空");
        put(doctor, "password", f.get("newpassword"));
        return obj();
    }

    static JsonObject register(Map<String, String> f) {
        JsonObject r = obj();
        for (String k : new String[] {"name", "hospital_name", "department", "mobile", "sourcestr"}) {
            put(r, k, f.get(k) == null ? "" : f.get(k).trim());
        }
        if (s(r, "name").isEmpty() || s(r, "mobile").isEmpty()) throw new Fail("1", "请填写姓名和电话");
        registrations.add(r);
        return obj("toast", "注册申请已提交（" + s(r, "name") + "，" + s(r, "mobile") + "），我们会尽快与您联系");
    }

    // ---- patients ----

    static JsonObject patient(Map<String, String> f) {
        for (JsonObject p : patients) {
            if (s(p, "patientid").equals(f.get("patientid"))) return p;
        }
        throw new Fail("1", "没有这个患者");
    }

    /** Filters by patientid (not "0"), tagid, keyword (name or pinyin) and patientids; sorts by orderby; pages. */
    static JsonObject patientList(Map<String, String> f) {
        String id = f.containsKey("patientid") ? f.get("patientid") : "0", tag = f.get("tagid"), ids = f.get("patientids");
        String key = f.get("keyword") == null ? null : f.get("keyword").trim().toLowerCase();
        List<JsonObject> list = select(p -> (id.isEmpty() || id.equals("0") || id.equals(s(p, "patientid")))
                && (tag == null || tag.isEmpty() || contains(p.getAsJsonArray("tagids"), tag))
                && (key == null || (s(p, "name") + " " + s(p, "pinyin") + " " + s(p, "py")).contains(key))
                && (ids == null || Arrays.asList(ids.split(",")).contains(s(p, "patientid"))));
        String order = "baodaotime".equals(f.get("orderby")) ? "baodaoday" : "updatetime";
        list.sort(Comparator.comparing((JsonObject p) -> s(p, order)).reversed().thenComparing(p -> Integer.parseInt(s(p, "patientid"))));
        return obj("totalmsgcnt", totalMsg(), "patients", arr(map(page(list, f), LocalServer::patientView)));
    }

    static JsonObject patientView(JsonObject p) {
        List<JsonObject> sheets = objects(p, "sheets"), drugs = objects(p, "drugs");
        JsonObject last = sheets.isEmpty() ? obj() : sheets.get(sheets.size() - 1);
        int change = sheets.size() < 2 ? 0 : i(last, "total") - i(sheets.get(sheets.size() - 2), "total");
        String visit = s(p, "baodaoday"), wxopmsg = "", lastPipe = "", medicine = medicine(p);
        for (JsonObject a : objects(p, "appointments")) {
            visit = i(a, "in") <= 0 && s(a, "book_date").compareTo(visit) > 0 ? s(a, "book_date") : visit;
        }
        for (JsonObject r : objects(p, "pipes")) {
            lastPipe = r.has("pictureid") ? "[图片]" : s(r, "objtype").equals("Paper") ? s(r, "papertitle") : s(r, "content");
            wxopmsg = s(r, "objtype").equals("WxOpMsg") ? lastPipe : wxopmsg;
        }
        List<String> tags = map(filter(tags(), t -> contains(p.getAsJsonArray("tagids"), s(t, "id"))), t -> s(t, "name"));
        return obj("patientid", s(p, "patientid"), "name", s(p, "name"), "pinyin", s(p, "pinyin"), "py", s(p, "py"),
                "sexstr", s(p, "sex"), "birthday", s(p, "birthday"), "agestr", age(p), "attrstr", s(p, "sex") + " " + age(p) + " " + disease(p),
                "diseaseid", s(p, "diseaseid"), "doctorid", s(doctor, "doctorid"), "dmurl", base + "/h5/patient?patientid=" + s(p, "patientid"),
                "createday", s(p, "createday"), "updatetime", s(p, "updatetime"), "baodaoday", s(p, "baodaoday"),
                "new_msg_cnt", s(p, "new_msg_cnt"), "last_wxopmsg_content", wxopmsg, "last_pipe", lastPipe, "last_visit_day", visit,
                "last_medicine_str", medicine, "medicine_monthcnt", drugs.isEmpty() ? 0 : daysAgo(s(drugs.get(0), "date")) / 30,
                "last_answersheet_day_str", s(last, "date"), "last_adhd_score", s(last, "total"),
                "adhd_trend", change > 0 ? "1" : change < 0 ? "2" : "", "patienttagstr", String.join(" ", tags), "tagstrs", arr(tags),
                "cells", arr(kv("诊断", disease(p), "disease"), kv("报到", reported(p) ? s(p, "baodaoday") : "未报到", "baodao"),
                        kv("用药", medicine.isEmpty() ? "未用药" : medicine, "medicine")));
    }

    static String age(JsonObject p) {
        Period age = Period.between(LocalDate.parse(s(p, "birthday")), LocalDate.now());
        return age.getYears() > 0 ? age.getYears() + "岁" : age.getMonths() + "个月";
    }

    static String disease(JsonObject p) {
        return s(seed.getAsJsonObject("diseases"), s(p, "diseaseid"));
    }

    static String medicine(JsonObject p) {
        List<JsonObject> drugs = objects(p, "drugs");
        JsonObject d = drugs.isEmpty() ? null : drugs.get(drugs.size() - 1);
        return d == null ? "" : s(d, "typestr").equals("停药") ? "已停药" : s(d, "name") + " " + s(d, "value") + "mg";
    }

    static JsonObject kv(String k, String v, String icon) {
        return obj("k", k, "v", v, "tourl", "", "icon", base + "/icon/" + icon + ".png");
    }

    static String totalMsg() {
        return String.valueOf(patients.stream().mapToInt(p -> i(p, "new_msg_cnt")).sum());
    }

    static List<JsonObject> select(Predicate<JsonObject> which) {
        return filter(patients, which);
    }

    static List<JsonObject> recent() {
        return select(p -> daysAgo(s(p, "createday")) < 7);
    }

    static List<JsonObject> withTag(String tagid) {
        return select(p -> contains(p.getAsJsonArray("tagids"), tagid));
    }

    static boolean follows(JsonObject p) {
        return !p.has("scan") || p.get("scan").getAsBoolean();
    }

    static boolean reported(JsonObject p) {
        return !s(p, "baodaoday").isEmpty();
    }

    static boolean hasNewMsg(JsonObject p) {
        return i(p, "new_msg_cnt") > 0;
    }

    // ---- pipes ----

    /** One pipe (pipeid), or a page of the pipes of objtype; orderby "1" pages from the newest. */
    static JsonObject pipeList(Map<String, String> f) {
        JsonObject p = patient(f);
        String objtype = f.containsKey("objtype") ? f.get("objtype") : "";
        List<JsonObject> rows = filter(objects(p, "pipes"), r -> f.containsKey("pipeid") ? s(r, "pipeid").equals(f.get("pipeid"))
                : objtype.isEmpty() || (objtype.equals("picture") ? r.has("pictureid") : objtype.equalsIgnoreCase(s(r, "objtype"))));
        if (f.containsKey("pipeid")) {
            if (rows.isEmpty()) throw new Fail("1", "没有这条记录");
            return obj("pipe", pipeView(p, rows.get(0)));
        }
        if ("1".equals(f.get("orderby"))) {
            // The rows of a page stay oldest to newest.
            Collections.reverse(rows);
            rows = new ArrayList<JsonObject>(page(rows, f));
            Collections.reverse(rows);
        } else {
            rows = page(rows, f);
        }
        return obj("pipes", arr(map(rows, r -> pipeView(p, r))), "patient", patientView(p));
    }

    static JsonObject pipeView(JsonObject p, JsonObject pipe) {
        int type = OBJTYPES.indexOf(s(pipe, "objtype")) + 1;
        JsonObject v = obj("color", COLORS[type], "titlestr", TITLES[type], "patientid", s(p, "patientid"));
        for (String k : new String[] {"objtype", "showtype", "content", "createtime", "papertitle", "url"}) {
            if (pipe.has(k)) v.add(k, pipe.get(k));
        }
        String id = s(pipe, "pictureid");
        if (!id.isEmpty()) {
            int w = sizes.get(id)[0], h = sizes.get(id)[1], most = Math.max(200, Math.max(w, h));
            put(v, "url", base + "/picture/" + id, "thumb_url", base + "/picture/" + id + "?thumb=1", "width", w, "height", h,
                    "thumb_width", w * 200 / most, "thumb_height", h * 200 / most);
        }
        return v;
    }

    static JsonObject addPipe(JsonObject p, String objtype, String showtype, String content, String pictureid) {
        JsonObject pipe = obj("pipeid", id(), "objtype", objtype, "showtype", showtype, "content", content, "createtime", now());
        if (pictureid != null) put(pipe, "pictureid", pictureid);
        p.getAsJsonArray("pipes").add(pipe);
        put(p, "updatetime", s(pipe, "createtime"));
        return obj("pipeid", s(pipe, "pipeid"), "pipe", pipeView(p, pipe));
    }

    /** The message goes to every patient who follows the doctor. */
    static JsonObject batchMessage(String content) {
        List<JsonObject> to = select(LocalServer::follows);
        to.forEach(p -> addPipe(p, "doctorpatient", "yisheng", content, null));
        return obj("cnt", to.size());
    }

    static String text(Map<String, String> f) {
        if (f.get("content") == null || f.get("content").trim().isEmpty()) throw new Fail("1", "内容不能为空");
        return f.get("content");
    }

    static String picture(Map<String, String> f) {
        if (!pictures.containsKey(f.get("pictureid"))) throw new Fail("1", "没有这张图片");
        return f.get("pictureid");
    }

    static JsonObject upload(byte[] file) {
        if (file == null || file.length == 0) throw new Fail("1", "没有收到图片");
        String id = id();
        store(id, file);
        return obj("picture", obj("pictureid", id));
    }

    static void store(String id, byte[] bytes) {
        int[] size = {100, 100};
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            size = image == null ? size : new int[] {image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            size = new int[] {100, 100};
        }
        pictures.put(id, bytes);
        sizes.put(id, size);
    }

    // ---- charts of one patient ----

    static JsonArray writers(JsonObject p) {
        JsonArray labels = arr();
        for (int k = 0; k < WRITERS.length; k += 2) {
            if (!sheets(p, WRITERS[k]).isEmpty()) labels.add(WRITERS[k + 1]);
        }
        labels.add("全部"); // last: the button ADHDChartFrag highlights at first
        return labels;
    }

    static List<JsonObject> sheets(JsonObject p, String writer) {
        return filter(objects(p, "sheets"), r -> writer == null || writer.isEmpty() || writer.equals("all") || writer.equals(s(r, "writer")));
    }

    static JsonObject adhdChart(JsonObject p, String writer) {
        List<JsonObject> rs = sheets(p, writer);
        return chart("SNAP-IV评估", "multbarline", rs, arr(column(rs, "a"), column(rs, "h")), arr("注意缺陷", "多动冲动"),
                arr(column(rs, "total")), arr("总分"));
    }

    static JsonObject connersChart(JsonObject p, String writer) {
        List<JsonObject> rs = filter(sheets(p, writer), r -> r.has("c"));
        JsonArray y = new JsonArray();
        for (int k = 0; k < CONNERS.length; k++) {
            int factor = k;
            y.add(arr(map(rs, r -> r.getAsJsonArray("c").get(factor).getAsString())));
        }
        return chart("Conners父母问卷", "multline", rs, y, arr(CONNERS), arr(), arr());
    }

    static JsonObject chart(String title, String type, List<JsonObject> sheets, JsonArray y, JsonArray name, JsonArray y1, JsonArray name1) {
        return obj("title", title, "type", type, "x", column(sheets, "date"), "y", y, "name", name, "y1", y1, "name1", name1,
                "urls", arr(map(sheets, r -> base + "/h5/answersheet?id=" + s(r, "id"))));
    }

    static JsonArray column(List<JsonObject> rows, String key) {
        return arr(map(rows, r -> s(r, key)));
    }

    /** The dose of each drug on each day a record changed it (a stop counts 0), and the records, newest first. */
    static JsonObject medicineReport(JsonObject p) {
        List<JsonObject> drugs = objects(p, "drugs");
        List<String> names = drugs.stream().map(d -> s(d, "name")).distinct().collect(Collectors.toList());
        String[] dose = new String[names.size()];
        Arrays.fill(dose, "0");
        JsonArray x = new JsonArray(), y = new JsonArray();
        names.forEach(n -> y.add(new JsonArray()));
        for (int k = 0; k < drugs.size(); k++) {
            JsonObject d = drugs.get(k);
            dose[names.indexOf(s(d, "name"))] = s(d, "typestr").equals("停药") ? "0" : s(d, "value");
            if (k == drugs.size() - 1 || !s(drugs.get(k + 1), "date").equals(s(d, "date"))) {
                x.add(s(d, "date"));
                for (int n = 0; n < dose.length; n++) {
                    y.get(n).getAsJsonArray().add(dose[n]);
                }
            }
        }
        Collections.reverse(drugs);
        return obj("chart", obj("title", "用药剂量(mg)", "type", "multline", "x", x, "y", y,
                "name", arr(names.isEmpty() ? Arrays.asList("用药剂量") : names), "y1", arr(), "name1", arr(), "urls", arr()),
                "drugrecordlist", arr(map(drugs, d -> obj("typestr", s(d, "typestr"), "date", s(d, "date"), "name", s(d, "name"),
                        "value", s(d, "value"), "remark", s(d, "remark")))), "list", arr());
    }

    static JsonArray answerSheets(JsonObject p) {
        List<JsonObject> sheets = objects(p, "sheets");
        Collections.reverse(sheets);
        Map<String, JsonArray> byDate = new LinkedHashMap<String, JsonArray>();
        for (JsonObject r : sheets) {
            byDate.computeIfAbsent(s(r, "date"), d -> new JsonArray())
                    .add(obj("title", s(r, "title"), "remark", s(r, "remark"), "url", base + "/h5/answersheet?id=" + s(r, "id")));
        }
        return arr(map(byDate.entrySet(), e -> obj("date", e.getKey(), "list", e.getValue())));
    }

    // ---- appointments and the offline cache ----

    /** [patient, appointment] pairs from today on, by date; when since is given, only of patients updated after it. */
    static List<JsonObject[]> appointments(String since) {
        List<JsonObject[]> list = new ArrayList<JsonObject[]>();
        for (JsonObject p : patients) {
            for (JsonObject a : objects(p, "appointments")) {
                if (i(a, "in") >= 0 && (since == null || s(p, "updatetime").compareTo(since) > 0)) {
                    list.add(new JsonObject[] {p, a});
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject[] pa) -> s(pa[1], "book_date")).thenComparing(pa -> i(pa[1], "appointmentid")));
        return list;
    }

    static JsonArray dateAppointments(List<JsonObject[]> list, boolean cache) {
        Map<String, JsonArray> byDate = new LinkedHashMap<String, JsonArray>();
        for (JsonObject[] pa : list) {
            byDate.computeIfAbsent(s(pa[1], "book_date"), d -> new JsonArray()).add(cache ? cacheEntry(pa[0]) : appointmentView(pa[0], pa[1]));
        }
        return arr(map(byDate.entrySet(), e -> obj("date", e.getKey(), "appointments", e.getValue())));
    }

    static JsonObject appointmentView(JsonObject p, JsonObject a) {
        JsonObject v = patientView(p);
        return obj("appointmentid", s(a, "appointmentid"), "doctorid", s(doctor, "doctorid"), "book_date", s(a, "book_date"),
                "patientid", s(p, "patientid"), "patient_name", s(p, "name"), "patient_attrstr", s(v, "attrstr"), "patient_dmurl", s(v, "dmurl"),
                "diseaseid", s(p, "diseaseid"), "adhd_trend", s(v, "adhd_trend"), "last_visit_day", s(v, "last_visit_day"),
                "patienttagstr", s(v, "patienttagstr"), "medicine_monthcnt", s(v, "medicine_monthcnt"),
                "last_adhd_score", s(v, "last_adhd_score"), "remarkstr", s(a, "remark"), "cells", v.get("cells"));
    }

    static JsonObject cacheEntry(JsonObject p) {
        return obj("patientone", patientView(p), "adhdchart", obj("chart", adhdChart(p, "")), "connerschart", obj("chart", connersChart(p, "")),
                "medicinerpt", medicineReport(p), "answersheetlist", answerSheets(p));
    }

    static JsonArray cacheUrls(List<JsonObject[]> list) {
        return arr(list.stream().map(pa -> base + "/h5/pipes?patientid=" + s(pa[0], "patientid")).distinct().collect(Collectors.toList()));
    }

    // ---- statistics of all patients; patientids hold the ids of each count ----

    static JsonObject item(String title, List<JsonObject> ps, String lastPipe) {
        return obj("title", title, "cnt", ps.size(), "totalcnt", patients.size(), "patientids", ids(ps), "last_pipe", lastPipe);
    }

    static JsonObject increaseStatistics() {
        JsonArray byTag = arr(map(tags(), t -> item(s(t, "name"), withTag(s(t, "id")), "标签：" + s(t, "name"))));
        JsonArray byDisease = arr(map(diseases(), d -> item(d.getValue().getAsString(),
                select(p -> s(p, "diseaseid").equals(d.getKey())), d.getValue().getAsString())));
        return obj("title", "患者动态", "statistics", arr(group("近7天", "#9bcb3c", "recent", arr(item("新增患者", recent(), "近7天新增"))),
                group("未读消息", "#f29f3d", "unread", arr(item("有新消息", select(LocalServer::hasNewMsg), "有新消息"))),
                group("按标签", "#83d9ef", "tag", byTag), group("按病种", "#51dacf", "disease", byDisease)));
    }

    static JsonObject group(String title, String color, String icon, JsonArray items) {
        return obj("grouptitle", title, "color", color, "icon", base + "/icon/" + icon + ".png", "items", items);
    }

    static JsonObject chartStatistics() {
        return obj("rpts", arr(tagRpt(), diseaseRpt(), baodaoRpt(), monthRpt()), "usefulcnt", arr(item("近7天新增", recent(), "近7天新增"),
                item("有新消息", select(LocalServer::hasNewMsg), "有新消息"), item("未报到", select(p -> !reported(p)), "未报到")));
    }

    /** A chart of counts: series[k][x] are the patients counted in y1 (k = 0) or y2 (k = 1) at x. */
    @SafeVarargs
    static JsonObject rpt(String title, String type, List<String> x, List<String> names, List<List<JsonObject>>... series) {
        JsonObject r = obj("title", title, "type", type, "totalcnt", patients.size(), "x", arr(x), "name", arr(names), "name1", arr());
        JsonArray patientids = new JsonArray();
        for (int k = 0; k < series.length; k++) {
            r.add(k == 0 ? "y1" : "y2", arr(map(series[k], ps -> String.valueOf(ps.size()))));
            patientids.add(arr(map(series[k], LocalServer::ids)));
        }
        r.add("patientids", patientids);
        return r;
    }

    static JsonObject tagRpt() {
        List<JsonObject> tags = tags();
        return rpt("标签分布", "mulbar", map(tags, t -> s(t, "name")), Arrays.asList("患者数", "有新消息"),
                map(tags, t -> withTag(s(t, "id"))), map(tags, t -> filter(withTag(s(t, "id")), LocalServer::hasNewMsg)));
    }

    static JsonObject diseaseRpt() {
        List<Map.Entry<String, JsonElement>> ds = diseases();
        return rpt("病种分布", "pie", map(ds, d -> d.getValue().getAsString()), Arrays.asList("患者数"),
                map(ds, d -> select(p -> s(p, "diseaseid").equals(d.getKey()))));
    }

    static JsonObject baodaoRpt() {
        return rpt("报到情况", "horizontalcolumn", Arrays.asList("已报到", "未报到"), Arrays.asList("患者数"),
                Arrays.asList(select(LocalServer::reported), select(p -> !reported(p))));
    }

    static JsonObject monthRpt() {
        List<String> months = new ArrayList<String>();
        for (int k = 5; k >= 0; k--) {
            months.add(LocalDate.now().minusMonths(k).toString().substring(0, 7));
        }
        return rpt("每月新增", "mulbar", months, Arrays.asList("新增患者"), map(months, m -> select(p -> s(p, "createday").startsWith(m))));
    }

    static List<JsonObject> tags() {
        return objects(seed, "taggroups").stream().flatMap(g -> objects(g, "tags").stream()).collect(Collectors.toList());
    }

    static List<Map.Entry<String, JsonElement>> diseases() {
        return new ArrayList<Map.Entry<String, JsonElement>>(seed.getAsJsonObject("diseases").entrySet());
    }

    // ---- revenue: the fee for each follower who reported ----

    static JsonObject revenueItems() {
        int fee = i(seed.getAsJsonObject("revenue"), "fee");
        TreeMap<Integer, TreeMap<Integer, int[]>> years = new TreeMap<Integer, TreeMap<Integer, int[]>>(Collections.reverseOrder());
        for (JsonObject p : followers(0, 0)) {
            LocalDate d = LocalDate.parse(s(p, "createday"));
            int[] counts = years.computeIfAbsent(d.getYear(), y -> new TreeMap<Integer, int[]>(Collections.reverseOrder()))
                    .computeIfAbsent(d.getMonthValue(), m -> new int[2]);
            counts[0]++;
            counts[1] += reported(p) ? 1 : 0;
        }
        return obj("yearitems", arr(map(years.entrySet(), y -> obj("year", y.getKey(),
                "revenue", y.getValue().values().stream().mapToInt(c -> c[1] * fee).sum(), "monthitems", arr(map(y.getValue().entrySet(),
                        m -> obj("month", y.getKey() + "-" + m.getKey(), "monthrevenue", m.getValue()[1] * fee + "/" + m.getValue()[0] * fee)))))));
    }

    static JsonObject revenueDetail(String yearMonth) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(yearMonth == null ? "" : yearMonth);
        if (!m.matches()) throw new Fail("1", "月份格式不对");
        int year = Integer.parseInt(m.group(1)), month = Integer.parseInt(m.group(2));
        List<JsonObject> followers = followers(year, month), reported = filter(followers, LocalServer::reported);
        JsonObject revenue = seed.getAsJsonObject("revenue");
        return obj("header", year + "年" + month + "月", "attpatientcnt", followers.size(), "reportpatientcnt", reported.size(),
                "totalrevenue", reported.size() * i(revenue, "fee"), "rule", s(revenue, "rule"), "fee", s(revenue, "fee"),
                "attpatients", arr(map(followers, p -> obj("wxname", s(p, "name") + "家长", "patientname", s(p, "name"),
                        "atttime", s(p, "createday"), "status", reported(p) ? "已报到" : ""))));
    }

    /** Patients who follow the doctor, who began following in the given month unless year is 0. */
    static List<JsonObject> followers(int year, int month) {
        String prefix = String.format("%04d-%02d", year, month);
        return select(p -> follows(p) && (year == 0 || s(p, "createday").startsWith(prefix)));
    }

    // ---- helpers ----

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int i(JsonObject o, String key) {
        return Integer.parseInt(s(o, key));
    }

    static String id() {
        return String.valueOf(++nextId);
    }

    /** A JSON object of keys and values; a value that is not JSON becomes a string. */
    static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    static JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int k = 0; k < keysAndValues.length; k += 2) {
            o.add((String) keysAndValues[k], json(keysAndValues[k + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        return arr(Arrays.asList(items));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(item -> a.add(json(item)));
        return a;
    }

    static JsonElement json(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value));
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        o.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static void sortBy(JsonObject o, String key, String field) {
        List<JsonObject> list = objects(o, key);
        list.sort(Comparator.comparing((JsonObject e) -> s(e, field)));
        o.add(key, arr(list));
    }

    static <T> List<T> filter(List<T> list, Predicate<T> which) {
        return list.stream().filter(which).collect(Collectors.toList());
    }

    static <T, R> List<R> map(Collection<T> items, Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    static String ids(List<JsonObject> ps) {
        return ps.stream().map(p -> s(p, "patientid")).collect(Collectors.joining(","));
    }

    static boolean contains(JsonArray a, String value) {
        return a.contains(new JsonPrimitive(value));
    }

    static <T> List<T> page(List<T> list, Map<String, String> f) {
        int size = positive(f.get("pagesize"), PAGE_SIZE), from = Math.min(list.size(), (positive(f.get("pagenum"), 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int positive(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String day(long offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static long daysAgo(String date) {
        return ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] png(int w, int h, String color) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        Arrays.fill(row, Integer.parseInt(color.substring(1), 16));
        for (int y = 0; y < h; y++) {
            image.setRGB(0, y, w, 1, row, 0, w);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseForm(String text, Map<String, String> form) {
        try {
            for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the text parts into form and returns the file part (the one named imgfile when there are several). */
    static byte[] multipart(byte[] body, String type, Map<String, String> form) {
        Charset bytes = Charset.forName("ISO-8859-1");
        String text = new String(body, bytes), delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] file = null;
        for (int at = text.indexOf(delimiter), next; at >= 0 && (next = text.indexOf(delimiter, at + delimiter.length())) >= 0; at = next) {
            int headEnd = text.indexOf("\r\n\r\n", at);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(text.substring(at, headEnd).getBytes(bytes), UTF8), value = text.substring(headEnd + 4, next - 2);
            Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (!head.contains("filename=")) form.put(name, new String(value.getBytes(bytes), UTF8));
            else if (file == null || name.equals("imgfile")) file = value.getBytes(bytes);
        }
        return file;
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
