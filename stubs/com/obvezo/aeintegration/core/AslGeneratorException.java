/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.obvezo.aeintegration.core;

public class AslGeneratorException extends Exception {
}
