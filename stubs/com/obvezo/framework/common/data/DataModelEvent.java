/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.data;

public class DataModelEvent {
    private final DataModelProvider provider;

    public DataModelEvent(DataModelProvider provider) {
        this.provider = provider;
    }

    public DataModelProvider getDataModelProvider() {
        return provider;
    }
}
