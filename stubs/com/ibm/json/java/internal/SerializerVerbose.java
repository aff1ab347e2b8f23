/* Stands in for the host application's JSON implementation, which the served com.ibm.json.java API jar lacks; not the real thing. */
package com.ibm.json.java.internal;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON indented. */
public class SerializerVerbose extends Serializer {
    public SerializerVerbose(Writer writer) throws IOException {
        super(writer);
        generator.useDefaultPrettyPrinter();
    }
}
