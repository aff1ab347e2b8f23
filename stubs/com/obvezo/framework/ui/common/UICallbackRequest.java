/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** An action that a node's window asks the host to carry out. */
public class UICallbackRequest {
    private final String actionName;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public UICallbackRequest(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    @Override
    public String toString() {
        return actionName + " " + properties;
    }
}
