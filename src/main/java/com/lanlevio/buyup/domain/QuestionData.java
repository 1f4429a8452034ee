/*
 * Holds one frequently asked question. Question and answer are public fields that can be read
 * directly, while the id can only be set.
 */
package com.lanlevio.buyup.domain;

/**
 * 常见问题一条（question.xml 的 info1）
 */
public class QuestionData {
    public String question;
    public String answer;
    private String id;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }
}
