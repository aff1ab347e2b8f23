/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.common;

import com.obvezo.core.FrameworkApplicationSupportImpl;
import com.obvezo.core.application.callback.FileSystemChooserRequest;
import com.obvezo.core.application.callback.FileSystemChooserResponse;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;

import java.util.function.Function;

/** The host's session: it carries out the windows' callbacks. */
public class UISession {
    private final Function<UICallbackRequest, Object> host;
    private final FrameworkSwingSupport uiSupport;
    private final Application application;

    public UISession(Function<UICallbackRequest, Object> host, FrameworkSwingSupport uiSupport,
            Properties applicationProperties) {
        this.host = host;
        this.uiSupport = uiSupport;
        this.application = new Application(new FrameworkApplicationSupportImpl(applicationProperties));
    }

    /** Returns the host's answer, or null when the host does not handle the action. */
    public Object invokeUICallback(UICallbackRequest request) {
        return host.apply(request);
    }

    public boolean handleCallback(FileSystemChooserRequest request, FileSystemChooserResponse response) {
        response.setSelectedPath(request.choose());
        return response.getSelectedPath() != null;
    }

    public Application getApplication() {
        return application;
    }

    public FrameworkSwingSupport getFrameworkUISupport() {
        return uiSupport;
    }

    public static class Application {
        private final FrameworkApplicationSupportImpl support;

        Application(FrameworkApplicationSupportImpl support) {
            this.support = support;
        }

        public FrameworkApplicationSupportImpl getFrameworkApplicationSupport() {
            return support;
        }
    }
}
