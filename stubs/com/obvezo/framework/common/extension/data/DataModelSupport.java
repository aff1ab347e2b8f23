/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.Field;

public class DataModelSupport {

    public DataModelOperation newAddField(String name, Field field) {
        return new DataModelOperation("addField", field);
    }
}
