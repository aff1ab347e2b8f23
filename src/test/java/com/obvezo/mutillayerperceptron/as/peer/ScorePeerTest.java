/*
 * Checks the score peer. Its data model operations add a single prediction field. generateAsl
 * builds a sparkml:applymodel step fed by the read step, and the model's own container is placed
 * in the server map under the step's input container path. The test runs preAslGeneration before
 * generateAsl.
 */
package com.obvezo.mutillayerperceptron.as.peer;

import static com.obvezo.mutillayerperceptron.as.Fixtures.container;
import static com.obvezo.mutillayerperceptron.as.Fixtures.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.container.Container;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ScorePeerTest {

    private final MutilLayerPerceptronScorePeer peer = new MutilLayerPerceptronScorePeer();
    /**
     * A fresh node with Fixtures defaults per test; it is used as the model node.
     */
    private final FeatureImpl model = node();

    @Test
    void addsThePredictionField() throws Exception {
        peer.initExtensionObject(model, null, null);
        // getDataModelOperations is called with a null data model and still gives its one
        // operation.
        assertEquals("[addField $S-prediction (real, continuous)]",
            peer.getDataModelOperations(null, null).toString());
    }

    @Test
    void generatesTheScoreStepOnTheUploadedModel() throws Exception {
        Container trained = container("encoders.parquet.json", "");
        model.setContainer("model", trained);
        Map<String, Container> server = new HashMap<>();
        AslGenerationContext context = new AslGenerationContext(server);
        AslProgram program = new AslProgram();
        AslFunction read = program.createAslFunction("data:read", null, null, null, null);
        peer.initExtensionObject(model, null, null);
        // After preAslGeneration and generateAsl, the assertion below finds the model's own
        // container in server under the input container's path.
        peer.preAslGeneration(context, new ArrayList<>());
        AslFunction score = peer.generateAsl(program, List.of(read), context, new ArrayList<>());
        assertEquals("sparkml:applymodel", score.id);
        assertSame(read, score.input);
        assertEquals("model", score.inputContainers.get(0).name);
        assertSame(trained, server.get(score.inputContainers.get(0).path));
        // Unlike the build step's config, the score config carries no params.
        assertEquals("{\"features\":[\"age\",\"income\",\"colour\"],\"estimator\":\"multilayer-perceptron-classifier\","
            + "\"label\":\"churn\"}", score.config.toString());
    }
}
