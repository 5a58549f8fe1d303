package com.draneza.yntour.map;

/**
 * Deferred form of the card-management branch. openCardManage also sets cardsStale.
 */
final class OpenCardManageRunnable implements Runnable {
    final MyFragment fragment;

    OpenCardManageRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        fragment.openCardManage();
    }
}
