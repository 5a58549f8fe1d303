/*
 * Holds a reference to a WebActivity, set once at construction.
 */
package com.draneza.yntour.act;

public final class WebActivityHolder{
	final WebActivity activity;
    public WebActivityHolder(WebActivity activity){
        this.activity=activity;
    }
}
