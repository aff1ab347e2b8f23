/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.data.DataModelProvider;

public interface Feature extends ExtensionObject {
    DataModelProvider getInputDataModelProvider();

    void setContainer(String name, Container container);

    void setProperty(String name, Object value);

    Session getSession();
}
