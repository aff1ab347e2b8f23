/*
 * Base peer that gives the extension-object peer interface empty lifecycle and event methods and
 * stores the feature it is initialized with in a protected field.
 */
package com.obvezo.mutillayerperceptron.as.peer;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;

public class MutilLayerPerceptronBasePeer implements ExtensionObjectPeer
{
  
    protected ExtensionObject extensionObject = null;


    public MutilLayerPerceptronBasePeer()
    {
    }

    public void disposeExtensionObject()
    {

    }
    
    public void initExtensionObject(ExtensionObject feature, Properties parameters,
            ExtensionObjectContext context)
    {
        // The argument is cast to FeatureImpl, so a feature of any other implementation throws
        // ClassCastException here. The two peer subclasses override this method without calling it
        // and keep their own feature field.
        this.extensionObject = (FeatureImpl) feature;

    }

    public void onExtensionObjectEvent(ExtensionObjectEvent event)
    {
    }

  
}
