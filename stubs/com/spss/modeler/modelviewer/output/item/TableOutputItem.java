/* Stands in for the host application's model viewer here; not the real renderer. */
package com.spss.modeler.modelviewer.output.item;

import com.spss.modeler.modelviewer.tableoutput.Table;

public class TableOutputItem extends OutputItem {
    private final Table table;

    public TableOutputItem(Table table) {
        this.table = table;
    }

    @Override
    protected String getContentDiv(int elementId) {
        return "<div id=\"table" + elementId + "\">" + table.toHtml() + "</div>";
    }
}
