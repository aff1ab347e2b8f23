/* Stands in for the host application here; not the real host API. */
package com.obvezo.ui.common.control;

public interface ControlListener {
}
