/*
 * Checks XMLManualParser on a reply wrapped the way a service response prints. Repeated Table rows
 * come back in order as their inner text, and an empty <Table/> gives an empty row. A missing or
 * unclosed tag gives an empty string, and entities in values are decoded.
 */
package com.evnodex.PleaseHelpMe.XmlParser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class XMLManualParserTest {

    private static final String REPLY = "Get_ServiceResponse{Get_ServiceResult=<NewDataSet><code>1</code>"
            + "<msg>Tom &amp; Co &lt;ok&gt; &#233;</msg><TableName>x</TableName>"
            + "<Table><ServiceContent>Blood test</ServiceContent><ServiceCharge>150</ServiceCharge></Table>"
            + "<Table><ServiceContent>&lt;b&gt;X-ray&lt;/b&gt;</ServiceContent></Table><Table/></NewDataSet>; }";

    @Test
    public void readsRowsInOrderAndRowValues() {
        List<String> rows = XMLManualParser.getMultipleTagList("Table", REPLY);
        assertEquals(3, rows.size());
        // Row text keeps its entities as written; only getTagValue decodes them, as the lines
        // below show.
        assertEquals("<ServiceContent>&lt;b&gt;X-ray&lt;/b&gt;</ServiceContent>", rows.get(1));
        assertEquals("", rows.get(2));
        assertEquals("150", XMLManualParser.getTagValue("ServiceCharge", rows.get(0)));
        assertEquals("<b>X-ray</b>", XMLManualParser.getTagValue("ServiceContent", rows.get(1)));
        assertEquals("1", XMLManualParser.getTagValue("code", REPLY));
    }

    @Test
    public void missingTagIsEmptyAndEntitiesAreDecoded() {
        assertEquals("", XMLManualParser.getTagValue("userid", REPLY));
        assertEquals("", XMLManualParser.getTagValue("ServiceCharge", "<ServiceCharge>150"));
        assertEquals(Arrays.asList(), XMLManualParser.getMultipleTagList("users", REPLY));
        assertEquals("Tom & Co <ok> \u00e9", XMLManualParser.getTagValue("msg", REPLY));
    }
}
