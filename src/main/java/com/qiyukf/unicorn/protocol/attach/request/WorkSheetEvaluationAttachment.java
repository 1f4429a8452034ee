/*
 * Request that submits a rating for a worksheet. setEvaluation is the main entry. It builds an
 * EvaluationParams object from its arguments, joins the tag list into one comma-separated string,
 * turns a null content into "", and stores fromAttachObject(...).toString() in params. As a
 * result, params travels as a single string holding the serialized evaluation, next to a plain
 * fromType. A later setParams or setEvaluation call replaces that string.
 */
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.AttachObject;
import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.List;

@CmdId(0xbba)
public class WorkSheetEvaluationAttachment extends YsfAttachmentBase {

    @FieldName("fromType")
    private String fromType;

    @FieldName("params")
    private String params;

    /**
     * Each call builds a new params object, and nothing from an earlier call is kept. Example:
     * tags ["fast", "polite"] with null content give evaluationTags "fast,polite" and content "".
     */
    public void setEvaluation(long id, int evaluationModel, int evaluationWay, int evaluationValue,
                              List<String> evaluationTags, String content, int isSolved) {
        final EvaluationParams evaluationParams = new EvaluationParams();
        evaluationParams.setId(id);
        evaluationParams.setEvaluationModel(evaluationModel);
        evaluationParams.setEvaluationWay(evaluationWay);
        evaluationParams.setEvaluationValue(evaluationValue);
        evaluationParams.setEvaluationTags(joinTags(evaluationTags));
        evaluationParams.setContent(content == null ? "" : content);
        evaluationParams.setIsSolved(isSolved);
        // fromAttachObject is inherited from the base class. Only its toString form is kept, so
        // params holds text, not an object.
        params = fromAttachObject(evaluationParams).toString();
    }

    /**
     * Joins tags with ',' and no spaces, and a null or empty list gives "". A comma goes in only
     * once the builder is non-empty, so leading empty tags add nothing: ["", "B"] gives "B", while
     * ["A", "", "B"] gives "A,,B". A null element is appended as the text "null".
     */
    static String joinTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(tag);
        }
        return builder.toString();
    }

    public String getFromType() {
        return fromType;
    }

    public String getParams() {
        return params;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Nested holder for the evaluation values. setEvaluation fills all seven of its fields and
     * then converts it into the params string.
     */
    public static final class EvaluationParams implements AttachObject {

        @FieldName("content")
        private String content;

        @FieldName("evaluationModel")
        private int evaluationModel;

        @FieldName("evaluationTags")
        private String evaluationTags;

        @FieldName("evaluationValue")
        private int evaluationValue;

        @FieldName("evaluationWay")
        private int evaluationWay;

        @FieldName("id")
        private long id;

        /**
         * An int, not a boolean. setEvaluation passes the caller's value through unchanged.
         */
        @FieldName("isSolved")
        private int isSolved;

        /**
         * 获取内容
         *
         * @return 内容
         */
        public String getContent() {
            return content;
        }

        /**
         * 设置内容
         *
         * @param content 内容
         */
        public void setContent(String content) {
            this.content = content;
        }

        /**
         * 获取评价的模式
         *
         * @return 评价的模式
         */
        public int getEvaluationModel() {
            return evaluationModel;
        }

        /**
         * 设置评价的模式
         *
         * @param evaluationModel 评价的模式
         */
        public void setEvaluationModel(int evaluationModel) {
            this.evaluationModel = evaluationModel;
        }

        /**
         * 获取评价标签，用”,”将多个标签组合在一起。如标签有 A,B,C，则”A,B”、”A,C”、”B,C”、“A,B,C”都是一组有效的标签标识。
         *
         * @return 评价标签
         */
        public String getEvaluationTags() {
            return evaluationTags;
        }

        /**
         * 设置评价标签，用”,”将多个标签组合在一起。如标签有 A,B,C，则”A,B”、”A,C”、”B,C”、“A,B,C”都是一组有效的标签标识。
         *
         * @param evaluationTags 评价标签
         */
        public void setEvaluationTags(String evaluationTags) {
            this.evaluationTags = evaluationTags;
        }

        /**
         * 获取评价值
         *
         * @return 评价值
         */
        public int getEvaluationValue() {
            return evaluationValue;
        }

        /**
         * 设置评价值
         *
         * @param evaluationValue 评价值
         */
        public void setEvaluationValue(int evaluationValue) {
            this.evaluationValue = evaluationValue;
        }

        /**
         * 获取评价方式
         *
         * @return 评价方式
         */
        public int getEvaluationWay() {
            return evaluationWay;
        }

        /**
         * 设置评价方式
         *
         * @param evaluationWay 评价方式
         */
        public void setEvaluationWay(int evaluationWay) {
            this.evaluationWay = evaluationWay;
        }

        /**
         * 获取 id
         *
         * @return id
         */
        public long getId() {
            return id;
        }

        /**
         * 设置 id
         *
         * @param id id
         */
        public void setId(long id) {
            this.id = id;
        }

        public int getIsSolved() {
            return isSolved;
        }

        public void setIsSolved(int isSolved) {
            this.isSolved = isSolved;
        }

    }

}
