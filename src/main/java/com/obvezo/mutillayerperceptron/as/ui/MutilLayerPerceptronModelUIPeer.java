/*
 * Acts as the Swing peer for a node's model UI, passing framework actions and most UI events to an
 * ActionHandler. initSwingUI must run first. It stores the UI object that getInputDataModel reads
 * and builds the handler that onSwingUIEvent calls without a null check. The first refresh event
 * runs initialiseControls once and is not forwarded. Input data model and control value changes
 * are dropped.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;

import javax.swing.JTable;

/**
 * Peer class that is used to provide the UI functionality of the NN node.
 */

public class MutilLayerPerceptronModelUIPeer implements ExtensionObjectSwingUIPeer {

	private ExtensionObjectSwingUI extensionObjectSwingUI;

	private ActionHandler actionHandler = null;

	/**
	 * Set after the first refresh, so initialiseControls runs at most once per peer; later refresh
	 * events go to the handler.
	 */
	private boolean controlsInitialised = false;

	
	/**
	 * The MutilLayerPerceptronModelUIPeer constructor.
	 */
	public MutilLayerPerceptronModelUIPeer() {
		System.err.println("new mutillayerperceptronModelUIPeer()");

	}

	
	/**
	 * Casts the extension object to Feature and fails with a NullPointerException if initSwingUI
	 * has not run.
	 */
	protected DataModel getInputDataModel() {
		Feature feature = (Feature) extensionObjectSwingUI.getExtensionObject();
		return feature.getInputDataModelProvider().getDataModel();
	}

	@Override
	public void disposeSwingUI() {

	}

	@Override
	public void handleAction(String actionName, String parameter, Properties properties) {
		// Actions arriving before initSwingUI are ignored, because the handler is still null.
		if (actionHandler != null) {
			actionHandler.handleAction(actionName, parameter);
		}
	}

	@Override
	public void initSwingUI(ExtensionObjectSwingUI extensionObjectSwingUI,
			Properties properties,
			ExtensionObjectSwingUIContext peerContext) {
		this.extensionObjectSwingUI = extensionObjectSwingUI;

		actionHandler = new ActionHandler(extensionObjectSwingUI);
	}

	@Override
	/**
	 * Called when a general SwingUIEvent occurs.
	 */
	public void onSwingUIEvent(SwingUIEvent event) {
		// if the UI is being refreshed then initialise the controls once
		if (event.getEventType() == SwingUIEvent.EventType.refresh && !controlsInitialised) {
			initialiseControls();
			controlsInitialised = true;
		} else {
			if (event.getEventType() == SwingUIEvent.EventType.inputDataModelChanged
					|| event.getEventType() == SwingUIEvent.EventType.controlValueChanged) {
			      
			} else {
				// Any event that is not one of the two dropped types, including every later
				// refresh, reaches the handler.
				actionHandler.onSwingUIEvent(event);
			}
		}

	}

	protected void initialiseControls() {
		
	}

	protected void initFieldPickerEditor(JTable table, int column) {
		
	}
}
