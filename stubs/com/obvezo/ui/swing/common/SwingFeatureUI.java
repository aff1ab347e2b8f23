/* Stands in for the host application here; not the real host API. */
package com.obvezo.ui.swing.common;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UIElement;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.SwingResourceProvider;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A node's window in the host. */
public class SwingFeatureUI implements ExtensionObjectSwingUI, SwingResourceProvider {
    private final ExtensionObject extensionObject;
    private final Component rootComponent;
    private final UISession session;
    private final Map<String, Object> controlValues = new HashMap<>();
    private final ControlManager controlManager = new ControlManager();

    public SwingFeatureUI(ExtensionObject extensionObject, Component rootComponent, UISession session) {
        this.extensionObject = extensionObject;
        this.rootComponent = rootComponent;
        this.session = session;
    }

    public ExtensionObject getExtensionObject() {
        return extensionObject;
    }

    public Component getRootComponent() {
        return rootComponent;
    }

    public void setControlValue(String controlId, Object value) {
        controlValues.put(controlId, value);
    }

    public Object getControlValue(String controlId) {
        return controlValues.get(controlId);
    }

    public UICallbackRequest newUICallbackRequest(String actionName, Properties properties) {
        return new UICallbackRequest(actionName);
    }

    public Object invokeUICallback(UICallbackRequest request) {
        return session.invokeUICallback(request);
    }

    public SwingResourceProvider getSwingResourceProvider() {
        return this;
    }

    public UISession getUISession() {
        return session;
    }

    public ControlManager getControlManager() {
        return controlManager;
    }

    /** The window's UI elements by id. */
    public static class ControlManager {
        private final Map<String, UIElement> elements = new LinkedHashMap<>();

        public void addUIElement(String id, UIElement element) {
            elements.put(id, element);
        }

        public Iterator<String> getUIElementIDs() {
            return elements.keySet().iterator();
        }

        public UIElement getUIElement(String id) {
            return elements.get(id);
        }
    }
}
