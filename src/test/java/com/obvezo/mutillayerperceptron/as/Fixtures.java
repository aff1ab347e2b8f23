package com.obvezo.mutillayerperceptron.as;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.DataModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/** Nodes set up as the host hands them to the plug-in. */
public class Fixtures {

    public static final String ENCODERS = "{\"pos\":2,\"values\":[\"red\",\"green\",\"blue\"]}\n"
        + "{\"pos\":3,\"values\":[\"yes\",\"no\"]}\n";

    /** A node with the build dialog's settings, then the given name/value pairs. */
    public static FeatureImpl node(Object... settings) {
        FeatureImpl node = new FeatureImpl(ResourceBundle.getBundle("com.obvezo.mutillayerperceptron.as.messages"),
            new DataModelProvider(new DataModel(new ArrayList<>())));
        set(node, "targetField", "churn", "inputFields", new ArrayList<>(Arrays.asList("age", "income", "colour")),
            "numHiddenLayers", "4,3", "numInputNumber", 5, "numOutputNumber", 2, "randomSeed", 7, "numRound", 100,
            "setExpert", Boolean.TRUE, "solverType", "gd", "blockSize", 32);
        set(node, settings);
        return node;
    }

    public static void set(FeatureImpl node, Object... settings) {
        for (int i = 0; i < settings.length; i += 2) {
            node.setProperty("mutillayerperceptron." + settings[i], settings[i + 1]);
        }
    }

    /** A model node with the encoders file and one model.json entry per given weight count. */
    public static FeatureImpl model(int[] weightCounts, Object... settings) {
        FeatureImpl model = node(settings);
        model.setContainer("model", container("encoders.parquet.json", ENCODERS));
        Container json = new Container();
        for (int e = 0; e < weightCounts.length; e++) {
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < weightCounts[e]; i++) {
                values.append(i == 0 ? "" : ",").append(e * 1000 + i + 0.5);
            }
            json.put("model.json." + e, "{\"weights\":{\"values\":[" + values + "]}}");
        }
        model.setContainer("json", json);
        return model;
    }

    public static Container container(String entry, String content) {
        Container container = new Container();
        container.put(entry, content);
        return container;
    }

    /** Keeps the message of the last option pane made, which a headless run cannot show. */
    public static class CapturePaneUI extends BasicOptionPaneUI {
        public static Object message;

        public static ComponentUI createUI(JComponent pane) {
            message = ((JOptionPane) pane).getMessage();
            return new CapturePaneUI();
        }
    }

    /** Keeps the last file chooser made, which a headless run cannot show. */
    public static class CaptureChooserUI extends BasicFileChooserUI {
        public static JFileChooser chooser;

        public CaptureChooserUI(JFileChooser chooser) {
            super(chooser);
        }

        public static ComponentUI createUI(JComponent chooser) {
            CaptureChooserUI.chooser = (JFileChooser) chooser;
            return new CaptureChooserUI(CaptureChooserUI.chooser);
        }
    }
}
