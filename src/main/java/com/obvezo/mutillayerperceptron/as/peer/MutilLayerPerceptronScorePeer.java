/*
 * Scoring peer that applies a trained multilayer perceptron model. The declared output data model
 * gains one "$S-prediction" field. preAslGeneration uploads the feature's "model" container to a
 * new temporary path. generateAsl then declares that path as the input container of a
 * sparkml:applymodel function, so the two methods must run in that order or modelPath is still
 * null. The model container and the target and input properties are the ones the build peer copies
 * onto generated features.
 */
package com.obvezo.mutillayerperceptron.as.peer;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.aeintegration.framework.spi.AslGenerationProvider;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.DataModelSupport;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.List;

public class MutilLayerPerceptronScorePeer extends MutilLayerPerceptronBasePeer implements OutputDataModelProvider,
  AslGenerationProvider
{
  private static final String SCORE_CATEGORY = "$XGT"; //$NON-NLS-1$

  private static final String SCORE_CONFIDENCE = "$XGTC"; //$NON-NLS-1$

  private ExtensionObject feature;
  
  private StorageType targetStorage = null;

  private MeasurementType targetMeasurement = null;

  private String targetName = null;

  /**
   * Set in preAslGeneration and read in generateAsl. It is null until preAslGeneration runs.
   */
  private ASPathRelative modelPath;

  /**
   * Must match the build peer's model container key, which is the key it attaches the trained
   * model under.
   */
  private static final String CONTAINER_MODEL = "model";

  public void initExtensionObject(ExtensionObject feature, Properties parameters,
      ExtensionObjectContext context)
  {
    this.feature = feature;
    
  }

  public List<DataModelOperation> getDataModelOperations(DataModel inputDataModel,
      Properties parameters) throws PaswDataModelException
  {
   
    // Assumes the stored feature is a Feature with a session. The data model support from that
    // session creates the add-field operation.
    DataModelSupport dataModelSupport = ((Feature) feature).getSession().getFrameworkSessionSupport().getDataModelSupport();
    List<DataModelOperation> operations = new ArrayList<DataModelOperation>();
    
    FieldBase predictionField = new FieldBase();
    // The output column name is fixed. Its storage is real and its measurement continuous,
    // whatever the target field's type.
    predictionField.setFieldName("$S-prediction");
    predictionField.setStorageType(StorageType.real);
    predictionField.setMeasurementType(MeasurementType.continuous);
    // This is the only change to the data model: one added field.
    operations.add(dataModelSupport.newAddField(predictionField.getFieldName(), predictionField));
    
   
    return operations;
  }


  public boolean canGenerateAsl()
  {
    return true;
  }

  /**
   * 
   * Create function to use in flow based on previous node's output. Function id will be
   * sparkml:applymodel
   */
  public AslFunction generateAsl(AslProgram program, List<AslFunction> inputs,
      AslGenerationContext context, List<Diagnostic> diagnosticMessages)
      throws AslGeneratorException
  {

    List<AslContainer> modelInContainers = new ArrayList<AslContainer>();
    // The uploaded model is declared as an input container. The build step instead declares its
    // containers as outputs.
    modelInContainers.add(program.createContainer(CONTAINER_MODEL, modelPath.asString(), false));

    // get all score properties
    DefaultProperties scoreProperties = createScoreProperties(feature.getProperties());
    
    // print the feature
    System.out.println(feature.toString());
    
    // Unlike the build step, this function takes the model container as input, no output
    // containers, and only the first input function.
    JSONObject config = context.createJSONConfig(scoreProperties);
    
    // generate the multilayer perceptron score step
    AslFunction scoreFn = program.createAslFunction("sparkml:applymodel", config, modelInContainers, null, inputs.get(0));

    return scoreFn;
    
  }

  /**
   * Builds the same estimator, label and features entries as the build config, with no params map.
   * A missing targetField throws NullPointerException on toString.
   */
  private DefaultProperties createScoreProperties(Properties properties)
  {

    DefaultProperties defaultProperties = new DefaultProperties();

    // set input, target
    String target = properties.getProperty("mutillayerperceptron.targetField").toString();
    List<String> inputs = (List<String>) properties.getProperty("mutillayerperceptron.inputFields");
   
    defaultProperties.addProperty("estimator", "multilayer-perceptron-classifier");
    defaultProperties.addProperty("label", target);
    defaultProperties.addProperty("features", inputs);

    return defaultProperties;
  }

  /**
   * Nothing is downloaded after scoring, because this step declares no output containers.
   */
  public void postAslExecution(AslExecutionContext context,
      List<Diagnostic> diagnosticMessages) throws AslGeneratorException
  {

  }

  public void preAslGeneration(AslGenerationContext context,
      List<Diagnostic> diagnosticMessages) throws AslGeneratorException
  {
    // A fresh temporary path on every generation. It is stored so generateAsl can reference the
    // uploaded model.
    modelPath = context.createTempRelativePath();
    // The feature must already hold a "model" container, as attached by the build peer's
    // postAslExecution.
    context.uploadContainer(feature.getContainer(CONTAINER_MODEL), modelPath);
  }

}
