// Stand-in for the customer-service chat SDK's bot form submit handler. There is no chat service: a submit goes nowhere.
package com.qiyukf;

import java.util.List;

public class SubmitHandler {
    public static void handleSubmit(SubmitHandler owner, int serial, List<String> formIds, String formContent,
                                    String buttonLabel, int answerType) {
    }
}
