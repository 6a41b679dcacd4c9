/* Part of the replacement for the app's payment backend (see PayServer): balance, bills, movement records,
 * commissions, merchant numbers, the settlement account and its history, withdrawals. All computed from the orders,
 * withdrawals and bank accounts that earlier calls stored. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Money {
    static final int PAGE = 10;

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/my_assets", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject assets = new JsonObject();
            assets.add("money", user.get("balance"));
            return ok("", assets);
        });
        routes.put("Api/audit", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonArray records = new JsonArray();
            for (JsonObject movement : page(movements(store, user), request.get("offset"))) {
                JsonObject record = new JsonObject();
                boolean withdrawal = movement.has("withdrawal");
                String time = movement.get(withdrawal ? "create_time" : "pay_time").getAsString();
                record.addProperty("week", new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(parse(time)));
                record.addProperty("hour_second", time.substring(11));
                record.addProperty("create_time", time);
                record.add("money", movement.get("money"));
                record.add("pay_method", movement.get("pay_method"));
                record.addProperty("pay_status", withdrawal ? 3 : 1);
                record.addProperty("type", withdrawal ? 2 : 1);
                records.add(record);
            }
            return records.size() == 0 ? fail("没有更多记录") : PayServer.list("", records);
        });
        routes.put("ApiVone/billing_record", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonArray bills = new JsonArray();
            for (JsonObject movement : page(movements(store, user), request.get("offset"))) {
                boolean withdrawal = movement.has("withdrawal");
                JsonObject bill = new JsonObject();
                bill.add("order_num", movement.get(withdrawal ? "withdrawal" : "order_num"));
                bill.addProperty("money", String.format("%.2f", movement.get("money").getAsDouble()));
                bill.add("pay_method", movement.get("pay_method"));
                bill.addProperty("type", withdrawal ? 2 : 1);
                bill.add("create_time", movement.get(withdrawal ? "create_time" : "pay_time"));
                bills.add(bill);
            }
            JsonObject reply = PayServer.list("", bills);
            reply.addProperty("today", String.format("%.2f", paidOn(store, user, 0)));
            reply.addProperty("yesterday", String.format("%.2f", paidOn(store, user, -1)));
            return reply;
        });
        routes.put("ApiVone/commissionList", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            String year = request.get("year");
            double[] months = new double[13];
            for (JsonObject order : paidOrders(store, user))
                if (order.get("pay_time").getAsString().startsWith(year + "-"))
                    months[Integer.parseInt(order.get("pay_time").getAsString().substring(5, 7))] += order.get("money").getAsDouble() * 0.001;
            JsonArray data = new JsonArray();
            double total = 0;
            for (int month = 12; month >= 1; month--) {
                if (months[month] == 0)
                    continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("month", year + "-" + String.format("%02d", month));
                entry.addProperty("username", Merchant.string(user, "username", user.get("part_phone").getAsString()));
                entry.addProperty("money", String.format("%.2f", months[month]));
                data.add(entry);
                total += months[month];
            }
            JsonObject reply = data.size() == 0 ? fail("该年度没有分润") : PayServer.list("", data);
            reply.addProperty("year", year);
            reply.addProperty("money", Math.round(total * 100) / 100.0);
            return reply;
        });
        routes.put("ApiVone/partsList", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonArray numbers = new JsonArray();
            for (JsonObject number : merchantNumbers(store, user)) {
                JsonObject entry = Accounts.pick(number, "id", "cmbcmchntid", "mchntname", "usestatus");
                double today = 0;
                for (JsonObject order : paidOrders(store, user))
                    if (order.get("mchnt_id").equals(number.get("id")) && order.get("pay_time").getAsString().startsWith(Store.today()))
                        today += order.get("money").getAsDouble();
                entry.addProperty("money", today);
                numbers.add(entry);
            }
            JsonObject reply = PayServer.list("", numbers);
            reply.addProperty("type", Merchant.string(user, "mchnt_type", "2"));
            return reply;
        });
        routes.put("ApiVone/switchMerchant", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            boolean found = false;
            for (JsonObject number : merchantNumbers(store, user))
                found |= number.get("id").getAsString().equals(request.get("id"));
            if (!found)
                return fail("没有该商户编号");
            for (JsonObject number : merchantNumbers(store, user))
                number.addProperty("usestatus", number.get("id").getAsString().equals(request.get("id")) ? 1 : 0);
            return ok("切换成功");
        });
        routes.put("ApiVone/mchntType", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null || !request.get("type").matches("[12]"))
                return fail("设置失败");
            user.addProperty("mchnt_type", request.get("type"));
            return ok("设置成功");
        });
        routes.put("Api/account_settlement", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject account = settlementAccount(store, user);
            JsonObject settlement = new JsonObject();
            settlement.addProperty("bank_user_name", account == null ? "" : account.get("actual_name").getAsString());
            settlement.addProperty("bank_name", account == null ? "" : account.get("bank_name").getAsString());
            settlement.addProperty("bank_branch", account == null ? "" : account.get("bank_branch").getAsString());
            settlement.addProperty("bank_area", account == null ? "" : account.get("bank_area").getAsString());
            settlement.addProperty("bank_num", account == null ? "" : account.get("bank_card").getAsString());
            settlement.addProperty("bank_type", account == null ? "" : account.get("bank_type").getAsString());
            int status = Verify.status(store, user, 3);
            settlement.addProperty("state", status == Verify.NONE ? "4" : status == Verify.FAILED ? "6" : status == Verify.REVIEW ? "0" : "1");
            return ok("", settlement);
        });
        routes.put("ApiVone/bankUpdateList", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            List<JsonObject> accounts = new ArrayList<>();
            for (JsonElement element : store.table("bank_accounts"))
                if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                    accounts.add(0, element.getAsJsonObject());
            int length = request.get("length").isEmpty() ? PAGE : Integer.parseInt(request.get("length"));
            int from = (pageNumber(request.get("offset")) - 1) * length;
            JsonArray history = new JsonArray();
            for (int i = from; i < Math.min(from + length, accounts.size()); i++) {
                JsonObject entry = Accounts.pick(accounts.get(i), "bank_card", "bank_branch", "bank_area", "bank_name", "actual_name", "create_time", "state");
                entry.addProperty("bank_type", "1".equals(accounts.get(i).get("bank_type").getAsString()) ? 1 : 2);
                history.add(entry);
            }
            return history.size() == 0 ? fail("没有更多记录") : PayServer.list("", history);
        });
        routes.put("Api/withdrawals", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonObject account = settlementAccount(store, user);
            JsonObject cash = new JsonObject();
            cash.add("money", user.get("balance"));
            cash.addProperty("bank_name", account == null ? "" : account.get("bank_name").getAsString());
            return ok("", cash);
        });
        routes.put("Api/withdrawals_do", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            double money;
            try {
                money = Double.parseDouble(request.get("money"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            double balance = user.get("balance").getAsDouble();
            if (money <= 0 || money > balance)
                return fail("提现金额不能大于可提现余额");
            if (settlementAccount(store, user) == null)
                return fail("请先绑定结算账户");
            user.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
            JsonObject withdrawal = new JsonObject();
            withdrawal.add("uid", user.get("uid"));
            withdrawal.addProperty("withdrawal", "W" + store.nextId());
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("pay_method", "3");
            withdrawal.addProperty("create_time", Store.now());
            store.table("withdrawals").add(withdrawal);
            Messages.add(store, user, "提现申请", "提现 " + String.format("%.2f", money) + " 元已提交，等待审核。");
            return ok("提现申请已提交", Accounts.pick(withdrawal, "create_time"));
        });
    }

    /** The merchant numbers of a user, made on first use: two numbers, the first one current. */
    static List<JsonObject> merchantNumbers(Store store, JsonObject user) {
        List<JsonObject> numbers = new ArrayList<>();
        for (JsonElement element : store.table("merchant_numbers"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                numbers.add(element.getAsJsonObject());
        for (int i = numbers.size(); i < 2; i++) {
            JsonObject number = new JsonObject();
            int id = store.nextId();
            number.add("uid", user.get("uid"));
            number.addProperty("id", id);
            number.addProperty("cmbcmchntid", "M" + user.get("uid").getAsString() + (i + 1));
            number.addProperty("mchntname", "商户" + (i + 1));
            number.addProperty("usestatus", i == 0 ? 1 : 0);
            store.table("merchant_numbers").add(number);
            numbers.add(number);
        }
        return numbers;
    }

    static List<JsonObject> paidOrders(Store store, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").equals(user.get("uid")) && order.get("paid").getAsBoolean())
                orders.add(order);
        }
        return orders;
    }

    /** Paid orders and withdrawals, newest first. */
    private static List<JsonObject> movements(Store store, JsonObject user) {
        List<JsonObject> movements = paidOrders(store, user);
        for (JsonElement element : store.table("withdrawals"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                movements.add(element.getAsJsonObject());
        movements.sort((a, b) -> time(b).compareTo(time(a)));
        return movements;
    }

    private static String time(JsonObject movement) {
        return movement.get(movement.has("withdrawal") ? "create_time" : "pay_time").getAsString();
    }

    private static List<JsonObject> page(List<JsonObject> all, String offset) {
        int from = (pageNumber(offset) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(from + PAGE, all.size()));
    }

    /** offset carries the page number, counted from 1. */
    private static int pageNumber(String offset) {
        return offset.isEmpty() ? 1 : Math.max(1, Integer.parseInt(offset));
    }

    private static double paidOn(Store store, JsonObject user, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        double sum = 0;
        for (JsonObject order : paidOrders(store, user))
            if (order.get("pay_time").getAsString().startsWith(date))
                sum += order.get("money").getAsDouble();
        return sum;
    }

    static JsonObject lastBankAccount(Store store, JsonObject user) {
        JsonObject last = null;
        for (JsonElement element : store.table("bank_accounts"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                last = element.getAsJsonObject();
        return last;
    }

    /** The account that money is settled to: the newest one the back office passed, else the newest one submitted. */
    static JsonObject settlementAccount(Store store, JsonObject user) {
        JsonObject passed = null;
        for (JsonElement element : store.table("bank_accounts"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")) && element.getAsJsonObject().get("state").getAsInt() == Verify.PASSED)
                passed = element.getAsJsonObject();
        return passed != null ? passed : lastBankAccount(store, user);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
