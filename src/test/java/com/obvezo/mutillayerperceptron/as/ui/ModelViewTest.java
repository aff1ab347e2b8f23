/*
 * Checks the model output view that ManagedBuildOutputPanel builds. Tab 0 is an HTML summary of
 * the node's settings. Tab 1 carries a chart script inside an HTML comment. The test runs that
 * script in Nashorn after FAKE_CHARTS, which captures the chart option so its nodes and links can
 * be read. Models come from Fixtures.model, where weight i of entry e is e*1000 + i + 0.5, so each
 * link's value shows which weight it took.
 */
package com.obvezo.mutillayerperceptron.as.ui;

import static com.obvezo.mutillayerperceptron.as.Fixtures.model;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

class ModelViewTest {

    /** Links of layers [5, 4, 3, 2], each layer but the last with its bias. */
    private static final int LINKS = 6 * 4 + 5 * 3 + 4 * 2;

    /**
     * getElementById returns a plain object and init returns an object whose setOption stores its
     * argument in the global option that eval reads.
     */
    private static final String FAKE_CHARTS = "var document = {getElementById: function (id) { return {id: id}; }};"
        + "var option = null; var echarts = {getInstanceByDom: function () { return null; }, dispose: function () {},"
        + " init: function () { return {setOption: function (o) { option = o; }}; }};";

    private static ManagedTableView view(FeatureImpl model) {
        ManagedBuildOutputPanel panel = new ManagedBuildOutputPanel();
        panel.initManagedPanel("output_display", null, () -> new SwingFeatureUI(model, null, null));
        // Any id but output_display gives no element.
        assertNull(panel.createManagedUIElement("other"));
        return (ManagedTableView) panel.createManagedUIElement("output_display");
    }

    private static String page(ManagedTableView view, int tab) {
        // The view's first component is a tabbed pane whose tabs are scroll panes over editor
        // panes.
        JScrollPane scroll = (JScrollPane) ((JTabbedPane) view.getComponent(0)).getComponentAt(tab);
        return ((JEditorPane) scroll.getViewport().getView()).getText();
    }

    /** Runs the chart's markup script with a fake chart library; returns the engine that holds its option. */
    private static ScriptEngine chart(ManagedTableView view) throws Exception {
        // DOTALL lets the script span lines; the greedy group runs from the first <!-- to the last
        // -->.
        Matcher script = Pattern.compile("<!--(.*)-->", Pattern.DOTALL).matcher(page(view, 1));
        assertTrue(script.find());
        ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();
        engine.eval(FAKE_CHARTS + script.group(1));
        return engine;
    }

    private static Object eval(ScriptEngine engine, String expression) throws Exception {
        return engine.eval("var data = option.series[0].data, links = option.series[0].links; " + expression);
    }

    @Test
    void summaryListsTargetInputsAndBuildOptions() {
        // Collapsing whitespace keeps the row checks independent of how the markup is laid out.
        String summary = page(view(model(new int[] {LINKS})), 0).replaceAll("\\s+", " ");
        for (String row : new String[] {"Target </th> <td> churn", "Inputs </th> <td> age", "<td> income", "<td> colour",
            "Hidden layer : 4", "Hidden layer 1 : 3", "Output layer size : 2", "Input layer size : 5 suggest value:5",
            "Random seed : 7", "Solver : gd", "Block size : 32"}) {
            assertTrue(summary.contains(row), row);
        }
    }

    @Test
    void summaryShowsAModelWithoutInputsHiddenLayersOrOptionalSettings() throws Exception {
        // One json entry with no weights and every optional setting unset.
        ManagedTableView view = view(model(new int[] {0}, "inputFields", null, "numHiddenLayers", null,
            "numInputNumber", null, "randomSeed", null, "solverType", null, "blockSize", null));
        String summary = page(view, 0).replaceAll("\\s+", " ");
        for (String row : new String[] {"Inputs </th> <td> </td>", "Hidden layer : </td>", "Input layer size : null",
            "Random seed : null", "Block size : null"}) {
            assertTrue(summary.contains(row), row);
        }
        // With no input fields the chart's input column holds only the Bias node.
        assertEquals("Bias", eval(chart(view), "inputdata.join()"));
    }

    @Test
    void printsTheViewOnOnePage() throws Exception {
        ManagedTableView view = view(model(new int[] {LINKS}));
        PageFormat format = new PageFormat();
        Graphics graphics = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
        List<Printable> printables = view.getPrintables(0, format);
        // Page 0 exists and page 1 does not, so the view prints on exactly one page.
        assertEquals(Printable.PAGE_EXISTS, printables.get(0).print(graphics, format, 0));
        assertEquals(Printable.NO_SUCH_PAGE, printables.get(0).print(graphics, format, 1));
    }

    @Test
    void chartDrawsEveryNodeAndOneLinkPerWeightInSourceMajorOrder() throws Exception {
        ScriptEngine engine = chart(view(model(new int[] {LINKS})));
        // colour expands into one node per encoder value and the target into its yes and no
        // values; indexes run inputs 0-4, Bias 5, first hidden layer 6-9 with its bias at 10, then
        // 11-14, outputs 15-16.
        assertEquals("age:undefined|income:undefined|colour=red:undefined|colour=green:undefined|colour=blue:undefined"
            + "|Bias:0|H(1:1):1|H(1:2):1|H(1:3):1|H(1:4):1|H(1:Bias):2|H(2:1):1|H(2:2):1|H(2:3):1|H(2:Bias):2|yes:3|no:3",
            eval(engine, "data.map(function (n) { return n.name + ':' + n.category; }).join('|')"));
        assertEquals(LINKS, ((Number) eval(engine, "links.length")).intValue());
        // Source-major: age (index 0) links first to H(1:1) at 6, then H(1:2) at 7.
        assertEquals("0>6,0>7", eval(engine, "links[0].source + '>' + links[0].target + ',' + links[1].source + '>' + links[1].target"));
        // Link k carries weight k of entry 0, and no link ends at a bias node.
        assertEquals(true, eval(engine, "links.every(function (l, k) { return l.value == k + 0.5"
            + " && data[l.target].name.indexOf('Bias') < 0; })"));
    }

    @Test
    void viewSkipsHiddenLayersThatDoNotParseAsTheBuildDoes() throws Exception {
        // "5, x,3" becomes hidden [5, 3] as in the build, so 6*5 + 6*3 + 4*2 = 56 weights.
        ManagedTableView view = view(model(new int[] {6 * 5 + 6 * 3 + 4 * 2}, "numHiddenLayers", "5, x,3"));
        assertTrue(page(view, 0).contains("Hidden layer 1 : 3"));
        assertEquals(true, eval(chart(view), "links.length == 56 && links[55].value == 55.5"));
    }

    @Test
    void chartUsesTheFirstEntryWithWeightsAndFieldNamesWhenTheInputSizeDiffers() throws Exception {
        // Entry 0 has no weights and so is skipped; entry 1 fits input size 7, (7+1)*4 + 15 + 8 =
        // 55 values, and its first value is 1000.5.
        ScriptEngine engine = chart(view(model(new int[] {0, 8 * 4 + 15 + 8, 9}, "numInputNumber", 7)));
        assertEquals("age,income,colour,Bias", eval(engine, "inputdata.join()"));
        assertEquals(1000.5, ((Number) eval(engine, "links[0].value")).doubleValue());
        // The chart has only the three field nodes plus Bias as sources, so the first layer gives
        // 4*4 links.
        assertEquals(4 * 4 + 15 + 8, ((Number) eval(engine, "links.length")).intValue());
    }
}
