// Stand-in for the app's backend server (unreachable): the paths the app calls, answered from Store.
package com.ralronix.qdgj.backend;

import com.ralronix.qdgj.backend.BackendServer.Fail;
import com.ralronix.qdgj.backend.BackendServer.Raw;
import com.ralronix.qdgj.backend.BackendServer.Req;
import com.ralronix.qdgj.backend.Store.Order;
import com.ralronix.qdgj.backend.Store.Rating;
import com.ralronix.qdgj.backend.Store.Resource;
import com.ralronix.qdgj.backend.Store.Task;
import com.ralronix.qdgj.backend.Store.Upload;
import com.ralronix.qdgj.backend.Store.User;
import com.ralronix.qdgj.backend.Store.Way;
import com.ralronix.qdgj.backend.Store.Withdrawal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes (method + path pattern, first match wins) and their handlers. A handler returns the
 * "data" of a success envelope (code 200) or throws {@link Fail} for an error envelope.
 * Error codes: 400 bad input, 401 not logged in, 403 not yours, 404 not found, 409 wrong state,
 * 10001 wrong account or password, 10002 wrong SMS code, 30009 resource gone/unreleased/taken.
 */
class Api {

    static final String[] ROUTES = {
            "GET sms/{phone}",
            "POST user/login/register/{code}",
            "POST user/login/pwd/{phone}",
            "POST user/login/sms/{phone}/{code}",
            "POST user/login/wechat",
            "PUT user/binding/{phone}/{code}",
            "POST user/logout",
            "GET user/one",
            "GET user/one/{userId}",
            "PUT user/update",
            "POST user/updateUserAuth",
            "POST user/authentication",
            "PUT user/getSysConfigInfo/{key}",
            "PUT user/getAppVersions/{package}/{platform}",
            "POST qiniu/upload/picture",
            "GET files/{name}",
            "GET publish/trade/list",
            "POST publish/task/list",
            "GET publish/task/one/{id}",
            "POST publish/task/create",
            "POST publish/task/direct",
            "GET publish/task/echo/{id}",
            "PUT publish/task/edit",
            "GET publish/task/list/ed",
            "GET publish/task/list/ing",
            "PUT publish/task/release/{id}",
            "PUT publish/task/revocation/{id}",
            "DELETE publish/task/delete/{id}",
            "POST publish/personal/list",
            "GET publish/personal/one/{id}",
            "GET publish/personal/isExist/{id}",
            "POST publish/personal/create",
            "POST publish/personal/direct",
            "PUT publish/personal/edit",
            "GET publish/personal/list/ed",
            "GET publish/personal/list/ing",
            "PUT publish/personal/release/{id}",
            "PUT publish/personal/revolution/{id}",
            "DELETE publish/personal/delete/{id}",
            "POST order/task/create",
            "GET order/task/list/{phase}/{side}",
            "GET order/task/one/{id}",
            "PUT order/task/finish/{id}",
            "PUT order/task/confirme/{id}",
            "PUT order/task/cancel/{id}",
            "GET order/task/evaluation/evad/name/{id}/{ty}",
            "POST order/task/evaluation/create",
            "GET order/their/evaluation/list/{userId}",
            "GET statistical/my",
            "GET statistical/ranking/all",
            "GET statistical/{userId}",
            "GET pay/bank/balance",
            "GET pay/listWithdrawWay",
            "POST pay/withdrawWayAdd",
            "POST pay/removeBinding",
            "POST pay/withdrawal",
            "GET pay/withdrawal/list",
            "GET pay/transaction/list",
            "GET pay/transaction/detail/{id}",
            "GET agreement/{key}",
            // Operator action (no token): sets a user's auditState; on 2 also the authType applied for.
            "PUT admin/audit/{userId}/{state}",
    };

    private final Store st;
    private final SecureRandom random = new SecureRandom();

    Api(Store st) {
        this.st = st;
    }

    Object handle(Req r) throws Exception {
        for (String route : ROUTES) {
            if (match(route, r)) return call(route, r);
        }
        throw new Fail(404, "接口不存在");
    }

    private static boolean match(String route, Req r) {
        String[] mp = route.split(" ");
        String[] pat = mp[1].split("/");
        if (!mp[0].equals(r.method) || pat.length != r.seg.length) return false;
        r.vars.clear();
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].startsWith("{")) r.vars.put(pat[i].substring(1, pat[i].length() - 1), r.seg[i]);
            else if (!pat[i].equals(r.seg[i])) return false;
        }
        return true;
    }

    private Object call(String route, Req r) throws Exception {
        switch (route) {
            // ---------- account ----------
            case "GET sms/{phone}": {
                String code = String.format("%06d", random.nextInt(1000000));
                st.smsCodes.put(r.vars.get("phone"), code);
                // No SMS gateway: the text it would send goes to the server's console.
                System.out.println("SMS to " + r.vars.get("phone") + ": " + code);
                return m();
            }
            case "POST user/login/register/{code}": { // register, or reset the password (forgot password)
                String phone = r.s("phone");
                checkCode(phone, r.vars.get("code"));
                User u = st.userByPhone(phone);
                if (u == null) u = newUser(phone);
                u.pwd = r.s("loginPwd");
                return m();
            }
            case "POST user/login/pwd/{phone}": {
                User u = st.userByPhone(r.vars.get("phone"));
                if (u == null || u.pwd.isEmpty() || !u.pwd.equals(r.s("loginPwd"))) throw new Fail(10001, "手机号或密码错误");
                return login(u, newToken(u));
            }
            case "POST user/login/sms/{phone}/{code}": { // an unknown phone gets a new account
                String phone = r.vars.get("phone");
                checkCode(phone, r.vars.get("code"));
                User u = st.userByPhone(phone);
                if (u == null) u = newUser(phone);
                return login(u, newToken(u));
            }
            case "POST user/login/wechat": {
                String unionid = nz(r.s("unionid")), openid = nz(r.s("openid"));
                User u = null;
                for (User x : st.users.values()) {
                    if (!unionid.isEmpty() ? unionid.equals(x.unionid) : !openid.isEmpty() && openid.equals(x.openid)) u = x;
                }
                if (u == null) {
                    u = newUser("");
                    u.unionid = unionid;
                    u.openid = openid;
                    u.username = nz(r.s("nickname"));
                    u.headPicUrl = nz(r.s("headimgurl"));
                    int sex = r.i("sex", 0);
                    u.sex = sex == 1 ? "男" : sex == 2 ? "女" : "";
                }
                return login(u, newToken(u));
            }
            case "PUT user/binding/{phone}/{code}": { // binds phone + password (form loginPwd) to the WeChat account
                User u = me(r);
                String phone = r.vars.get("phone");
                checkCode(phone, r.vars.get("code"));
                User other = st.userByPhone(phone);
                if (other != null && other != u) throw new Fail(409, "该手机号已被其他账号使用");
                u.phone = phone;
                u.pwd = nz(r.s("loginPwd"));
                return login(u, r.token);
            }
            case "POST user/logout":
                me(r);
                st.tokens.remove(r.token);
                return m();
            case "GET user/one":
                return m("vo", userVo(me(r), false));
            case "GET user/one/{userId}": {
                me(r);
                return m("vo", userVo(user(r.id("userId")), true));
            }
            case "PUT user/update": {
                User u = me(r);
                if (r.has("username")) u.username = r.s("username");
                if (r.has("personalProfile")) u.personalProfile = r.s("personalProfile");
                if (r.has("address")) u.address = r.s("address");
                if (r.has("headPicUrl")) u.headPicUrl = r.s("headPicUrl");
                return m();
            }
            case "POST user/updateUserAuth":
                me(r).companyIntroduce = nz(r.s("companyIntroduce"));
                return m();
            case "POST user/authentication": {
                User u = me(r);
                checkCode(r.s("phone"), r.s("code"));
                u.authenticationType = r.i("authenticationType", 0) == 1 ? 1 : 0;
                u.legalPersonName = nz(r.s("realname"));
                u.idcard = nz(r.s("idcard"));
                u.idcardPicUrl = nz(r.s("idcardPicUrl"));
                u.handIdcardPicUrl = nz(r.s("handIdcardPicUrl"));
                u.bussinessLicencePicUrl = nz(r.s("bussinessLicencePicUrl"));
                if (u.authenticationType == 1) {
                    u.companyName = nz(r.s("companyName"));
                    u.companyIntroduce = nz(r.s("companyIntroduce"));
                    u.companyAddress = nz(r.s("companyAddress"));
                }
                u.auditState = 1; // the operator decides through PUT admin/audit/{userId}/{state}
                u.authType = "";
                r.msg = "提交成功，等待审核";
                return m();
            }
            case "PUT user/getSysConfigInfo/{key}": {
                String code = st.sysConfig.get(r.vars.get("key"));
                if (code == null) throw new Fail(404, "配置不存在");
                return m("sysConfigVo", m("code", code));
            }
            case "PUT user/getAppVersions/{package}/{platform}":
                return m("appVersionsVo", m("version", st.version.version, "forcedUpdating", st.version.forcedUpdating,
                        "descr", st.version.descr, "url", st.version.url));
            case "POST qiniu/upload/picture": {
                me(r);
                if (r.fileBytes == null) throw new Fail(400, "未收到文件");
                String ext = "png";
                int dot = r.fileName.lastIndexOf('.');
                if (dot >= 0 && r.fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) ext = r.fileName.substring(dot + 1).toLowerCase();
                String name = hex(12) + "." + ext;
                Upload up = new Upload();
                up.bytes = r.fileBytes;
                up.contentType = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                        : ext.equals("gif") ? "image/gif" : ext.equals("webp") ? "image/webp" : "application/octet-stream";
                st.files.put(name, up);
                return m("vo", "http://" + r.host + "/files/" + name);
            }
            case "GET files/{name}": {
                Upload up = st.files.get(r.vars.get("name"));
                if (up == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return new Raw(200, up.contentType, up.bytes);
            }
            case "GET agreement/{key}": {
                String key = r.vars.get("key");
                String title = key.equals("user") ? "用户协议" : key.equals("privacy") ? "隐私协议" : key.equals("rules") ? "获奖规则" : null;
                if (title == null) throw new Fail(404, "页面不存在");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                        + title + "</h3><p>本文本由运营方发布。</p></body></html>";
                return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            case "PUT admin/audit/{userId}/{state}": {
                User u = user(r.id("userId"));
                int state = r.id("state");
                if (state < 0 || state > 3) throw new Fail(400, "审核状态无效");
                if (state == 2 && u.authenticationType < 0) throw new Fail(409, "该用户未提交认证");
                u.auditState = state;
                u.authType = state != 2 ? "" : u.authenticationType == 1 ? "商家认证" : "个人认证";
                return m("vo", userVo(u, false));
            }

            // ---------- tasks ----------
            case "GET publish/trade/list": {
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<Integer, String> e : st.industries.entrySet()) list.add(m("id", e.getKey(), "industryName", e.getValue()));
                return m("vo", list);
            }
            case "POST publish/task/list": { // public feed: released, slots left, newest first
                int trade = r.i("tradeId", 0);
                List<Task> list = new ArrayList<Task>();
                for (Task t : st.tasks.values()) {
                    if (t.released && st.slotsLeft(t) > 0 && (trade == 0 || t.tradeId == trade)) list.add(t);
                }
                sortTasks(list);
                List<Object> out = new ArrayList<Object>();
                for (Task t : page(list, r, 1)) {
                    out.add(m("id", t.id, "taskTitle", t.taskTitle, "multiTaskSum", st.slotsLeft(t), "releaseTime", t.releaseTime,
                            "industryName", st.industryName(t.tradeId), "taskDescription", t.taskDescription,
                            "salaryAmountManage", t.salaryAmount + "元/单"));
                }
                return m("vo", m("datalist", out));
            }
            case "GET publish/task/one/{id}": {
                me(r);
                Task t = task(r.id("id"));
                Object publisher = BackendServer.envelope(BackendServer.OK, "成功", m("vo", userVo(user(t.userId), true)));
                return m("vo", m("task", m("taskTitle", t.taskTitle, "releaseTime", t.releaseTime, "industryName", st.industryName(t.tradeId),
                        "salaryAmountManage", t.salaryAmount + "元/单", "address", t.address, "phone", t.phone,
                        "taskDescription", t.taskDescription, "taskPicsUrl", t.taskPicsUrl), "user", m("vo", publisher)));
            }
            case "POST publish/task/create":
            case "POST publish/task/direct": {
                User u = approved(r);
                Task t = new Task();
                t.id = st.nextId();
                t.userId = u.id;
                t.multiTaskSum = 1;
                fill(t, r);
                t.releaseTime = now();
                if (route.endsWith("direct")) release(t);
                st.tasks.put(t.id, t);
                return m("vo", m("id", t.id));
            }
            case "GET publish/task/echo/{id}": {
                Task t = myTask(r);
                return m("vo", m("taskTitle", t.taskTitle, "taskDescription", t.taskDescription, "taskPicsUrl", t.taskPicsUrl,
                        "salaryAmountManage", t.salaryAmount + "元/单", "industryName", st.industryName(t.tradeId),
                        "multiTaskSum", t.multiTaskSum, "endTime", t.endTime, "addressEhco", t.address, "phone", t.phone));
            }
            case "PUT publish/task/edit": {
                Task t = task(r.i("id", 0));
                fill(mine(me(r), t.userId, t), r);
                r.msg = "修改成功";
                return m();
            }
            case "GET publish/task/list/ed":
            case "GET publish/task/list/ing": { // mine, unreleased / released; 1-based pages
                User u = me(r);
                boolean ing = route.endsWith("ing");
                List<Task> list = new ArrayList<Task>();
                for (Task t : st.tasks.values()) {
                    if (t.userId == u.id && t.released == ing) list.add(t);
                }
                sortTasks(list);
                List<Object> out = new ArrayList<Object>();
                for (Task t : page(list, r, 1)) {
                    out.add(m("id", t.id, "taskTitle", t.taskTitle, "releaseTime", t.releaseTime, "industryName", st.industryName(t.tradeId),
                            "taskDescription", t.taskDescription, "salaryAmountManage", t.salaryAmount + "元/单",
                            "state", !ing ? "待发布" : st.slotsLeft(t) > 0 ? "发布中" : "已抢完"));
                }
                return m("vo", m("datalist", out));
            }
            case "PUT publish/task/release/{id}":
                release(myTask(r));
                return m();
            case "PUT publish/task/revocation/{id}":
                myTask(r).released = false;
                return m();
            case "DELETE publish/task/delete/{id}": // orders keep their own reference to the task
                st.tasks.remove(myTask(r).id);
                return m();

            // ---------- resources ----------
            case "POST publish/personal/list": { // public feed: released, not taken, newest first
                int trade = r.i("tradeId", 0);
                List<Resource> list = new ArrayList<Resource>();
                for (Resource x : st.resources.values()) {
                    if (x.released && x.takenBy == 0 && (trade == 0 || x.tradeId == trade)) list.add(x);
                }
                sortResources(list);
                List<Object> out = new ArrayList<Object>();
                for (Resource x : page(list, r, 1)) out.add(resItem(x, null));
                return m("vo", m("datalist", out));
            }
            case "GET publish/personal/one/{id}": {
                me(r);
                Resource x = resource(r.id("id"));
                return m("vo", m("id", x.id, "userId", x.userId, "personalTitle", x.personalTitle,
                        "personalDescription", x.personalDescription, "personalPicsUrl", x.personalPicsUrl,
                        "releaseTime", x.releaseTime, "industryName", st.industryName(x.tradeId),
                        "salaryAmountManage", x.salaryAmount + "元/单", "address", x.address, "addressEhco", x.address,
                        "phone", x.phone, "endTime", x.endTime));
            }
            case "GET publish/personal/isExist/{id}": {
                // The one call that consumes a resource: a non-owner asking here takes it (it then
                // leaves the public feed); 30009 when it is gone, unreleased or taken by someone else.
                // The owner, and the user who already took it, just get 200.
                User u = me(r);
                Resource x = st.resources.get(r.id("id"));
                if (x == null || !x.released || (x.takenBy != 0 && x.takenBy != u.id && x.userId != u.id)) {
                    throw new Fail(30009, "资源已被抢");
                }
                if (x.userId != u.id) x.takenBy = u.id;
                return m();
            }
            case "POST publish/personal/create":
            case "POST publish/personal/direct": {
                User u = approved(r);
                Resource x = new Resource();
                x.id = st.nextId();
                x.userId = u.id;
                fill(x, r);
                x.releaseTime = now();
                if (route.endsWith("direct")) release(x);
                st.resources.put(x.id, x);
                return m("vo", m("id", x.id));
            }
            case "PUT publish/personal/edit": {
                Resource x = resource(r.i("id", 0));
                fill(mine(me(r), x.userId, x), r);
                r.msg = "修改成功";
                return m();
            }
            case "GET publish/personal/list/ed":
            case "GET publish/personal/list/ing": { // mine; the app pages these from 0
                User u = me(r);
                boolean ing = route.endsWith("ing");
                List<Resource> list = new ArrayList<Resource>();
                for (Resource x : st.resources.values()) {
                    if (x.userId == u.id && x.released == ing) list.add(x);
                }
                sortResources(list);
                List<Object> out = new ArrayList<Object>();
                for (Resource x : page(list, r, 0)) out.add(resItem(x, !ing ? "待发布" : x.takenBy == 0 ? "发布中" : "已被抢"));
                return m("vo", m("datalist", out));
            }
            case "PUT publish/personal/release/{id}":
                release(myResource(r));
                return m();
            case "PUT publish/personal/revolution/{id}":
                myResource(r).released = false;
                return m();
            case "DELETE publish/personal/delete/{id}":
                st.resources.remove(myResource(r).id);
                return m();

            // ---------- orders ----------
            case "POST order/task/create": {
                User u = me(r);
                Task t = st.tasks.get(r.i("taskId", 0));
                if (t == null || !t.released) throw new Fail(404, "任务不存在或已下架");
                if (t.userId == u.id) throw new Fail(403, "不能抢自己发布的任务");
                for (Order o : st.orders.values()) {
                    if (o.task == t && o.grabberId == u.id && !o.cancelled) throw new Fail(409, "您已抢过该任务");
                }
                if (st.slotsLeft(t) == 0) throw new Fail(409, "任务已被抢完");
                Order o = new Order();
                o.id = st.nextId();
                o.orderNumber = orderNumber();
                o.task = t;
                o.publisherId = t.userId;
                o.grabberId = u.id;
                o.orderTime = System.currentTimeMillis();
                st.orders.put(o.id, o);
                return m("vo", m("id", o.id, "orderNumber", o.orderNumber));
            }
            case "GET order/task/list/{phase}/{side}": { // release = orders on my tasks, get = orders I grabbed
                User u = me(r);
                String phase = r.vars.get("phase"), side = r.vars.get("side");
                if (!phase.matches("ing|confirmed|ed") || !side.matches("release|get")) throw new Fail(404, "接口不存在");
                List<Order> list = new ArrayList<Order>();
                for (Order o : st.orders.values()) {
                    if (phase.equals(st.phase(o)) && (side.equals("release") ? o.publisherId : o.grabberId) == u.id) list.add(o);
                }
                Collections.reverse(list); // newest first
                List<Object> out = new ArrayList<Object>();
                for (Order o : page(list, r, 1)) {
                    out.add(m("id", o.id, "orderNumber", o.orderNumber, "orderTime", fmt(o.orderTime), "salaryAmount", o.task.salaryAmount,
                            "taskTitle", o.task.taskTitle, "tradeName", st.industryName(o.task.tradeId),
                            "taskDescription", o.task.taskDescription, "state", label(o)));
                }
                return m("vo", out);
            }
            case "GET order/task/one/{id}": {
                Order o = myOrder(r);
                Task t = o.task;
                User g = user(o.grabberId);
                return m("vo", m("order", m("state", label(o), "orderTime", fmt(o.orderTime), "orderNumber", o.orderNumber),
                        "taskInfoOrderDesc", m("taskTitle", t.taskTitle, "tradeName", st.industryName(t.tradeId),
                                "salaryAmount", t.salaryAmount, "address", t.address, "phone", t.phone,
                                "taskDescription", t.taskDescription, "taskPicsUrl", t.taskPicsUrl),
                        "user", m("username", g.username, "phone", g.phone, "headPicUrl", g.headPicUrl)));
            }
            case "PUT order/task/finish/{id}": { // the grabber's side
                Order o = myOrder(r);
                if (o.grabberId != me(r).id) throw new Fail(403, "只有抢单方可以完成订单");
                if (o.cancelled) throw new Fail(409, "订单已取消");
                if (!o.grabberDone) o.finishTime = System.currentTimeMillis();
                o.grabberDone = true;
                return m();
            }
            case "PUT order/task/confirme/{id}": {
                // The publisher's side. Answers a WeChat Pay request; it never marks the order paid
                // (payment is an outside service; only tests set Order.paid).
                Order o = myOrder(r);
                if (o.publisherId != me(r).id) throw new Fail(403, "只有发布方可以确认订单");
                if (o.cancelled) throw new Fail(409, "订单已取消");
                if (!o.publisherDone) o.confirmTime = System.currentTimeMillis();
                o.publisherDone = true;
                return m("sign", m("data", paySign()));
            }
            case "PUT order/task/cancel/{id}": { // either side, only while "ing"; the slot returns
                Order o = myOrder(r);
                if (!"ing".equals(st.phase(o))) throw new Fail(409, "订单当前不可取消");
                o.cancelled = true;
                o.cancelledBy = me(r).id;
                o.cancelTime = System.currentTimeMillis();
                return m();
            }
            case "GET order/task/evaluation/evad/name/{id}/{ty}": { // the person to be rated: ty 0 grabber, 1 publisher
                Order o = myOrder(r);
                User x = user(r.id("ty") == 0 ? o.grabberId : o.publisherId);
                return m("vo", m("username", x.username, "headPicUrl", x.headPicUrl));
            }
            case "POST order/task/evaluation/create": {
                User u = me(r);
                Order o = null;
                for (Order x : st.orders.values()) {
                    if (x.orderNumber.equals(r.s("orderNumber"))) o = x;
                }
                if (o == null || (o.grabberId != u.id && o.publisherId != u.id)) throw new Fail(404, "订单不存在");
                if (!"ed".equals(st.phase(o))) throw new Fail(409, "订单未完成，不能评价");
                int score = r.i("score", 0);
                if (score < 1 || score > 5) throw new Fail(400, "请选择评分");
                for (Rating x : st.ratings) {
                    if (x.orderId == o.id && x.raterId == u.id) throw new Fail(409, "已评价过该订单");
                }
                Rating x = new Rating();
                x.id = st.nextId();
                x.orderId = o.id;
                x.raterId = u.id;
                x.rateeId = u.id == o.grabberId ? o.publisherId : o.grabberId;
                x.score = score;
                x.content = nz(r.s("content"));
                x.time = System.currentTimeMillis();
                st.ratings.add(x);
                return m();
            }
            case "GET order/their/evaluation/list/{userId}": { // ratings received, newest first
                me(r);
                List<Object> out = new ArrayList<Object>();
                List<Rating> list = st.ratingsOf(r.id("userId"));
                Collections.reverse(list);
                for (Rating x : list) {
                    out.add(m("username", user(x.raterId).username, "evaluationTime", fmt(x.time),
                            "taskTitle", st.orders.get(x.orderId).task.taskTitle, "score", (double) x.score, "content", x.content));
                }
                return m("vo", m("orderEvaluations", out));
            }

            // ---------- statistics ----------
            case "GET statistical/my":
                return m("vo", st.stats(me(r).id));
            case "GET statistical/ranking/all": {
                User u = me(r);
                List<User> list = new ArrayList<User>(st.users.values());
                final Map<Integer, Integer> score = new LinkedHashMap<Integer, Integer>();
                for (User x : list) score.put(x.id, st.rankingScore(x.id));
                Collections.sort(list, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        int c = score.get(b.id) - score.get(a.id);
                        return c != 0 ? c : a.id - b.id;
                    }
                });
                List<Object> out = new ArrayList<Object>();
                for (User x : list) out.add(m("headPicUrl", x.headPicUrl, "username", x.username, "rankingScore", score.get(x.id)));
                return m("vo", m("myRanking", list.indexOf(u) + 1, "myScore", score.get(u.id), "statisticalTime", now(), "rankings", out));
            }
            case "GET statistical/{userId}":
                me(r);
                return m("vo", st.stats(user(r.id("userId")).id));

            // ---------- wallet ----------
            case "GET pay/bank/balance":
                return m("vo", m("balance", st.balance(me(r).id)));
            case "GET pay/listWithdrawWay": {
                User u = me(r);
                List<Object> out = new ArrayList<Object>();
                for (Way w : st.ways.values()) {
                    if (w.userId == u.id) out.add(wayVo(w));
                }
                return m("vo", out);
            }
            case "POST pay/withdrawWayAdd": {
                Way w = new Way();
                w.id = st.nextId();
                w.userId = me(r).id;
                w.type = r.i("type", 1);
                w.info1 = nz(r.s("info1"));
                w.info2 = nz(r.s("info2"));
                w.info3 = nz(r.s("info3"));
                st.ways.put(w.id, w);
                return m("vo", wayVo(w));
            }
            case "POST pay/removeBinding": {
                User u = me(r);
                Way w = st.ways.get(r.i("id", 0));
                if (w == null || w.userId != u.id) throw new Fail(404, "提现方式不存在");
                st.ways.remove(w.id); // past withdrawals keep their own reference
                return m();
            }
            case "POST pay/withdrawal": {
                User u = me(r);
                Way w = st.ways.get(r.i("dealSourcesId", 0));
                if (w == null || w.userId != u.id) throw new Fail(404, "提现方式不存在");
                double money = r.d("money");
                if (!(money > 0)) throw new Fail(400, "提现金额无效");
                if (money > st.balance(u.id) + 1e-9) throw new Fail(409, "余额不足");
                Withdrawal x = new Withdrawal();
                x.id = st.nextId();
                x.userId = u.id;
                x.way = w;
                x.money = money;
                x.applyTime = System.currentTimeMillis();
                st.withdrawals.put(x.id, x);
                return m();
            }
            case "GET pay/withdrawal/list": {
                User u = me(r);
                List<Withdrawal> list = new ArrayList<Withdrawal>();
                for (Withdrawal x : st.withdrawals.values()) {
                    if (x.userId == u.id && inMonth(x.applyTime, r.s("yearMonth"))) list.add(x);
                }
                Collections.reverse(list);
                List<Object> out = new ArrayList<Object>();
                for (Withdrawal x : page(list, r, 1)) {
                    out.add(m("id", x.id, "type", x.way.type, "userDealSourcesVo", wayVo(x.way), "applyTime", fmt(x.applyTime),
                            "applyWithdrawalAmount", x.money));
                }
                return m("vo", m("records", out));
            }
            case "GET pay/transaction/list": {
                User u = me(r);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> x : transactions(u.id)) {
                    if (inMonth((Long) x.remove("time"), r.s("yearMonth"))) list.add(x);
                }
                return m("vo", m("records", page(list, r, 1)));
            }
            case "GET pay/transaction/detail/{id}": {
                User u = me(r);
                int id = r.id("id");
                for (Map<String, Object> x : transactions(u.id)) {
                    if (x.get("id").equals(id)) {
                        x.remove("time");
                        return m("vo", x);
                    }
                }
                throw new Fail(404, "记录不存在");
            }
        }
        throw new Fail(404, "接口不存在");
    }

    // ---------- helpers ----------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    /** The app sends times unpadded ("2024-3-5 9:7:00"); stored normalized when they parse. */
    static String normTime(String s) {
        String t = nz(s).trim();
        for (String p : new String[]{"y-M-d H:m:s", "y-M-d H:m", "y-M-d"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) return fmt(d.getTime());
        }
        return t;
    }

    /** yearMonth "YYYY-M" or "YYYY-MM"; empty means every month. */
    static boolean inMonth(long time, String yearMonth) {
        if (yearMonth == null || yearMonth.trim().isEmpty()) return true;
        String[] ym = yearMonth.trim().split("-");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        try {
            return c.get(Calendar.YEAR) == Integer.parseInt(ym[0]) && c.get(Calendar.MONTH) + 1 == Integer.parseInt(ym[1]);
        } catch (Exception e) {
            throw new Fail(400, "年月格式错误");
        }
    }

    /** size defaults to 10; base 1 for most lists, 0 for publish/personal/list/ed|ing. */
    static <T> List<T> page(List<T> list, Req r, int base) {
        int size = Math.max(1, r.i("size", 10));
        int from = Math.max(0, r.i("page", base) - base) * size;
        if (from >= list.size()) return new ArrayList<T>();
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private User me(Req r) {
        Integer id = r.token == null ? null : st.tokens.get(r.token);
        if (id == null || !st.users.containsKey(id)) throw new Fail(401, "请先登录");
        return st.users.get(id);
    }

    private User approved(Req r) {
        User u = me(r);
        if (u.auditState != 2) throw new Fail(403, "请先完成认证");
        return u;
    }

    private User user(int id) {
        User u = st.users.get(id);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private Task task(int id) {
        Task t = st.tasks.get(id);
        if (t == null) throw new Fail(404, "任务不存在");
        return t;
    }

    private Resource resource(int id) {
        Resource x = st.resources.get(id);
        if (x == null) throw new Fail(404, "资源不存在");
        return x;
    }

    private static <T> T mine(User u, int ownerId, T thing) {
        if (ownerId != u.id) throw new Fail(403, "无权操作");
        return thing;
    }

    private Task myTask(Req r) {
        Task t = task(r.id("id"));
        return mine(me(r), t.userId, t);
    }

    private Resource myResource(Req r) {
        Resource x = resource(r.id("id"));
        return mine(me(r), x.userId, x);
    }

    /** An order of which the caller is the publisher or the grabber. */
    private Order myOrder(Req r) {
        User u = me(r);
        Order o = st.orders.get(r.id("id"));
        if (o == null || (o.grabberId != u.id && o.publisherId != u.id)) throw new Fail(404, "订单不存在");
        return o;
    }

    private void checkCode(String phone, String code) {
        String want = phone == null ? null : st.smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw new Fail(10002, "验证码错误");
        st.smsCodes.remove(phone);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = st.nextId();
        u.phone = phone;
        u.username = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.id;
        st.users.put(u.id, u);
        return u;
    }

    private String newToken(User u) {
        String token = hex(16);
        st.tokens.put(token, u.id);
        return token;
    }

    private static Map<String, Object> login(User u, String token) {
        return m("token", token, "userVo", m("id", u.id, "phone", u.phone, "headPicUrl", u.headPicUrl,
                "username", u.username, "personalProfile", u.personalProfile));
    }

    /** Every UserVo key, "" instead of null; the public view leaves out the identity documents. */
    private static Map<String, Object> userVo(User u, boolean pub) {
        return m("id", u.id, "username", u.username, "headPicUrl", u.headPicUrl, "phone", u.phone, "sex", u.sex, "age", u.age,
                "address", u.address, "personalProfile", u.personalProfile, "auditState", u.auditState, "authType", u.authType,
                "legalPersonName", u.legalPersonName, "idcard", pub ? "" : u.idcard, "idcardPicUrl", pub ? "" : u.idcardPicUrl,
                "handIdcardPicUrl", pub ? "" : u.handIdcardPicUrl, "bussinessLicencePicUrl", pub ? "" : u.bussinessLicencePicUrl,
                "companyName", u.companyName, "companyAddress", u.companyAddress, "companyIntroduce", u.companyIntroduce);
    }

    private static void fill(Task t, Req r) {
        if (r.has("taskTitle")) t.taskTitle = r.s("taskTitle");
        if (r.has("taskDescription")) t.taskDescription = r.s("taskDescription");
        if (r.has("taskPicsUrl")) t.taskPicsUrl = r.list("taskPicsUrl");
        if (r.has("salaryAmount")) t.salaryAmount = r.s("salaryAmount");
        if (r.has("salaryType")) t.salaryType = r.i("salaryType", 0);
        if (r.has("tradeId")) t.tradeId = r.i("tradeId", 0);
        if (r.has("taskType")) t.taskType = r.i("taskType", 0);
        if (r.has("multiTaskSum")) t.multiTaskSum = Math.max(1, r.i("multiTaskSum", 1));
        if (r.has("address")) t.address = r.s("address");
        if (r.has("phone")) t.phone = r.s("phone");
        if (r.has("startTime")) t.startTime = normTime(r.s("startTime"));
        if (r.has("endTime")) t.endTime = normTime(r.s("endTime"));
        if (r.has("merchantName")) t.merchantName = r.s("merchantName");
    }

    private static void fill(Resource x, Req r) {
        if (r.has("personalTitle")) x.personalTitle = r.s("personalTitle");
        if (r.has("personalDescription")) x.personalDescription = r.s("personalDescription");
        if (r.has("personalPicsUrl")) x.personalPicsUrl = r.list("personalPicsUrl");
        if (r.has("salaryAmount")) x.salaryAmount = r.s("salaryAmount");
        if (r.has("salaryType")) x.salaryType = r.i("salaryType", 0);
        if (r.has("tradeId")) x.tradeId = r.i("tradeId", 0);
        if (r.has("address")) x.address = r.s("address");
        if (r.has("phone")) x.phone = r.s("phone");
        if (r.has("startTime")) x.startTime = normTime(r.s("startTime"));
        if (r.has("endTime")) x.endTime = normTime(r.s("endTime"));
        if (r.has("merchantName")) x.merchantName = r.s("merchantName");
    }

    private void release(Task t) {
        t.released = true;
        t.releaseTime = now();
        t.releaseSeq = st.nextSeq();
    }

    private void release(Resource x) {
        x.released = true;
        x.releaseTime = now();
        x.releaseSeq = st.nextSeq();
    }

    /** Newest first: last released first, then never-released ones by id. */
    private static void sortTasks(List<Task> list) {
        Collections.sort(list, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                return a.releaseSeq != b.releaseSeq ? Long.compare(b.releaseSeq, a.releaseSeq) : b.id - a.id;
            }
        });
    }

    private static void sortResources(List<Resource> list) {
        Collections.sort(list, new Comparator<Resource>() {
            @Override
            public int compare(Resource a, Resource b) {
                return a.releaseSeq != b.releaseSeq ? Long.compare(b.releaseSeq, a.releaseSeq) : b.id - a.id;
            }
        });
    }

    private Map<String, Object> resItem(Resource x, String state) {
        Map<String, Object> item = m("id", x.id, "personalTitle", x.personalTitle, "releaseTime", x.releaseTime,
                "industryName", st.industryName(x.tradeId), "personalDescription", x.personalDescription,
                "salaryAmountManage", x.salaryAmount + "元/单");
        if (state != null) item.put("state", state);
        return item;
    }

    private String label(Order o) {
        String p = st.phase(o);
        return p == null ? "已取消" : p.equals("ing") ? "进行中" : p.equals("confirmed") ? "待确认" : "已完成";
    }

    private String orderNumber() {
        while (true) {
            String n = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", random.nextInt(10000));
            boolean used = false;
            for (Order o : st.orders.values()) used |= o.orderNumber.equals(n);
            if (!used) return n;
        }
    }

    /** A WeChat PayReq-shaped request; the sign is an MD5 over the fields (no merchant key exists here). */
    private Map<String, Object> paySign() throws Exception {
        // WeChat Pay issues a prepay id from its own order service, but here one is made locally
        // from the day and time plus random hex.
        String nonce = hex(16), prepay = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(10);
        long ts = System.currentTimeMillis() / 1000;
        // The fields are in the ASCII order in which WeChat Pay signs them, but its MD5 sign
        // appends "&key=" and the merchant API key before hashing. Without a key, the sign below
        // is only an uppercase MD5 of these fields.
        String text = "appid=" + st.payAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + st.payPartnerId
                + "&prepayid=" + prepay + "&timestamp=" + ts;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        return m("appId", st.payAppId, "partnerId", st.payPartnerId, "prepayId", prepay, "packageValue", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", ts, "sign", sign.toString());
    }

    private static Map<String, Object> wayVo(Way w) {
        return m("id", w.id, "type", w.type, "info3", w.info3);
    }

    /** Income (type 1) per paid order grabbed, expense (type 2) per withdrawal; newest first. */
    private List<Map<String, Object>> transactions(int userId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Order o : st.paidIncomes(userId)) {
            long t = Store.incomeTime(o);
            list.add(m("id", o.id, "orderId", o.orderNumber, "note", "任务收入：" + o.task.taskTitle, "exchangeTime", fmt(t),
                    "type", 1, "enterMoney", Store.amount(o.task.salaryAmount), "outMoney", 0.0, "time", t));
        }
        for (Withdrawal x : st.withdrawals.values()) {
            if (x.userId != userId) continue;
            list.add(m("id", x.id, "orderId", "", "note", x.way.type == 1 ? "提现到微信" : "提现", "exchangeTime", fmt(x.applyTime),
                    "type", 2, "enterMoney", 0.0, "outMoney", x.money, "time", x.applyTime));
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = Long.compare((Long) b.get("time"), (Long) a.get("time"));
                return c != 0 ? c : (Integer) b.get("id") - (Integer) a.get("id");
            }
        });
        return list;
    }
}
