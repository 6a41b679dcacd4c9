/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/** A JSON object or array of a JsonDocument; arrays are read in order. */
public class ContainerNode {
    private final JsonElement element;
    private int next;

    ContainerNode(JsonElement element) {
        this.element = element;
    }

    public ContainerNode readContainer(String name) throws Exception {
        return new ContainerNode(child(name).getAsJsonObject());
    }

    public ContainerNode readArray(String name) throws Exception {
        return new ContainerNode(child(name).getAsJsonArray());
    }

    public boolean hasUnread() {
        return element.isJsonArray() && next < element.getAsJsonArray().size();
    }

    public ContainerNode writeNewContainer(String name) throws Exception {
        return add(name, new JsonObject());
    }

    public ContainerNode writeNewArray(String name) throws Exception {
        return add(name, new JsonArray());
    }

    /**
     * Fills the target in place by Gson reflection over all its non-transient fields, found under
     * the class's simple name; in pjsua2, PersistentObject is abstract and each config class reads
     * its own chosen fields.
     */
    void readInto(final Object target) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(target.getClass(), new InstanceCreator<Object>() {
            @Override
            public Object createInstance(Type type) {
                return target;
            }
        }).create();
        gson.fromJson(child(target.getClass().getSimpleName()), target.getClass());
    }

    void write(Object source) {
        add(source.getClass().getSimpleName(), new Gson().toJsonTree(source));
    }

    private JsonElement child(String name) throws Exception {
        JsonElement child = element.isJsonArray() ? hasUnread() ? element.getAsJsonArray().get(next++) : null
                : element.getAsJsonObject().get(name);
        if (child == null)
            throw new Exception("no " + name + " in the document");
        return child;
    }

    private ContainerNode add(String name, JsonElement child) {
        if (element.isJsonArray())
            element.getAsJsonArray().add(child);
        else
            element.getAsJsonObject().add(name, child);
        return new ContainerNode(child);
    }
}
