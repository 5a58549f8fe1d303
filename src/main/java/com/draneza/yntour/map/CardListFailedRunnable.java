/*
 * Runnable that posts a CardListEmptyNotice through runOnUi, so nothing is shown if the page is
 * detached.
 */
package com.draneza.yntour.map;

final class CardListFailedRunnable implements Runnable {

    final MyFragment page;


    CardListFailedRunnable(MyFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.runOnUi(new CardListEmptyNotice(this));
    }
}
