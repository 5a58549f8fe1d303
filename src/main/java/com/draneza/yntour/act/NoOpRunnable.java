/*
 * Confirm action for the receipt-failure dialog that does nothing when run.
 */
package com.draneza.yntour.act;

final class NoOpRunnable implements Runnable{
    final ReceiveFailureRunnable parent;
    NoOpRunnable(ReceiveFailureRunnable parent){
		this.parent=parent;
	}
    @Override
	public void run(){
		
	}
}
