/*
 * Posted to the UI thread by ActInfoCardLoadRunnable, it shows a message dialog saying the card
 * list failed to load.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class CardListLoadFailRunnable implements Runnable{
	final ActInfoCardLoadRunnable parent;
	CardListLoadFailRunnable(ActInfoCardLoadRunnable parent){
		this.parent=parent;
	}
	@Override
	public void run(){
		DialogHelper.showMessageDialog("卡列表加载失败!");
	}
}
