package com.obvezo.mutillayerperceptron.as.ui;

import com.spss.modeler.modelviewer.output.item.OutputItem;

import j2html.TagCreator;

/**
 * Defines a custom output item that renders a chart via the echarts library. The chart is
 * defined in JS as passed in to the constructor.
 */
public class CustomJSChartOutputItem extends OutputItem {

	/**
	 * The chart option configuration, inserted as the echarts option object.
	 */
	private String config;
	
	/**
	 * The JS to be placed in the script tag ahead of the chart setup function.
	 */
	private String jsScriptText;
	
	/**
	 * Both strings are inserted unescaped into the script. config must be a JavaScript expression,
	 * because it becomes the right-hand side of "var option =".
	 */
	public CustomJSChartOutputItem(String config, String jsScript) {
		this.config = config;
		this.jsScriptText = jsScript;
	}
	
	/** Allows you to set the configuration at any point up to before render is called */
	public void setConfig(String config) {
		this.config = config;
	}
	
	/** Allows you to set the JS at any point up to before render is called */
	public void setJS(String jsScript) {
		this.jsScriptText = jsScript;
	}

	/**
	 * Overrides the OutputItem method to include built JavaScript in the web output.
	 * This gives the browser instructions for rendering the chart.
	 * 
	 * @param ccElementID - the id to use for the container DIV
	 * @return the HTML string for the container DIV and JavaScript.
	 */
	protected String getContentDiv(int ccElementID) {
	
		// For example, id 3 gives div "chart3" and function showChart3(). The ids must be unique
		// per page, or the functions and divs collide.
		String divID = "chart" + ccElementID;
		
		StringBuilder jsScriptStr = new StringBuilder();
		jsScriptStr.append("<script type=\"text/javascript\">"+System.lineSeparator());
		jsScriptStr.append(jsScriptText+System.lineSeparator());
		jsScriptStr.append("function showChart"+ccElementID+"(){"+System.lineSeparator());
		
		// Disposes any previous instance of the chart
		jsScriptStr.append("if(echarts.getInstanceByDom(document.getElementById('"+divID+"'))) "
		                   + "{echarts.dispose(document.getElementById('"+divID+"'));}"+System.lineSeparator());
		
		jsScriptStr.append("var myChart = echarts.init(document.getElementById('"+divID+"'));"+System.lineSeparator());
		jsScriptStr.append("var option ="+config+";"+System.lineSeparator());
		jsScriptStr.append("myChart.setOption(option);}" + System.lineSeparator());
		// Draws the chart once the markup is loaded.
		jsScriptStr.append("showChart"+ccElementID+"();" + System.lineSeparator());
		jsScriptStr.append("</script>");
		
		// The container gets a fixed 600x400 pixel size, which gives echarts.init a sized element
		// to draw into.
		String divStr = TagCreator.div().withClass("chartDiv").withId(divID).withStyle("width: 600px;height:400px;").toString(); 
		return (divStr + jsScriptStr.toString());
	}

}
