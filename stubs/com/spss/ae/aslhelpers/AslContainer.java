/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.spss.ae.aslhelpers;

/** A container that a function reads or writes, at a path on the server. */
public class AslContainer {
    public final String name;
    public final String path;
    public final boolean output;

    AslContainer(String name, String path, boolean output) {
        this.name = name;
        this.path = path;
        this.output = output;
    }

    @Override
    public String toString() {
        return name + "@" + path;
    }
}
