/* Part of the replacement for the app's payment backend (see PayServer): the merchant centre (profile, contract and
 * registration details, agent, electronic account), credit-card offers and the H5 pages. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Merchant {

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/infomation", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject info = new JsonObject();
            info.addProperty("username", string(user, "username", user.get("part_phone").getAsString()));
            info.addProperty("sex", string(user, "sex", ""));
            info.add("phone", user.get("part_phone"));
            info.addProperty("path_img", string(user, "path_img", "images/head_" + user.get("uid").getAsString() + ".png"));
            // the name is locked once the real name has passed review
            info.addProperty("status", Verify.status(store, user, 1) == Verify.PASSED ? 1 : 0);
            return ok("", info);
        });
        routes.put("Api/account_details", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject credentials = Verify.record(store, user, 2);
            if (credentials == null)
                return fail("请先完成资质认证");
            JsonObject details = new JsonObject();
            details.add("short_name", credentials.get("short_name"));
            details.add("name", credentials.get("name"));
            details.add("corporate_name", credentials.get("legal"));
            if ("1".equals(request.get("type"))) {
                String created = user.get("create_time").getAsString().substring(0, 10);
                details.addProperty("contract_rate", 0.38);
                details.addProperty("contract_number", "HT" + user.get("uid").getAsString());
                details.addProperty("contract_time", created);
                details.addProperty("contract_end_time", (Integer.parseInt(created.substring(0, 4)) + 3) + created.substring(4));
            } else {
                details.add("business_number", credentials.get("business_number"));
                details.add("corporate_phone", credentials.get("corporate_phone"));
                details.add("corporate_id_card", credentials.get("legal_id_card"));
                details.add("detailed_address", credentials.get("detailed_address"));
                details.addProperty("business_scope", "零售");
                details.addProperty("operating_area", 0);
                details.addProperty("merchant_class", "零售");
                details.addProperty("business_area", credentials.get("detailed_address").getAsString());
            }
            return ok("", details);
        });
        routes.put("Api/my_agent", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            return ok("", store.find("agents", "number", user.get("number").getAsString()));
        });
        routes.put("ApiVone/cmbc_account", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || !user.has("cmbc_account"))
                return fail("未绑定电子账户");
            return ok("", Accounts.pick(user, "cmbc_account"));
        });
        routes.put("ApiVone/update_account", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (!request.get("cmbc_account").matches("\\d{16,19}"))
                return fail("电子账户账号格式错误");
            user.addProperty("cmbc_account", request.get("cmbc_account"));
            return ok("绑定成功", Accounts.pick(user, "cmbc_account"));
        });
        routes.put("ApiVone/ele_account", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (Verify.status(store, user, 1) == Verify.NONE)
                return fail("请先完成实名认证");
            if (!user.has("cmbc_account"))
                user.addProperty("cmbc_account", luhn("622600" + String.format("%09d", store.nextId())));
            JsonObject account = new JsonObject();
            account.add("ele_account", user.get("cmbc_account"));
            return ok("电子账户已开立", account);
        });
        routes.put("ApiVone/creditList", request -> PayServer.list("", store.table("credit_cards")));
        routes.put("ApiVone/recordBank", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || store.find("credit_cards", "cid", request.get("bank_id")) == null)
                return fail("申请记录失败");
            JsonObject application = new JsonObject();
            application.add("uid", user.get("uid"));
            application.addProperty("cid", request.get("bank_id"));
            application.addProperty("create_time", Store.now());
            store.table("card_applications").add(application);
            return ok("已记录");
        });
        routes.put("ApiVone/ApiH5", request -> {
            JsonObject page = store.find("pages", "type", request.get("type"));
            return page == null ? "<html><body>页面不存在</body></html>"
                    : "<html><head><title>" + page.get("title").getAsString() + "</title></head><body><h1>"
                    + page.get("title").getAsString() + "</h1><p>" + page.get("content").getAsString() + "</p></body></html>";
        });
    }

    static String string(JsonObject record, String field, String fallback) {
        JsonElement value = record.get(field);
        return value == null ? fallback : value.getAsString();
    }

    /** The number with its Luhn check digit appended. */
    static String luhn(String number) {
        int sum = 0;
        for (int i = number.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = number.charAt(i) - '0';
            if (n % 2 == 0) {
                digit *= 2;
                if (digit > 9)
                    digit -= 9;
            }
            sum += digit;
        }
        return number + (10 - sum % 10) % 10;
    }
}
