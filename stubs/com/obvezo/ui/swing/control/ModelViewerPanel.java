/* Stands in for the host application here; not the real host API. */
package com.obvezo.ui.swing.control;

import com.obvezo.framework.ui.common.UIElement;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/** Shows a model; what the user selects in it is held as an expression per index. */
public class ModelViewerPanel extends JPanel implements UIElement {
    private final Map<Integer, String> expressions = new HashMap<>();

    public void setExpression(int index, String expression) {
        expressions.put(index, expression);
    }

    public String getExpression(int index) {
        return expressions.get(index);
    }
}
