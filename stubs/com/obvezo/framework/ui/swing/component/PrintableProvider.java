/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing.component;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;

public interface PrintableProvider {
    List<Printable> getPrintables(int pageIndex, PageFormat pageFormat);
}
