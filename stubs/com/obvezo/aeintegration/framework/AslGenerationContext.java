/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.obvezo.aeintegration.framework;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** What a node may ask while its ASL is generated; containers go to the server's storage. */
public class AslGenerationContext {
    private final Map<String, Container> serverStorage;

    public AslGenerationContext(Map<String, Container> serverStorage) {
        this.serverStorage = serverStorage;
    }

    public ASPathRelative createTempRelativePath() {
        return new ASPathRelative("temp/" + UUID.randomUUID());
    }

    public JSONObject createJSONConfig(DefaultProperties properties) {
        return (JSONObject) toJSON(properties);
    }

    private static Object toJSON(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            ((Map<?, ?>) value).forEach((k, v) -> object.put(String.valueOf(k), toJSON(v)));
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            ((List<?>) value).forEach(v -> array.add(toJSON(v)));
            return array;
        }
        return value;
    }

    public void uploadContainer(Container container, ASPathRelative path) {
        serverStorage.put(path.asString(), container);
    }
}
