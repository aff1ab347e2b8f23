/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;

public interface ExtensionObjectPeer {
    void disposeExtensionObject();

    void initExtensionObject(ExtensionObject extensionObject, Properties parameters, ExtensionObjectContext context);

    void onExtensionObjectEvent(ExtensionObjectEvent event);
}
