/* Part of the replacement for the app's payment backend (see PayServer): accounts, sign-in and the home figures. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Accounts {

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/register_send", request -> {
            if (findUser(store, request.get("prefix"), request.get("phone")) != null)
                return fail("该手机号已注册");
            store.sendCode("register", request.get("prefix"), request.get("phone"));
            return ok("验证码已发送");
        });
        routes.put("ApiVone/register", request -> {
            String prefix = request.get("prefix"), phone = request.get("phone"), pass = request.get("login_pass");
            if (findUser(store, prefix, phone) != null)
                return fail("该手机号已注册");
            if (!store.useCode("register", prefix, phone, request.get("code")))
                return fail("验证码错误");
            if (!"1".equals(request.get("agree")))
                return fail("请同意用户协议");
            if (store.find("agents", "number", request.get("number")) == null)
                return fail("代理商编号不存在");
            if (pass.length() < 6 || !pass.equals(request.get("confirm_pass")))
                return fail("密码为 6 到 16 位且两次一致");
            JsonObject user = new JsonObject();
            int uid = store.nextId();
            user.addProperty("uid", String.valueOf(uid));
            user.addProperty("phone", phone);
            user.addProperty("prefix", prefix);
            user.addProperty("part_phone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            user.addProperty("type", 1);
            user.addProperty("number", request.get("number"));
            user.addProperty("voip_user", "8" + uid);
            user.addProperty("voip_pass", store.newToken().substring(0, 8));
            user.addProperty("login_pass", pass);
            user.addProperty("token", store.newToken());
            user.addProperty("balance", 0.0);
            user.addProperty("voip_balance", "10.00");
            user.addProperty("create_time", Store.now());
            if (!request.get("openid").isEmpty())
                bindOpenId(store, user, request.get("openid"));
            store.table("users").add(user);
            Messages.add(store, user, "欢迎", "欢迎使用商户收款，完成认证后即可收款。");
            JsonObject reply = ok("注册成功");
            reply.addProperty("token", user.get("token").getAsString());
            return reply;
        });
        routes.put("V2/login", request -> {
            JsonObject user = findUser(store, request.get("prefix"), request.get("phone"));
            if (user == null || !user.get("login_pass").getAsString().equals(request.get("login_pass")))
                return fail("手机号或密码错误");
            user.addProperty("token", store.newToken());
            return ok("登录成功", session(user));
        });
        routes.put("Api/forget_send", request -> {
            if (findUser(store, request.get("prefix"), request.get("phone")) == null)
                return fail("该手机号未注册");
            store.sendCode("forget", request.get("prefix"), request.get("phone"));
            return ok("验证码已发送");
        });
        routes.put("Api/check_forget_code", request -> {
            String prefix = request.get("prefix"), phone = request.get("phone"), code = request.get("code");
            JsonObject user = findUser(store, prefix, phone);
            if (user == null || !(store.useCode("forget", prefix, phone, code) || store.useCode("message", prefix, phone, code)))
                return fail("验证码错误");
            user.addProperty("code_checked", true);
            return ok("验证成功");
        });
        routes.put("Api/forget_update_pass", request -> {
            String pass = request.get("frist_pass");
            JsonObject user = store.find("users", "phone", request.get("phone"));
            if (user == null || !user.has("code_checked"))
                return fail("请先验证手机号");
            if (pass.length() < 6 || pass.length() > 16 || !pass.equals(request.get("confirm_pass")))
                return fail("密码为 6 到 16 位且两次一致");
            user.remove("code_checked");
            user.addProperty("login_pass", pass);
            user.addProperty("token", "");
            return ok("密码已重置，请登录");
        });
        routes.put("Api/out", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            user.addProperty("token", "");
            return ok("已退出登录");
        });
        // WeChat's own authorisation is a sign-in service that can't be had: each device code stands for one WeChat user
        routes.put("ApiVone/getWeChatOpenid", request -> {
            JsonObject wechat = store.find("wechat", "code", request.get("code"));
            if (wechat == null) {
                wechat = new JsonObject();
                wechat.addProperty("code", request.get("code"));
                wechat.addProperty("openid", "o" + store.newToken().substring(0, 27));
                wechat.addProperty("nickname", "微信用户" + store.nextId());
                wechat.addProperty("headimgurl", "");
                store.table("wechat").add(wechat);
            }
            return ok("", pick(wechat, "openid", "nickname", "headimgurl"));
        });
        routes.put("V2/checkWechat", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user != null) {
                JsonArray bound = new JsonArray();
                for (JsonElement element : store.table("openids"))
                    if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                        bound.add(pick(element.getAsJsonObject(), "openid", "create_time"));
                return PayServer.list("", bound);
            }
            JsonObject binding = store.find("openids", "openid", request.get("openid"));
            if (binding == null)
                return fail("该微信未绑定账号");
            user = store.find("users", "uid", binding.get("uid").getAsString());
            user.addProperty("token", store.newToken());
            return ok("登录成功", session(user));
        });
        routes.put("ApiVone/bindWeChats", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (request.get("openid").isEmpty() || store.find("openids", "openid", request.get("openid")) != null)
                return fail("该微信已绑定账号");
            bindOpenId(store, user, request.get("openid"));
            return ok("绑定成功");
        });
        routes.put("V2/checkBalance", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject balance = new JsonObject();
            balance.add("money", user.get("voip_balance"));
            return ok("", balance);
        });
        routes.put("ApiVone/money", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            int count = 0;
            double money = 0;
            for (JsonElement element : store.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("uid").equals(user.get("uid")) && order.get("paid").getAsBoolean()
                        && order.get("pay_time").getAsString().startsWith(Store.today())) {
                    count++;
                    money += order.get("money").getAsDouble();
                }
            }
            JsonObject figures = new JsonObject();
            figures.addProperty("allNumber", count);
            figures.addProperty("money", money);
            figures.addProperty("balance", String.format("%.2f", user.get("balance").getAsDouble()));
            JsonObject reply = ok("", figures);
            // each announcement pops up once for each user
            JsonArray alert = new JsonArray();
            JsonArray notice = new JsonArray();
            for (JsonElement element : store.table("notices")) {
                JsonObject item = element.getAsJsonObject();
                JsonArray shownTo = item.has("alerted") ? item.getAsJsonArray("alerted") : new JsonArray();
                if (item.get("alert").getAsBoolean() && !shownTo.contains(user.get("uid"))) {
                    alert.add(pick(item, "title", "content", "time", "poster"));
                    shownTo.add(user.get("uid"));
                    item.add("alerted", shownTo);
                }
                notice.add(pick(item, "title", "mid"));
            }
            reply.add("alert", alert);
            reply.add("notice", notice);
            return reply;
        });
    }

    static JsonObject findUser(Store store, String prefix, String phone) {
        for (JsonElement element : store.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("phone").getAsString().equals(phone) && user.get("prefix").getAsString().equals(prefix))
                return user;
        }
        return null;
    }

    /** The fields of model/User that the app keeps as its session. */
    static JsonObject session(JsonObject user) {
        return pick(user, "token", "uid", "phone", "part_phone", "type", "prefix", "number", "voip_user", "voip_pass");
    }

    static JsonObject pick(JsonObject record, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields)
            if (record.has(field))
                out.add(field, record.get(field));
        return out;
    }

    static void bindOpenId(Store store, JsonObject user, String openid) {
        JsonObject binding = new JsonObject();
        binding.addProperty("openid", openid);
        binding.addProperty("uid", user.get("uid").getAsString());
        binding.addProperty("create_time", Store.now());
        store.table("openids").add(binding);
    }
}
