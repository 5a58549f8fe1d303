/*
 * Runnable that calls queryBusinessCenter on the MyFragment it was constructed with.
 */
package com.draneza.yntour.map;

final class QueryBusinessCenterRunnable implements Runnable {

    final MyFragment page;


    QueryBusinessCenterRunnable(MyFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.queryBusinessCenter();
    }
}
