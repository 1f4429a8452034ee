// Stand-in for the customer-service chat SDK's bot form controller: the submit listener it calls.
package com.qiyukf;

import java.util.List;

public class FormController {
    public interface OnSubmitListener {
        void onSubmit(int serial, List<String> formIds, String formContent, String buttonLabel, int answerType, long nodeId);
    }
}
