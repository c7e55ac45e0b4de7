package com.elvovel.activity.form;

/**
 * Generic response handling callback for form actions.
 */
class FormSubmitCallback implements a.a_2 {
    /**
     * The form whose handleSubmitResult gets the submit outcome.
     */
    final BaseFormActivity activity;

    FormSubmitCallback(BaseFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a(a.c result) {
        if (result.d()) {
            activity.showError(result.f());
        } else {
            // The result must be a Boolean or null; null leaves the form unchanged.
            activity.handleSubmitResult((Boolean) result.e());
            activity.hideProgress();
        }

        return null;
    }
}
