/*
 * A string-keyed parameter map whose put returns the map itself, so calls can be chained.
 */
package com.zenvetor.net;

import java.util.HashMap;

public class DefaultParams extends HashMap<String, Object> {

    @Override
    public DefaultParams put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public DefaultParams putAllInto(HashMap<String, ?> map) {
        // Each entry is copied through put, so a key that already exists is overwritten by the
        // incoming value.
        for (String s : map.keySet())
            put(s, map.get(s));
        return this;
    }

    public HashMap<String, Object> getEncryptedMap() {
        HashMap<String, Object> map = new HashMap<>();
        return map;
    }

}
