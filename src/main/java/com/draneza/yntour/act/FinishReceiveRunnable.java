/*
 * Confirm action after a successful receipt, which closes the OrderIntegralInfoActivity reached
 * through ReceiveSuccessRunnable and its callback.
 */
package com.draneza.yntour.act;

final class FinishReceiveRunnable implements Runnable{
    final ReceiveSuccessRunnable parent;
    FinishReceiveRunnable(ReceiveSuccessRunnable parent){
		this.parent=parent;
	}
    @Override
	public void run(){
		parent.parent.activity.finish();
	}
}
