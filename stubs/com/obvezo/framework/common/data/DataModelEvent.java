/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.data;

public interface DataModelEvent {
    DataModelProvider getDataModelProvider();
}
