/* Stands in for the host application's model viewer here; not the real renderer. */
package com.spss.modeler.modelviewer.output;

import com.spss.modeler.modelviewer.output.item.OutputItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/** A model's output items, one tab each; scripts in an item's HTML are not run here. */
public class ModelOutput {
    private final String name;
    private final String tooltip;
    private final List<OutputItem> items = new ArrayList<>();

    public ModelOutput(String name, String tooltip) {
        this.name = name;
        this.tooltip = tooltip;
    }

    public void addOutputItem(OutputItem item) {
        items.add(item);
    }

    public JComponent getView() {
        JTabbedPane view = new JTabbedPane();
        view.setName(name);
        view.setToolTipText(tooltip);
        for (int i = 0; i < items.size(); i++) {
            OutputItem item = items.get(i);
            JEditorPane page = new JEditorPane("text/html", "<h3>" + item.getSubTitle() + "</h3>" + item.toHtml(i));
            page.setEditable(false);
            view.addTab(item.getTitle(), null, new JScrollPane(page), item.getTooltip());
        }
        return view;
    }
}
