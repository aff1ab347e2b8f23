/* Stands in for the host application here; not the real host API. */
package com.obvezo.ui.swing.common.actions;

import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A menu item or button of a node's window; it hands its id to the node's peer. */
public class ExtensionAction extends AbstractAction {
    private final Descriptor descriptor;
    private final ExtensionObjectSwingUIPeer peer;

    public ExtensionAction(String id, String label, ExtensionObjectSwingUIPeer peer) {
        super(label);
        this.descriptor = new Descriptor(id);
        this.peer = peer;
    }

    public Descriptor getActionDescriptor() {
        return descriptor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        peer.handleAction(descriptor.getID(), null, null);
    }

    public static class Descriptor {
        private final String id;

        Descriptor(String id) {
            this.id = id;
        }

        public String getID() {
            return id;
        }
    }
}
