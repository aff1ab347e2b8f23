/*
 * Build-side peer for a multilayer perceptron classifier. Initialization stores the feature and
 * registers this peer as a listener on the feature's input data model provider. generateAsl
 * creates two temporary paths, declares output containers on them and emits a sparkml:buildmodel
 * function whose config comes from createBuildProperties. postAslExecution later downloads those
 * same two paths, so it must run after generateAsl has set them. It attaches the downloaded
 * containers and copies the build properties onto every generated feature, where the score peer
 * reads them. The layer list and output size are instance fields that carry over between builds.
 */
package com.obvezo.mutillayerperceptron.as.peer;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.aeintegration.framework.spi.AslGenerationProvider;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.DataModelEvent;
import com.obvezo.framework.common.data.DataModelListener;
import com.obvezo.framework.common.data.DataModelProvider;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MutilLayerPerceptronPeer extends MutilLayerPerceptronBasePeer implements OutputDataModelProvider, DataModelListener,
    AslGenerationProvider
{
  /**
   * Key for the trained model container; the score peer looks the container up under this same
   * key.
   */
  private static final String CONTAINER_MODEL = "model";

  private static final String CONTAINER_JSON = "json"; // $NON-NLS-1$

  private ExtensionObject feature;
 
  private DataModelProvider dmp;

  private ASPathRelative modelContainerPath;

  private ASPathRelative modelContainerPath_json;

  /**
   * Kept across calls. When numOutputNumber is unset, the previous build's value is reused, or 0
   * on the first build.
   */
  private Integer OutputNum = 0;

  /**
   * Layer sizes in order: input size, then each hidden size, then output size. The list is rebuilt
   * on every createBuildProperties call and passed by reference into the params map.
   */
  private ArrayList<Integer> layers = new ArrayList<Integer>();

  public void initExtensionObject(ExtensionObject feature, Properties parameters,
      ExtensionObjectContext context)
  {
    this.feature = feature;

    // Assumes the stored feature is a Feature. Its input provider is kept so dataModelChanged can
    // recognize its own events.
    dmp = ((Feature) this.feature).getInputDataModelProvider();
     dmp.addDataModelListener(this);
  }

  public List<DataModelOperation> getDataModelOperations(DataModel dataModel,
      Properties parameters) throws PaswDataModelException
  {
  
    // Returns no operations, so the output data model is the input model with nothing added or
    // removed.
    return new ArrayList<DataModelOperation>();
  }

  public void dataModelChanged(DataModelEvent event)
  {

    // Ignores events from any provider other than the one registered at initialization.
    if (dmp.equals(event.getDataModelProvider()))
    {

      DataModel dm = event.getDataModelProvider().getDataModel();

      for (int i = 0; i < dm.getFieldCount(); i++)
      {

        Field df = dm.getField(dm.getFieldName(i));

        if (df.getFieldRole().equals(RoleType.target))
        {

        }

      }

    }

  }

  public boolean canGenerateAsl()
  {
    return true;
  }

  public AslFunction generateAsl(AslProgram program, List<AslFunction> inputs,
      AslGenerationContext context, List<Diagnostic> diagnosticMessages)
      throws AslGeneratorException
  {

    // create temporary paths to store the output containers.
    modelContainerPath = context.createTempRelativePath();
    // Separate temporary paths keep the model and JSON outputs apart. Both are stored in fields
    // because postAslExecution downloads from them.
    modelContainerPath_json = context.createTempRelativePath();

    List<AslContainer> outputContainers = new ArrayList<AslContainer>();
    // model
    outputContainers.add(program.createContainer(CONTAINER_MODEL, modelContainerPath.asString(), true));
    outputContainers.add(program.createContainer(CONTAINER_JSON, modelContainerPath_json.asString(), true));
   
    // get all build properties
    DefaultProperties buildProperties = createBuildProperties(feature.getProperties());
    
    JSONObject config = context.createJSONConfig(buildProperties);
   
    // No input containers are used and the two containers above are passed as outputs. Only the
    // first input function is used, so an empty inputs list throws IndexOutOfBoundsException.
    AslFunction buildFn = program.createAslFunction("sparkml:buildmodel", config, null,
        outputContainers, inputs.get(0));

    return buildFn;
  }

  /**
   * Turns feature properties into the build config. Worked example: with 4 input fields,
   * numInputNumber "3", numHiddenLayers "5, x,3" and numOutputNumber "2", the input size rises to
   * 4, "x" is dropped and layers becomes [4, 5, 3, 2].
   */
  private DefaultProperties createBuildProperties(Properties properties)
  {


    DefaultProperties defaultProperties = new DefaultProperties();

    // set input, target, random seed etc
    String target = properties.getProperty("mutillayerperceptron.targetField").toString();
    System.out.println("Create  Build Properties!");
    // Unchecked cast. If inputFields is absent, the size() call two lines below throws
    // NullPointerException, just as a missing targetField does on the toString above.
    List<String> inputs = (List<String>) properties.getProperty("mutillayerperceptron.inputFields");
   
    Long randomSeed = 1234L;
    Integer blocksize = 128;
    Integer inputFieldCount = inputs.size();
    Integer maxiter =1000;
   
    Integer inputNum = inputFieldCount;
    
    // Objects.toString with a null default turns an absent property into null, which the checks
    // below treat as "keep the default".
    String strnumlayer = Objects.toString(properties.getProperty("mutillayerperceptron.numHiddenLayers"), null);
    String strrandomseed = Objects.toString(properties.getProperty("mutillayerperceptron.randomSeed"), null);
    String strmaxiter = Objects.toString(properties.getProperty("mutillayerperceptron.numRound"), null);
    String stroutputNumber = Objects.toString(properties.getProperty("mutillayerperceptron.numOutputNumber"), null);
    String strinputNumber = Objects.toString(properties.getProperty("mutillayerperceptron.numInputNumber"), null);
   
    if(strinputNumber != null){
      // Unlike hidden-layer entries, a non-numeric input size is not caught here, so
      // Integer.valueOf throws NumberFormatException.
      inputNum = Integer.valueOf(strinputNumber);
      // The input layer is never smaller than the number of selected input fields. When
      // numInputNumber is unset, it equals that count.
      if(inputFieldCount > inputNum)  inputNum = inputFieldCount;
    }
    // Clearing is required because layers is a field. Without it, each build would append to the
    // sizes from the previous one.
    layers.clear();
    layers.add(inputNum);
   
    if(strnumlayer != null){
      String [] hiddenLayerList = strnumlayer.split(",");
      if(hiddenLayerList != null && hiddenLayerList.length >0){
        for(int j=0; j < hiddenLayerList.length; j++){
          try
          {
            // Each entry is read trimmed; entries that do not parse are dropped silently.
            layers.add(Integer.parseInt(hiddenLayerList[j].trim()));
        } catch (NumberFormatException e)
        {

        }
        }
      }
    }
    if(stroutputNumber != null){
      OutputNum = Integer.valueOf(stroutputNumber);
    }
 
    // The output size is always appended last, even when it is 0 because numOutputNumber was never
    // set.
    layers.add(OutputNum);
    if(strrandomseed != null ){
      randomSeed = Long.valueOf(strrandomseed);
    }
    if(strmaxiter != null ){
    maxiter =  Integer.valueOf(strmaxiter);
    }
    
    defaultProperties.addProperty("estimator", "multilayer-perceptron-classifier");
    defaultProperties.addProperty("label", target);
    defaultProperties.addProperty("features", inputs);

    // A new map on each call, so it holds only what this generation sets. It holds a reference
    // to layers, not a copy.
    HashMap paramlist = new HashMap();
    paramlist.put("layers", layers);
    paramlist.put("seed", randomSeed);
    paramlist.put("maxiter", maxiter);

    //solver solverType
    String strexpert = Objects.toString(properties.getProperty("mutillayerperceptron.setExpert"), null);
    // Expert options apply only when setExpert's string form is exactly "true". Otherwise
    // blocksize and solver are left out of params entirely.
    if("true".equals(strexpert)){
      String strsolvertype  = Objects.toString(properties.getProperty("mutillayerperceptron.solverType"), null);
      String strblocksize  = Objects.toString(properties.getProperty("mutillayerperceptron.blockSize"), null);
      if(strblocksize != null){
        blocksize = Integer.valueOf(strblocksize);
        // Blocksize enters params only when set explicitly. The default 128 is used only in the
        // log line below.
        paramlist.put("blocksize",  blocksize); 
      }  
      if(strsolvertype != null){
        paramlist.put("solver", strsolvertype);
      } 
    }
    System.out.println("strexport:"+strexpert + ",BlockSize:"+blocksize + ",inputsize:"+ inputFieldCount + ",out:"+target+",random seed:"+randomSeed);
    // Layers, seed, maxiter and any expert options are nested under a single "params" entry,
    // beside estimator, label and features.
    defaultProperties.addProperty("params", paramlist);
   
    return defaultProperties;
  }

  /**
   * Reads the paths set by generateAsl, so it depends on that method having run on this same
   * instance first.
   */
  public void postAslExecution(AslExecutionContext context,
      List<Diagnostic> diagnosticMessages) throws AslGeneratorException
  {
    Container modelCont = context.downloadContainer(modelContainerPath, true).getDownloadedContainer();
    Container jsonCont = context.downloadContainer(modelContainerPath_json, true).getDownloadedContainer();

    // get generate features and attach output containers
    List<Feature> generatedFeatures = context.getGeneratedFeatures();

    // Every generated feature receives the same two container objects. It also receives the
    // original feature's build properties, which the score peer later needs for targetField,
    // inputFields and the "model" container.
    for (Feature feat : generatedFeatures)
    {
      feat.setContainer(CONTAINER_MODEL, modelCont);
      feat.setContainer(CONTAINER_JSON, jsonCont);
      feat.setProperty("mutillayerperceptron.inputFields",  feature.getProperty("mutillayerperceptron.inputFields"));
      feat.setProperty("mutillayerperceptron.targetField",  feature.getProperty("mutillayerperceptron.targetField"));
      feat.setProperty("mutillayerperceptron.blockSize",  feature.getProperty("mutillayerperceptron.blockSize"));
      feat.setProperty("mutillayerperceptron.numHiddenLayers",  feature.getProperty("mutillayerperceptron.numHiddenLayers"));
      feat.setProperty("mutillayerperceptron.numOutputNumber",  feature.getProperty("mutillayerperceptron.numOutputNumber"));
      feat.setProperty("mutillayerperceptron.solverType",  feature.getProperty("mutillayerperceptron.solverType"));
      feat.setProperty("mutillayerperceptron.randomSeed",  feature.getProperty("mutillayerperceptron.randomSeed"));
      feat.setProperty("mutillayerperceptron.numInputNumber",  feature.getProperty("mutillayerperceptron.numInputNumber"));
    }
  }

  /**
   * Nothing is prepared here, because the temporary paths are created in generateAsl.
   */
  public void preAslGeneration(AslGenerationContext context,
      List<Diagnostic> diagnosticMessages) throws AslGeneratorException
  {

  }

}
