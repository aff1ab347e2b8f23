/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.ui.common.UISession;

public interface SwingResourceProvider {
    UISession getUISession();
}
