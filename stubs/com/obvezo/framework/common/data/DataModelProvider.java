/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.data;

import java.util.ArrayList;
import java.util.List;

/** Hands a node its input data model and tells the listeners when it changes. */
public class DataModelProvider {
    private final List<DataModelListener> listeners = new ArrayList<>();
    private DataModel dataModel;

    public DataModelProvider(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
        for (DataModelListener listener : listeners) {
            listener.dataModelChanged(new DataModelEvent(this));
        }
    }

    public void addDataModelListener(DataModelListener listener) {
        listeners.add(listener);
    }
}
