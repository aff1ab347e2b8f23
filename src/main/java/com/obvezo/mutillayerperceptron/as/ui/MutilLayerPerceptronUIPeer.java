/*
 * Acts as a Swing peer that only records its context: initSwingUI stores the UI object, its
 * extension object as a Feature, and the input data model taken from that feature. Actions and UI
 * events are accepted and ignored, and dispose does nothing.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlListener;

/**
 * UI Swing peer class which provides information about the UI of the add-on.
 */
public class MutilLayerPerceptronUIPeer implements ExtensionObjectSwingUIPeer {

	private DataModel dataModel = null;

	private ExtensionObject feature;

	private ControlListener ObjectiveControlListener = null;

	private Control comboBoxControl = null;

	private ExtensionObjectSwingUI swingUI = null;

	/**
	 * {@inheritDoc}
	 */
	public void disposeSwingUI() {

	}

	/**
	 * {@inheritDoc}
	 */
	public void handleAction(String actionName, String parameter, Properties properties) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void initSwingUI(ExtensionObjectSwingUI extensionObjectSwingUI, Properties properties,
			ExtensionObjectSwingUIContext peerContext) {
		// Store the supplied extensionObjectSwingUI, its feature and the input data model.
		this.feature = (Feature) extensionObjectSwingUI.getExtensionObject();
		// The data model is read once here; because onSwingUIEvent ignores every event, this
		// stored model is not refreshed when the input data changes.
		this.dataModel = ((Feature) extensionObjectSwingUI.getExtensionObject()).getInputDataModelProvider().getDataModel();
		this.swingUI = extensionObjectSwingUI;

	}

	/**
	 * {@inheritDoc}
	 */
	public void onSwingUIEvent(SwingUIEvent event) {
		switch(event.getEventType()) {
		    // Every event type falls through to the default and returns without any effect.
		    default: return;
		}
	}
}
