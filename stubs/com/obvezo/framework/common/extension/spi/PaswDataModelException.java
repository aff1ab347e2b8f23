/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.common.extension.spi;

public class PaswDataModelException extends Exception {
}
