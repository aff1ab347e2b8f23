/*
 * Builds a Swing panel that shows a network model's settings as a summary table and its nodes and
 * weights as a chart, inside a model viewer, and lets the host print it. Call setExtensionObject
 * before setData, because getString returns empty text until an extension object is set. setData
 * fills the table and then builds two pieces of JavaScript text. buildJSScript declares the weight
 * and label arrays plus getdata() and getlinks(). buildChartOption writes a chart option that
 * calls those two functions, so both must be built from the same node lists. The remaining methods
 * answer the host's queries for naming, focus, resources, transfer and single-page printing.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.swing.SwingResourceProvider;
import com.obvezo.framework.ui.swing.component.PrintableProvider;
import com.obvezo.framework.ui.swing.spi.ManagedUIElement;
import com.spss.modeler.modelviewer.output.ModelOutput;
import com.spss.modeler.modelviewer.output.item.TableOutputItem;
import com.spss.modeler.modelviewer.tableoutput.Table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class implements the Generated Model node view, containing sub-tabs for the Summary
 * and Chart views.
 */
public class ManagedTableView extends JPanel implements ManagedUIElement, PrintableProvider, Printable {

	/**
	 * Stored by initUIElement and only handed back by getResources; it stays null until
	 * initUIElement has run.
	 */
	private SwingResourceProvider resources;

	/**
	 * Source of all localized text read through getString; while it is null, every label, title
	 * and tooltip built by setData is empty.
	 */
	private ExtensionObject extensionObject;

	/**
	 * The Generated Model add-on view constructor.
	 */
	public ManagedTableView() {
		// Leaves 5-pixel gaps; setData adds the model viewer without a constraint, which places it
		// in the center region.
		setLayout(new BorderLayout(5,5));
		// Setup minimum and preferred sizes for this view component.
		setMinimumSize(new Dimension(500, 300));
		setPreferredSize(new Dimension(1024, 600));
		// Sets the size used before any layout pass; print() scales from getWidth and getHeight,
		// so a view printed before it is laid out is measured at 500x300.
		setSize(new Dimension(500, 300));
	}

	/**
	 * The id becomes the component name, which getID reports back to the host.
	 */
	@Override
	public void initUIElement(String id, SwingResourceProvider resources) {
		setName(id);
		this.resources = resources;
	}

	/**
	 * Sets the extension object.
	 * 
	 * @param extensionObj The extension object
	 */
	public void setExtensionObject(ExtensionObject extensionObj) {
		extensionObject = extensionObj;
	}

	/**
	 * Looks the key up with no format arguments; with no extension object it returns an empty
	 * string, so labels come out blank instead of failing.
	 */
	private String getString(String key) {
		if (extensionObject != null) {
			return extensionObject.getLocalizedMessage(key, new Object[0]);
		}
		return "";
	}

	/**
	 * The panel itself is the component the host lays out.
	 */
	@Override
	public JComponent getLayoutComponent() {
		return this;
	}

	@Override
	public List<JComponent> getFocusComponents() {
		// Builds a new mutable list on each call, holding only this panel.
		return new ArrayList<>(Collections.singletonList(this));
	}

	/**
	 * Adds the result output data: a summary table and a network chart.
	 * 
	 * @param target The target field name
	 * @param inputs The input field names
	 * @param weights The network weights
	 * @param hiddenLayers The node counts of the hidden layers
	 * @param outputValues The output node labels
	 * @param outputLayers The output number option
	 * @param inputLayers The input number option
	 * @param inputLayerValues The input node labels
	 * @param seed The random seed
	 * @param solverType The solver type
	 * @param blockSize The block size
	 */
    public void setData(String target, List<String> inputs, List<Double> weights, List<Integer> hiddenLayers, List<String> outputValues, Integer outputLayers, 
    		Integer inputLayers, List<String> inputLayerValues, Integer seed, String solverType, Integer blockSize){
    	// Initialize the model viewer - this specifies the model name and tool tip.
		ModelOutput modelOutput = new ModelOutput(target, getString("modelview_tooltip"));
		// Create the Summary table
		Table table = new Table();
		// First row: a header cell with the localized target label, next to the target field name.
		table.newRow().addHeader(new String[]{getString("modelview_model_summary_target")}).addData(new String[]{target});

		// A null inputs list still produces one input row with empty text, so the inputs header
		// still appears; an empty list produces no input rows and no inputs header at all.
		int inputCount = inputs!=null ? inputs.size():1;
		for (int i = 0; i < inputCount; i++) {
			String data = inputs!=null ? inputs.get(i):"";

			// Only the first input row carries the header, with a row span of inputCount so it
			// covers every input row; three inputs give one header spanning 3 rows beside three
			// data rows.
			if (i == 0) {
				
				table.newRow().addHeader(getString("modelview_model_summary_inputs"), 1, inputCount).addData(new String[]{data});
			} else {
				table.newRow().addData(new String[]{data});
			}	
		}
		
		// The header spans one row per hidden layer plus the five fixed rows below it (output,
		// input, seed, solver, block size). With 2 hidden layers it spans 7. With none, the first
		// row shows no size and the header spans 6.
		table.newRow().addHeader(getString("modelview_model_summary_buildoptions"), 1, Math.max(hiddenLayers.size(), 1)+5).addData(new String[]{getString("resKey_numHiddenLayers_option")+" : "+ (hiddenLayers.isEmpty() ? "" : hiddenLayers.get(0).toString())});
		// Rows after the first add the loop index to the label, so layers [10, 8, 4] show as ":
		// 10", then " 1 : 8" and " 2 : 4"; hiddenLayers must be non-null here and above.
		if(hiddenLayers.size()>1){
           for (int i = 1; i < hiddenLayers.size(); i++){
        	   table.newRow().addData(new String[]{getString("resKey_numHiddenLayers_option")+" "+ String.valueOf(i) + " : "+ hiddenLayers.get(i).toString()});
           }
		}
		
		table.newRow().addData(new String[]{getString("resKey_numOutputNumber.LABEL")+" : "+String.valueOf(outputLayers)});
		// Shows the configured input count next to the number of labels in inputLayerValues, which
		// must be non-null.
		table.newRow().addData(new String[]{getString("resKey_numInputNumber_label")+" : "+String.valueOf(inputLayers)+" suggest value:"+String.valueOf(inputLayerValues.size())+""});
		table.newRow().addData(new String[]{getString("randomSeed.LABEL")+" : "+String.valueOf(seed)});
		table.newRow().addData(new String[]{getString("resKey_Solver.LABEL")+" : "+String.valueOf(solverType)});
		table.newRow().addData(new String[]{getString("resKey_BlockSize.LABEL")+" : "+String.valueOf(blockSize)});
		
		TableOutputItem tableOutput = new TableOutputItem(table);
		tableOutput.setTitle(getString("modelview_tab_summary"));
		tableOutput.setSubTitle(getString("modelview_model_summary_subtitle"));
		tableOutput.setTooltip(getString("modelview_model_summary_tooltip"));
		
		modelOutput.addOutputItem(tableOutput);
		
		String jsScript = "";
		String chartOption = "";
		// Node labels come from inputLayerValues when their count matches inputLayers or there are
		// no input field names. Otherwise the input field names are used. Both calls must use the
		// same list, or the node count in getdata and the link counts from buildChartOption go out of
		// step.
		if(inputs == null || Integer.valueOf(inputLayerValues.size()).equals(inputLayers)){
			jsScript = buildJSScript(inputLayerValues, hiddenLayers, outputValues, weights);
			chartOption = buildChartOption(inputLayerValues.size(), hiddenLayers, outputValues.size());
		}else{
			jsScript = buildJSScript(inputs, hiddenLayers, outputValues, weights);
			chartOption = buildChartOption(inputs.size(), hiddenLayers, outputValues.size());
		}
		// The option text calls functions that only the script declares, so the two strings are
		// passed together.
		CustomJSChartOutputItem chartOutput = new CustomJSChartOutputItem(chartOption, jsScript);
		
		chartOutput.setTitle(getString("modelview_tab_chart"));
		chartOutput.setSubTitle(getString("modelview_model_chart_subtitle"));
		chartOutput.setTooltip(getString("modelview_model_chart_tooltip"));
		
		modelOutput.addOutputItem(chartOutput);
		
		// Get the model viewer view and add to our view
		JComponent jc = modelOutput.getView();
		// Nothing is removed first, so each setData call adds another view; revalidate makes the
		// layout take in the new child after the panel is already showing.
		add(jc);
		revalidate();
    
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJS(String value){
    	// Backslashes are doubled first, so the backslashes added later for quotes and line breaks
    	// are not doubled again; it's becomes it\'s, and a newline becomes the two characters \n,
    	// keeping the literal on one line.
    	return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }
    
    /**
     * Builds the JavaScript that defines the weights and node-label arrays, getdata(), which
     * positions nodes, and getlinks(), which pairs nodes with weights. The option text from
     * buildChartOption calls these functions, so the names must stay in step.
     */
    private String buildJSScript( List<String> inputs, List<Integer> hiddenLayers, List<String> outputValues, List<Double>weights){
    	StringBuilder builder = new StringBuilder();
    	
    	// Weights are written in list order, and getlinks reads them only by position. The list
    	// must therefore run layer by layer, and within a layer source node by source node, with
    	// each source's weights to the next layer's non-bias nodes in turn.
    	builder.append("var weights=[" + System.lineSeparator());
    	for(int i = 0; i< weights.size(); i++){
    		builder.append(String.valueOf(weights.get(i)));
    		if(i<weights.size()-1){
    			builder.append(",");
    		}
    		builder.append(System.lineSeparator());
    	}
    	builder.append("];"+System.lineSeparator());
    	
    	builder.append("var inputdata = [" + System.lineSeparator());
    	// Every input label is followed by a comma because the localized bias label always closes
    	// the array, so inputdata has inputs.size()+1 entries with the bias last.
    	for(int i = 0; i< inputs.size(); i++){
    		builder.append("'" + escapeJS(String.valueOf(inputs.get(i))) + "'");
    		builder.append(",");
    	}
    	builder.append("'" + getString("modelview_data_bias") + "'];"+System.lineSeparator());
    	
    	builder.append("var hiddendata = [" + System.lineSeparator());
    	// Each hidden layer becomes an inner array of labels H(layer:n), numbered from 1, with a
    	// bias label last; a layer of 3 gives 4 entries. Commas go only between layers.
    	for(int i = 0; i < hiddenLayers.size(); i++){
    		int layerValue = hiddenLayers.get(i);
    		builder.append("[");
    		for(int n = 1; n <= layerValue; n++){
   			    builder.append("'H(" + (i + 1) + ":" + n + ")',");
    		}
    		builder.append("'H(" + (i + 1) + ":" + getString("modelview_data_bias") + ")']"+System.lineSeparator());
    		
    	    if(i<hiddenLayers.size()-1){
    		   builder.append(",");
    	    }
    	}
    	builder.append("]"+ System.lineSeparator());
    	
    	builder.append("var outputdata = [" + System.lineSeparator());
    	// Output labels get no bias entry, so outputdata has exactly outputValues.size() entries.
    	for(int i = 0; i < outputValues.size(); i++){
    		builder.append("'" + escapeJS(String.valueOf(outputValues.get(i))) + "'");
    		if(i<outputValues.size()-1){
    			builder.append(",");
    		}
    	}
    	builder.append("]"+ System.lineSeparator());
    	
    	// getdata places each layer in its own column, starting at x 5 and moving 60 to the right
    	// per layer. Within a column, y is length*15+10 minus index*15, so 4 entries sit at y 70,
    	// 55, 40 and 25. Nodes are pushed in the order inputs, each hidden layer, then outputs,
    	// and getlinks relies on that index order.
    	builder.append("function getdata() {"+ System.lineSeparator());
    	builder.append("    var dataArray = [];"+ System.lineSeparator());
    	builder.append("    var nodeSpliter = 15;"+ System.lineSeparator());
    	builder.append("    var nodeAlign = 60;"+ System.lineSeparator());
    	builder.append("    var maxY = inputdata.length * nodeSpliter + 10;"+ System.lineSeparator());
    	builder.append("    var xValue = 5;"+ System.lineSeparator());
    	builder.append("    for (var i = 0; i < inputdata.length; i++) {"+ System.lineSeparator());
    	// The last input entry is the bias and gets category 0; other inputs get no category.
    	// Hidden nodes get category 1, hidden biases 2 and outputs 3, which are positions in the
    	// categories list of buildChartOption.
    	builder.append("        if (i < inputdata.length - 1) {"+ System.lineSeparator());
    	builder.append("            dataArray.push({"+ System.lineSeparator());
    	builder.append("                name: inputdata[i], isnode: true, x: xValue, y: maxY - i * nodeSpliter"+ System.lineSeparator());
    	builder.append("            });"+ System.lineSeparator());
    	builder.append("        } else {"+ System.lineSeparator());
    	builder.append("            dataArray.push({"+ System.lineSeparator());
    	builder.append("                name: inputdata[i], isnode: true, category: 0, x: xValue, y: maxY - i * nodeSpliter"+ System.lineSeparator());
    	builder.append("            });"+ System.lineSeparator());
    	builder.append("        }" + System.lineSeparator());
    	builder.append("    }" + System.lineSeparator());
    	builder.append("    for (var i = 0; i < hiddendata.length; i++) {" + System.lineSeparator());
        builder.append("        var hiddenItemArray = hiddendata[i];" + System.lineSeparator());        
        builder.append("        xValue = xValue + nodeAlign;" + System.lineSeparator());        
        builder.append("        maxY = hiddenItemArray.length * nodeSpliter + 10;" + System.lineSeparator());
        builder.append("        for (var j = 0; j < hiddenItemArray.length; j++) {" + System.lineSeparator());                 
        builder.append("            if (j < hiddenItemArray.length - 1) {" + System.lineSeparator());            
        builder.append("                dataArray.push({" + System.lineSeparator());
        builder.append("                    name: hiddenItemArray[j],isnode: true,x: xValue, y: maxY - j * nodeSpliter, category: 1" + System.lineSeparator());
        builder.append("                });" + System.lineSeparator());
        builder.append("            } else {" + System.lineSeparator());               
        builder.append("                dataArray.push({" + System.lineSeparator());
        builder.append("                    name: hiddenItemArray[j], isnode: true, x: xValue, y: maxY - j * nodeSpliter, category: 2" + System.lineSeparator());
        builder.append("                });" + System.lineSeparator());        
        builder.append("            }" + System.lineSeparator());
        builder.append("        }" + System.lineSeparator());        
        builder.append("    }" + System.lineSeparator());
        builder.append("    xValue = xValue + nodeAlign;"+ System.lineSeparator());        
        builder.append("    maxY = outputdata.length * nodeSpliter + 10;"+ System.lineSeparator());
        builder.append("    for (var i = 0; i < outputdata.length; i++) {"+ System.lineSeparator());
        builder.append("        dataArray.push({"+ System.lineSeparator());
        builder.append("            name: outputdata[i], isnode: true, x: xValue, y: maxY - i * nodeSpliter, category: 3"+ System.lineSeparator());
        builder.append("        });"+System.lineSeparator());        
        builder.append("    }"+ System.lineSeparator());
        builder.append("    return dataArray;"+ System.lineSeparator());
        builder.append("}"+ System.lineSeparator());
        
        // getlinks takes the node count of each layer, bias included, and links every node of one
        // layer to the next layer's nodes. For [3,4,2], the first pair links sources 0–2 to
        // targets 3–5 (9 links, weights 0–8). The second pair links sources 3–6 to targets 7–8 (8
        // links, weights 9–16), so 17 weights are read in all.
        builder.append("function getlinks(linkIndexArray) {"+ System.lineSeparator()); 
        builder.append("    var links = [];"+ System.lineSeparator()); 
        builder.append("    var sourceStartIndex = 0;"+ System.lineSeparator()); 
        builder.append("    var weightIndex = 0"+ System.lineSeparator()); 
        builder.append("    for (var index = 0; index < linkIndexArray.length - 1; index++) {"+ System.lineSeparator()); 
        builder.append("        var sourceEndIndex = sourceStartIndex + linkIndexArray[index] - 1;"+ System.lineSeparator()); 
        builder.append("        if (index > 0) {"+ System.lineSeparator()); 
        // From the second pair on, the source range moves past the previous layer's nodes, keeping
        // the running start in step with the order of dataArray.
        builder.append("            sourceStartIndex = sourceStartIndex + linkIndexArray[index - 1];"+ System.lineSeparator()); 
        builder.append("            sourceEndIndex = sourceStartIndex + linkIndexArray[index] - 1;"+ System.lineSeparator()); 
        builder.append("        }"+ System.lineSeparator()); 
        builder.append("        var targetStartIndex = sourceEndIndex + 1;"+ System.lineSeparator()); 
        // Subtracting 2 leaves out the next layer's bias node, which takes no incoming links. The
        // last pair adds 1 back because the output layer has no bias.
        builder.append("        var targetEndIndex = targetStartIndex + linkIndexArray[index + 1] - 2;"+ System.lineSeparator());
        builder.append("        if (index == linkIndexArray.length - 2) {"+ System.lineSeparator());
        builder.append("            targetEndIndex = targetEndIndex + 1;"+ System.lineSeparator());
        builder.append("        }" + System.lineSeparator()); 
        // Links are made source by source, so weightIndex walks the weights array in the same
        // order as they were written.
        builder.append("        for (var i = sourceStartIndex; i <= sourceEndIndex; i++) {" + System.lineSeparator());
        builder.append("            for (var j = targetStartIndex; j <= targetEndIndex; j++) {" + System.lineSeparator());
        builder.append("                links.push({source: i,target: j,value: weights[weightIndex]});"+System.lineSeparator());
        builder.append("                weightIndex = weightIndex + 1;"+System.lineSeparator());
        builder.append("            }" + System.lineSeparator());
        builder.append("        }" + System.lineSeparator());
        builder.append("    }" + System.lineSeparator());
        builder.append("    return links;" + System.lineSeparator());
        builder.append("}"+System.lineSeparator());
    	
    	return builder.toString();
    	
    }
    
    /**
     * Produces a JavaScript object literal rather than JSON, since it calls getdata() and
     * getlinks(); layout 'none' draws each node at the x and y that getdata assigns.
     */
    private String buildChartOption(int inputsize, List<Integer>hiddenLayers, int outputsize){
    	StringBuilder builder = new StringBuilder();
    	builder.append("{" + System.lineSeparator());
    	builder.append("    title: {text: '" + getString("modelview_title") + "'}," + System.lineSeparator());
    	builder.append("    series: [{"+System.lineSeparator());
    	builder.append("        type: 'graph',"+System.lineSeparator());
    	builder.append("        layout: 'none',"+System.lineSeparator());
    	builder.append("        symbolSize: 10, "+System.lineSeparator());
    	builder.append("        roam: true, "+System.lineSeparator());
    	builder.append("        focusNodeAdjacency: true, "+System.lineSeparator());
    	// Category order is fixed: getdata refers to categories by position 0–3, so reordering
    	// these entries changes which nodes get which colour.
    	builder.append("        categories: [" + System.lineSeparator());
        builder.append("            {" + System.lineSeparator());
        builder.append("                name: 'input_bias'," + System.lineSeparator());
        builder.append("                itemStyle: {" + System.lineSeparator());
        builder.append("                    normal: {" + System.lineSeparator());
        builder.append("                        color: 'gray'" + System.lineSeparator());
        builder.append("                    }" + System.lineSeparator());
        builder.append("                }" + System.lineSeparator());
        builder.append("            }, " + System.lineSeparator());
        builder.append("            {" + System.lineSeparator());
        builder.append("                name: 'hidden'," + System.lineSeparator());
        builder.append("                itemStyle: {" + System.lineSeparator());
    	builder.append("                    normal: {" + System.lineSeparator());
        builder.append("                        color: '#91c7ae'" + System.lineSeparator());
        builder.append("                    }" + System.lineSeparator());
        builder.append("                }" + System.lineSeparator());
        builder.append("            }," + System.lineSeparator());
        builder.append("            {" + System.lineSeparator());
        builder.append("                name: 'hidden_gray'," + System.lineSeparator());
        builder.append("                itemStyle: {" + System.lineSeparator());
    	builder.append("                    normal: {" + System.lineSeparator());
        builder.append("                        color: 'gray'" + System.lineSeparator());
        builder.append("                    }" + System.lineSeparator());
        builder.append("                }" + System.lineSeparator());
        builder.append("            }, {"+System.lineSeparator());
        builder.append("            name: 'output',"+System.lineSeparator());
        builder.append("                itemStyle: {" + System.lineSeparator());
        builder.append("                    normal: {" + System.lineSeparator());
        builder.append("                        color: '#2f4554'" + System.lineSeparator());
        builder.append("                    }" + System.lineSeparator());
        builder.append("                }" + System.lineSeparator());
        builder.append("            }" + System.lineSeparator());
        builder.append("        ]," +System.lineSeparator());
        builder.append("        label: {" +System.lineSeparator());
        builder.append("            normal: {" +System.lineSeparator());
        builder.append("                show: true," +System.lineSeparator());
        builder.append("                position: 'bottom'" +System.lineSeparator());
        builder.append("            }" +System.lineSeparator());
        builder.append("        }," +System.lineSeparator());
        builder.append("        force: {repulsion: 2000}," +System.lineSeparator());
        builder.append("        edgeSymbolSize: [4, 10]," +System.lineSeparator());        
        builder.append("        edgeLabel: {" +System.lineSeparator());
        builder.append("            normal: {" +System.lineSeparator());
        builder.append("                show: true," +System.lineSeparator());
        builder.append("                textStyle: {fontSize: 8}," +System.lineSeparator());
        builder.append("                formatter: '{c}'," +System.lineSeparator());
        builder.append("                padding: [0, 0, -5, 0]" +System.lineSeparator());
        builder.append("            }" +System.lineSeparator());
        builder.append("        }," +System.lineSeparator());
        builder.append("        data: getdata()," +System.lineSeparator());
        // Builds the per-layer counts for getlinks, adding 1 for the bias of the input and each
        // hidden layer but not for the outputs; 2 inputs, hidden [3] and 2 outputs give "3,4,2".
        // It must match the arrays that buildJSScript wrote.
        StringBuilder linkParm = new StringBuilder();
        linkParm.append(String.valueOf(inputsize + 1));
        linkParm.append(",");
        for(Integer hidden: hiddenLayers){
        	linkParm.append(String.valueOf(hidden + 1) + ",");
        }
        linkParm.append(String.valueOf(outputsize));
        builder.append("        links: getlinks([" + linkParm.toString() + "])," + System.lineSeparator());        
        builder.append("        itemStyle: {" +System.lineSeparator());
        builder.append("           normal: {" +System.lineSeparator());
        builder.append("                label: {" +System.lineSeparator());
        builder.append("                    position: ['20%', '100%']," +System.lineSeparator());
        builder.append("                    textStyle: {color: 'black'}" +System.lineSeparator());
        builder.append("                }" +System.lineSeparator());        
        builder.append("            }" +System.lineSeparator());
        builder.append("        }," +System.lineSeparator());
        builder.append("        lineStyle: {" +System.lineSeparator());
        builder.append("            normal: {" +System.lineSeparator());
        builder.append("                color: '#000'," +System.lineSeparator());
        builder.append("                width: 1," +System.lineSeparator());       
        builder.append("                opacity: 0.4," +System.lineSeparator());
        builder.append("            }" +System.lineSeparator());
        builder.append("        }," +System.lineSeparator());
        builder.append("    }]" +System.lineSeparator());
        builder.append("}" +System.lineSeparator());
       	
    	return builder.toString();
    }

	/**
	 * The panel itself is returned as the printable and managed component.
	 */
	@Override
	public JComponent getComponent() {
		return this;
	}

	@Override
	public SwingResourceProvider getResources() {
		return this.resources;
	}

	/**
	 * These transfer queries answer true whatever the state or data, while getTransferData returns
	 * null and transferData does nothing, so no data moves in either direction.
	 */
	@Override
	public boolean isCopy() {
		return true;
	}

	@Override
	public boolean hasSelection() {
		return true;
	}

	@Override
	public boolean canTransfer(List<Object> data) {
		return true;
	}

	@Override
	public List<Object> getTransferData(String operationId, boolean commit) {
		return null;
	}

	@Override
	public void transferData(List<Object> data) {

	}

	/**
	 * Prints the view on one page, scaled down to the page's printable area where it is larger.
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		// Only page 0 exists; the whole view is fitted onto one page.
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D graphics2D = (Graphics2D) graphics;
		graphics2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		// The scale never exceeds 1, so the view is shrunk but never enlarged. A 1024x600 view on
		// a 468x648 area scales by 468/1024, about 0.457. The division is in doubles, so a zero
		// width gives infinity instead of an exception.
		double scale = Math.min(1, Math.min(pageFormat.getImageableWidth() / getWidth(), pageFormat.getImageableHeight() / getHeight()));
		graphics2D.scale(scale, scale);
		// printAll paints this panel and its children, including the model viewer, through the
		// translated and scaled graphics.
		printAll(graphics2D);
		return PAGE_EXISTS;
	}

	/**
	 * The page index and format are ignored; the list holds only this panel, whose print method
	 * handles placement and scaling.
	 */
	@Override
	public List<Printable> getPrintables(int pageIndex, PageFormat pageFormat) {
		List<Printable> printableComponents = new ArrayList<>();
		printableComponents.add(this);
		return printableComponents;
	}

	/**
	 * Returns the name set by initUIElement.
	 */
	@Override
	public String getID() {
		return this.getName();
	}
   
}
