package com.obvezo.mutillayerperceptron.as.ui;

import com.obvezo.core.FrameworkApplicationSupportImpl;
import com.obvezo.core.application.callback.FileSystemChooserRequest;
import com.obvezo.core.application.callback.FileSystemChooserResponse;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UIElement;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.component.DisplayPanel;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.obvezo.ui.swing.common.ToolMenu;
import com.obvezo.ui.swing.common.actions.ExtensionAction;
import com.obvezo.ui.swing.control.ModelViewerPanel;

import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The ActionHandler class handles action callbacks triggered by UIElements,
 * such as button clicks and menu selections, as well as other
 * types of events that result from user interaction with the console panel.
 */
public class ActionHandler {

    private ExtensionObjectSwingUI extensionObjectSwingUI;
    private String actionErrorMessage = "Action error.";
        
    /**
     * The UI passed in is used for every callback, control value, session lookup and dialog parent
     * below, so it must not be null.
     */
    public ActionHandler(ExtensionObjectSwingUI extensionObjectSwingUI) {
        this.extensionObjectSwingUI = extensionObjectSwingUI;
    }
    
    /**
     * Handles an action triggered by a UIElement.
     * <p>
     * Save/store node actions and the help button get special handling;
     * all other actions are passed on as a UI callback.
     * 
     * @param elementId  the id of the action. 
     * @param parameter  an additional action parameter (not used).
     */
    public void handleAction(String elementId, String parameter) {
        // elementId must not be null, because calling equals on it throws otherwise. Both save ids
        // take the save path so that each of them carries the default_name property.
        if (elementId.equals("saveNode") || elementId.equals("storeNode")) {
            handleSaveNode(elementId);
        } 
        else if (elementId.equals("helpButton")) {
            handleHelpButton();
        }
        else {
        	// default handling of action
            UICallbackRequest request = extensionObjectSwingUI.newUICallbackRequest(elementId, null); 
            // A null result from the callback counts as a failure. The message appends the action
            // name, for example "Action error. runModel".
            if (extensionObjectSwingUI.invokeUICallback(request) == null) {
                JOptionPane.showMessageDialog(extensionObjectSwingUI.getRootComponent(), actionErrorMessage+" "+request.getActionName());
            }
        }
    }

    /**
     * Handle triggering of the Save Node dialog when the "Save Node..."
     * menu is selected in the Model Viewer.
     * 
     * @param saveID  the id of the save action.
     */
    private void handleSaveNode(String saveID) {
        // use the annotation label as the default file name passed in the callback
        UICallbackRequest request = extensionObjectSwingUI.newUICallbackRequest(saveID, null); 
        // default_name stays empty when the annotation label is null or empty. For example, a
        // label "Model1" gives "Model1.nod".
        String default_name = "";
        String name = (String)extensionObjectSwingUI.getControlValue("pasw.annotation_label");
        if (name != null && name.length() > 0) {
            default_name = name + ".nod";
        }
        // The property is always set, even when its value is the empty string.
        request.setProperty("default_name", default_name);
        if (extensionObjectSwingUI.invokeUICallback(request) == null) {
            JOptionPane.showMessageDialog(extensionObjectSwingUI.getRootComponent(), actionErrorMessage+" "+request.getActionName());
        }
    }

    /**
     * Launch the dialog asking user for file name and location to save file.
     * Either the application's file system chooser or a JFileChooser is used.
     * 
     * @param extDescription  the description of the file filter.
     * @param extSuffixes an array of allowed extension suffixes.
     * 
     * @return String  the file and path that was selected by the user, or null.
     */
    public String launchSaveFileChooser(String extDescription, String[] extSuffixes) {
        // The application chooser is used only when the property holds Boolean.TRUE. A String
        // "true" falls through to the Swing chooser.
        if (useApplicationFileChoosers()) {
            FileSystemChooserRequest request =
                new FileSystemChooserRequest(
                    extensionObjectSwingUI.getRootComponent(),
                    getSaveDialogTitle(),
                    extensionObjectSwingUI.getExtensionObject());
            request.addFileFilter(extDescription, extSuffixes);

            FileSystemChooserResponse response = new FileSystemChooserResponse();
            // Filter index 0 set here selects the filter added just above, which is the only one
            // added.
            configureSaveChooserCallback(request);
            // If handleCallback returns false, control falls through and null is returned.
            if (getUISession().handleCallback(request, response)) {
                return response.getSelectedPath();
            }
        }
        else {
            JFileChooser fc = new JFileChooser();
            configureSaveFileChooser(fc);
            fc.setFileFilter(new FileNameExtensionFilter(extDescription, extSuffixes));
            int val = fc.showDialog(extensionObjectSwingUI.getRootComponent(), getApproveButtonText());
            if (val == JFileChooser.APPROVE_OPTION) {
                // Only the approve option yields a path. Cancel or a dialog error returns null.
                return fc.getSelectedFile().getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Configure the javax.swing.JFileChooser to match requirements for saving files.
     * 
     * @param fc  the JFileChooser to be configured for save. 
     */
    private void configureSaveFileChooser(JFileChooser fc) {
        fc.setDialogTitle(getSaveDialogTitle());
        // This drops any filters left on the chooser before the save settings are applied.
        fc.resetChoosableFileFilters();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
    }

    /**
     * Configure the FileSystemChooserRequest to match requirements for saving files.
     * 
     * @param request  the FileSystemChooserRequest to be configured for save. 
     */
    private void configureSaveChooserCallback(FileSystemChooserRequest request) {
        request.setServerChooser(false);
        request.setOpenChooser(false);
        request.setApproveButtonText(getApproveButtonText());
        request.setDefaultFilterIndex(0);
        // This passes the raw annotation label without the ".nod" suffix used in handleSaveNode,
        // and it may be null.
        request.setFileName(getDefaultFileName());
    }

    /**
     * Get the localized title to display in the file save dialog.
     * 
     * @return String  the title to display.
     */
    private String getSaveDialogTitle() {
        return extensionObjectSwingUI.getExtensionObject().getLocalizedMessage("saveFileDialogTitle.LABEL");
    }

    /**
     * Get the localized title for the approve button on the file save dialog.
     * 
     * @return String  the title to apply.
     */
    private String getApproveButtonText() {
        return extensionObjectSwingUI.getExtensionObject().getLocalizedMessage("saveFileDialogApproveText.LABEL");
    }

    /**
     * Determine if the application's file system chooser should be used,
     * based on the "useApplicationFileSystemChoosers" application property.
     *   
     * @return boolean  true if the property is set to Boolean.TRUE.
     */
    private boolean useApplicationFileChoosers() {
        // The framework support must be a FrameworkApplicationSupportImpl, or the cast throws
        // ClassCastException.
        Properties props = ((FrameworkApplicationSupportImpl)getUISession().getApplication().getFrameworkApplicationSupport()).getApplicationProperties();
        Object choosersProp = props.getProperty("useApplicationFileSystemChoosers");
        // The instanceof check also makes a missing (null) property yield false.
        return (choosersProp instanceof Boolean && choosersProp.equals(Boolean.TRUE));
    }
    
    /**
     * Forwards apply events to all DisplayPanel elements, and enables or
     * disables the select and export menu items when a menu is selected.
     * 
     * @param swingUIEvent  the SwingUIEvent to handle.
     */
    public void onSwingUIEvent(SwingUIEvent swingUIEvent) {
        // Apply events reach only DisplayPanel elements, and only when this UI is a
        // SwingFeatureUI. Otherwise they are ignored.
        if (swingUIEvent.getEventType() == SwingUIEvent.EventType.apply) {
            if (extensionObjectSwingUI instanceof SwingFeatureUI) {
                SwingFeatureUI uiFeature = (SwingFeatureUI)extensionObjectSwingUI;
                for (Iterator<String> i = uiFeature.getControlManager().getUIElementIDs(); i.hasNext(); ) {
                    String id = i.next();
                    UIElement element = uiFeature.getControlManager().getUIElement(id);
                    if (element instanceof DisplayPanel) {
                        ((DisplayPanel)element).onSwingUIEvent(swingUIEvent);
                    }
                }
            }
        } 
        else if (swingUIEvent.getEventType() == SwingUIEvent.EventType.menuSelected) { 
            //enable or disable export and select menu items
            Object object = swingUIEvent.getEventData();
            // Events whose data is not a MenuEvent, or whose source is not a ToolMenu, are
            // ignored.
            if (object instanceof MenuEvent) {
                MenuEvent menuEvent = (MenuEvent)object;
                Object menuObject = menuEvent.getSource();
                if (menuObject instanceof ToolMenu) {
                    ToolMenu selectMenu = (ToolMenu)menuObject;
                    for (int i = 0; i < selectMenu.getItemCount(); i++) {
                        JMenuItem mi = selectMenu.getItem(i);
                        // JMenu.getItem returns null for entries that are not menu items, such as
                        // separators, so those are skipped.
                        if (mi != null && mi.getAction() instanceof ExtensionAction) {
                            ExtensionAction extensionAction = (ExtensionAction)mi.getAction();
                            // This runs each time the menu opens. selectNode follows the viewer
                            // state, the four export actions are always disabled, and other items
                            // are left unchanged.
                            if (extensionAction.getActionDescriptor().getID().equals("selectNode")) 
                                mi.setEnabled(isSelectNode());
                            else if (extensionAction.getActionDescriptor().getID().equals("exportText")) 
                                mi.setEnabled(false);
                            else if (extensionAction.getActionDescriptor().getID().equals("exportConsole")) 
                                mi.setEnabled(false);
                            else if (extensionAction.getActionDescriptor().getID().equals("exportPMML")) 
                                mi.setEnabled(false);
                            else if (extensionAction.getActionDescriptor().getID().equals("exportHTML")) 
                                mi.setEnabled(false);
                        }
                    }
                }
            } 
        }         
    }
    
    /**
     * Helper method to set the "Select Cases..." menu option to enabled or disabled.
     * 
     * @return boolean - true if the model viewer panel provides a selection expression, else false.
     */
    private boolean isSelectNode() {
        boolean isEnabled = false;
        ModelViewerPanel modelViewerPanel = getModelViewerPanel();
        if (modelViewerPanel != null) {
            // Index 1 is tried first and index 2 only when it yields no expression. The item is
            // enabled if either returns non-null.
            int selectedNodeIndex = 1;
            String expr = modelViewerPanel.getExpression(selectedNodeIndex);
            if (expr == null) {
                selectedNodeIndex = 2;
                expr = modelViewerPanel.getExpression(selectedNodeIndex);
            }
            isEnabled = expr != null;          
        }
        return isEnabled;
    }
    
    /**
     * Helper method to get the PASW ModelViewerPanel component in use on the display.
     * 
     * @return ModelViewerPanel - if the component exists, else null.
     */
    private ModelViewerPanel getModelViewerPanel() {
        // This returns the first ModelViewerPanel in ID iteration order. It returns null when
        // there is none or when this UI is not a SwingFeatureUI.
        ModelViewerPanel modelViewerPanel = null;
        if (extensionObjectSwingUI instanceof SwingFeatureUI) {
            SwingFeatureUI uiFeature = (SwingFeatureUI)extensionObjectSwingUI;
            for (Iterator<String> i = uiFeature.getControlManager().getUIElementIDs(); i.hasNext(); ) {
                String id = i.next();
                UIElement element = uiFeature.getControlManager().getUIElement(id);
                if (element instanceof ModelViewerPanel) {
                    modelViewerPanel = (ModelViewerPanel)element; 
                    break;
                }
            }
        }
        return modelViewerPanel;
    }
        
    private String getDefaultFileName() {
        return (String)extensionObjectSwingUI.getControlValue("pasw.annotation_label");
    }

    /**
     * Handle help button request.
     */
    private void handleHelpButton() {
        // The session's framework UI support must be a FrameworkSwingSupport, or the cast throws.
        FrameworkSwingSupport wrapper = (FrameworkSwingSupport) getUISession().getFrameworkUISupport();
        wrapper.helpRequested(extensionObjectSwingUI);
    }
    
    private UISession getUISession() {
        // The session is looked up again on every call and never cached.
        return extensionObjectSwingUI.getSwingResourceProvider().getUISession();
    }

}
