/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.data;

/** Hands a node its input data model; in this host the model never changes after it is made. */
public class DataModelProvider {
    private final DataModel dataModel;

    public DataModelProvider(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    /** No change ever comes, so the listener is never told of one. */
    public void addDataModelListener(DataModelListener listener) {
    }
}
