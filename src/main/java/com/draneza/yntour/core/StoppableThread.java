package com.draneza.yntour.core;

/**
 * 可停止线程
 */
public class StoppableThread extends Thread {
	
	
	/**
	 * 运行状态，未启动或已中断时为true
	 */
	private volatile boolean running;

	{
		running = true;
	}
	
	final public boolean isRunning() {
		return running;
	}
	
	public void interrupt() {
		running = true;
		try {
			super.interrupt();
		}
		catch (Exception e) {
		}
	}
	
	public void start() {
		running = false;
		super.start();
	}
}
