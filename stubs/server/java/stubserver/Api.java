// Stand-in for the game's HTTP API: the paths the app calls, part of the game-server stand-in
// (see GameServer). MyApi calls get the envelope {errcode, errmsg, data}; the NetClient and
// HttpUtils calls get the shapes their callers parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static stubserver.GameServer.err;
import static stubserver.GameServer.ok;

class Api {

    private static final String NOT_LOGGED_IN = "กรุณาเข้าสู่ระบบ";

    static void register(GameServer s, Map<String, GameServer.Route> r) {
        // ---- accounts ----
        r.put("create_ios_guest", (q, base) -> ok(s.find("users", "guest", "true").get("account")));
        r.put("thai_create_user", (q, base) -> withAccount(ok(socialUser(s, q.get("unionid"), q.get("name"), q.get("headImg")).get("account"))));
        r.put("new_create_user", (q, base) -> withAccount(ok(socialUser(s, q.get("unionid"), q.get("unionid"), "").get("account"))));
        r.put("phone_user_login", (q, base) -> {
            JsonObject user = s.find("users", "mobile", q.get("mobile"));
            if (user == null || !user.get("password").getAsString().equals(q.get("password"))) {
                return err(1, "เบอร์โทรหรือรหัสผ่านไม่ถูกต้อง");
            }
            return withAccount(ok(user.get("account")));
        });
        r.put("thaiSendCode", (q, base) -> {
            boolean known = s.find("users", "mobile", q.get("mobile")) != null;
            if ("1".equals(q.get("type")) && known) {
                return err(1, "เบอร์โทรนี้ถูกใช้แล้ว");
            }
            if ("2".equals(q.get("type")) && !known) {
                return err(1, "ไม่พบเบอร์โทรนี้");
            }
            return ok(null);
        });
        r.put("thai_create_phone_user", (q, base) -> {
            if (s.find("users", "mobile", q.get("mobile")) != null) {
                return err(1, "เบอร์โทรนี้ถูกใช้แล้ว");
            }
            if (!s.db.get("sms_code").getAsString().equals(q.get("code"))) {
                return err(1, "รหัสยืนยันตัวตนไม่ถูกต้อง");
            }
            JsonObject user = newUser(s, q.get("name"), "");
            user.addProperty("mobile", q.get("mobile"));
            user.addProperty("password", q.get("password"));
            JsonObject data = new JsonObject();
            data.add("account", user.get("account"));
            JsonObject answer = ok(data);
            answer.addProperty("errmsg", "ลงทะเบียนสำเร็จ");
            return answer;
        });
        r.put("thai_change_password", (q, base) -> {
            JsonObject user = s.find("users", "mobile", q.get("mobile"));
            if (user == null) {
                return err(1, "ไม่พบเบอร์โทรนี้");
            }
            if (!s.db.get("sms_code").getAsString().equals(q.get("code"))) {
                return err(1, "รหัสยืนยันตัวตนไม่ถูกต้อง");
            }
            user.addProperty("password", q.get("password"));
            return ok(null);
        });
        r.put("create_user", (q, base) -> {
            JsonObject user = socialUser(s, q.get("unionid"), q.get("name"), q.get("headImg"));
            user.addProperty("sex", q.get("sex"));
            return withAccount(ok(user.get("account")));
        });
        r.put("login", (q, base) -> mine(s, q, u -> ok(s.profile(u))));
        r.put("get_user_info", (q, base) -> mine(s, q, u -> ok(s.profile(u))));
        r.put("set_invitor", (q, base) -> mine(s, q, u -> {
            if (u.get("invitor").getAsInt() != 0) {
                return err(1, "คุณได้ใช้สิทธิ์ไปแล้ว");
            }
            JsonObject inviter = s.userById(q.get("invitor"));
            if (inviter == null || inviter == u) {
                return err(1, "ไม่พบผู้เชิญ");
            }
            u.addProperty("invitor", inviter.get("userid").getAsInt());
            JsonObject answer = ok(new JsonPrimitive(inviter.get("name").getAsString()));
            answer.addProperty("errmsg", "สำเร็จ");
            return answer;
        }));
        r.put("add_feedback", (q, base) -> mine(s, q, u -> {
            JsonObject feedback = new JsonObject();
            feedback.add("user_id", u.get("userid"));
            for (String key : new String[]{"content", "mac_no", "version", "op"}) {
                feedback.addProperty(key, q.get(key));
            }
            s.list("feedback").add(feedback);
            JsonObject answer = ok(null);
            answer.addProperty("errmsg", "ขอบคุณสำหรับความคิดเห็น");
            return answer;
        }));

        // ---- lobby ----
        r.put("index", (q, base) -> {
            JsonObject index = new JsonObject();
            index.add("notice", s.list("notices"));
            index.add("navArr", s.list("categories"));
            index.add("mac_list", s.list("machines"));
            return ok(index);
        });
        r.put("get_room_list", (q, base) -> ok(s.page("2".equals(q.get("type"))
                ? s.where("machines", "classify", "1") : s.list("machines"), q.get("page"))));
        r.put("get_classroom_data", (q, base) -> ok(s.page(s.where("machines", "class_id", q.get("classid")), q.get("page"))));
        r.put("get_h5_url_by_macid", (q, base) -> ok(new JsonPrimitive(base + "h5game?macid=" + q.get("macid") + "&account=" + q.get("account"))));
        r.put("h5game", (q, base) -> page("H5 game " + q.get("macid"),
                "<button onclick=\"android1.kTopup()\">top up</button> <button onclick=\"android.back()\">back</button>"));
        r.put("get_good_data", (q, base) -> ok(s.find("goods", "good_id", q.get("goodid"))));
        r.put("notice", (q, base) -> page("New dolls", "New dolls arrived this week."));
        r.put("get_card_coins", (q, base) -> mine(s, q, u -> {
            String card = "1".equals(q.get("type")) ? "week" : "month";
            String claim = "1".equals(q.get("type")) ? "wc_state" : "mc_state";
            boolean claimable = !"0".equals(u.get(card + "_card_state").getAsString()) && "1".equals(u.get(claim).getAsString());
            if (claimable) {
                u.addProperty(claim, "0");
                int coins = u.get(card + "cardCoins").getAsInt();
                s.addInt(u, "coins", coins);
                s.bill("coin_bills", u, coins, card + " card");
            }
            return ok(new JsonPrimitive(claimable));
        }));
        r.put("get_ranking", (q, base) -> ok(s.where("rankings", "type", q.get("type"))));

        // ---- rooms and records ----
        r.put("get_success_records_in_room", (q, base) -> ok(newestFirst(s.where("room_records", "mac_addr", q.get("mac_addr")))));
        r.put("get_mac_by_macid", (q, base) -> {
            JsonObject machine = s.find("machines", "mac_id", q.get("macid"));
            JsonArray same = new JsonArray();
            for (JsonElement e : s.where("machines", "good_id", machine == null ? "" : machine.get("good_id").getAsString())) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.add("empty", s.find("goods", "good_id", m.get("good_id").getAsString()).get("name"));
                same.add(m);
            }
            return ok(same);
        });
        r.put("get_play_records", (q, base) -> mine(s, q, u ->
                ok(s.page(newestFirst(s.where("play_records", "user_id", u.get("userid").getAsString())), q.get("page")))));
        r.put("get_other_play_records", (q, base) -> {
            JsonArray catches = new JsonArray();
            for (JsonElement e : newestFirst(s.where("play_records", "user_id", q.get("userid")))) {
                if (e.getAsJsonObject().get("state").getAsInt() == 1) {
                    catches.add(e);
                }
            }
            JsonArray out = new JsonArray();
            // GamePeopleInfoActivity takes a page of fewer than 10 as the last one.
            for (JsonElement e : s.page(catches, q.get("page"), 10)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("cnt", catches.size());
                out.add(o);
            }
            return ok(out);
        });
        r.put("add_appeal", (q, base) -> mine(s, q, u -> {
            JsonObject record = s.find("play_records", "play_records_id", q.get("record_id"));
            if (record == null) {
                return err(1, "ไม่พบบันทึก");
            }
            record.addProperty("appeal", q.get("type"));
            JsonObject answer = ok(null);
            answer.addProperty("errmsg", "ส่งคำร้องแล้ว");
            return answer;
        }));

        // ---- dolls, exchange and shipping ----
        GameServer.Route dolls = (q, base) -> mine(s, q, u -> ok(s.page(dolls(s, u), q.get("page"))));
        r.put("get_my_wawa", dolls);
        r.put("wawa_to_coin", (q, base) -> mine(s, q, u -> {
            int coins = 0;
            for (JsonElement e : JsonParser.parseString(q.get("good_arr")).getAsJsonArray()) {
                JsonObject doll = doll(s, u, e.getAsJsonObject().get("goodid").getAsString());
                int num = e.getAsJsonObject().get("num").getAsInt();
                s.addInt(doll, "change_num", num);
                coins += num * doll.get("change_coins").getAsInt();
            }
            s.addInt(u, "coins", coins);
            s.bill("coin_bills", u, coins, "แลกตุ๊กตาเป็นเหรียญ");
            return ok(new JsonPrimitive(coins));
        }));
        r.put("get_post_coins", (q, base) -> mine(s, q, u -> {
            int postage = postage(s, Integer.parseInt(q.get("num")));
            JsonObject quote = new JsonObject();
            quote.addProperty("state", u.get("coins").getAsInt() >= postage);
            quote.addProperty("msg", postage == 0 ? "ค่าจัดส่งฟรี"
                    : u.get("coins").getAsInt() >= postage ? "ค่าจัดส่ง " + postage + " เหรียญ" : "เหรียญไม่พอสำหรับค่าจัดส่ง " + postage + " เหรียญ");
            return ok(quote);
        }));
        r.put("wawa_to_user", (q, base) -> mine(s, q, u -> {
            JsonObject address = s.find("addresses", "addr_id", q.get("addrid"));
            if (address == null) {
                return err(1, "กรุณาเลือกที่อยู่");
            }
            JsonArray goods = JsonParser.parseString(q.get("good_arr")).getAsJsonArray();
            int real = 0;
            for (JsonElement e : goods) {
                JsonObject doll = doll(s, u, e.getAsJsonObject().get("goodid").getAsString());
                real += doll.get("fictitious").getAsInt() == 0 ? e.getAsJsonObject().get("num").getAsInt() : 0;
            }
            int postage = postage(s, real);
            if (u.get("coins").getAsInt() < postage) {
                return err(1, "เหรียญไม่พอสำหรับค่าจัดส่ง");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : goods) {
                JsonObject doll = doll(s, u, e.getAsJsonObject().get("goodid").getAsString());
                int num = e.getAsJsonObject().get("num").getAsInt();
                s.addInt(doll, "change_num", num);
                JsonObject item = new JsonObject();
                item.add("name", doll.get("name"));
                item.add("img", doll.get("img"));
                item.addProperty("num", num);
                items.add(item);
            }
            if (postage > 0) {
                s.addInt(u, "coins", -postage);
                s.bill("coin_bills", u, -postage, "ค่าจัดส่ง");
            }
            JsonObject order = new JsonObject();
            order.addProperty("ord_id", s.nextId("orders", "ord_id"));
            order.add("user_id", u.get("userid"));
            for (String key : new String[]{"addr", "name", "tel"}) {
                order.add(key, address.get(key));
            }
            order.addProperty("state", 0);
            order.addProperty("time", System.currentTimeMillis());
            order.add("post_no", JsonNull.INSTANCE);
            order.add("post_type", JsonNull.INSTANCE);
            order.add("wawaItem", items);
            order.add("tracking", new JsonArray());
            s.list("orders").add(order);
            JsonObject message = new JsonObject();
            message.addProperty("msg_id", String.valueOf(s.nextId("messages", "msg_id")));
            message.add("user_id", u.get("userid"));
            message.addProperty("title", "คำสั่งจัดส่ง " + order.get("ord_id").getAsString());
            message.addProperty("content", "เราได้รับคำสั่งจัดส่งของคุณแล้ว");
            message.addProperty("team", "ทีมงาน");
            message.addProperty("time", String.valueOf(System.currentTimeMillis()));
            message.addProperty("state", 0);
            s.list("messages").add(message);
            return ok(new JsonArray());
        }));

        // ---- addresses ----
        r.put("get_address", (q, base) -> mine(s, q, u -> ok(s.where("addresses", "user_id", u.get("userid").getAsString()))));
        r.put("add_address", (q, base) -> mine(s, q, u -> {
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", String.valueOf(s.nextId("addresses", "addr_id")));
            a.add("user_id", u.get("userid"));
            a.addProperty("addr", q.get("addr"));
            a.addProperty("tel", q.get("tel"));
            a.addProperty("name", q.get("name"));
            a.addProperty("state", s.where("addresses", "user_id", u.get("userid").getAsString()).size() == 0 ? 1 : 0);
            s.list("addresses").add(a);
            return ok(a.get("addr_id"));
        }));
        r.put("update_address", (q, base) -> address(s, q, (u, a) -> {
            a.addProperty("addr", q.get("addr"));
            a.addProperty("tel", q.get("tel"));
            a.addProperty("name", q.get("name"));
        }));
        r.put("delete_address", (q, base) -> address(s, q, (u, a) -> s.list("addresses").remove(a)));
        r.put("set_addr_default", (q, base) -> address(s, q, (u, a) -> {
            for (JsonElement e : s.where("addresses", "user_id", u.get("userid").getAsString())) {
                e.getAsJsonObject().addProperty("state", e == a ? 1 : 0);
            }
        }));

        // ---- orders and tracking ----
        r.put("get_post_info", (q, base) -> mine(s, q, u -> {
            JsonObject order = s.find("orders", "ord_id", q.get("orderid"));
            if (order == null) {
                return err(1, "ไม่พบคำสั่งซื้อ");
            }
            JsonObject info = ok(order.get("tracking"));
            info.add("com", order.get("post_type"));
            info.add("num", order.get("post_no"));
            info.addProperty("state", order.get("tracking").getAsJsonArray().size() == 0 ? "0" : "3");
            return info;
        }));

        r.put("get_my_order", (q, base) -> mine(s, q, u -> {
            JsonObject answer = ok(null);
            answer.add("orderItems", s.page(newestFirst(s.where("orders", "user_id", u.get("userid").getAsString())), q.get("page")));
            return answer;
        }));
        r.put("get_order_info", (q, base) -> mine(s, q, u -> {
            JsonObject order = s.find("orders", "ord_id", q.get("orderid"));
            if (order == null) {
                return err(1, "ไม่พบคำสั่งซื้อ");
            }
            JsonObject itemData = new JsonObject();
            itemData.add("userInfoOrder", order);
            itemData.add("wawaItem", order.get("wawaItem"));
            JsonObject answer = ok(null);
            answer.add("itemData", itemData);
            return answer;
        }));

        // ---- messages ----
        r.put("get_message_list", (q, base) -> mine(s, q, u ->
                ok(s.page(newestFirst(s.where("messages", "user_id", u.get("userid").getAsString())), q.get("page")))));
        r.put("delete_message", (q, base) -> message(s, q, m -> s.list("messages").remove(m)));
        r.put("update_message_state", (q, base) -> message(s, q, m -> m.addProperty("state", 1)));

        // ---- points, shop and pay (payments always stay unpaid) ----
        r.put("get_score_bills", (q, base) -> mine(s, q, u -> ok(newestFirst(s.where("score_bills", "user_id", u.get("userid").getAsString())))));
        r.put("get_wawa_bills", (q, base) -> mine(s, q, u -> ok(newestFirst(s.where("coin_bills", "user_id", u.get("userid").getAsString())))));
        r.put("get_score_pay_bills", (q, base) -> mine(s, q, u -> ok(newestFirst(s.where("score_pay_bills", "user_id", u.get("userid").getAsString())))));
        r.put("get_shop_data", (q, base) -> {
            JsonObject shop = ok(s.where("shop_items", "shop_id", q.get("shopid")));
            shop.add("extra", s.where("shop_extra", "shop_id", q.get("shopid")));
            return shop;
        });
        r.put("score_to_coins", (q, base) -> mine(s, q, u -> {
            JsonObject item = s.find("shop_items", "item_id", q.get("item_id"));
            int price = item.get("price").getAsInt();
            if (u.get("score").getAsInt() < price) {
                return err(1, "คะแนนไม่พอ");
            }
            s.addInt(u, "score", -price);
            s.addInt(u, "coins", item.get("gain").getAsInt());
            s.bill("score_pay_bills", u, price, item.get("name").getAsString());
            s.bill("coin_bills", u, item.get("gain").getAsInt(), item.get("name").getAsString());
            return ok(s.profile(u));
        }));
        r.put("get_pay_url", (q, base) -> mine(s, q, u -> {
            JsonObject item = item(s, q.get("item_id"));
            JsonObject payment = new JsonObject();
            payment.addProperty("orderid", "P" + s.nextId("payments", "id"));
            payment.addProperty("id", s.nextId("payments", "id"));
            payment.add("user_id", u.get("userid"));
            payment.add("item_id", item.get("item_id"));
            payment.addProperty("state", 0);
            s.list("payments").add(payment);
            JsonObject answer = ok(null);
            answer.addProperty("url", base + "pay_page?orderid=" + payment.get("orderid").getAsString());
            answer.add("orderid", payment.get("orderid"));
            answer.add("item", item.get("name"));
            answer.add("price", item.get("price"));
            return answer;
        }));
        r.put("pay_page", (q, base) -> page("Payment", "Order " + q.get("orderid") + ": this stand-in takes no payment. Not paid."));
        r.put("get_pay_state", (q, base) -> {
            JsonObject answer = err(1, "ยังไม่ได้ชำระเงิน");
            answer.addProperty("data", "0");
            return answer;
        });
        GameServer.Route aliPay = (q, base) -> mine(s, q, u -> ok(new JsonPrimitive("stand-in-order-unpaid")));
        r.put("get_aliPay", aliPay);
        r.put("get_aliPay_once", aliPay);
        GameServer.Route wechatPay = (q, base) -> mine(s, q, u -> ok(s.db.get("wechat_order")));
        r.put("get_wechatPay", wechatPay);
        r.put("get_wechatPay_once", wechatPay);
    }

    interface UserAnswer {
        JsonElement answer(JsonObject user);
    }

    /** Runs the answer for the caller's account, or answers the login error. */
    private static JsonElement mine(GameServer s, Map<String, String> q, UserAnswer a) {
        JsonObject user = s.user(q.get("account"));
        return user == null ? err(10000, NOT_LOGGED_IN) : a.answer(user);
    }

    interface Change {
        void apply(JsonObject user, JsonObject item);
    }

    private static JsonElement address(GameServer s, Map<String, String> q, Change c) {
        return mine(s, q, u -> {
            JsonObject a = s.find("addresses", "addr_id", q.get("addrid"));
            if (a == null || !a.get("user_id").getAsString().equals(u.get("userid").getAsString())) {
                return err(1, "ไม่พบที่อยู่");
            }
            c.apply(u, a);
            return ok(new JsonPrimitive("ok"));
        });
    }

    interface MessageChange {
        void apply(JsonObject message);
    }

    private static JsonElement message(GameServer s, Map<String, String> q, MessageChange c) {
        return mine(s, q, u -> {
            JsonObject m = s.find("messages", "msg_id", q.get("msg_id"));
            if (m == null) {
                return err(1, "ไม่พบข้อความ");
            }
            c.apply(m);
            return ok(new JsonPrimitive("ok"));
        });
    }

    /** The user's dolls still held (total - change_num > 0); sum is the count of all catches. */
    private static JsonArray dolls(GameServer s, JsonObject u) {
        JsonArray mine = s.where("dolls", "user_id", u.get("userid").getAsString());
        int sum = 0;
        for (JsonElement e : mine) {
            sum += e.getAsJsonObject().get("total").getAsInt();
        }
        JsonArray held = new JsonArray();
        for (JsonElement e : mine) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("total").getAsInt() > d.get("change_num").getAsInt()) {
                JsonObject copy = d.deepCopy();
                copy.addProperty("sum", sum);
                held.add(copy);
            }
        }
        return held;
    }

    private static JsonObject doll(GameServer s, JsonObject u, String goodId) {
        for (JsonElement e : s.where("dolls", "user_id", u.get("userid").getAsString())) {
            if (e.getAsJsonObject().get("good_id").getAsString().equals(goodId)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no doll " + goodId);
    }

    /** Postage in coins for the real (not fictitious) dolls shipped: free from free_post_num on. */
    private static int postage(GameServer s, int real) {
        return real == 0 || real >= s.db.get("free_post_num").getAsInt() ? 0 : s.db.get("postage").getAsInt();
    }

    private static JsonObject item(GameServer s, String itemId) {
        JsonObject item = s.find("shop_items", "item_id", itemId);
        return item != null ? item : s.find("shop_extra", "item_id", itemId);
    }

    private static JsonObject socialUser(GameServer s, String unionid, String name, String headImg) {
        JsonObject user = s.find("users", "unionid", unionid);
        if (user == null) {
            user = newUser(s, name, headImg);
            user.addProperty("unionid", unionid);
        }
        return user;
    }

    /** A new account, shaped like the seed's template user. */
    private static JsonObject newUser(GameServer s, String name, String headImg) {
        JsonObject user = s.db.getAsJsonObject("new_user").deepCopy();
        int id = s.nextId("users", "userid");
        user.addProperty("userid", String.valueOf(id));
        user.addProperty("account", "acc" + id);
        user.addProperty("name", name);
        user.addProperty("headimg", headImg == null ? "" : headImg);
        s.list("users").add(user);
        return user;
    }

    /** Adds a top-level account next to data, for the callers that read it there. */
    private static JsonObject withAccount(JsonObject answer) {
        answer.add("account", answer.get("data"));
        return answer;
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    /** A tiny HTML page (a JSON string primitive is served as text/html). */
    private static JsonPrimitive page(String title, String body) {
        return new JsonPrimitive("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>");
    }
}
