/*
 * Same shape as QuestionData, but keyed by a row index string instead of an id. Question and
 * answer are public for direct reads; the row index is write-only.
 */
package com.lanlevio.buyup.domain;

/**
 * 海外常见问题一条（OS_question.xml 的 section_part）
 */
public class QuestionData1 {
    public String question;
    public String answer;
    private String rowindex;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setRowindex(String rowindex) {
        this.rowindex = rowindex;
    }
}
