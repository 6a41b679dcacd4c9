/* Part of the replacement for the app's payment backend (see PayServer): orders and their payment. The payer's side
 * is outside the app: an order made by onlinePay is paid when its QR address is opened (Api/pay, as a payer's phone
 * would open it), one made by reverse_scan is charged to the customer's payment code at once, a card order is paid
 * when the SMS code is confirmed. QR plates are bound by opening the address printed on them. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import java.util.Map;

import static server.PayServer.fail;
import static server.PayServer.ok;

class Collect {

    static void register(Map<String, PayServer.Route> routes, Store store) {
        routes.put("Api/onlinePay", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (Verify.checkCode(store, user) != 1)
                return fail("商户未完成认证");
            double money = amount(request.get("money"));
            if (money <= 0)
                return fail("请输入正确的金额");
            JsonObject order = order(store, user, money, request.get("selectTradeType"), "qr");
            order.addProperty("arrival_type", request.get("arrival_type"));
            order.addProperty("remarks", request.get("remarks"));
            order.addProperty("push_id", request.get("push_id"));
            String seq = order.get("order_num").getAsString();
            JsonObject receivables = new JsonObject();
            receivables.addProperty("merchantSeq", seq);
            receivables.addProperty("moveurl", PayServer.code("qr/" + seq + ".png", PayServer.ROOT + "payapi.php/Home/Api/pay/order/" + seq, BarcodeFormat.QR_CODE));
            receivables.addProperty("tiaourl", PayServer.code("bar/" + seq + ".png", seq, BarcodeFormat.CODE_128));
            return ok("", receivables);
        });
        // the payer opens the order's QR address and pays
        routes.put("Api/pay", request -> {
            JsonObject order = store.find("orders", "order_num", request.get("order"));
            if (order == null)
                return "<html><body>订单不存在</body></html>";
            pay(store, order);
            return "<html><body>支付成功：" + String.format("%.2f", order.get("money").getAsDouble()) + " 元</body></html>";
        });
        PayServer.Route check = request -> {
            JsonObject order = store.find("orders", "order_num", request.get("order_num"));
            if (store.user(request.get("token")) == null || order == null)
                return fail("订单不存在");
            JsonObject state = new JsonObject();
            state.addProperty("tradeStatus", order.get("paid").getAsBoolean() ? "S" : "W");
            state.add("merchantSeq", order.get("order_num"));
            return ok("", state);
        };
        routes.put("Api/check", check);
        routes.put("HFT/check", check);
        routes.put("Api/order_detail", request -> {
            JsonObject order = store.find("orders", "order_num", request.get("order_num"));
            if (store.user(request.get("token")) == null || order == null)
                return fail("订单不存在");
            return ok("", detail(store, order));
        });
        routes.put("Cmbc/reverse_scan", request -> {
            JsonObject number = store.find("merchant_numbers", "cmbcmchntid", request.get("cmbcmchntid"));
            String code = request.get("remark");
            double money = amount(request.get("amount"));
            JsonObject reply = new JsonObject();
            // WeChat payment codes start with 10 to 15, Alipay's with 25 to 30; both are 18 digits
            boolean weChat = code.matches("1[0-5]\\d{16}"), aliPay = code.matches("(2[5-9]|30)\\d{16}");
            if (number == null || money <= 0 || !(weChat || aliPay) || store.find("orders", "order_num", request.get("out_order_number")) != null) {
                reply.addProperty("status", 0);
                return reply;
            }
            JsonObject user = store.find("users", "uid", number.get("uid").getAsString());
            JsonObject order = order(store, user, money, weChat ? "API_WXSCAN" : "API_ZFBSCAN", "scan");
            order.addProperty("order_num", request.get("out_order_number"));
            order.add("mchnt_id", number.get("id"));
            order.addProperty("customer_code", code);
            pay(store, order);
            reply.addProperty("status", 1);
            return reply;
        });
        routes.put("Cmbc/reverse_scan_check", request -> {
            JsonObject order = store.find("orders", "order_num", request.get("out_order_number"));
            if (order == null)
                return fail("订单不存在");
            JsonObject query = new JsonObject();
            query.add("merchantSeq", order.get("order_num"));
            query.addProperty("tradeStatus", order.get("paid").getAsBoolean() ? "S" : "W");
            query.addProperty("amount", String.format("%.2f", order.get("money").getAsDouble()));
            JsonObject reply = ok("", query);
            JsonArray detail = new JsonArray();
            detail.add(detail(store, order));
            reply.add("detail", detail);
            return reply;
        });
        routes.put("ApiVone/selectQR", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonArray plates = new JsonArray();
            for (JsonElement element : store.table("plates"))
                if (element.getAsJsonObject().has("uid") && element.getAsJsonObject().get("uid").equals(user.get("uid")))
                    plates.add(Accounts.pick(element.getAsJsonObject(), "qrurl", "xcode"));
            return plates.size() == 0 ? fail("还没有绑定收款码") : PayServer.list("", plates);
        });
        // the address printed on a plate; the app opens it with the merchant's token
        routes.put("ApiVone/bindQR", request -> {
            JsonObject user = store.user(request.get("token"));
            JsonObject plate = store.find("plates", "xcode", request.get("xcode"));
            if (user == null || plate == null)
                return "<html><body>收款码不存在或未登录</body></html>";
            if (plate.has("uid") && !plate.get("uid").equals(user.get("uid")))
                return "<html><body>该收款码已被其他商户绑定</body></html>";
            plate.add("uid", user.get("uid"));
            plate.addProperty("qrurl", PayServer.code("qr/plate_" + request.get("xcode") + ".png",
                    PayServer.ROOT + "payapi.php/Home/ApiVone/bindQR/xcode/" + request.get("xcode"), BarcodeFormat.QR_CODE));
            return "<html><body>收款码 " + request.get("xcode") + " 绑定成功</body></html>";
        });
        registerNoCard(routes, store);
    }

    private static void registerNoCard(Map<String, PayServer.Route> routes, Store store) {
        routes.put("V2/checkRegister", request -> {
            JsonObject user = store.user(request.get("token"));
            return user != null && cards(store, user).size() > 0 ? ok("已开通") : fail("未开通无卡支付");
        });
        routes.put("V2/getUserCardInfo", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            JsonArray cards = cards(store, user);
            switch (request.get("type")) {
                case "1_1":
                    JsonObject mobile = new JsonObject();
                    mobile.add("mobile", user.get("phone"));
                    return ok("", mobile);
                case "1_2":
                    JsonObject realName = Verify.record(store, user, 1);
                    JsonObject bank = Money.lastBankAccount(store, user);
                    if (cards.size() == 0)
                        return fail("未开通无卡支付");
                    JsonObject data = new JsonObject();
                    data.addProperty("bank_user_name", realName == null ? "" : realName.get("act").getAsString());
                    data.addProperty("id_card", realName == null ? "" : realName.get("act_id_card").getAsString());
                    data.addProperty("cardno", bank == null ? "" : bank.get("bank_card").getAsString());
                    data.add("mobile", cards.get(0).getAsJsonObject().get("mobile"));
                    return ok("", data);
                default:
                    return PayServer.list("", cards);
            }
        });
        routes.put("XianYu/cardPayOpen", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (!request.get("cardno").matches("\\d{15,19}") || request.get("mobile").isEmpty())
                return fail("卡号或手机号不正确");
            JsonObject opening = new JsonObject();
            String key = "K" + store.newToken().substring(0, 12);
            opening.addProperty("key", key);
            opening.add("uid", user.get("uid"));
            opening.addProperty("cardno", request.get("cardno"));
            opening.addProperty("mobile", request.get("mobile"));
            store.table("card_openings").add(opening);
            return ok(key);
        });
        // the card issuer's page for opening: a plain HTML body, as WebActivityPost shows it
        routes.put("XianYu/regJump", request -> {
            JsonObject opening = store.find("card_openings", "key", request.get("html").isEmpty() ? request.get("id") : request.get("html"));
            if (opening == null)
                return "<html><body>开通申请不存在</body></html>";
            if (store.find("cards", "cardno", opening.get("cardno").getAsString()) == null) {
                JsonObject card = Accounts.pick(opening, "uid", "cardno", "mobile");
                card.addProperty("show_time", Store.now());
                store.table("cards").add(card);
            }
            return "<html><body>卡号 " + opening.get("cardno").getAsString() + " 已开通无卡支付</body></html>";
        });
        routes.put("XianYu/cardPay", request -> {
            JsonObject user = store.user(request.get("token"));
            if (user == null)
                return fail("请重新登录");
            if (cards(store, user).size() == 0)
                return fail("未开通无卡支付");
            JsonObject order;
            if ("2".equals(request.get("type"))) {
                order = store.find("orders", "order_num", request.get("order_num"));
                if (order == null || order.get("paid").getAsBoolean())
                    return fail("订单不存在");
            } else {
                double money = amount(request.get("money"));
                if (money < 10 || money > 50000 || request.get("bank").isEmpty())
                    return fail("交易金额或卡号不正确");
                order = order(store, user, money, "4", "nocard");
                order.addProperty("bank", request.get("bank"));
            }
            store.sendCode("cardpay", user.get("prefix").getAsString(), user.get("phone").getAsString());
            return ok(order.get("order_num").getAsString());
        });
        routes.put("XianYu/cardPayConfirm", request -> {
            JsonObject user = store.user(request.get("token"));
            JsonObject order = store.find("orders", "order_num", request.get("order_num"));
            if (user == null || order == null || !order.get("uid").equals(user.get("uid")))
                return fail("订单不存在");
            if (!store.useCode("cardpay", user.get("prefix").getAsString(), user.get("phone").getAsString(), request.get("code")))
                return fail("验证码错误");
            pay(store, order);
            return ok("支付成功");
        });
    }

    private static JsonArray cards(Store store, JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : store.table("cards"))
            if (element.getAsJsonObject().get("uid").equals(user.get("uid")))
                cards.add(Accounts.pick(element.getAsJsonObject(), "show_time", "cardno", "mobile"));
        return cards;
    }

    private static JsonObject order(Store store, JsonObject user, double money, String payMethod, String channel) {
        JsonObject current = null;
        for (JsonObject number : Money.merchantNumbers(store, user))
            if (number.get("usestatus").getAsInt() == 1)
                current = number;
        JsonObject order = new JsonObject();
        order.addProperty("order_num", "P" + System.currentTimeMillis() + store.nextId());
        order.add("uid", user.get("uid"));
        order.add("mchnt_id", current.get("id"));
        order.addProperty("money", money);
        order.addProperty("pay_method", payMethod);
        order.addProperty("channel", channel);
        order.addProperty("paid", false);
        order.addProperty("create_time", Store.now());
        store.table("orders").add(order);
        return order;
    }

    /** The payment: the order is paid once, the money goes to the merchant's balance and a message tells of it. */
    static void pay(Store store, JsonObject order) {
        if (order.get("paid").getAsBoolean())
            return;
        order.addProperty("paid", true);
        order.addProperty("pay_time", Store.now());
        JsonObject user = store.find("users", "uid", order.get("uid").getAsString());
        double money = order.get("money").getAsDouble();
        user.addProperty("balance", Math.round((user.get("balance").getAsDouble() + money) * 100) / 100.0);
        Messages.add(store, user, "收款到账", "订单 " + order.get("order_num").getAsString() + " 收款 " + String.format("%.2f", money) + " 元。");
    }

    /** The receipt: its merchant number is the one the merchant-number list shows. */
    private static JsonObject detail(Store store, JsonObject order) {
        JsonObject detail = Accounts.pick(order, "order_num", "create_time", "pay_method", "money");
        detail.add("number", store.find("merchant_numbers", "id", order.get("mchnt_id").getAsString()).get("cmbcmchntid"));
        detail.addProperty("type", order.get("paid").getAsBoolean() ? 1 : 0);
        return detail;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
