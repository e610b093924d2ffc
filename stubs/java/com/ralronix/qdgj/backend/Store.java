// Stand-in for the app's backend server (unreachable): all of its data, kept in memory.
package com.ralronix.qdgj.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain public fields so that tests can reach in (e.g. {@code store.orders.get(id).paid = true}).
 * Every access goes through BackendServer under {@code synchronized (store)}.
 * All ids (users, tasks, resources, orders, ratings, ways, withdrawals) come from one sequence, so
 * they never collide; a transaction's id is the id of the paid order or withdrawal it comes from.
 */
public class Store {

    public static class User {
        public int id;
        public String phone = "", pwd = "", openid = "", unionid = "";
        public String username = "", headPicUrl = "", sex = "", address = "", personalProfile = "";
        public int age;
        /** 0 none, 1 under review, 2 approved, 3 rejected. */
        public int auditState;
        /** "个人认证" / "商家认证" once approved, "" before. */
        public String authType = "";
        /** The type of the last application: 0 personal, 1 business, -1 none. */
        public int authenticationType = -1;
        public String legalPersonName = "", idcard = "", idcardPicUrl = "", handIdcardPicUrl = "",
                bussinessLicencePicUrl = "", companyName = "", companyAddress = "", companyIntroduce = "";
    }

    public static class Task {
        public int id, userId, salaryType, tradeId, taskType, multiTaskSum;
        public String taskTitle = "", taskDescription = "", salaryAmount = "", address = "", phone = "",
                startTime = "", endTime = "", merchantName = "", releaseTime = "";
        public List<String> taskPicsUrl = new ArrayList<String>();
        public boolean released;
        /** Order of release, for newest-first feeds. */
        public long releaseSeq;
    }

    public static class Resource {
        public int id, userId, salaryType, tradeId;
        public String personalTitle = "", personalDescription = "", salaryAmount = "", address = "", phone = "",
                startTime = "", endTime = "", merchantName = "", releaseTime = "";
        public List<String> personalPicsUrl = new ArrayList<String>();
        public boolean released;
        public long releaseSeq;
        /** The user who consumed it through publish/personal/isExist, 0 while free. */
        public int takenBy;
    }

    public static class Order {
        public int id, publisherId, grabberId;
        public String orderNumber;
        /** The task, kept even if the publisher later deletes it. */
        public Task task;
        public long orderTime, finishTime, confirmTime, cancelTime;
        public boolean grabberDone, publisherDone, cancelled;
        public int cancelledBy;
        /** Set by nothing in the server: payment is WeChat Pay, an outside service. Tests set it. */
        public boolean paid;
    }

    public static class Rating {
        public int id, orderId, raterId, rateeId, score;
        public String content = "";
        public long time;
    }

    public static class Way {
        public int id, userId, type;
        public String info1 = "", info2 = "", info3 = "";
    }

    public static class Withdrawal {
        public int id, userId;
        public Way way;
        public double money;
        public long applyTime;
    }

    public static class Upload {
        public String contentType;
        public byte[] bytes;
    }

    public static class Version {
        public String version, forcedUpdating, descr, url;
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Integer> tokens = new HashMap<String, Integer>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    public final Map<Integer, Resource> resources = new LinkedHashMap<Integer, Resource>();
    public final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    public final List<Rating> ratings = new ArrayList<Rating>();
    public final Map<Integer, Way> ways = new LinkedHashMap<Integer, Way>();
    public final Map<Integer, Withdrawal> withdrawals = new LinkedHashMap<Integer, Withdrawal>();
    public final Map<String, Upload> files = new HashMap<String, Upload>();

    // Reference data from backend/refdata.json.
    public final Map<Integer, String> industries = new LinkedHashMap<Integer, String>();
    /** Config key → its value as JSON text. */
    public final Map<String, String> sysConfig = new HashMap<String, String>();
    /** The current app version; raise version above "1" to make the app offer an update. */
    public Version version;
    public String payAppId, payPartnerId;

    private int lastId;
    private long lastSeq;

    public Store() {
        Gson gson = new Gson();
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/refdata.json"), StandardCharsets.UTF_8);
        JsonObject ref = gson.fromJson(in, JsonObject.class);
        for (JsonElement e : ref.getAsJsonArray("industries")) {
            industries.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("industryName").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : ref.getAsJsonObject("sysConfig").entrySet()) {
            sysConfig.put(e.getKey(), gson.toJson(e.getValue()));
        }
        version = gson.fromJson(ref.get("appVersion"), Version.class);
        payAppId = ref.getAsJsonObject("wechatPay").get("appId").getAsString();
        payPartnerId = ref.getAsJsonObject("wechatPay").get("partnerId").getAsString();
    }

    public int nextId() {
        return ++lastId;
    }

    public long nextSeq() {
        return ++lastSeq;
    }

    public String industryName(int tradeId) {
        String name = industries.get(tradeId);
        return name == null ? "" : name;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    // ---------- orders ----------

    /** "ing", "confirmed", "ed", or null for a cancelled order. */
    public String phase(Order o) {
        if (o.cancelled) return null;
        if (o.grabberDone && o.publisherDone && o.paid) return "ed";
        if (!o.grabberDone && !o.publisherDone) return "ing";
        return "confirmed";
    }

    public int slotsLeft(Task t) {
        int used = 0;
        for (Order o : orders.values()) {
            if (o.task == t && !o.cancelled) used++;
        }
        return Math.max(0, t.multiTaskSum - used);
    }

    // ---------- wallet (all derived from paid orders and withdrawals) ----------

    public static double amount(String salary) {
        try {
            return Double.parseDouble(salary.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** When a paid order's money counts as received: the later of finish and confirm. */
    public static long incomeTime(Order o) {
        long t = Math.max(o.finishTime, o.confirmTime);
        return t > 0 ? t : o.orderTime;
    }

    public List<Order> paidIncomes(int userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.paid && o.grabberId == userId) list.add(o);
        }
        return list;
    }

    public double balance(int userId) {
        double sum = 0;
        for (Order o : paidIncomes(userId)) sum += amount(o.task.salaryAmount);
        for (Withdrawal w : withdrawals.values()) {
            if (w.userId == userId) sum -= w.money;
        }
        return Math.round(sum * 100) / 100.0;
    }

    // ---------- statistics and ranking ----------

    public static boolean thisMonth(long time) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return time > 0 && c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public List<Rating> ratingsOf(int rateeId) {
        List<Rating> list = new ArrayList<Rating>();
        for (Rating r : ratings) {
            if (r.rateeId == rateeId) list.add(r);
        }
        return list;
    }

    public double averageScore(int userId) {
        List<Rating> list = ratingsOf(userId);
        if (list.isEmpty()) return 0;
        double sum = 0;
        for (Rating r : list) sum += r.score;
        return Math.round(sum / list.size() * 10) / 10.0;
    }

    public int cancels(int userId, boolean monthOnly) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.cancelled && o.cancelledBy == userId && (!monthOnly || thisMonth(o.cancelTime))) n++;
        }
        return n;
    }

    /** Reputation = 60 + 2 × Σ(score − 3) over ratings received − 5 × orders the user cancelled, kept in 0..100. */
    public int reputation(int userId) {
        int r = 60;
        for (Rating x : ratingsOf(userId)) r += 2 * (x.score - 3);
        r -= 5 * cancels(userId, false);
        return Math.max(0, Math.min(100, r));
    }

    /** Ranking score = Σ scores received + 5 × completed ("ed") orders on either side. */
    public int rankingScore(int userId) {
        int s = 0;
        for (Rating x : ratingsOf(userId)) s += x.score;
        for (Order o : orders.values()) {
            if ((o.grabberId == userId || o.publisherId == userId) && "ed".equals(phase(o))) s += 5;
        }
        return s;
    }

    /** Stat vo: all-time grabs, this month's grabs / finished (grabber finished) / cancels made, average, reputation. */
    public Map<String, Object> stats(int userId) {
        int get = 0, monthGet = 0, monthFinish = 0;
        for (Order o : orders.values()) {
            if (o.grabberId != userId) continue;
            get++;
            if (thisMonth(o.orderTime)) monthGet++;
            if (!o.cancelled && o.grabberDone && thisMonth(o.finishTime)) monthFinish++;
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("getOrderNum", get);
        m.put("monthGetOrderNum", monthGet);
        m.put("monthFinshOrderNum", monthFinish);
        m.put("monthCancelOrder", cancels(userId, true));
        m.put("averageSorce", averageScore(userId));
        m.put("reputation", reputation(userId));
        return m;
    }
}
