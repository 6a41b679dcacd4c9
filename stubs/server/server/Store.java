/* Part of the replacement for the app's payment backend (see PayServer): the records it keeps while it runs,
 * starting from seed.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Store {
    private final JsonObject tables;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    Store(File seed) throws IOException {
        tables = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A table of records, made empty on first use. */
    public JsonArray table(String name) {
        if (!tables.has(name))
            tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(value))
                return record;
        }
        return null;
    }

    /** The signed-in user that a token names, or null. */
    public JsonObject user(String token) {
        return token.isEmpty() ? null : find("users", "token", token);
    }

    public int nextId() {
        return ++lastId;
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Sends a 6-digit code by SMS (written to the log) for one purpose and phone. */
    public void sendCode(String purpose, String prefix, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + prefix + ":" + phone, code);
        PayServer.log("SMS to +" + prefix + " " + phone + ": your " + purpose + " code is " + code);
    }

    /** True when the code is the last one sent for that purpose and phone; it can be used once. */
    public boolean useCode(String purpose, String prefix, String phone, String code) {
        String key = purpose + ":" + prefix + ":" + phone;
        if (code.isEmpty() || !code.equals(smsCodes.get(key)))
            return false;
        smsCodes.remove(key);
        return true;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
