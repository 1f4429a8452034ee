/*
 * Adapts the FormController submit listener to the static SubmitHandler.handleSubmit, passing
 * along its owner.
 */
package com.qiyukf;

import java.util.List;

class SubmitCallbackAdapter implements FormController.OnSubmitListener {
    final SubmitHandler owner;

    SubmitCallbackAdapter(SubmitHandler owner) {
        this.owner = owner;
    }

    /**
     * Forwards every argument except nodeId.
     */
    @Override
    public void onSubmit(int serial, List<String> formIds, String formContent,
            String buttonLabel, int answerType, long nodeId) {
        SubmitHandler.handleSubmit(
                owner, serial, formIds, formContent, buttonLabel, answerType);
    }
}
