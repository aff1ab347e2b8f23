/* Stands in for the host application's JSON implementation, which the served com.ibm.json.java API jar lacks; not the real thing. */
package com.ibm.json.java.internal;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/** Writes JSON objects and arrays. */
public class Serializer {
    protected final JsonGenerator generator;

    public Serializer(Writer writer) throws IOException {
        generator = new JsonFactory().createGenerator(writer);
    }

    public Serializer writeObject(JSONObject object) throws IOException {
        write(object);
        return this;
    }

    public Serializer writeArray(JSONArray array) throws IOException {
        write(array);
        return this;
    }

    public void flush() throws IOException {
        generator.flush();
    }

    private void write(Object value) throws IOException {
        if (value instanceof Map) {
            generator.writeStartObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                generator.writeFieldName(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            generator.writeEndObject();
        } else if (value instanceof List) {
            generator.writeStartArray();
            for (Object item : (List<?>) value) {
                write(item);
            }
            generator.writeEndArray();
        } else {
            generator.writeObject(value);
        }
    }
}
