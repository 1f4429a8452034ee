/*
 * Holds one question and its answer for the help centre as two plain strings. It is Serializable,
 * so an instance can travel as a Serializable extra.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * 帮助中心的一条问答
 */
public class HelpCenterExpandableEntity implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
