/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing.component;

import com.obvezo.framework.ui.common.UIElement;
import com.obvezo.framework.ui.swing.SwingUIEvent;

public interface DisplayPanel extends UIElement {
    void onSwingUIEvent(SwingUIEvent event);
}
