/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing;

public interface FrameworkSwingSupport {
    void helpRequested(ExtensionObjectSwingUI extensionObjectSwingUI);
}
