/*
 * Runs MyFragment.openMyCards; the points branch passes it to checkLoginAndCards as the success
 * action.
 */
package com.draneza.yntour.map;

final class OpenMyCardsRunnable implements Runnable {
    final MyFragment fragment;

    OpenMyCardsRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        fragment.openMyCards();
    }
}
