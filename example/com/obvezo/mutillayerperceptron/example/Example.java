/*
 * Runs the plug-in's build, score and model-window flow the way the host would, using a six-row
 * data set. main first sets up the build node and generates the build step from a data:read step.
 * It then fills serverStorage under the build's output container paths with encoder lines and
 * seeded weights. Next it hands that map to postAslExecution, which turns it into a model node,
 * and generates the score step for that model. Last, it opens the model window on the Swing
 * thread. serverStorage is the one map shared by the generation and execution contexts.
 * modelWindow links the open window to handleCallback.
 */
package com.obvezo.mutillayerperceptron.example;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.DataModelProvider;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.component.DisplayPanel;
import com.obvezo.framework.ui.swing.spi.ManagedUIElement;
import com.obvezo.mutillayerperceptron.as.peer.MutilLayerPerceptronPeer;
import com.obvezo.mutillayerperceptron.as.peer.MutilLayerPerceptronScorePeer;
import com.obvezo.mutillayerperceptron.as.ui.ActionHandler;
import com.obvezo.mutillayerperceptron.as.ui.ManagedBuildOutputPanel;
import com.obvezo.mutillayerperceptron.as.ui.MutilLayerPerceptronModelUIPeer;
import com.obvezo.mutillayerperceptron.as.ui.MutilLayerPerceptronUIPeer;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.obvezo.ui.swing.common.ToolMenu;
import com.obvezo.ui.swing.common.actions.ExtensionAction;
import com.obvezo.ui.swing.control.ModelViewerPanel;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Does the host application's part on the stand-ins: builds a model from a small data set, scores
 * with it and opens its window.
 */
public class Example {

    /**
     * Column names in the same order as the values in each ROWS entry; readData pairs them by
     * index and encoders() reports a column's index as its position, so the two arrays must stay
     * aligned.
     */
    private static final String[] FIELDS = {"age", "income", "colour", "churn"};

    /**
     * The string columns give colour three distinct values and churn two, so encoders() writes
     * lines for positions 2 and 3 only, the same lines as Fixtures.ENCODERS.
     */
    private static final Object[][] ROWS = {
        {23, 1800.0, "red", "yes"}, {35, 3200.0, "green", "no"}, {47, 4100.0, "blue", "no"},
        {29, 2100.0, "red", "yes"}, {52, 5200.0, "green", "no"}, {41, 2500.0, "blue", "yes"}};

    /**
     * The actions handleCallback answers; for any other action name it returns null.
     */
    private static final Set<String> WINDOW_ACTIONS = Set.of("saveNode", "storeNode", "selectNode",
        "exportText", "exportConsole", "exportPMML", "exportHTML");

    /**
     * The window UI that handleCallback hands to ActionHandler for the save chooser; it is
     * assigned only at the end of openModelWindow, on the Swing thread, so it stays null until the
     * window is built.
     */
    private static SwingFeatureUI modelWindow;

    public static void main(String[] args) throws Exception {
        ResourceBundle messages = ResourceBundle.getBundle("com.obvezo.mutillayerperceptron.as.messages");
        // One data model backs both the build node and the model node, and it is also the one
        // passed to the score peer's getDataModelOperations.
        DataModelProvider input = new DataModelProvider(new DataModel(Arrays.asList(
            field("age", StorageType.integer, MeasurementType.continuous, RoleType.input),
            field("income", StorageType.real, MeasurementType.continuous, RoleType.input),
            field("colour", StorageType.string, MeasurementType.nominal, RoleType.input),
            field("churn", StorageType.string, MeasurementType.flag, RoleType.target))));
        // Shared container store: the generation context and the execution context both get this
        // map, so containers put under the build's output paths are the ones postAslExecution
        // reads back by path.
        Map<String, Container> serverStorage = new HashMap<>();
        // Collects diagnostics from every peer call; main never reads it.
        List<Diagnostic> diagnostics = new ArrayList<>();

        // the build node, as the user set it up in its dialog
        FeatureImpl buildNode = new FeatureImpl(messages, input);
        buildNode.setProperty("mutillayerperceptron.targetField", "churn");
        buildNode.setProperty("mutillayerperceptron.inputFields", new ArrayList<>(Arrays.asList("age", "income", "colour")));
        // Hidden sizes as a comma-separated string; with 5 inputs and 2 outputs the build's layers
        // come out as [5, 4, 3, 2], as BuildPeerTest expects for the same settings.
        buildNode.setProperty("mutillayerperceptron.numHiddenLayers", "4,3");
        buildNode.setProperty("mutillayerperceptron.numInputNumber", 5);
        buildNode.setProperty("mutillayerperceptron.numOutputNumber", 2);
        buildNode.setProperty("mutillayerperceptron.randomSeed", 42);
        buildNode.setProperty("mutillayerperceptron.numRound", 200);
        // solverType and blockSize reach the build's params only while setExpert is Boolean.TRUE,
        // as BuildPeerTest checks.
        buildNode.setProperty("mutillayerperceptron.setExpert", Boolean.TRUE);
        buildNode.setProperty("mutillayerperceptron.solverType", "l-bfgs");
        buildNode.setProperty("mutillayerperceptron.blockSize", 64);
        // The first handler answers window callbacks and the second answers help requests; the
        // property makes ActionHandler use the session's file-system chooser because it is
        // Boolean.TRUE.
        UISession session = new UISession(Example::handleCallback,
            ui -> System.out.println("Help requested for " + ui.getExtensionObject().getProperty("mutillayerperceptron.targetField")),
            properties("useApplicationFileSystemChoosers", Boolean.TRUE));
        // Opens the build dialog's peer on a UI with no root pane; ModelWindowTest shows this peer
        // reads the input data model once here and sends no callbacks.
        new MutilLayerPerceptronUIPeer().initSwingUI(new SwingFeatureUI(buildNode, null, session), new DefaultProperties(), null);

        // generate the build step
        MutilLayerPerceptronPeer buildPeer = new MutilLayerPerceptronPeer();
        buildPeer.initExtensionObject(buildNode, new DefaultProperties(), null);
        AslGenerationContext generation = new AslGenerationContext(serverStorage);
        AslProgram buildProgram = new AslProgram();
        // preAslGeneration runs before generateAsl; the build function takes the read step as its
        // only input and declares a model and a json output container.
        buildPeer.preAslGeneration(generation, diagnostics);
        AslFunction build = buildPeer.generateAsl(buildProgram, List.of(readData(buildProgram)), generation, diagnostics);
        System.out.println(buildProgram);

        // what the server writes when it runs the build step
        for (AslContainer container : build.outputContainers) {
            // The container named model gets the encoder lines and the other gets weights sized
            // from the build config's layers, for [5, 4, 3, 2] that is 6*4 + 5*3 + 4*2 = 47
            // values.
            serverStorage.put(container.path, "model".equals(container.name) ? encoders() : weights(build.config));
        }

        // the model node that the build generates
        FeatureImpl model = new FeatureImpl(messages, input);
        // postAslExecution reads the containers back from the shared map by path and sets them,
        // with the build node's settings, on each model in the list, here just one.
        buildPeer.postAslExecution(new AslExecutionContext(serverStorage, List.of(model)), diagnostics);
        System.out.println("Model settings: " + model.getProperties());
        System.out.println("Model containers: model " + model.getContainer("model") + ", json " + model.getContainer("json"));

        // score with the model
        MutilLayerPerceptronScorePeer scorePeer = new MutilLayerPerceptronScorePeer();
        scorePeer.initExtensionObject(model, new DefaultProperties(), null);
        // The score peer's only data model operation adds the prediction field, printed as
        // addField $S-prediction (real, continuous) in ScorePeerTest.
        System.out.println("Score output: " + scorePeer.getDataModelOperations(input.getDataModel(), null));
        AslProgram scoreProgram = new AslProgram();
        // The score step reuses the same generation context, so its model container also goes into
        // serverStorage.
        scorePeer.preAslGeneration(generation, diagnostics);
        scorePeer.generateAsl(scoreProgram, List.of(readData(scoreProgram)), generation, diagnostics);
        System.out.println(scoreProgram);

        // The window is built on the Swing event thread, after both programs have been printed.
        SwingUtilities.invokeLater(() -> openModelWindow(model, session));
    }

    /** Opens the model's window as the host does. */
    private static void openModelWindow(Feature model, UISession session) {
        JFrame frame = new JFrame("Multilayer perceptron model");
        // The UI wraps the model node with the frame's root pane and the same session, so the
        // window's callbacks reach handleCallback.
        SwingFeatureUI ui = new SwingFeatureUI(model, frame.getRootPane(), session);
        // The label names saved nodes: ModelWindowTest expects a label of churn to give
        // default_name=churn.nod in the saveNode callback.
        ui.setControlValue("pasw.annotation_label", "churn model");
        MutilLayerPerceptronModelUIPeer peer = new MutilLayerPerceptronModelUIPeer();
        peer.initSwingUI(ui, new DefaultProperties(), null);
        peer.onSwingUIEvent(new SwingUIEvent(SwingUIEvent.EventType.refresh, null));

        ManagedBuildOutputPanel panel = new ManagedBuildOutputPanel();
        // The panel gets the output id, properties and a supplier of the window UI;
        // createManagedUIElement gives null for any other id.
        panel.initManagedPanel(ManagedBuildOutputPanel.BUILD_MODELINFO_OUTPUT, new DefaultProperties(), () -> ui);
        ManagedUIElement view = panel.createManagedUIElement(ManagedBuildOutputPanel.BUILD_MODELINFO_OUTPUT);
        view.initUIElement(ManagedBuildOutputPanel.BUILD_MODELINFO_OUTPUT, ui);
        ui.getControlManager().addUIElement(view.getID(), view);
        // The Generate menu's selectNode item is enabled only while this viewer holds an
        // expression, as ModelWindowTest shows on menuSelected.
        ui.getControlManager().addUIElement("viewer", new ModelViewerPanel());
        // Apply events reach every DisplayPanel registered here, so pressing OK prints this line.
        ui.getControlManager().addUIElement("display",
            (DisplayPanel) event -> System.out.println("Display panel: " + event.getEventType()));

        JMenu file = new JMenu("File");
        // Each ExtensionAction carries an action id the peer handles; saveNode and storeNode end
        // in handleCallback.
        file.add(new ExtensionAction("saveNode", "Save Node...", peer));
        file.add(new ExtensionAction("storeNode", "Store Node...", peer));
        ToolMenu generate = new ToolMenu("Generate");
        for (String id : new String[] {"selectNode", "exportText", "exportConsole", "exportPMML", "exportHTML"}) {
            generate.add(new ExtensionAction(id, id, peer));
        }
        // Forwarding menuSelected lets the peer set each Generate item's enabled state whenever
        // the menu opens; with no viewer expression all of them are disabled.
        generate.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                peer.onSwingUIEvent(new SwingUIEvent(SwingUIEvent.EventType.menuSelected, e));
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        JMenuBar menus = new JMenuBar();
        menus.add(file);
        menus.add(generate);
        frame.setJMenuBar(menus);

        JPanel buttons = new JPanel();
        // helpButton reaches the session's help handler, which prints the model's target field.
        buttons.add(new JButton(new ExtensionAction("helpButton", "Help", peer)));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            // Apply goes out before dispose, so display panels are notified while the window still
            // exists.
            peer.onSwingUIEvent(new SwingUIEvent(SwingUIEvent.EventType.apply, null));
            frame.dispose();
        });
        buttons.add(ok);
        frame.add(view.getComponent(), BorderLayout.CENTER);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        modelWindow = ui;
    }

    /** The host's handling of the window's callbacks: null for an action that it does not offer. */
    private static Object handleCallback(UICallbackRequest request) {
        // Any non-null answer marks an offered action; the peer gets null for every other one.
        if (!WINDOW_ACTIONS.contains(request.getActionName())) {
            return null;
        }
        System.out.println("Host callback: " + request);
        // Both save actions ask ActionHandler for a path; because useApplicationFileSystemChoosers
        // is Boolean.TRUE, it goes through the session's file-system chooser callback instead of a
        // Swing chooser.
        if (request.getActionName().equals("saveNode") || request.getActionName().equals("storeNode")) {
            // the host asks where to save through the plug-in's chooser
            String path = new ActionHandler(modelWindow).launchSaveFileChooser("Node files", new String[] {"nod"});
            System.out.println("Save to: " + path);
        }
        return Boolean.TRUE;
    }

    /** The upstream step that reads the data set. */
    private static AslFunction readData(AslProgram program) {
        JSONObject config = new JSONObject();
        JSONArray rows = new JSONArray();
        // Each row becomes a JSON object keyed by FIELDS, such as {age: 23, income: 1800.0,
        // colour: red, churn: yes}.
        for (Object[] row : ROWS) {
            JSONObject record = new JSONObject();
            for (int i = 0; i < FIELDS.length; i++) {
                record.put(FIELDS[i], row[i]);
            }
            rows.add(record);
        }
        config.put("rows", rows);
        // The config holds only the rows; the returned function is the single input of both the
        // build and score steps.
        return program.createAslFunction("data:read", config, null, null, null);
    }

    /** One line per string field: its position (the target's is the number of inputs) and values. */
    private static Container encoders() {
        StringBuilder lines = new StringBuilder();
        for (int pos = 0; pos < FIELDS.length; pos++) {
            // LinkedHashSet keeps first-seen order and drops duplicates: colour gives [red, green,
            // blue] and churn [yes, no].
            Set<String> values = new LinkedHashSet<>();
            for (Object[] row : ROWS) {
                if (row[pos] instanceof String) {
                    values.add((String) row[pos]);
                }
            }
            // Numeric columns add no values and so write no line.
            if (!values.isEmpty()) {
                JSONObject line = new JSONObject();
                line.put("pos", pos);
                JSONArray array = new JSONArray();
                array.addAll(values);
                line.put("values", array);
                lines.append(line).append('\n');
            }
        }
        Container container = new Container();
        container.put("encoders.parquet.json", lines.toString());
        return container;
    }

    /** A weight per link of the layers in the build's config; seeded numbers stand for the trained ones. */
    private static Container weights(JSONObject config) {
        // The build config's params.layers, such as [5, 4, 3, 2] for main's settings.
        JSONArray layers = (JSONArray) ((Map<?, ?>) config.get("params")).get("layers");
        // A fixed seed makes every run write the same weights.
        Random random = new Random(42);
        JSONArray values = new JSONArray();
        for (int l = 0; l + 1 < layers.size(); l++) {
            // Each layer's units plus one bias link to every unit of the next layer: (5 + 1) * 4 =
            // 24 for the first pair.
            int links = (((Number) layers.get(l)).intValue() + 1) * ((Number) layers.get(l + 1)).intValue();
            for (int i = 0; i < links; i++) {
                // Formatting with Locale.ROOT always uses a dot, so Double.valueOf can parse the
                // three-decimal string back whatever the default locale.
                values.add(Double.valueOf(String.format(Locale.ROOT, "%.3f", random.nextGaussian())));
            }
        }
        JSONObject weights = new JSONObject();
        weights.put("values", values);
        JSONObject modelJson = new JSONObject();
        // Weights nest as {weights: {values: [...]}}, the same shape Fixtures.model writes.
        modelJson.put("weights", weights);
        Container container = new Container();
        container.put("model.json", modelJson.toString());
        return container;
    }

    private static FieldBase field(String name, StorageType storage, MeasurementType measurement, RoleType role) {
        FieldBase field = new FieldBase();
        field.setFieldName(name);
        field.setStorageType(storage);
        field.setMeasurementType(measurement);
        field.setFieldRole(role);
        return field;
    }

    private static DefaultProperties properties(String name, Object value) {
        DefaultProperties properties = new DefaultProperties();
        properties.addProperty(name, value);
        return properties;
    }
}
