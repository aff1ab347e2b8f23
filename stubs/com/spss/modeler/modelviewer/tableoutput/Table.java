/* Stands in for the host application's model viewer here; not the real renderer. */
package com.spss.modeler.modelviewer.tableoutput;

import java.util.ArrayList;
import java.util.List;

import static j2html.TagCreator.td;
import static j2html.TagCreator.th;

/** Rows of header and data cells. */
public class Table {
    private final List<Row> rows = new ArrayList<>();

    public Row newRow() {
        Row row = new Row();
        rows.add(row);
        return row;
    }

    public String toHtml() {
        StringBuilder html = new StringBuilder("<table border=\"1\">");
        for (Row row : rows) {
            html.append("<tr>").append(row.cells).append("</tr>");
        }
        return html.append("</table>").toString();
    }

    public static class Row {
        private final StringBuilder cells = new StringBuilder();

        public Row addHeader(String[] texts) {
            for (String text : texts) {
                addHeader(text, 1, 1);
            }
            return this;
        }

        public Row addHeader(String text, int columns, int rows) {
            cells.append(th(text).attr("colspan", columns).attr("rowspan", rows).attr("align", "left"));
            return this;
        }

        public Row addData(String[] texts) {
            for (String text : texts) {
                cells.append(td(text));
            }
            return this;
        }
    }
}
