/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.data;

import com.obvezo.framework.common.extension.data.FieldBase;

import java.util.List;

/** The fields of a data set, in order. */
public class DataModel {
    private final List<FieldBase> fields;

    public DataModel(List<FieldBase> fields) {
        this.fields = fields;
    }

    public int getFieldCount() {
        return fields.size();
    }

    public String getFieldName(int index) {
        return fields.get(index).getFieldName();
    }

    public Field getField(String name) {
        return fields.stream().filter(f -> f.getFieldName().equals(name)).findFirst().orElse(null);
    }
}
