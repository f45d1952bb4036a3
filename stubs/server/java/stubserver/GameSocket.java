// Stand-in for the game's socket.io server (the claw-machine rooms): part of the game-server
// stand-in, see GameServer. Rooms are named by the machine's mac_addr.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.handler.EncoderHandler;
import com.corundumstudio.socketio.protocol.EngineIOVersion;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketEncoder;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelPipeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a netty-socketio server for the claw-machine rooms and answers each client event from the
 * GameServer data, holding the db lock during every handler, as the HTTP side does for its routes,
 * so the two take turns changing that data. A new client is asked to log in; login tags the client
 * with its userid and tells that user's other clients. enter_room joins the room named by
 * mac_addr, start_game takes the machine's price in coins and marks it as played, and move_down
 * ends the round through endRound. Whether a grab wins comes only from GameServer.wins, because
 * the move and stop events have empty handlers and steering changes nothing. Barrage events are
 * passed on to the room or to everyone, with the sender's profile added.
 */
class GameSocket {

    private final GameServer s;
    private final SocketIOServer io;
    private final AtomicInteger connections = new AtomicInteger();

    GameSocket(GameServer server) {
        s = server;
        Configuration config = new Configuration();
        config.setHostname(GameServer.HOST);
        config.setPort(GameServer.SOCKET_PORT);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        // Long polling only: no transport upgrade, during which messages between the two ends can be lost.
        config.setTransports(Transport.POLLING);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.replace(SOCKETIO_ENCODER, SOCKETIO_ENCODER, encoder(config));
            }
        });
        // Ask every new connection who it is: the client answers with login.
        io.addConnectListener(client -> {
            connections.incrementAndGet();
            client.sendEvent("user_state_push", new LinkedHashMap<>());
        });
        on("login", (client, m) -> {
            String userid = m.get("userid");
            JsonObject user = s.userById(userid);
            if (user == null) {
                return;
            }
            for (SocketIOClient other : io.getAllClients()) {
                if (other != client && userid.equals(other.get("userid"))) {
                    other.sendEvent("other_client_login", map(s.profile(user)));
                }
            }
            client.set("userid", userid);
        });
        on("game_ping", (client, m) -> client.sendEvent("game_pong", new LinkedHashMap<>()));
        on("enter_room", (client, m) -> {
            client.joinRoom(m.get("mac_addr"));
            JsonObject result = new JsonObject();
            result.addProperty("errcode", 0);
            result.addProperty("mac_addr", m.get("mac_addr"));
            client.sendEvent("enter_room_result", map(result));
            roomInfo(m.get("mac_addr"));
        });
        on("exit_room", (client, m) -> {
            JsonObject machine = machine(m);
            if (machine != null && m.get("userid").equals(str(machine, "player"))) {
                endRound(machine, s.userById(m.get("userid")), false);
            }
            client.leaveRoom(m.get("mac_addr"));
            roomInfo(m.get("mac_addr"));
        });
        on("get_player_info", (client, m) -> client.sendEvent("get_player_info", map(playerInfo(machine(m)))));
        on("update_room_info", (client, m) -> client.sendEvent("update_room_info", map(roomInfoOf(m.get("mac_addr")))));
        on("start_game", (client, m) -> {
            JsonObject machine = machine(m);
            JsonObject user = s.userById(m.get("userid"));
            String refusal = machine == null || user == null ? "ไม่พบเครื่อง"
                    : machine.get("state").getAsInt() < 0 ? "การบำรุงรักษาเครื่อง"
                    : machine.get("state").getAsInt() == 1 && !m.get("userid").equals(str(machine, "player")) ? "มีผู้เล่นอยู่"
                    : user.get("coins").getAsInt() < price(machine) ? "เหรียญไม่พอ" : null;
            if (refusal != null) {
                JsonObject error = new JsonObject();
                error.addProperty("errmsg", refusal);
                client.sendEvent("mac_error", map(error));
                return;
            }
            s.addInt(user, "coins", -price(machine));
            if (price(machine) > 0) {
                s.bill("coin_bills", user, -price(machine), machine.get("name").getAsString());
            }
            machine.addProperty("state", 1);
            machine.addProperty("player", user.get("userid").getAsString());
            JsonObject start = new JsonObject();
            start.addProperty("time", s.db.get("round_time").getAsInt());
            start.addProperty("coins", user.get("coins").getAsInt());
            client.sendEvent("start_game", map(start));
            roomInfo(machine.get("mac_addr").getAsString());
        });
        on("move_down", (client, m) -> {
            JsonObject machine = machine(m);
            JsonObject user = s.userById(m.get("userid"));
            if (machine == null || user == null || !m.get("userid").equals(str(machine, "player"))) {
                return;
            }
            boolean won = GameServer.wins(machine);
            JsonObject down = new JsonObject();
            down.addProperty("errcode", 0);
            down.addProperty("mac_addr", machine.get("mac_addr").getAsString());
            client.sendEvent("move_down", map(down));
            JsonObject result = endRound(machine, user, won);
            client.sendEvent("resultCallback", map(result));
            if (won) {
                JsonObject success = new JsonObject();
                success.add("userInfo", s.profile(user));
                success.add("good", result.get("good"));
                success.addProperty("mac_addr", machine.get("mac_addr").getAsString());
                io.getBroadcastOperations().sendEvent("other_success", client, map(success));
            }
        });
        for (String move : new String[]{"move_front", "move_back", "move_left", "move_right",
                "front_stop", "back_stop", "left_stop", "right_stop"}) {
            on(move, (client, m) -> { });
        }
        on("roomBarrage", (client, m) -> io.getRoomOperations(m.get("mac_addr")).sendEvent("roomBarrage", map(barrage(m))));
        on("appBarrage", (client, m) -> io.getBroadcastOperations().sendEvent("appBarrage", map(barrage(m))));
        on("liveBarrage", (client, m) -> io.getBroadcastOperations().sendEvent("liveBarrage", map(barrage(m))));
        io.start();
    }

    /**
     * netty-socketio 2.0.12 puts the Engine.IO 4 separator (0x1e) between polled packets for
     * Engine.IO 3 clients too; the app's socket.io-client 0.6.0 then drops all but the first.
     * This encoder leaves the separator out for them.
     */
    private static EncoderHandler encoder(Configuration config) {
        PacketEncoder encoder = new PacketEncoder(config, new JacksonJsonSupport()) {
            @Override
            public void encodePackets(Queue<Packet> packets, ByteBuf buffer, ByteBufAllocator allocator, int limit) throws IOException {
                Packet packet;
                for (int i = 0; i < limit && (packet = packets.poll()) != null; i++) {
                    if (i > 0 && packet.getEngineIOVersion() == EngineIOVersion.V4) {
                        buffer.writeByte(0x1e);
                    }
                    encodePacket(packet, buffer, allocator, false);
                }
            }
        };
        try {
            return new EncoderHandler(config, encoder);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int clients() {
        return io.getAllClients().size();
    }

    int connections() {
        return connections.get();
    }

    boolean loggedIn(String userid) {
        for (SocketIOClient client : io.getAllClients()) {
            if (userid.equals(client.get("userid"))) {
                return true;
            }
        }
        return false;
    }

    void stop() {
        io.stop();
    }

    interface Handler {
        void on(SocketIOClient client, Map<String, String> data);
    }

    /** Registers an event; its JSON object arrives as a map of strings, and game events need a login. */
    private void on(String event, Handler h) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            Map<String, String> m = new LinkedHashMap<>();
            if (data instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                    m.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            if (m.containsKey("mac_addr") && client.get("userid") == null) {
                client.sendEvent("user_error", new LinkedHashMap<>());
            }
            try {
                synchronized (s.db) {
                    h.on(client, m);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private JsonObject machine(Map<String, String> m) {
        return s.find("machines", "mac_addr", m.get("mac_addr"));
    }

    private static int price(JsonObject machine) {
        return machine.get("classify").getAsInt() == 0 ? machine.get("price").getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** Ends the player's round: records it, gives the doll on a win, frees the machine. */
    private JsonObject endRound(JsonObject machine, JsonObject user, boolean won) {
        machine.addProperty("state", 0);
        machine.remove("player");
        JsonObject good = s.find("goods", "good_id", machine.get("good_id").getAsString());
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("play_records_id", s.nextId("play_records", "play_records_id"));
        record.addProperty("user_id", user.get("userid").getAsString());
        record.addProperty("mac_addr", machine.get("mac_addr").getAsString());
        record.addProperty("name", good.get("name").getAsString());
        record.addProperty("img", good.get("img").getAsString());
        record.addProperty("state", won ? 1 : 0);
        record.addProperty("time", String.valueOf(now));
        s.list("play_records").add(record);
        if (won) {
            JsonObject doll = null;
            for (JsonElement e : s.where("dolls", "user_id", user.get("userid").getAsString())) {
                if (e.getAsJsonObject().get("good_id").getAsString().equals(good.get("good_id").getAsString())) {
                    doll = e.getAsJsonObject();
                }
            }
            if (doll == null) {
                doll = new JsonObject();
                doll.addProperty("id", s.nextId("dolls", "id"));
                doll.addProperty("user_id", user.get("userid").getAsString());
                doll.addProperty("good_id", good.get("good_id").getAsInt());
                doll.addProperty("total", 0);
                doll.addProperty("change_num", 0);
                for (String key : new String[]{"name", "img", "change_coins", "change_score", "fictitious"}) {
                    doll.add(key, good.get(key));
                }
                s.list("dolls").add(doll);
            }
            s.addInt(doll, "total", 1);
            JsonObject trophy = new JsonObject();
            trophy.addProperty("user_id", user.get("userid").getAsString());
            trophy.addProperty("mac_addr", machine.get("mac_addr").getAsString());
            trophy.addProperty("name", user.get("name").getAsString());
            trophy.addProperty("headimg", user.get("headimg").getAsString());
            trophy.addProperty("time", String.valueOf(now));
            s.list("room_records").add(trophy);
        }
        // Failed catches count towards the gift doll only while a week or month card is held.
        boolean card = !"0".equals(str(user, "week_card_state")) || !"0".equals(str(user, "month_card_state"));
        user.addProperty("failed", won || !card ? 0 : (user.has("failed") ? user.get("failed").getAsInt() : 0) + 1);
        JsonObject result = new JsonObject();
        result.addProperty("result", won ? 1 : 0);
        result.add("failed", user.get("failed"));
        result.add("fail_gift", s.db.get("fail_gift"));
        result.addProperty("wc_day", user.get("wc_day").getAsInt());
        result.addProperty("mc_day", user.get("mc_day").getAsInt());
        result.addProperty("userid", user.get("userid").getAsString());
        result.addProperty("mac_addr", machine.get("mac_addr").getAsString());
        result.addProperty("coins", user.get("coins").getAsInt());
        result.add("good", good);
        roomInfo(machine.get("mac_addr").getAsString());
        return result;
    }

    private JsonObject playerInfo(JsonObject machine) {
        JsonObject info = new JsonObject();
        JsonObject player = machine == null ? null : s.userById(str(machine, "player"));
        if (player != null) {
            info.add("getPlayerInfo", s.profile(player));
        }
        return info;
    }

    private JsonObject roomInfoOf(String macAddr) {
        JsonObject info = new JsonObject();
        info.addProperty("mac_addr", macAddr);
        info.addProperty("usersCount", macAddr == null ? 0 : io.getRoomOperations(macAddr).getClients().size());
        JsonObject machine = s.find("machines", "mac_addr", macAddr);
        info.addProperty("state", machine == null ? 0 : machine.get("state").getAsInt());
        return info;
    }

    /** Tells everyone in the room the people count and who plays. */
    private void roomInfo(String macAddr) {
        if (macAddr != null) {
            io.getRoomOperations(macAddr).sendEvent("update_room_info", map(roomInfoOf(macAddr)));
            io.getRoomOperations(macAddr).sendEvent("get_player_info",
                    map(playerInfo(s.find("machines", "mac_addr", macAddr))));
        }
    }

    private JsonObject barrage(Map<String, String> m) {
        JsonObject b = new JsonObject();
        b.addProperty("userid", m.get("userid"));
        b.addProperty("barrage", m.get("barrage"));
        if (m.containsKey("mac_addr")) {
            b.addProperty("mac_addr", m.get("mac_addr"));
        }
        JsonObject user = s.userById(m.get("userid"));
        b.add("userInfo", user == null ? new JsonObject() : s.profile(user));
        return b;
    }

    /** Gson tree to plain maps and lists, the form netty-socketio writes as JSON. */
    static Object map(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                m.put(x.getKey(), map(x.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(map(x));
            }
            return l;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
