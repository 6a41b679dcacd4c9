/* Part of the replacement for the app's payment backend (see PayServer): the merchant's verification records
 * (real name, corporate credentials, settlement bank card), banks and branches. A record waits for review by the
 * back office, which Admin/review stands for. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Verify {
    static final int REVIEW = 0, PASSED = 1, FAILED = 2, NONE = 3;

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/add_authen", request -> submit(store, request, 1,
                new String[]{"act", "act_id_card"}, new String[]{"act_poster0", "act_poster1", "act_poster2"}));
        routes.put("ApiVone/autoAddAuthen", request -> "2".equals(request.get("type"))
                ? submit(store, request, 2, new String[]{"short_name", "name", "detailed_address", "legal", "corporate_phone", "legal_id_card"},
                        new String[]{"legal_poster0", "legal_poster1", "legal_poster2", "legal_poster3", "legal_poster4"})
                : submitBank(store, request));
        routes.put("ApiVone/addAutoBank", request -> submitBank(store, request));
        routes.put("Api/authen_status", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject reply = ok("");
            JsonArray data = new JsonArray();
            for (int type = 1; type <= 3; type++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", type);
                entry.addProperty("status", status(store, user, type));
                data.add(entry);
            }
            reply.add("data", data);
            reply.addProperty("info_status", 1);
            return reply;
        });
        routes.put("Api/check_actauthen", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            int code = checkCode(store, user);
            return PayServer.reply(code, code == 1 ? "认证已通过" : "认证未完成");
        });
        routes.put("ApiVone/getBankVone", request -> PayServer.list("", store.table("banks")));
        routes.put("ApiVone/getBankNumberVone", request -> {
            JsonArray branches = new JsonArray();
            for (JsonElement element : store.table("branches")) {
                JsonObject branch = element.getAsJsonObject();
                if (branch.get("bank_code").getAsString().equals(request.get("bankCode"))
                        && branch.get("city").getAsString().equals(request.get("cityName")))
                    branches.add(Accounts.pick(branch, "cnaps_code", "cnaps_name"));
            }
            return branches.size() == 0 ? fail("没有找到支行，请手动输入") : PayServer.list("", branches);
        });
        routes.put("ApiVone/getRealName", request -> {
            JsonObject user = store.user(request.get("token"));
            JsonObject record = user == null ? null : record(store, user, 1);
            if (record == null)
                return fail("请先完成实名认证");
            JsonObject info = new JsonObject();
            info.add("actual_name", record.get("act"));
            info.add("id_card", record.get("act_id_card"));
            info.add("phone", user.get("phone"));
            return ok("", info);
        });
        routes.put("Admin/review", request -> {
            JsonObject user = store.user(request.get("token"));
            JsonObject record = user == null ? null : record(store, user, Integer.parseInt(request.get("type")));
            if (record == null)
                return fail("没有该认证记录");
            int status = Integer.parseInt(request.get("status"));
            JsonObject account = Money.lastBankAccount(store, user);
            boolean change = record.get("type").getAsInt() == 3 && record.get("status").getAsInt() == PASSED
                    && account != null && account.get("state").getAsInt() == REVIEW;
            // reviewing a change of settlement account leaves the passed verification as it is
            if (!change)
                record.addProperty("status", status);
            if (record.get("type").getAsInt() == 3 && account != null)
                account.addProperty("state", status);
            return ok("审核完成");
        });
    }

    private static JsonObject submit(Store store, PayServer.Request request, int type, String[] fields, String[] files) {
        JsonObject user = store.user(request.get("token"));
        if (user == null)
            return fail("请重新登录");
        JsonObject incomplete = incomplete(request, fields, files);
        if (incomplete != null)
            return incomplete;
        JsonObject record = record(store, user, type);
        if (record != null && record.get("status").getAsInt() != FAILED)
            return fail(record.get("status").getAsInt() == PASSED ? "已通过认证" : "认证正在审核中");
        if (record != null)
            store.table("authen").remove(record);
        record = new JsonObject();
        record.addProperty("uid", user.get("uid").getAsString());
        record.addProperty("type", type);
        record.addProperty("status", REVIEW);
        record.addProperty("create_time", Store.now());
        for (Map.Entry<String, String> param : request.params.entrySet())
            if (!param.getKey().equals("token"))
                record.addProperty(param.getKey(), param.getValue());
        store.table("authen").add(record);
        return ok("提交成功，请等待审核");
    }

    /** The refusal for a missing field or photo, or null when the form is complete. */
    private static JsonObject incomplete(PayServer.Request request, String[] fields, String[] files) {
        for (String field : fields)
            if (request.get(field).isEmpty())
                return fail("请填写完整的认证信息");
        for (String file : files)
            if (!request.files.containsKey(file))
                return fail("请上传全部照片");
        return null;
    }

    /**
     * The settlement bank card: a verification record of type 3, and an entry in the account history. Once the card
     * is verified, a new card is a change of settlement account: only a history entry, under review, while the
     * passed verification and the account in use stay until the back office passes the new one.
     */
    private static JsonObject submitBank(Store store, PayServer.Request request) {
        String[] fields = {"bank", "bank_id_card", "bank_phone_num", "bank_name", "bank_area", "bank_branch"}, files = {"bank_poster0"};
        JsonObject user = store.user(request.get("token"));
        JsonObject reply;
        if (user != null && status(store, user, 3) == PASSED) {
            JsonObject incomplete = incomplete(request, fields, files);
            reply = incomplete != null ? incomplete : ok("提交成功，请等待审核");
        } else {
            reply = submit(store, request, 3, fields, files);
        }
        if (reply.get("status").getAsInt() == 1) {
            JsonObject account = new JsonObject();
            account.addProperty("uid", user.get("uid").getAsString());
            account.addProperty("actual_name", request.get("bank"));
            account.addProperty("bank_card", request.get("bank_id_card"));
            account.addProperty("bank_name", request.get("bank_name"));
            account.addProperty("bank_area", request.get("bank_area"));
            account.addProperty("bank_branch", request.get("bank_branch"));
            account.addProperty("cnaps_code", request.get("cnaps_code"));
            account.addProperty("bank_type", request.get("bank_type"));
            account.addProperty("create_time", Store.now());
            account.addProperty("state", REVIEW);
            store.table("bank_accounts").add(account);
        }
        return reply;
    }

    static JsonObject record(Store store, JsonObject user, int type) {
        for (JsonElement element : store.table("authen")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("uid").equals(user.get("uid")) && record.get("type").getAsInt() == type)
                return record;
        }
        return null;
    }

    static int status(Store store, JsonObject user, int type) {
        JsonObject record = record(store, user, type);
        return record == null ? NONE : record.get("status").getAsInt();
    }

    /** check_actauthen: 1 when all three passed, else the first step's state (0, 2, 3; 4, 5, 6; 7, 8, 9). */
    static int checkCode(Store store, JsonObject user) {
        for (int type = 1; type <= 3; type++) {
            int base = (type - 1) * 3;
            switch (status(store, user, type)) {
                case NONE:
                    return type == 1 ? 0 : base + 1;
                case FAILED:
                    return base + 2;
                case REVIEW:
                    return base + 3;
            }
        }
        return 1;
    }
}
