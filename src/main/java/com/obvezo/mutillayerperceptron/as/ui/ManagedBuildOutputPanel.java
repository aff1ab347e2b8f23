/*
 * Builds the model information view for the "output_display" element by reading encoder values and
 * network weights from the feature's "model" and "json" containers, reading build settings from
 * the feature's properties, and passing all of them to a ManagedTableView through setData.
 * initManagedPanel must run before createManagedUIElement, because building the control reads the
 * stored context to reach the feature. Each created component is recorded in componentMap by name,
 * and disposeManagedPanel clears that map.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.interaction.InteractorEvent;
import com.obvezo.framework.common.extension.spi.InteractorListener;
import com.obvezo.framework.ui.swing.ManagedPanelContext;
import com.obvezo.framework.ui.swing.spi.ManagedPanel;
import com.obvezo.framework.ui.swing.spi.ManagedUIElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class ManagedBuildOutputPanel implements ManagedPanel, InteractorListener {
       public final static String BUILD_MODELINFO_OUTPUT = "output_display";
       public final static String MUTILLAYERPERCEPTRON_MODELINFO_TEXT_PREFIX = "mutillayerperceptron_as_modelinfo_text_";
    
       private final static String CONTAINER_JSON = "json";
       private final static String CONTAINER_MODEL = "model";

       /**
        * Keyed by component name; setupModelInfoOutputControl is the only method that adds
        * entries, and disposeManagedPanel empties the map.
        */
       private HashMap<String, JComponent> componentMap = new HashMap<String, JComponent>();
        
       /**
        * Stays null until initManagedPanel runs; setupModelInfoOutputControl dereferences it, so
        * creating the control before init throws a NullPointerException.
        */
       private ManagedPanelContext managedPanelContext = null;  
       
       public ManagedBuildOutputPanel() {
               // this constructor is required, so the managed panel can be instantiated
       }

       public void initManagedPanel(String id, Properties panelProperties, ManagedPanelContext context) {
               managedPanelContext = context;
       }

       public ManagedUIElement createManagedUIElement(String id) {
               ManagedUIElement control = null;
               
               // Any id other than BUILD_MODELINFO_OUTPUT gets null back.
               if (BUILD_MODELINFO_OUTPUT.equals(id)) {
        	   control = setupModelInfoOutputControl();
        	   
               }
                return control;
        }
        
       /**
        * Setup the Model Information Detail control.
        * 
        * @return ManagedUIElement - the configured ManagedTableView.
        */
       private ManagedUIElement setupModelInfoOutputControl() {
        	   ManagedTableView modelInfoOutput = new ManagedTableView();
        	   modelInfoOutput.setName(BUILD_MODELINFO_OUTPUT);
        	   componentMap.put(modelInfoOutput.getName(), modelInfoOutput);
        		
        	   Feature feature = (Feature)managedPanelContext.getExtensionObjectUI().getExtensionObject();
        	   modelInfoOutput.setExtensionObject(feature);
        	   Container modelContainer = feature.getContainer(CONTAINER_MODEL);    
        	   Container jsonContainer = feature.getContainer(CONTAINER_JSON);
               
        	   Object inputObj = feature.getProperty("mutillayerperceptron.inputFields");
        	   // The target's "pos" comes right after the input fields, so it equals their count:
        	   // inputs [a, b, c] take positions 0 to 2 and the target takes 3. Without the
        	   // inputFields property the index is 0 and no input field names are produced.
        	   int targetIndex = 0;
        	   if(inputObj != null)
        		   targetIndex = ((ArrayList<String>)inputObj).size();
               String field = "";
               ArrayList<String> outputVal = new ArrayList<String>();
               ArrayList<String> inputVal = new ArrayList<String>();
               HashMap<Integer, ArrayList<String>> tempInputVal = new HashMap<Integer, ArrayList<String>>();
               if(null != modelContainer) {
	               // each line holds the encoded values of one field; the target follows the input fields
	               List<String> jsonContent = getContentAsString(modelContainer, "encoders.parquet.json");
	               for (String cont : jsonContent) {
	        		   JSONObject modelJSON = null;
	        		   try {
	        			   // One content string can hold several JSON lines, and each is parsed on
	        			   // its own. Because the try wraps the whole loop, a line that fails to
	        			   // parse drops the remaining lines of that string silently.
	        			   String[] svals = cont.split("\n");
	        			   for(String sval : svals) {
		        			   modelJSON = JSONObject.parse(sval);
		        			   Long pos = (Long)modelJSON.get("pos");
		        			   JSONArray values = (JSONArray)modelJSON.get("values");
		        			   // The target line's values are appended to outputVal. Every other
		        			   // position is stored by pos, so a later line with the same pos
		        			   // replaces an earlier one.
		        			   if(pos.intValue() == targetIndex) {
		        				   for(int i=0; i<values.size(); i++) {
		        					   outputVal.add(values.get(i).toString());
		        				   }
		        			   }
		        			   else {
		        				   ArrayList<String> valuesStr = new ArrayList<String>();
		        				   for(int i=0; i<values.size(); i++) {
		        					   valuesStr.add(values.get(i).toString());
		        				   }
		        				   tempInputVal.put(pos.intValue(), valuesStr);
		        			   }
	        			   }
	        		   }
	        		   catch(Exception err) {
	        		   }
	               }
               }
               // Each input field becomes one "field=value" entry per encoded value, or just its
               // bare name when no encoder line has its position. For example, "color" with values
               // [red, blue] gives "color=red" and "color=blue".
               for(int j=0; j<targetIndex; j++) {
            	   field = ((ArrayList<String>)inputObj).get(j);
            	   if(tempInputVal.containsKey(j)) {
            		   ArrayList<String> temp = tempInputVal.get(j);
            		   for(int z=0; z<temp.size(); z++) {
            			   inputVal.add(field+"="+temp.get(z));
		               }
            	   }
            	   else
            		   inputVal.add(field);
               }
               ArrayList<Double> weights = new ArrayList<Double>();
               if(null != jsonContainer) {
	               List<String> jsonContent = getContentAsString(jsonContainer, "model.json");
	        	   for (String cont : jsonContent) {
	        		   // Only the first content entry that yields weights is used. An entry that
	        		   // fails to parse, or has no "weights" object, leaves the list empty, so the
	        		   // next entry is tried.
	        		   if(weights.size() > 0)
	        			   break;
	        		   JSONObject modelJSON = null;
	        		   try {
	        			   modelJSON = JSONObject.parse(cont);
	        			   JSONObject weightsObj = (JSONObject)modelJSON.get("weights");
	        			   JSONArray values = (JSONArray)weightsObj.get("values");
	        			   for(int i=0; i<values.size(); i++) {
	        				   // A value that is not a Double throws, and the exception is
	        				   // swallowed. Values added before it stay in the list, and because
	        				   // the list is then non-empty, later entries are not read.
	        				   Double val = (Double)values.get(i);
	        				   weights.add(val);
	        			   }
	        		   }
	        		   catch(Exception err) {
	        		   }
	               }
               }
               // Get Model Info from feature property.
               String targetField = (String)feature.getProperties().getProperty("mutillayerperceptron.targetField");
               // These properties are cast directly, so a value stored with a different type
               // throws a ClassCastException out of this method.
               Integer blockSize = (Integer)feature.getProperties().getProperty("mutillayerperceptron.blockSize");
               // String.valueOf turns a missing property into the text "null" instead of null.
               String solverType = String.valueOf(feature.getProperties().getProperty("mutillayerperceptron.solverType"));
               Integer seed = (Integer)feature.getProperties().getProperty("mutillayerperceptron.randomSeed");
               String numHLString = String.valueOf(feature.getProperties().getProperty("mutillayerperceptron.numHiddenLayers"));
               ArrayList<Integer> hl = new ArrayList<Integer>();
               // A missing property reaches here as "null", so parseInt fails and hl stays empty.
               // Each entry is read trimmed and one that does not parse is skipped, as the build
               // does: "10, x, 5" gives [10, 5].
               if(numHLString != null && !numHLString.isEmpty()) {
            	   String[] hlSt = numHLString.split(",");
            	   for(String hlStr : hlSt) {
            		   try {
            			   hl.add(Integer.parseInt(hlStr.trim()));
            		   }
            		   catch(Exception exc) {
            			   
            		   }
            	   }
               }
               Integer numOutputNumber = (Integer)feature.getProperties().getProperty("mutillayerperceptron.numOutputNumber");
               Integer numInputNumber = (Integer)feature.getProperties().getProperty("mutillayerperceptron.numInputNumber");
               // inputObj is passed as it is, so the table receives null for the input field list
               // when the property is missing.
               modelInfoOutput.setData(targetField, 
                                       (List<String>)inputObj, 
                                       weights, 
                                       hl, 
                                       outputVal,
                                       numOutputNumber,
                                       numInputNumber,
                                       inputVal,
                                       seed,
                                       solverType,
                                       blockSize);
               return modelInfoOutput;
       }
       
       /**
        * Returns one string per key whose name starts with keyPrefix, in key iterator order. The
        * list is empty when nothing matches.
        */
       private List<String> getContentAsString(Container container, String keyPrefix) {
    	   List<String> result = new ArrayList<String>();
    	   try {
    	    // The returned list follows the container's key iteration order, so "first entry" in
    	    // the callers means first in this order.
    	    Iterator<Container.Key> k = container.getKeyIterator();
    	    while (k.hasNext()) {
    	    	  Container.Key key =  k.next();
    			  if (key.toString().startsWith(keyPrefix)) {
    			      InputStream in = container.getContentFromInputStream(key);
    			      StringBuffer out = new StringBuffer();
    			      if (in != null) {
    			          // Content is decoded as UTF-8 and read in chunks of 4096 chars. A null
    			          // stream still adds an empty string for that key.
    			          try (Reader reader = new InputStreamReader(in, "UTF-8")) {
    			              final char[] b = new char[4096];
    			              for (int n; (n = reader.read(b)) != -1;) {
    			                  out.append(new String(b, 0, n));
    			              }
    			          }
    			      }
    			      
    			      result.add(out.toString());
      				
    			  }
    	    }
    	    }catch(IOException ex) {
    	    	 
    	    }
    	    return result;
       }

       /**
        * Only the map of components is cleared; managedPanelContext keeps its value.
        */
       public void disposeManagedPanel() {
               componentMap.clear();
       }

       /**
        * Interactor events and console output updates are received but cause no action here.
        */
       public void onInteractorEvent(InteractorEvent event) {
   
       }

       public void updateConsoleOutputControl(String containerName) {
   
       }
}
