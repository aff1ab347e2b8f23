/* Stands in for the host application here; not the real host API. */
package com.obvezo.core.extension.feature;

import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModelProvider;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/** A node: its properties, containers, input data model and the plug-in's messages. */
public class FeatureImpl implements Feature {
    private final DefaultProperties properties = new DefaultProperties();
    private final Map<String, Container> containers = new HashMap<>();
    private final ResourceBundle messages;
    private final DataModelProvider input;

    public FeatureImpl(ResourceBundle messages, DataModelProvider input) {
        this.messages = messages;
        this.input = input;
    }

    public Properties getProperties() {
        return properties;
    }

    public Object getProperty(String name) {
        return properties.getProperty(name);
    }

    public void setProperty(String name, Object value) {
        properties.addProperty(name, value);
    }

    public Container getContainer(String name) {
        return containers.get(name);
    }

    public void setContainer(String name, Container container) {
        containers.put(name, container);
    }

    public String getLocalizedMessage(String key) {
        return messages.containsKey(key) ? messages.getString(key) : key;
    }

    public String getLocalizedMessage(String key, Object[] args) {
        return getLocalizedMessage(key);
    }

    public DataModelProvider getInputDataModelProvider() {
        return input;
    }

    public Session getSession() {
        return new Session();
    }

    @Override
    public String toString() {
        return "Feature " + properties + " containers " + containers.keySet();
    }
}
