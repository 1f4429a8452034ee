/*
 * Builds A2uiSubmittedData from one message that carries bindingData and formValues at three
 * levels (top, cardMsg, reportData), plus a component tree with a repeated column, and checks
 * which level wins for each key. The other tests call A2uiDataResolver's static helpers, the
 * comma-list toggling of FormValues, and A2uiCardAttachment, whose setters write into its cardMsg
 * object.
 */
package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.notification.A2uiCardAttachment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data of a submitted A2UI card: binding data merged from the message, form values and repeat fields. */
@RunWith(RobolectricTestRunner.class)
public class A2uiSubmittedDataTest {

    @Test
    public void submittedCardMergesBindingDataAndMapsRepeatFields() throws Exception {
        // user appears at all three levels and reportData's 'R' wins; shop exists only at the top
        // and survives; for note, cardMsg's 'c' beats the top's 'm'.
        JSONObject message = new JSONObject("{'bindingData':{'user':'M','shop':'S'},'formValues':{'note':'m'},"
                + "'cardMsg':{'bindingData':{'user':'C'},'formValues':{'note':'c','qty':'3'}},"
                + "'reportData':{'action':'submit','bindingData':{'user':'R'},'items':{'name':'apple'},'qty':'2'}}");
        // The qty input inside a column repeated over items is what adds an items[0].qty key next
        // to the plain qty.
        A2uiComponent tree = new A2uiComponent(new JSONObject("{'type':'card','children':[{'type':'column',"
                + "'repeat':{'binding':'items'},'children':[{'type':'input','name':'qty'}]}]}"));

        A2uiSubmittedData data = new A2uiSubmittedData(message, tree);

        assertTrue(data.hasReportData);
        assertEquals("R", data.mergedData.getString("user"));
        assertEquals("S", data.mergedData.getString("shop"));
        // reportData gives items as a single object, but mergedData exposes an array that holds it
        // at index 0.
        assertEquals("apple", data.mergedData.getJSONArray("items").getJSONObject(0).getString("name"));
        // The repeat field takes reportData's qty '2', while the plain qty keeps cardMsg's '3'.
        assertEquals("2", data.bindingStore.getString("items[0].qty"));
        assertEquals("3", data.bindingStore.getString("qty"));
        assertEquals("c", data.bindingStore.getString("note"));
        assertEquals(Arrays.asList("qty", "items[0].qty", "note"), Arrays.asList(data.bindingStore.toMap().keySet().toArray()));
    }

    @Test
    public void bindingsResolvePathsFallbacksAndOptions() throws Exception {
        JSONObject data = new JSONObject("{'order':{'lines':[{'sku':'a'},{'sku':'b'}]},'a.b':'dotted'}");
        // Dots walk objects and [1] picks the second array element; the next binding has no 'a'
        // object to walk and still finds the literal key 'a.b'.
        assertEquals("b", A2uiDataResolver.resolveText(null, new JSONObject("{'binding':'order.lines[1].sku'}"), data, null));
        assertEquals("dotted", A2uiDataResolver.resolveText(null, new JSONObject("{'binding':'a.b'}"), data, null));
        assertEquals("none", A2uiDataResolver.resolveText(null, new JSONObject("{'binding':'x','fallback':'none'}"), data, null));
        assertEquals("lit", A2uiDataResolver.resolveText("lit", new JSONObject("{'binding':'a.b'}"), data, null));
        // The missing binding falls back to the count '80', yet 50 items come back, so the count
        // is capped at 50 here.
        assertEquals(50, A2uiDataResolver.buildRepeatItems(new JSONObject("{'binding':'x','fallback':'80'}"), data, null).size());

        // Only two of the five entries survive: ' A ' is trimmed, while a comma in the value, an
        // empty label and null each drop an entry.
        List<Option> options = A2uiDataResolver.parseOptions(new JSONArray("[' A ',{'label':'B','value':'b'},"
                + "{'label':'C','value':'c,d'},{'label':'','value':'e'},null]"));
        assertEquals(2, options.size());
        assertEquals("A", options.get(0).getValue());
        assertEquals("b", options.get(1).getValue());
    }

    @Test
    public void formValuesToggleCommaListsAndSkipNulls() throws Exception {
        // 'a, b,,a' is read as trimmed parts without the empty one; toggling 'a' leaves just 'b',
        // so both copies go, and a value containing a comma is never added.
        FormValues values = FormValues.fromJson(new JSONObject("{'tags':'a, b,,a','gone':null,'n':5}"));
        values.toggleItem("tags", "a");
        assertEquals("b", values.getString("tags"));
        values.toggleItem("tags", "c");
        values.toggleItem("tags", "x,y");
        assertEquals("b,c", values.getString("tags"));
        assertEquals("5", values.getString("n"));
        assertFalse(values.containsKey("gone"));
        assertNull(A2uiDataResolver.resolveObject(new JSONObject("{'o':'text'}"), "o"));
    }

    @Test
    public void cardAttachmentReadsItsFieldsAndKeepsStateInCardMsg() throws Exception {
        A2uiCardAttachment card = new A2uiCardAttachment();
        // The string '42' is read as a long, a null submitting counts as false, and clearing the
        // flag removes the key rather than storing false.
        card.fromJson(new JSONObject("{'cardMsg':{'submitting':null},'sessionId':'42','taskType':'form'}"));
        assertEquals(42L, card.getSessionId());
        assertEquals("form", card.getTaskType());
        assertFalse(card.isSubmitting());
        card.setSubmitting(true);
        assertTrue(card.isSubmitting());
        card.setSubmitting(false);
        assertFalse(card.getCardMsg().has("submitting"));
        card.setFormValues(null);
        assertEquals(0, card.getCardMsg().getJSONObject("formValues").length());
    }
}
