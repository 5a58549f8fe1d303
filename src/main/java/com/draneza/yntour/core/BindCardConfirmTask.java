/*
 * Runnable for the bind button; it walks back through the prompt and the card-list request
 * callback to open card management in the activity.
 */
package com.draneza.yntour.core;

final class BindCardConfirmTask implements Runnable {
    final BindCardPromptTask outer;

    BindCardConfirmTask(BindCardPromptTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.openCardManagement();
    }
}
