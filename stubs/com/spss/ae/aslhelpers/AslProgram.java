/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.spss.ae.aslhelpers;

import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The steps that the server is asked to run, in order. */
public class AslProgram {
    public final List<AslFunction> functions = new ArrayList<>();

    public AslContainer createContainer(String name, String path, boolean output) {
        return new AslContainer(name, path, output);
    }

    public AslFunction createAslFunction(String id, JSONObject config, List<AslContainer> inputContainers,
            List<AslContainer> outputContainers, AslFunction input) {
        AslFunction function = new AslFunction(id, config, inputContainers, outputContainers, input);
        functions.add(function);
        return function;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("ASL program:");
        for (AslFunction function : functions) {
            text.append(System.lineSeparator()).append("  ").append(function);
        }
        return text.toString();
    }
}
