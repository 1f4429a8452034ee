/*
 * Reads a worksheet detail from JSON, including an evaluation rule that arrives as a JSON string
 * inside the JSON, and checks the placeholders, image flags and display order derived from it. It
 * also checks that getEvaluationRule gives null when the rule is inconsistent or unparseable, and
 * checks the JSON written for a worksheet template and for an evaluation request.
 */
package com.qiyukf.unicorn.protocol.attach;

import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;
import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment.WorkSheetEvaluationRule;
import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment.WorksheetBean;
import com.qiyukf.unicorn.protocol.attach.request.WorkSheetEvaluationAttachment;
import com.qiyukf.unicorn.protocol.attach.request.WorkSheetRequestTmp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Worksheet attachments: a detail read from JSON with its evaluation rule, a template, an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetAttachmentsTest {
    /**
     * The test expects the list entry matching evaluationModel 3 to supply the hint and options;
     * that entry has three settings, while the model-2 entry has none, which is why switching the
     * model to 2 yields no rule.
     */
    private static final String RULE = "{'evaluationModel':3,'evaluationWay':1,'list':[{'model':2,'settings':[]},"
            + "{'model':3,'messageInvite':'Tell us','resolvedEnabled':1,'settings':[{'name':'Bad','value':1,"
            + "'tagList':['slow','',null]},{'name':'OK','value':2},{'name':'Good','value':3,'tagList':['fast']}]}]}";

    @Test
    public void worksheetDetailFillsFieldsListsAndEvaluationRule() throws Exception {
        SelectWorkSheetDetailNotifyAttachment detail = new SelectWorkSheetDetailNotifyAttachment();
        // evaluateRule is embedded as a quoted string holding RULE, not as a nested object.
        detail.fromJson(new JSONObject("{'worksheet':{'id':12,'status':20,'templateName':'Refund','evaluateRule':\"" + RULE + "\","
                + "'customField':[{'id':1,'name':'Order','value':'','type':1,'status':1,'prefill':'P1'}],"
                + "'attachs':[{'name':'a.JPG','type':1,'size':10,'url':'u'}],"
                + "'log':[{'action':'','id':5,'operator':'Ann','appendFieldFlag':0,'type':15,'time':99,"
                + "'attachments':[{'name':'r.pdf','size':3,'type':'pdf','url':'v'}],'appendFields':[{'typename':'t',"
                + "'name':'n','required':1,'sort':1,'id':'i','customFieldId':'c','candel':0,'customer':1,'type':2,"
                + "'status':1,'default':1}]}]}}"));

        WorksheetBean sheet = detail.getWorksheet();
        assertEquals(12, sheet.getId());
        assertEquals(WorksheetBean.STATUS_FINISHED, sheet.getStatus());
        assertEquals("Refund", sheet.getTemplateName());
        // An empty custom field value, like the empty log action, reads back as '--'.
        assertEquals("--", sheet.getCustomField().get(0).getValue());
        assertEquals("P1", sheet.getCustomField().get(0).getPrefill());
        // An attachment named a.JPG with type 1 counts as an image; r.pdf with type 'pdf' does
        // not.
        assertTrue(sheet.getAttachs().get(0).isImage());
        SelectWorkSheetDetailNotifyAttachment.LogBean log = sheet.getLog().get(0);
        assertEquals("--", log.getAction());
        assertEquals("Ann", log.getOperator());
        assertFalse(log.getAttachments().get(0).isImage());
        assertEquals(1, log.getAppendFieldList().get(0).getIsDefault());

        WorkSheetEvaluationRule rule = sheet.getEvaluationRule();
        assertEquals("Tell us", rule.getRemarkHint());
        // The empty string and null are dropped from Bad's tagList, and OK, which has no tagList,
        // gets an empty list.
        assertEquals(Arrays.asList("slow"), rule.getOptions().get(0).getTagList());
        assertEquals(Collections.emptyList(), rule.getOptions().get(1).getTagList());
        // models above 2 are shown in reverse order, starting at the last position
        assertEquals("Good", rule.getOptionForDisplayPosition(0).getName());
        // Position 0 holds Good, the default position holds Bad, and 3 lies past the three
        // options, so it gives null.
        assertEquals("Bad", rule.getOptionForDisplayPosition(rule.getDefaultDisplayPosition()).getName());
        assertNull(rule.getOptionForDisplayPosition(3));
    }

    @Test
    public void evaluationRuleNeedsAsManyOptionsAsItsModel() {
        WorksheetBean sheet = new WorksheetBean();
        sheet.setEvaluateRule(RULE.replace("'evaluationModel':3", "'evaluationModel':2"));
        assertNull(sheet.getEvaluationRule());
        // A single option with an empty name is enough to discard the whole rule.
        sheet.setEvaluateRule(RULE.replace("{'name':'OK','value':2},", "{'name':'','value':2},"));
        assertNull(sheet.getEvaluationRule());
        sheet.setEvaluateRule("not json");
        assertNull(sheet.getEvaluationRule());
    }

    @Test
    public void templateAndEvaluationJson() throws Exception {
        WorkSheetRequestTmp.FormsBean form = new WorkSheetRequestTmp.FormsBean();
        form.setLabel("Name");
        form.setKey("name");
        form.setValue("Ann");
        form.setType(3);
        form.setColumnType("text");
        form.setRequired(true);
        form.setRelationVisible(true);
        WorkSheetRequestTmp template = new WorkSheetRequestTmp();
        template.setShowText("shown");
        template.setForms(Collections.singletonList(form));
        // The id is fixed, showText and relationVisible are left out, and the int type 3 is
        // written as the string "3".
        assertEquals("{\"id\":\"ysf_template_auto_worksheet\",\"forms\":[{\"label\":\"Name\",\"key\":\"name\",\"value\":\"Ann\","
                + "\"type\":\"3\",\"columnType\":\"text\",\"required\":true}]}", template.getTemplate().toString());

        WorkSheetEvaluationAttachment evaluation = new WorkSheetEvaluationAttachment();
        // The tags are joined with commas, and the null content becomes an empty string in the
        // params JSON.
        evaluation.setEvaluation(7, 3, 1, 2, Arrays.asList("A", "B"), null, 1);
        JSONObject params = new JSONObject(evaluation.getParams());
        assertEquals("A,B", params.getString("evaluationTags"));
        assertEquals("", params.getString("content"));
        assertEquals(7, params.getLong("id"));
    }
}
