/* Stands in for the host application here; not the real host API. */
package com.obvezo.core;

import com.obvezo.framework.common.core.Properties;

public class FrameworkApplicationSupportImpl {
    private final Properties applicationProperties;

    public FrameworkApplicationSupportImpl(Properties applicationProperties) {
        this.applicationProperties = applicationProperties;
    }

    public Properties getApplicationProperties() {
        return applicationProperties;
    }
}
