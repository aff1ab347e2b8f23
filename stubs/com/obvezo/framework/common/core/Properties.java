/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.core;

public interface Properties {
    Object getProperty(String name);
}
