/* Stands in for the host application here; not the real host API. */
package com.obvezo.core.application.callback;

public class FileSystemChooserResponse {
    private String selectedPath;

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public String getSelectedPath() {
        return selectedPath;
    }
}
