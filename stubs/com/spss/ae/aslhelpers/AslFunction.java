/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.spss.ae.aslhelpers;

import com.ibm.json.java.JSONObject;

import java.util.List;

/** One step of an ASL program. */
public class AslFunction {
    public final String id;
    public final JSONObject config;
    public final List<AslContainer> inputContainers;
    public final List<AslContainer> outputContainers;
    public final AslFunction input;

    AslFunction(String id, JSONObject config, List<AslContainer> inputContainers,
            List<AslContainer> outputContainers, AslFunction input) {
        this.id = id;
        this.config = config;
        this.inputContainers = inputContainers;
        this.outputContainers = outputContainers;
        this.input = input;
    }

    @Override
    public String toString() {
        return id + " config=" + config + " in=" + inputContainers + " out=" + outputContainers
                + " input=" + (input == null ? null : input.id);
    }
}
