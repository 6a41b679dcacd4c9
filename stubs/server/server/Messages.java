/* Part of the replacement for the app's payment backend (see PayServer): the message centre (notices and news from
 * the seed data, the merchant's own messages with their read and deleted state), the profile, both passwords, the
 * phone number and the app version. Admin/version stands for the back office publishing a new version. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Messages {

    /** A message to the merchant, unread. */
    static void add(Store store, JsonObject user, String title, String content) {
        JsonObject message = new JsonObject();
        String now = Store.now();
        message.addProperty("mid", store.nextId());
        message.add("uid", user.get("uid"));
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("content_type", "1");
        message.addProperty("type_name", "系统消息");
        message.addProperty("create_time", now);
        message.addProperty("update_time", now);
        message.addProperty("ymd", now.substring(0, 10));
        message.addProperty("hour_second", now.substring(11));
        message.addProperty("week", new java.text.SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new java.util.Date()));
        message.addProperty("read", false);
        store.table("messages").add(message);
    }

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/info_all", request -> {
            JsonObject user = store.find("users", "uid", request.get("uid"));
            if (user == null)
                return fail("请重新登录");
            JsonArray messages = messages(store, user);
            int unread = 0;
            for (JsonElement message : messages)
                unread += message.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
            JsonArray data = new JsonArray();
            data.add(centre(1, "公告", store.table("notices").size(), store.table("notices")));
            data.add(centre(2, "消息", unread, messages));
            data.add(centre(3, "新闻", store.table("news").size(), store.table("news")));
            return PayServer.list("", data);
        });
        routes.put("Api/notice_list", request -> page(store.table("notices"), request.get("offset"), "mid", "title", "create_time", "zh_time", "poster"));
        routes.put("Api/news_list", request -> page(store.table("news"), request.get("offset"), "nid", "title", "create_time", "poster"));
        routes.put("Api/detail_notice", request -> page(store.find("notices", "mid", request.get("mid"))));
        routes.put("Api/detail_new", request -> page(store.find("news", "nid", request.get("nid"))));
        routes.put("Api/message_list", request -> {
            JsonObject user = store.find("users", "uid", request.get("uid"));
            if (user == null)
                return fail("请重新登录");
            JsonArray messages = messages(store, user);
            for (JsonElement message : messages)
                message.getAsJsonObject().addProperty("read", true);
            return PayServer.list("", messages);
        });
        routes.put("Api/del_message", request -> {
            for (JsonElement element : store.table("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("uid").getAsString().equals(request.get("uid")) && message.get("mid").getAsString().equals(request.get("mid"))) {
                    store.table("messages").remove(message);
                    return ok("已删除");
                }
            }
            return fail("消息不存在");
        });
        routes.put("Api/clearMessage", request -> {
            JsonArray messages = store.table("messages");
            for (int i = messages.size() - 1; i >= 0; i--)
                if (messages.get(i).getAsJsonObject().get("uid").getAsString().equals(request.get("uid")))
                    messages.remove(i);
            return ok("已清空");
        });
        routes.put("Api/update_pic", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || !request.files.containsKey("path_img"))
                return fail("请选择头像");
            user.addProperty("path_img", request.files.get("path_img"));
            return ok("头像已更新");
        });
        routes.put("Api/update_sex", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || request.get("sex").isEmpty())
                return fail("修改失败");
            user.addProperty("sex", request.get("sex"));
            return ok("修改成功");
        });
        routes.put("Api/update_name", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || request.get("username").isEmpty())
                return fail("请输入用户名");
            if (Verify.status(store, user, 1) == Verify.PASSED)
                return fail("实名认证后不能修改名字");
            user.addProperty("username", request.get("username"));
            return ok("修改成功");
        });
        routes.put("Api/message_send", request -> {
            if (Accounts.findUser(store, request.get("prefix"), request.get("phone")) == null)
                return fail("该手机号未注册");
            store.sendCode("message", request.get("prefix"), request.get("phone"));
            return ok("验证码已发送");
        });
        routes.put("Api/loginlater_update_pass", request ->
                setPassword(store, request, "frist_pass", "confirm_pass", "login_pass", "登录密码已修改"));
        routes.put("Api/pay_pass", request ->
                setPassword(store, request, "pay_pass", "com_pay_pass", "pay_pass", "支付密码已设置"));
        routes.put("Api/update_phone_send", request -> {
            if (Accounts.findUser(store, request.get("prefix"), request.get("new_phone")) != null)
                return fail("该手机号已注册");
            store.sendCode("newphone", request.get("prefix"), request.get("new_phone"));
            return ok("验证码已发送");
        });
        routes.put("Api/update_phone", request -> {
            JsonObject user = store.user(request.get("token"));
            String phone = request.get("new_phone"), prefix = request.get("prefix");
            if (user == null)
                return fail("请重新登录");
            if (!store.useCode("newphone", prefix, phone, request.get("code")))
                return fail("验证码错误");
            user.addProperty("phone", phone);
            user.addProperty("prefix", prefix);
            user.addProperty("part_phone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            user.addProperty("token", store.newToken());
            return ok("手机号已修改，请重新登录", Accounts.session(user));
        });
        routes.put("Api/app_version", request -> ok("", store.find("versions", "type", request.get("type"))));
        routes.put("Admin/version", request -> {
            JsonObject version = store.find("versions", "type", request.get("type"));
            version.addProperty("version", request.get("version"));
            version.addProperty("update_url", request.get("update_url"));
            return ok("已发布");
        });
    }

    /** A password set with the SMS code: the new one from passField, repeated in confirmField, stored as key. */
    private static JsonObject setPassword(Store store, PayServer.Request request, String passField, String confirmField, String key, String done) {
        JsonObject user = checkedUser(store, request);
        String pass = request.get(passField);
        if (user == null)
            return fail("验证码错误");
        if (pass.length() < 6 || pass.length() > 16 || !pass.equals(request.get(confirmField)))
            return fail("密码为 6 到 16 位且两次一致");
        user.addProperty(key, pass);
        return ok(done);
    }

    /** The signed-in user whose phone the SMS code was sent to (message_send), or null. */
    private static JsonObject checkedUser(Store store, PayServer.Request request) {
        JsonObject user = store.user(request.get("token"));
        if (user == null || !user.get("phone").getAsString().equals(request.get("phone"))
                || !store.useCode("message", request.get("prefix"), request.get("phone"), request.get("code")))
            return null;
        return user;
    }

    private static JsonArray messages(Store store, JsonObject user) {
        JsonArray messages = new JsonArray();
        for (JsonElement element : store.table("messages"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                messages.add(element);
        return messages;
    }

    private static JsonObject centre(int type, String name, int number, JsonArray items) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("type_name", name);
        entry.addProperty("number", number);
        entry.addProperty("re_info", items.size() == 0 ? " " : items.get(items.size() - 1).getAsJsonObject().get("title").getAsString());
        return entry;
    }

    private static JsonObject page(JsonArray items, String offset, String... fields) {
        int from = ((offset.isEmpty() ? 1 : Integer.parseInt(offset)) - 1) * Money.PAGE;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(from + Money.PAGE, items.size()); i++)
            data.add(Accounts.pick(items.get(i).getAsJsonObject(), fields));
        return PayServer.list("", data);
    }

    private static String page(JsonObject item) {
        return item == null ? "<html><body>内容不存在</body></html>"
                : "<html><head><title>" + item.get("title").getAsString() + "</title></head><body><h1>" + item.get("title").getAsString()
                + "</h1><p>" + item.get("create_time").getAsString() + "</p><p>" + Merchant.string(item, "content", "") + "</p></body></html>";
    }
}
