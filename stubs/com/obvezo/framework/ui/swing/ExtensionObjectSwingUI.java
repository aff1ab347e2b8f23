/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.common.UICallbackRequest;

import java.awt.Component;

/** A node's window. */
public interface ExtensionObjectSwingUI {
    ExtensionObject getExtensionObject();

    Component getRootComponent();

    Object getControlValue(String controlId);

    UICallbackRequest newUICallbackRequest(String actionName, Properties properties);

    /** Returns the host's answer, or null when the host could not do it. */
    Object invokeUICallback(UICallbackRequest request);

    SwingResourceProvider getSwingResourceProvider();
}
