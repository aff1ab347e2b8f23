/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;

public interface ExtensionObjectSwingUIPeer {
    void disposeSwingUI();

    void handleAction(String actionName, String parameter, Properties properties);

    void initSwingUI(ExtensionObjectSwingUI extensionObjectSwingUI, Properties properties,
            ExtensionObjectSwingUIContext peerContext);

    void onSwingUIEvent(SwingUIEvent event);
}
