/*
 * Checks the Swing peers' actions, Generate-menu states and apply events, plus ActionHandler's
 * choice between the host's chooser and a Swing file chooser. The session records saveNode and
 * storeNode callbacks and help requests in host. Its file-system callback answers with chosenPath.
 * The run is headless, so an option pane or a Swing chooser throws HeadlessException. The Fixtures
 * capture UIs, installed through UIManager, keep the pane's message or the chooser before that
 * happens.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import static com.obvezo.mutillayerperceptron.as.Fixtures.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obvezo.core.application.callback.FileSystemChooserRequest;
import com.obvezo.core.application.callback.FileSystemChooserResponse;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.DataModelProvider;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.SwingUIEvent.EventType;
import com.obvezo.framework.ui.swing.component.DisplayPanel;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.mutillayerperceptron.as.Fixtures.CaptureChooserUI;
import com.obvezo.mutillayerperceptron.as.Fixtures.CapturePaneUI;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.obvezo.ui.swing.common.ToolMenu;
import com.obvezo.ui.swing.common.actions.ExtensionAction;
import com.obvezo.ui.swing.control.ModelViewerPanel;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.jupiter.api.Test;

class ModelWindowTest {

    /**
     * Callbacks, help requests and display-panel events in arrival order.
     */
    private final List<String> host = new ArrayList<>();
    /**
     * Application properties of the session; tests set useApplicationFileSystemChoosers here.
     */
    private final DefaultProperties application = new DefaultProperties();
    /**
     * What the host chooser selects; null acts as no selection.
     */
    private String chosenPath;

    /** The host's session: it offers saveNode and storeNode, and answers the application chooser. */
    private final UISession session = new UISession(request -> List.of("saveNode", "storeNode")
        .contains(request.getActionName()) && host.add(request.toString()) ? "done" : null, ui -> host.add("help"), application) {
        @Override
        public boolean handleCallback(FileSystemChooserRequest request, FileSystemChooserResponse response) {
            response.setSelectedPath(chosenPath);
            // Reports the chooser as handled only when a path was set.
            return chosenPath != null;
        }
    };

    private SwingFeatureUI window(ExtensionObjectSwingUIPeer peer, String label) {
        SwingFeatureUI ui = new SwingFeatureUI(node(), null, session);
        // The label is set before initSwingUI; it becomes the saved node's default_name.
        ui.setControlValue("pasw.annotation_label", label);
        peer.initSwingUI(ui, null, null);
        return ui;
    }

    @Test
    void actionsReachTheHost() {
        UIManager.put("OptionPaneUI", CapturePaneUI.class.getName());
        MutilLayerPerceptronModelUIPeer model = new MutilLayerPerceptronModelUIPeer();
        window(model, "churn");
        model.handleAction("saveNode", null, null);
        model.handleAction("helpButton", null, null);
        MutilLayerPerceptronScoreUIPeer score = new MutilLayerPerceptronScoreUIPeer();
        window(score, null);
        score.handleAction("storeNode", null, null);
        // The model peer names the file from its label, churn.nod; the score peer with a null
        // label sends an empty default_name.
        assertEquals("[saveNode {default_name=churn.nod}, help, storeNode {default_name=}]", host.toString());
        // runModel is not answered by the session; the peer then shows an option pane, which
        // throws headless after CapturePaneUI kept its message.
        assertThrows(HeadlessException.class, () -> score.handleAction("runModel", null, null));
        assertEquals("Action error. runModel", CapturePaneUI.message);
    }

    @Test
    void menuSelectedSetsTheItemsAndApplyReachesEveryDisplayPanel() {
        MutilLayerPerceptronModelUIPeer peer = new MutilLayerPerceptronModelUIPeer();
        SwingFeatureUI ui = window(peer, null);
        ModelViewerPanel viewer = new ModelViewerPanel();
        ui.getControlManager().addUIElement("viewer", viewer);
        ui.getControlManager().addUIElement("display1", (DisplayPanel) event -> host.add("display1"));
        ui.getControlManager().addUIElement("display2", (DisplayPanel) event -> host.add("display2"));
        ToolMenu menu = new ToolMenu("Generate");
        for (String id : new String[] {"selectNode", "exportText", "exportConsole", "exportPMML", "exportHTML"}) {
            menu.add(new ExtensionAction(id, id, peer));
        }
        // A non-action item also ends up disabled, so the peer's pass covers every item in the
        // menu.
        JMenuItem other = menu.add("other");
        other.setEnabled(false);
        peer.onSwingUIEvent(new SwingUIEvent(EventType.menuSelected, new MenuEvent(menu)));
        // With no expression in the viewer all six items are disabled.
        assertEquals("[false, false, false, false, false, false]", enabled(menu));
        // Once the viewer holds an expression, menuSelected enables selectNode and leaves the
        // export items disabled.
        viewer.setExpression(2, "age > 30");
        peer.onSwingUIEvent(new SwingUIEvent(EventType.menuSelected, new MenuEvent(menu)));
        assertEquals("[true, false, false, false, false, false]", enabled(menu));
        peer.onSwingUIEvent(new SwingUIEvent(EventType.apply, null));
        // Apply reaches both display panels, in registration order.
        assertEquals("[display1, display2]", host.toString());
    }

    private static String enabled(ToolMenu menu) {
        List<Boolean> enabled = new ArrayList<>();
        for (int i = 0; i < menu.getItemCount(); i++) {
            enabled.add(menu.getItem(i).isEnabled());
        }
        return enabled.toString();
    }

    @Test
    void applicationChooserOnlyWhenTheSettingIsBooleanTrue() {
        ActionHandler handler = new ActionHandler(window(new MutilLayerPerceptronModelUIPeer(), "churn"));
        application.addProperty("useApplicationFileSystemChoosers", Boolean.TRUE);
        chosenPath = "/models/churn.nod";
        // Boolean.TRUE routes through the session callback, which returns chosenPath.
        assertEquals(chosenPath, handler.launchSaveFileChooser("Node files", new String[] {"nod"}));
        chosenPath = null;
        // With no path the handler returns null.
        assertNull(handler.launchSaveFileChooser("Node files", new String[] {"nod"}));
        application.addProperty("useApplicationFileSystemChoosers", "true");
        UIManager.put("FileChooserUI", CaptureChooserUI.class.getName());
        // The string "true" is not Boolean.TRUE, so the Swing chooser opens and throws headless.
        assertThrows(HeadlessException.class, () -> handler.launchSaveFileChooser("Node files", new String[] {"nod"}));
    }

    @Test
    void swingChooserAppliesTheCallersFilter() {
        application.addProperty("useApplicationFileSystemChoosers", Boolean.FALSE);
        UIManager.put("FileChooserUI", CaptureChooserUI.class.getName());
        ActionHandler handler = new ActionHandler(window(new MutilLayerPerceptronModelUIPeer(), "churn"));
        assertThrows(HeadlessException.class, () -> handler.launchSaveFileChooser("Node files", new String[] {"nod"}));
        JFileChooser chooser = CaptureChooserUI.chooser;
        // The chooser was kept by CaptureChooserUI before the headless exception, so its filter
        // and title can still be checked.
        FileNameExtensionFilter filter = (FileNameExtensionFilter) chooser.getFileFilter();
        assertEquals("Node files", filter.getDescription());
        assertEquals("[nod]", List.of(filter.getExtensions()).toString());
        assertEquals("Save Model", chooser.getDialogTitle());
    }

    @Test
    void buildDialogKeepsItsInputDataModelAndEventsChangeNothing() {
        List<String> reads = new ArrayList<>();
        // A provider that counts each read of its data model.
        FeatureImpl node = new FeatureImpl(null, new DataModelProvider(null) {
            @Override
            public DataModel getDataModel() {
                reads.add("read");
                return null;
            }
        });
        MutilLayerPerceptronUIPeer peer = new MutilLayerPerceptronUIPeer();
        peer.initSwingUI(new SwingFeatureUI(node, null, session), null, null);
        // Every event type is sent once.
        for (EventType type : EventType.values()) {
            peer.onSwingUIEvent(new SwingUIEvent(type, null));
        }
        peer.handleAction("saveNode", null, null);
        // The build peer reads its data model once in initSwingUI and no event or action reads it
        // again.
        assertEquals(1, reads.size());
        // Neither the events nor saveNode reached the host.
        assertEquals("[]", host.toString());
    }
}
