/* Stands in for the host application here; not the real host API. */
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.extension.ExtensionObject;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/** Asks the application for a file chooser; this host offers local files only. */
public class FileSystemChooserRequest {
    private final Component parent;
    private final JFileChooser chooser = new JFileChooser();
    private String approveButtonText;

    public FileSystemChooserRequest(Component parent, String title, ExtensionObject extensionObject) {
        this.parent = parent;
        chooser.setDialogTitle(title);
        chooser.setAcceptAllFileFilterUsed(false);
    }

    public void addFileFilter(String description, String[] suffixes) {
        chooser.addChoosableFileFilter(new FileNameExtensionFilter(description, suffixes));
    }

    public void setServerChooser(boolean serverChooser) {
    }

    public void setOpenChooser(boolean openChooser) {
        chooser.setDialogType(openChooser ? JFileChooser.OPEN_DIALOG : JFileChooser.SAVE_DIALOG);
    }

    public void setApproveButtonText(String approveButtonText) {
        this.approveButtonText = approveButtonText;
    }

    public void setDefaultFilterIndex(int index) {
        chooser.setFileFilter(chooser.getChoosableFileFilters()[index]);
    }

    public void setFileName(String fileName) {
        if (fileName != null) {
            chooser.setSelectedFile(new File(fileName));
        }
    }

    /** Shows the chooser; returns the chosen path, or null on cancel. */
    public String choose() {
        if (chooser.showDialog(parent, approveButtonText) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }
}
