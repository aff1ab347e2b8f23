/* Stands in for the host application's model viewer here; not the real renderer. */
package com.spss.modeler.modelviewer.output.item;

/** One item of a model's output: a title, a subtitle, a tooltip and its HTML. */
public abstract class OutputItem {
    private String title;
    private String subTitle;
    private String tooltip;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getTooltip() {
        return tooltip;
    }

    /** Returns the item's HTML, its container having the given id. */
    public String toHtml(int elementId) {
        return getContentDiv(elementId);
    }

    protected abstract String getContentDiv(int elementId);
}
