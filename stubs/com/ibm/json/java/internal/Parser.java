/* Stands in for the host application's JSON implementation, which the served com.ibm.json.java API jar lacks; not the real thing. */
package com.ibm.json.java.internal;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.Reader;

/** Reads a JSON object: whole numbers become Long, others Double. */
public class Parser {
    private final Reader reader;

    public Parser(Reader reader) {
        this.reader = reader;
    }

    public JSONObject parse() throws IOException {
        try (JsonParser parser = new JsonFactory().createParser(reader)) {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new IOException("Not a JSON object");
            }
            return (JSONObject) read(parser);
        }
    }

    private static Object read(JsonParser parser) throws IOException {
        switch (parser.currentToken()) {
        case START_OBJECT:
            JSONObject object = new JSONObject();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                parser.nextToken();
                object.put(name, read(parser));
            }
            return object;
        case START_ARRAY:
            JSONArray array = new JSONArray();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                array.add(read(parser));
            }
            return array;
        case VALUE_STRING:
            return parser.getText();
        case VALUE_NUMBER_INT:
            return parser.getLongValue();
        case VALUE_NUMBER_FLOAT:
            return parser.getDoubleValue();
        case VALUE_TRUE:
        case VALUE_FALSE:
            return parser.getBooleanValue();
        default:
            return null;
        }
    }
}
