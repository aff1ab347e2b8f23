/*
 * Checks how the build peer turns node settings into a sparkml:buildmodel step and how
 * postAslExecution hands the results to model nodes. Each node starts from Fixtures.node's
 * defaults plus per-test overrides. generate runs initExtensionObject and generateAsl on a program
 * that already holds a data:read function, so the build step is the second function. The server
 * map is shared by the generation context and the execution context, so containers stored under
 * the build's output paths are found again by postAslExecution.
 */
package com.obvezo.mutillayerperceptron.as.peer;

import static com.obvezo.mutillayerperceptron.as.Fixtures.container;
import static com.obvezo.mutillayerperceptron.as.Fixtures.node;
import static com.obvezo.mutillayerperceptron.as.Fixtures.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.extension.Feature;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BuildPeerTest {

    private final Map<String, Container> server = new HashMap<>();
    /**
     * One peer per test instance; within a test, generate may run it more than once on the same
     * node.
     */
    private final MutilLayerPerceptronPeer peer = new MutilLayerPerceptronPeer();

    private AslFunction generate(FeatureImpl node) throws Exception {
        peer.initExtensionObject(node, null, null);
        AslProgram program = new AslProgram();
        AslFunction read = program.createAslFunction("data:read", null, null, null, null);
        peer.generateAsl(program, List.of(read), new AslGenerationContext(server), new ArrayList<>());
        // Exactly the read step and the build step: generateAsl appends one function and nothing
        // else.
        assertEquals(2, program.functions.size());
        return program.functions.get(1);
    }

    private JSONObject params(AslFunction build) {
        return (JSONObject) build.config.get("params");
    }

    @Test
    void generatesTheBuildStep() throws Exception {
        AslFunction build = generate(node());
        assertEquals("sparkml:buildmodel", build.id);
        assertEquals("data:read", build.input.id);
        assertEquals("model", build.outputContainers.get(0).name);
        assertEquals("json", build.outputContainers.get(1).name);
        assertNotEquals(build.outputContainers.get(0).path, build.outputContainers.get(1).path);
        // Defaults give layers [5, 4, 3, 2]: numInputNumber 5, hidden 4,3 and output 2; blocksize
        // and solver appear because setExpert is true.
        assertEquals("{\"features\":[\"age\",\"income\",\"colour\"],\"estimator\":\"multilayer-perceptron-classifier\","
            + "\"label\":\"churn\",\"params\":{\"blocksize\":32,\"seed\":7,\"maxiter\":100,\"layers\":[5,4,3,2],"
            + "\"solver\":\"gd\"}}", build.config.toString());
    }

    @Test
    void layersTakeTheLargerInputSizeAndSkipEntriesThatDoNotParse() throws Exception {
        // numInputNumber 2 is below the three input fields, so the input size is 3; x is dropped,
        // leaving [3, 5, 3, 4].
        assertEquals("[3, 5, 3, 4]", params(generate(node("numInputNumber", 2, "numHiddenLayers", "5,x,3",
            "numOutputNumber", 4))).get("layers").toString());
    }

    @Test
    void hiddenLayersAreReadTrimmed() throws Exception {
        assertEquals("[5, 5, 3, 2]", params(generate(node("numHiddenLayers", "5, 3"))).get("layers").toString());
    }

    @Test
    void expertParamsOnlyWhenSetExpertIsTrueAndNotKeptFromAnEarlierGeneration() throws Exception {
        FeatureImpl node = node();
        assertEquals("gd", params(generate(node)).get("solver"));
        set(node, "setExpert", Boolean.FALSE);
        JSONObject params = params(generate(node));
        assertFalse(params.containsKey("blocksize"));
        assertFalse(params.containsKey("solver"));
    }

    @Test
    void optionalSettingsMayBeLeftUnset() throws Exception {
        // With these unset, layers fall to [3, 2] (three input fields, no hidden layers) and seed
        // and maxiter take defaults; assertEquals also checks their types, Long and Integer.
        JSONObject params = params(generate(node("numHiddenLayers", null, "randomSeed", null, "numRound", null,
            "numInputNumber", null, "setExpert", null)));
        assertEquals("[3, 2]", params.get("layers").toString());
        assertEquals(1234L, params.get("seed"));
        assertEquals(1000, params.get("maxiter"));
        // setExpert stays true here, so the keys are left out because their own values are null.
        params = params(generate(node("solverType", null, "blockSize", null)));
        assertFalse(params.containsKey("blocksize"));
        assertFalse(params.containsKey("solver"));
    }

    @Test
    void postAslExecutionSetsTheContainersAndSettingsOnEveryModel() throws Exception {
        AslFunction build = generate(node());
        Container model = container("encoders.parquet.json", "");
        Container json = container("model.json", "");
        server.put(build.outputContainers.get(0).path, model);
        server.put(build.outputContainers.get(1).path, json);
        // targetField starts null on both models, so finding churn afterwards shows it was copied
        // from the build node.
        List<Feature> models = List.of(node("targetField", null), node("targetField", null));
        peer.postAslExecution(new AslExecutionContext(server, models), new ArrayList<>());
        for (Feature generated : models) {
            // assertSame: each model gets the very instances stored in the server map.
            assertSame(model, generated.getContainer("model"));
            assertSame(json, generated.getContainer("json"));
            assertEquals("churn", generated.getProperty("mutillayerperceptron.targetField"));
            assertEquals("4,3", generated.getProperty("mutillayerperceptron.numHiddenLayers"));
        }
    }
}
