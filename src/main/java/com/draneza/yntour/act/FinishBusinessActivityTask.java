package com.draneza.yntour.act;

/**
 * Runnable that only closes the given activity when run, with no other effect.
 */
final class FinishBusinessActivityTask implements Runnable {
final BusinessActivityInfoActivity a;
FinishBusinessActivityTask(BusinessActivityInfoActivity a) {
    this.a = a;
}
@Override
public final void run() {
	a.finish();
}
}
