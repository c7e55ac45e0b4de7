/*
 * Continuation shared by the form activities: a faulted task passes its error to showError;
 * otherwise the Boolean result goes to handleSubmitResult and progress is hidden.
 */
package com.elvovel.activity.form;

import bolts.Continuation;
import bolts.Task;

/**
 * Generic response handling callback for form actions.
 */
class FormSubmitCallback implements Continuation {
    final BaseFormActivity activity;

    FormSubmitCallback(BaseFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task result) {
        if (result.isFaulted()) {
            activity.showError(result.getError());
        } else {
            activity.handleSubmitResult((Boolean) result.getResult());
            activity.hideProgress();
        }

        return null;
    }
}
