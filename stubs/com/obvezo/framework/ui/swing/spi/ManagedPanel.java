/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.ManagedPanelContext;

public interface ManagedPanel {
    void initManagedPanel(String id, Properties panelProperties, ManagedPanelContext context);

    ManagedUIElement createManagedUIElement(String id);

    void disposeManagedPanel();
}
