/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

public class JsonDocument {
    private JsonObject root = new JsonObject();

    public void loadFile(String filename) throws Exception {
        root = JsonParser.parseString(new String(Files.readAllBytes(new File(filename).toPath()), "UTF-8")).getAsJsonObject();
    }

    public void saveFile(String filename) throws Exception {
        Files.write(new File(filename).toPath(), root.toString().getBytes("UTF-8"));
    }

    public ContainerNode getRootContainer() {
        return new ContainerNode(root);
    }

    public void writeObject(PersistentObject object) throws Exception {
        object.writeObject(getRootContainer());
    }

    public ContainerNode writeNewContainer(String name) throws Exception {
        return getRootContainer().writeNewContainer(name);
    }

    public ContainerNode writeNewArray(String name) throws Exception {
        return getRootContainer().writeNewArray(name);
    }

    public void delete() {
    }
}
