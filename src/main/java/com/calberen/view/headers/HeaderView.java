/*
 * Abstract base for header widgets. It keeps the Context, an inflater fetched from that Context
 * and an optional title, and each subclass builds its view and returns it from getHeaderView.
 */
package com.calberen.view.headers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class HeaderView {
	Context context;
	LayoutInflater inflater;
	String title = null;
	
	public HeaderView(Context context){
		this.context = context;
		// A null context leaves the inflater null, and the subclasses then skip building any view.
		if(context!=null){
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}
	
	public Context getContext() {
		return context;
	}
	
	public abstract View getHeaderView();

	public void setTitle(String title) {
		this.title = title;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public String getTitle() {
		return title;
	}
}
