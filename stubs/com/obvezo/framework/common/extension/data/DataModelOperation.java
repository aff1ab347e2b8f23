/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.Field;

/** A change to a node's output data model, such as a field it adds. */
public class DataModelOperation {
    private final String kind;
    private final Field field;

    public DataModelOperation(String kind, Field field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public String toString() {
        return kind + " " + field;
    }
}
