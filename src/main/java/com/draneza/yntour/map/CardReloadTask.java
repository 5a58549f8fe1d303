package com.draneza.yntour.map;

final class CardReloadTask implements Runnable {

    final MyFragment page;


    CardReloadTask(MyFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // Wraps openChangePassword so the call can be posted or scheduled later.
        page.openChangePassword();
    }
}
