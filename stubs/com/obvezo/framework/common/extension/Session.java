/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.extension.data.DataModelSupport;

/** The session a feature lives in. */
public class Session {

    public Support getFrameworkSessionSupport() {
        return new Support();
    }

    public static class Support {
        public DataModelSupport getDataModelSupport() {
            return new DataModelSupport();
        }
    }
}
