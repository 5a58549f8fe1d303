/*
 * Thread with a volatile stopped flag that is true before start() and again after interrupt(), so
 * request code can test isStopped() rather than the interrupt status.
 */
package com.draneza.yntour.core;

/**
 * 可停止线程
 */
public class StoppableThread extends Thread {
	
	
	/**
	 * 运行状态，未启动或已中断时为true
	 */
	private volatile boolean stopped;

	{
		stopped = true;
	}
	
	final public boolean isStopped() {
		return stopped;
	}
	
	public void interrupt() {
		stopped = true;
		try {
			super.interrupt();
		}
		catch (Exception e) {
		}
	}
	
	public void start() {
		stopped = false;
		super.start();
	}
}
