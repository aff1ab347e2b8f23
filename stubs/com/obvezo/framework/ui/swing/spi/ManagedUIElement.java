/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.ui.common.UIElement;
import com.obvezo.framework.ui.swing.SwingResourceProvider;

import java.util.List;

import javax.swing.JComponent;

public interface ManagedUIElement extends UIElement {
    void initUIElement(String id, SwingResourceProvider resources);

    JComponent getLayoutComponent();

    List<JComponent> getFocusComponents();

    JComponent getComponent();

    SwingResourceProvider getResources();

    boolean isCopy();

    boolean hasSelection();

    boolean canTransfer(List<Object> data);

    List<Object> getTransferData(String operationId, boolean commit);

    void transferData(List<Object> data);

    String getID();
}
