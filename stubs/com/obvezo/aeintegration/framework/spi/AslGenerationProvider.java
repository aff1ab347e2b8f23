/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.obvezo.aeintegration.framework.spi;

import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.framework.common.core.Diagnostic;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.List;

public interface AslGenerationProvider {
    boolean canGenerateAsl();

    void preAslGeneration(AslGenerationContext context, List<Diagnostic> diagnosticMessages)
            throws AslGeneratorException;

    AslFunction generateAsl(AslProgram program, List<AslFunction> inputs, AslGenerationContext context,
            List<Diagnostic> diagnosticMessages) throws AslGeneratorException;

    void postAslExecution(AslExecutionContext context, List<Diagnostic> diagnosticMessages)
            throws AslGeneratorException;
}
