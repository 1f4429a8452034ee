/*
 * Holds a notification attachment for one work sheet and turns its JSON into typed beans. After
 * the base parse step, afterParse decodes the worksheet's embedded evaluation rule string. It then
 * walks the raw customField, attachs and log arrays, copying each element into CustomFieldBean,
 * AttachsBean and LogBean lists, and each log also gets its nested attachments and append fields.
 * The evaluation rule survives only when its model, matching config and options pass validation. A
 * valid rule then maps display positions to options in an order that depends on the model. Callers
 * read the results through the WorksheetBean getters once afterParse has run.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;
import com.qiyukf.JsonBean;
import com.qiyukf.JsonField;
import com.qiyukf.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CmdId(11053)
public class SelectWorkSheetDetailNotifyAttachment extends YsfAttachmentBase {

    public static final int OPERATE_APPROVE_ONE = 40;
    public static final int OPERATE_APPROVE_TWO = 45;
    public static final int OPERATE_DONE = 25;
    public static final int OPERATE_EVALUATION = 35;
    public static final int OPERATE_ORDERS_ONE = 105;
    public static final int OPERATE_ORDERS_TWO = 15;
    // 操作
    public static final int OPERATE_TURN_DOWN = 50;
    public static final int OPERATE_URGE = 110;
    private static final String TAG = "SelectWorkSheetDetailNo";
    /**
     * afterParse tests this bean for null before it decodes the evaluation rule.
     */
    @JsonField("worksheet")
    private WorksheetBean worksheet;

    @Override
    protected void afterParse(JSONObject object) {
        super.afterParse(object);
        if (this.worksheet != null) {
            this.worksheet.parseEvaluationRule();
        }
        // Expand the raw JSON arrays into the typed lists
        try {
            // Each custom field needs the keys id, name, value, type, status and prefill, and only
            // description may be missing. A missing key throws and jumps to the catch, so fields
            // already added stay in the list and the attachment and log arrays are not read at
            // all.
            if (this.worksheet.customFieldArray != null && !TextUtils.isEmpty(this.worksheet.customFieldArray.toString())) {
                for (int i = 0; i < this.worksheet.customFieldArray.length(); i++) {
                    JSONObject fieldJson = this.worksheet.customFieldArray.getJSONObject(i);
                    WorksheetBean.CustomFieldBean customFieldBean = new WorksheetBean.CustomFieldBean();
                    customFieldBean.setId(fieldJson.getLong("id"));
                    customFieldBean.setName(fieldJson.getString("name"));
                    customFieldBean.setValue(fieldJson.getString("value"));
                    customFieldBean.setType(fieldJson.getInt("type"));
                    customFieldBean.setStatus(fieldJson.getInt("status"));
                    if (fieldJson.has("description")) {
                        customFieldBean.setDescription(fieldJson.getString("description"));
                    }
                    customFieldBean.setPrefill(fieldJson.getString("prefill"));
                    // Entries are appended to the list created with the bean, not to a fresh list.
                    this.worksheet.customField.add(customFieldBean);
                }
            }
            // Each work sheet attachment must have name, type, size and url. Type and size are
            // read as ints here, unlike a log attachment, whose size is a long and whose type is a
            // string.
            if (!TextUtils.isEmpty(this.worksheet.attachsArray.toString())) {
                for (int i2 = 0; i2 < this.worksheet.attachsArray.length(); i2++) {
                    JSONObject attachJson = this.worksheet.attachsArray.getJSONObject(i2);
                    AttachsBean attachsBean = new AttachsBean();
                    attachsBean.setName(attachJson.getString("name"));
                    attachsBean.setType(attachJson.getInt("type"));
                    attachsBean.setSize(attachJson.getInt("size"));
                    attachsBean.setUrl(attachJson.getString("url"));
                    this.worksheet.attachs.add(attachsBean);
                }
            }
            // Each log entry needs action, id, operator, appendFieldFlag, type, time and an
            // attachments array, even an empty one. Only comment and appendFields may be missing.
            if (!TextUtils.isEmpty(this.worksheet.logArray.toString())) {
                for (int i3 = 0; i3 < this.worksheet.logArray.length(); i3++) {
                    JSONObject logJson = this.worksheet.logArray.getJSONObject(i3);
                    LogBean logBean = new LogBean();
                    logBean.setAction(logJson.getString("action"));
                    // The JSON id is stored in the bean's id field through setIdX.
                    logBean.setIdX(logJson.getLong("id"));
                    logBean.setOperator(logJson.getString("operator"));
                    logBean.setAppendFieldFlag(logJson.getLong("appendFieldFlag"));
                    logBean.setType(logJson.getInt("type"));
                    logBean.setTime(logJson.getLong("time"));
                    if (logJson.has("comment")) {
                        logBean.setComment(logJson.getString("comment"));
                    }
                    // getJSONArray throws if attachments is missing or is not an array, and that
                    // ends the whole expansion at this log.
                    JSONArray attachmentsJson = logJson.getJSONArray("attachments");
                    for (int i4 = 0; i4 < attachmentsJson.length(); i4++) {
                        JSONObject attachmentJson = attachmentsJson.getJSONObject(i4);
                        AttachmentsBean attachmentsBean = new AttachmentsBean();
                        attachmentsBean.setName(attachmentJson.getString("name"));
                        attachmentsBean.setSize(attachmentJson.getLong("size"));
                        attachmentsBean.setType(attachmentJson.getString("type"));
                        attachmentsBean.setUrl(attachmentJson.getString("url"));
                        logBean.attachments.add(attachmentsBean);
                    }
                    // appendFields is optional, but when it is present every element must carry
                    // each key read below except description.
                    if (logJson.has("appendFields")) {
                        JSONArray appendFieldsJson = logJson.getJSONArray("appendFields");
                        for (int i5 = 0; i5 < appendFieldsJson.length(); i5++) {
                            JSONObject appendFieldJson = appendFieldsJson.getJSONObject(i5);
                            WorkSheetAppendFieldItem workSheetAppendFieldItem = new WorkSheetAppendFieldItem();
                            workSheetAppendFieldItem.setTypename(appendFieldJson.getString("typename"));
                            workSheetAppendFieldItem.setName(appendFieldJson.getString("name"));
                            workSheetAppendFieldItem.setRequired(appendFieldJson.getInt("required"));
                            workSheetAppendFieldItem.setSort(appendFieldJson.getInt("sort"));
                            workSheetAppendFieldItem.setId(appendFieldJson.getString("id"));
                            workSheetAppendFieldItem.setCustomFieldId(appendFieldJson.getString("customFieldId"));
                            workSheetAppendFieldItem.setCandel(appendFieldJson.getInt("candel"));
                            workSheetAppendFieldItem.setCustomer(appendFieldJson.getInt("customer"));
                            workSheetAppendFieldItem.setType(appendFieldJson.getInt("type"));
                            workSheetAppendFieldItem.setStatus(appendFieldJson.getInt("status"));
                            if (appendFieldJson.has("description")) {
                                workSheetAppendFieldItem.setDescription(appendFieldJson.getString("description"));
                            }
                            // The JSON key is "default", which is stored in isDefault.
                            workSheetAppendFieldItem.setIsDefault(appendFieldJson.getInt("default"));
                            logBean.appendFieldList.add(workSheetAppendFieldItem);
                        }
                    }
                    // The log is added only after its attachments and append fields are complete.
                    // A failure partway through therefore leaves this log out of the list, along
                    // with every log after it.
                    this.worksheet.log.add(logBean);
                }
            }
        } catch (Exception e) {
            // Errors here are only printed and not rethrown. The attachment stays usable with
            // whatever entries were added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * The typed lists in the returned bean are filled only once afterParse has run on it.
     */
    public WorksheetBean getWorksheet() {
        return this.worksheet;
    }

    /**
     * Replacing the worksheet does not rerun afterParse, so the new bean keeps whatever typed
     * lists and evaluation rule it already holds.
     */
    public void setWorksheet(WorksheetBean worksheetBean) {
        this.worksheet = worksheetBean;
    }

    /**
     * One file attached to a log entry, built by afterParse from that log's attachments array. Its
     * size is a long and its type a string.
     */
    public static class AttachmentsBean implements JsonBean {
        @JsonField("name")
        private String name;
        @JsonField("size")
        private long size;
        @JsonField("type")
        private String type;
        @JsonField("url")
        private String url;

        public String getName() {
            return this.name;
        }

        public long getSize() {
            return this.size;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Decides by the file name's extension alone, ignoring case. A null name, a name without a
         * dot or a name ending in a dot gives false. "Photo.JPG" yields "jpg" and true, while
         * "a.tar.gz" yields "gz" and false. ".png" counts as an image, because only the text after
         * the last dot is checked.
         */
        public boolean isImage() {
            String fileName = this.name;
            int lastIndexOf = fileName == null ? -1 : fileName.lastIndexOf('.');
            if (lastIndexOf == -1 || lastIndexOf == this.name.length() - 1) {
                return false;
            }
            String lowerCase = this.name.substring(lastIndexOf + 1).toLowerCase();
            return lowerCase.equals("jpg") || lowerCase.equals("jpeg") || lowerCase.equals("png") || lowerCase.equals("bmp") || lowerCase.equals("gif") || lowerCase.equals("tiff");
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One extra field attached to a log entry, copied key by key in afterParse.
     */
    public static class WorkSheetAppendFieldItem implements JsonBean {
        @JsonField("candel")
        private int candel;
        @JsonField("customFieldId")
        private String customFieldId;
        @JsonField("customer")
        private int customer;
        @JsonField("description")
        private String description;
        @JsonField("id")
        private String id;
        @JsonField("default")
        private int isDefault;
        @JsonField("name")
        private String name;
        @JsonField("required")
        private int required;
        /**
         * Not mapped to a JSON key and never set by afterParse. It holds whatever a caller stores
         * with setSelectValue and stays null until then.
         */
        private String selectValue;
        @JsonField("sort")
        private int sort;
        @JsonField("status")
        private int status;
        @JsonField("type")
        private int type;
        @JsonField("typename")
        private String typename;

        public int getCandel() {
            return this.candel;
        }

        public String getCustomFieldId() {
            return this.customFieldId;
        }

        public int getCustomer() {
            return this.customer;
        }

        public String getDescription() {
            return this.description;
        }

        public String getId() {
            return this.id;
        }

        public int getIsDefault() {
            return this.isDefault;
        }

        public String getName() {
            return this.name;
        }

        public int getRequired() {
            return this.required;
        }

        public String getSelectValue() {
            return this.selectValue;
        }

        public int getSort() {
            return this.sort;
        }

        public int getStatus() {
            return this.status;
        }

        public int getType() {
            return this.type;
        }

        public String getTypename() {
            return this.typename;
        }

        public void setCandel(int candel) {
            this.candel = candel;
        }

        public void setCustomFieldId(String customFieldId) {
            this.customFieldId = customFieldId;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    /**
     * A title and content pair, the element type of a log entry's info list.
     */
    public static class InfoBean implements JsonBean {
        @JsonField("content")
        private String content;
        @JsonField("title")
        private String title;

        public String getContent() {
            return this.content;
        }

        public String getTitle() {
            return this.title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of the work sheet's log. afterParse builds it by hand from the log JSON and fills
     * attachments and appendFieldList from the nested arrays.
     */
    public static class LogBean implements JsonBean {
        @JsonField("action")
        private String action;
        @JsonField("appendFieldFlag")
        private long appendFieldFlag;
        /**
         * afterParse reads the nested arrays straight from the log JSON, not from this field or
         * attachmentsArray.
         */
        @JsonField("appendFields")
        private JSONArray appendFields;
        @JsonField("attachments")
        private JSONArray attachmentsArray;
        @JsonField("comment")
        private String comment;
        @JsonField("id")
        private long id;
        @JsonField("info")
        private List<InfoBean> info;
        @JsonField("operator")
        private String operator;
        @JsonField("time")
        private long time;
        @JsonField("type")
        private int type;
        /**
         * Not mapped from JSON. It starts false and changes only through setShowAppendField.
         */
        private boolean isShowAppendField = false;
        /**
         * Both lists are created empty with the bean so that afterParse can append to them. Their
         * setters replace the list object itself.
         */
        private List<AttachmentsBean> attachments = new ArrayList();
        private List<WorkSheetAppendFieldItem> appendFieldList = new ArrayList();

        /**
         * Returns "--" when the action is null or empty, so callers never get a blank action.
         */
        public String getAction() {
            if (TextUtils.isEmpty(this.action)) {
                return "--";
            }
            return this.action;
        }

        public long getAppendFieldFlag() {
            return this.appendFieldFlag;
        }

        public List<WorkSheetAppendFieldItem> getAppendFieldList() {
            return this.appendFieldList;
        }

        public List<AttachmentsBean> getAttachments() {
            return this.attachments;
        }

        public String getComment() {
            return this.comment;
        }

        public long getIdX() {
            return this.id;
        }

        public List<InfoBean> getInfo() {
            return this.info;
        }

        public String getOperator() {
            return this.operator;
        }

        public long getTime() {
            return this.time;
        }

        public int getType() {
            return this.type;
        }

        public boolean isShowAppendField() {
            return this.isShowAppendField;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAppendFieldFlag(long appendFieldFlag) {
            this.appendFieldFlag = appendFieldFlag;
        }

        public void setAppendFieldList(List<WorkSheetAppendFieldItem> appendFieldList) {
            this.appendFieldList = appendFieldList;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setIdX(long id) {
            this.id = id;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setShowAppendField(boolean isShowAppendField) {
            this.isShowAppendField = isShowAppendField;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A file attached to the work sheet itself, built by afterParse from the attachs array. Its
     * size and type are ints.
     */
    public static class AttachsBean implements JsonBean {
        @JsonField("name")
        private String name;
        @JsonField("size")
        private int size;
        @JsonField("type")
        private int type;
        @JsonField("url")
        private String url;

        public String getName() {
            return this.name;
        }

        public int getSize() {
            return this.size;
        }

        public int getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Applies the same extension test as AttachmentsBean.isImage, so a null name, a name with
         * no dot or a name ending in a dot gives false.
         */
        public boolean isImage() {
            String fileName = this.name;
            int lastIndexOf = fileName == null ? -1 : fileName.lastIndexOf('.');
            if (lastIndexOf == -1 || lastIndexOf == this.name.length() - 1) {
                return false;
            }
            String lowerCase = this.name.substring(lastIndexOf + 1).toLowerCase();
            return lowerCase.equals("jpg") || lowerCase.equals("jpeg") || lowerCase.equals("png") || lowerCase.equals("bmp") || lowerCase.equals("gif") || lowerCase.equals("tiff");
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Evaluation settings decoded from the worksheet's evaluateRule string. An instance returned
     * by parse always has a selected config whose option count equals the evaluation model.
     */
    public static final class WorkSheetEvaluationRule implements JsonBean {
        @JsonField("list")
        private List<Config> configs;
        @JsonField("evaluationModel")
        private int evaluationModel;
        @JsonField("evaluationWay")
        private int evaluationWay;
        @JsonField("messageInvite")
        private String messageInvite;
        /**
         * Derived rather than read from a JSON key. It is set only by selectAndValidateConfig and
         * is read by the option, hint and resolved getters.
         */
        private transient Config selectedConfig;

        /**
         * Returns null for a null or empty string, for text that fails to parse or populate, and
         * for a rule that fails validation. Errors are logged under TAG instead of being thrown,
         * so a non-null result always has selectedConfig set.
         */
        private static WorkSheetEvaluationRule parse(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                WorkSheetEvaluationRule workSheetEvaluationRule = new WorkSheetEvaluationRule();
                JsonUtils.populate(workSheetEvaluationRule, new JSONObject(json));
                if (workSheetEvaluationRule.selectAndValidateConfig()) {
                    return workSheetEvaluationRule;
                }
                return null;
            } catch (Exception e) {
                AbsUnicornLog.e(TAG, "WorkSheetEvaluationRule parse error", e);
                return null;
            }
        }

        /**
         * Accepts only models 2 to 5 and picks the first non-null config whose model equals
         * evaluationModel. That config must list exactly evaluationModel options, each non-null
         * with a non-empty name. With evaluationModel 3 and configs of models 2 and 3, the model 3
         * config is chosen. It passes only with three named options, and four options would return
         * false.
         */
        private boolean selectAndValidateConfig() {
            int model = this.evaluationModel;
            if (model < 2 || model > 5 || this.configs == null) {
                return false;
            }
            for (Config config : this.configs) {
                if (config != null && config.model == this.evaluationModel) {
                    this.selectedConfig = config;
                    break;
                }
            }
            // A missing match, missing settings or a wrong count rejects the rule. selectedConfig
            // may already be set when this returns false, but parse then discards the instance.
            if (this.selectedConfig == null || this.selectedConfig.settings == null || this.selectedConfig.settings.size() != this.evaluationModel) {
                return false;
            }
            // Tags are cleaned option by option as each is checked. Options before an invalid one
            // are therefore already cleaned when false is returned.
            for (Option option : this.selectedConfig.settings) {
                if (option == null || TextUtils.isEmpty(option.name)) {
                    return false;
                }
                option.removeEmptyTags();
            }
            // The settings list is swapped for a read-only copy, so getOptions hands out a list
            // that callers cannot change.
            this.selectedConfig.settings = Collections.unmodifiableList(new ArrayList(this.selectedConfig.settings));
            return true;
        }

        public List<Config> getConfigs() {
            return this.configs;
        }

        /**
         * Model 2 starts at position 0, and the other models start at the last position, which
         * after validation is evaluationModel minus 1. Through getOptionForDisplayPosition, both
         * cases land on the first option in settings. For model 5, position 4 maps to index 5 - 1
         * - 4 = 0.
         */
        public int getDefaultDisplayPosition() {
            return this.evaluationModel == 2 ? 0 : getOptions().size() - 1;
        }

        public int getEvaluationModel() {
            return this.evaluationModel;
        }

        public int getEvaluationWay() {
            return this.evaluationWay;
        }

        public String getMessageInvite() {
            return this.messageInvite;
        }

        /**
         * Returns null for a position below 0 or at or above the option count. For model 3,
         * positions 0, 1 and 2 map to list indexes 2, 1 and 0.
         */
        public Option getOptionForDisplayPosition(int i) {
            List<Option> options = getOptions();
            if (i < 0 || i >= options.size()) {
                return null;
            }
            // Model 2 is shown in list order, the others in reverse order
            return this.evaluationModel == 2 ? options.get(i) : options.get((options.size() - 1) - i);
        }

        /**
         * Requires selectedConfig, so this getter and the three after it must be called only on
         * instances returned by parse, not on ones assembled through the setters.
         */
        public List<Option> getOptions() {
            return this.selectedConfig.settings;
        }

        /**
         * Returns the selected config's messageInvite, which is separate from the rule-level value
         * returned by getMessageInvite.
         */
        public String getRemarkHint() {
            return this.selectedConfig.messageInvite;
        }

        public int getResolvedEnabled() {
            return this.selectedConfig.resolvedEnabled;
        }

        public int getResolvedRequired() {
            return this.selectedConfig.resolvedRequired;
        }

        public void setConfigs(List<Config> configs) {
            this.configs = configs;
        }

        public void setEvaluationModel(int evaluationModel) {
            this.evaluationModel = evaluationModel;
        }

        public void setEvaluationWay(int evaluationWay) {
            this.evaluationWay = evaluationWay;
        }

        public void setMessageInvite(String messageInvite) {
            this.messageInvite = messageInvite;
        }

        /**
         * One candidate setup for a given evaluation model. Only the config whose model matches
         * the rule's evaluationModel is used.
         */
        public static final class Config implements JsonBean {
            @JsonField("messageInvite")
            private String messageInvite;
            @JsonField("model")
            private int model;
            @JsonField("resolvedEnabled")
            private int resolvedEnabled;
            @JsonField("resolvedRequired")
            private int resolvedRequired;
            @JsonField("settings")
            private List<Option> settings;

            public String getMessageInvite() {
                return this.messageInvite;
            }

            public int getModel() {
                return this.model;
            }

            public int getResolvedEnabled() {
                return this.resolvedEnabled;
            }

            public int getResolvedRequired() {
                return this.resolvedRequired;
            }

            public List<Option> getSettings() {
                return this.settings;
            }

            public void setMessageInvite(String messageInvite) {
                this.messageInvite = messageInvite;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public void setResolvedEnabled(int resolvedEnabled) {
                this.resolvedEnabled = resolvedEnabled;
            }

            public void setResolvedRequired(int resolvedRequired) {
                this.resolvedRequired = resolvedRequired;
            }

            public void setSettings(List<Option> settings) {
                this.settings = settings;
            }
        }

        /**
         * One rating choice. Its tag list is cleaned when the enclosing rule is validated.
         */
        public static final class Option implements JsonBean {
            @JsonField("commentRequired")
            private int commentRequired;
            @JsonField("name")
            private String name;
            @JsonField("tagList")
            private List<String> tagList;
            @JsonField("tagRequired")
            private int tagRequired;
            @JsonField("value")
            private int value;

            /**
             * Replaces a null or empty list with an immutable empty list. Otherwise it keeps only
             * the non-empty tags in their order, so ["fast", "", null, "kind"] becomes ["fast",
             * "kind"]. After validation, getTagList never returns null and its list is read-only.
             */
            private void removeEmptyTags() {
                List<String> list = this.tagList;
                if (list == null || list.isEmpty()) {
                    this.tagList = Collections.emptyList();
                    return;
                }
                ArrayList arrayList = new ArrayList(this.tagList.size());
                for (String tag : this.tagList) {
                    if (!TextUtils.isEmpty(tag)) {
                        arrayList.add(tag);
                    }
                }
                this.tagList = Collections.unmodifiableList(arrayList);
            }

            public int getCommentRequired() {
                return this.commentRequired;
            }

            public String getName() {
                return this.name;
            }

            public List<String> getTagList() {
                return this.tagList;
            }

            public int getTagRequired() {
                return this.tagRequired;
            }

            public int getValue() {
                return this.value;
            }

            public void setCommentRequired(int commentRequired) {
                this.commentRequired = commentRequired;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

            public void setTagRequired(int tagRequired) {
                this.tagRequired = tagRequired;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Work sheet data: the raw JSON arrays and evaluateRule string as received, plus the typed
     * lists and the evaluation rule derived from them.
     */
    public static class WorksheetBean implements JsonBean {
        public static final int STATUS_FINISHED = 20;
        @JsonField("attachs")
        private JSONArray attachsArray;
        @JsonField("customField")
        private JSONArray customFieldArray;
        /**
         * Raw JSON text of the evaluation rule. evaluationRule is decoded from it and stays null
         * when this text is empty or invalid.
         */
        @JsonField("evaluateRule")
        private String evaluateRule;
        @JsonField("evaluateStatus")
        private int evaluateStatus;
        private WorkSheetEvaluationRule evaluationRule;
        @JsonField("id")
        private long id;
        @JsonField("log")
        private JSONArray logArray;
        @JsonField("reminderStatus")
        private int reminderStatus;
        @JsonField("status")
        private int status;
        @JsonField("templateName")
        private String templateName;
        /**
         * Filled by the enclosing class's afterParse from the raw arrays. Because these lists
         * start empty, their getters return an empty list rather than null when an array has no
         * elements.
         */
        private List<CustomFieldBean> customField = new ArrayList();
        private List<AttachsBean> attachs = new ArrayList();
        private List<LogBean> log = new ArrayList();

        /**
         * Private, yet called by the enclosing class's afterParse, which Java allows for nested
         * classes. It overwrites any earlier rule, with null when the string does not pass parse.
         */
        private void parseEvaluationRule() {
            this.evaluationRule = WorkSheetEvaluationRule.parse(this.evaluateRule);
        }

        public List<AttachsBean> getAttachs() {
            return this.attachs;
        }

        public JSONArray getAttachsArray() {
            return this.attachsArray;
        }

        public List<CustomFieldBean> getCustomField() {
            return this.customField;
        }

        public JSONArray getCustomFieldArray() {
            return this.customFieldArray;
        }

        public String getEvaluateRule() {
            return this.evaluateRule;
        }

        public int getEvaluateStatus() {
            return this.evaluateStatus;
        }

        public WorkSheetEvaluationRule getEvaluationRule() {
            return this.evaluationRule;
        }

        public long getId() {
            return this.id;
        }

        public List<LogBean> getLog() {
            return this.log;
        }

        public JSONArray getLogArray() {
            return this.logArray;
        }

        public int getReminderStatus() {
            return this.reminderStatus;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTemplateName() {
            return this.templateName;
        }

        public void setAttachs(List<AttachsBean> attachs) {
            this.attachs = attachs;
        }

        /**
         * Setting a raw array does not rebuild the matching typed list; only afterParse does that.
         */
        public void setAttachsArray(JSONArray attachsArray) {
            this.attachsArray = attachsArray;
        }

        public void setCustomField(List<CustomFieldBean> customField) {
            this.customField = customField;
        }

        public void setCustomFieldArray(JSONArray customFieldArray) {
            this.customFieldArray = customFieldArray;
        }

        /**
         * Re-decodes at once, so evaluationRule always reflects the latest string set here.
         */
        public void setEvaluateRule(String evaluateRule) {
            this.evaluateRule = evaluateRule;
            parseEvaluationRule();
        }

        public void setEvaluateStatus(int evaluateStatus) {
            this.evaluateStatus = evaluateStatus;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        public void setLogArray(JSONArray logArray) {
            this.logArray = logArray;
        }

        public void setReminderStatus(int reminderStatus) {
            this.reminderStatus = reminderStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        /**
         * One custom field of the work sheet, built by afterParse from the customField array.
         */
        public static class CustomFieldBean implements JsonBean {
            @JsonField("description")
            private String description;
            @JsonField("id")
            private long id;
            @JsonField("name")
            private String name;
            @JsonField("prefill")
            private String prefill;
            @JsonField("status")
            private int status;
            @JsonField("type")
            private int type;
            @JsonField("value")
            private String value;

            public String getDescription() {
                return this.description;
            }

            public long getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }

            /**
             * Returns "--" in place of a null or empty prefill, while the stored value stays as it
             * was set.
             */
            public String getPrefill() {
                if (TextUtils.isEmpty(this.prefill)) {
                    return "--";
                }
                return this.prefill;
            }

            public int getStatus() {
                return this.status;
            }

            public int getType() {
                return this.type;
            }

            /**
             * Returns "--" in place of a null or empty value, the same substitution that
             * getPrefill makes.
             */
            public String getValue() {
                if (TextUtils.isEmpty(this.value)) {
                    return "--";
                }
                return this.value;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrefill(String prefill) {
                this.prefill = prefill;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
