/* Stands in for the server that runs the ASL program here; not the real server API. */
package com.obvezo.aeintegration.framework;

import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.extension.Feature;

import java.util.List;
import java.util.Map;

/** What a node may ask once the server has run its ASL: the containers it wrote, the models made. */
public class AslExecutionContext {
    private final Map<String, Container> serverStorage;
    private final List<Feature> generatedFeatures;

    public AslExecutionContext(Map<String, Container> serverStorage, List<Feature> generatedFeatures) {
        this.serverStorage = serverStorage;
        this.generatedFeatures = generatedFeatures;
    }

    public Download downloadContainer(ASPathRelative path, boolean temporary) {
        return new Download(serverStorage.get(path.asString()));
    }

    public List<Feature> getGeneratedFeatures() {
        return generatedFeatures;
    }

    public static class Download {
        private final Container container;

        Download(Container container) {
            this.container = container;
        }

        public Container getDownloadedContainer() {
            return container;
        }
    }
}
