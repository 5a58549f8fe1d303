/*
 * Runnable that calls openChangePassword on the MyFragment it was constructed with.
 */
package com.draneza.yntour.map;

final class OpenChangePasswordRunnable implements Runnable {

    final MyFragment page;


    OpenChangePasswordRunnable(MyFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.openChangePassword();
    }
}
