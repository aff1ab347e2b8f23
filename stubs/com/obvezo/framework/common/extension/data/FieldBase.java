/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;

public class FieldBase implements Field {
    private String name;
    private StorageType storage;
    private MeasurementType measurement;
    private RoleType role = RoleType.input;

    public void setFieldName(String name) {
        this.name = name;
    }

    public String getFieldName() {
        return name;
    }

    public void setStorageType(StorageType storage) {
        this.storage = storage;
    }

    public void setMeasurementType(MeasurementType measurement) {
        this.measurement = measurement;
    }

    public void setFieldRole(RoleType role) {
        this.role = role;
    }

    public RoleType getFieldRole() {
        return role;
    }

    @Override
    public String toString() {
        return name + " (" + storage + ", " + measurement + ")";
    }
}
