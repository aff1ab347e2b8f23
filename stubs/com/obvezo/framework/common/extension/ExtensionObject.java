/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;

public interface ExtensionObject {
    Properties getProperties();

    Object getProperty(String name);

    Container getContainer(String name);

    String getLocalizedMessage(String key);

    String getLocalizedMessage(String key, Object[] args);
}
