/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.obvezo.aeintegration.framework;

/** A path on the server, relative to its work area. */
public class ASPathRelative {
    private final String path;

    public ASPathRelative(String path) {
        this.path = path;
    }

    public String asString() {
        return path;
    }
}
