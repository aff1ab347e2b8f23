/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.container;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named entries of bytes. */
public class Container {
    private final Map<String, byte[]> entries = new LinkedHashMap<>();

    public void put(String name, String content) {
        entries.put(name, content.getBytes(StandardCharsets.UTF_8));
    }

    public Iterator<Key> getKeyIterator() {
        return entries.keySet().stream().map(Key::new).iterator();
    }

    public InputStream getContentFromInputStream(Key key) {
        byte[] content = entries.get(key.name);
        return content == null ? null : new ByteArrayInputStream(content);
    }

    @Override
    public String toString() {
        return "Container" + entries.keySet();
    }

    public static class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
