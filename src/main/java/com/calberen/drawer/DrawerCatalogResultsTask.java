/*
 * Loads one page of catalog results for a drawer category off the main thread and announces them
 * on the app bus. doInBackground asks CatalogService for the category name, id and page index;
 * onPostExecute then posts a DrawerCatalogResultsAvailableEvent carrying the results, the category
 * name and the drawer type, even when the results are null.
 */
package com.calberen.drawer;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.drawer.DrawerCatalogResultsAvailableEvent;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.service.catalog.CatalogService;

public class DrawerCatalogResultsTask extends
		AsyncTask<Void, Void, CatalogResults> {
	
	private String categoryName;
	private int categoryId;
	private int pageIndex;
	private int drawerType = 1; // either 1 or -1

	public DrawerCatalogResultsTask(String categoryName,int categoryId,int pageIndex){
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		this.pageIndex = pageIndex; 
	}
	
	public DrawerCatalogResultsTask(String categoryName,int categoryId,int pageIndex, int drawerType){
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		this.pageIndex = pageIndex;
		
		// Any value other than -1 is stored as 1, so a 0 or 2 becomes 1 and only -1 is kept.
		if (drawerType == -1) {
			this.drawerType = drawerType;
		} else {
			this.drawerType = 1;
		}
	}
	
	@Override
	protected CatalogResults doInBackground(Void... params) {
		
		CatalogResults results = null;
		// A null category name skips the service call and returns null, and onPostExecute still
		// posts the event with that null result.
		if(categoryName != null){
			CatalogService service = new CatalogService();
			results = service.getDrawerCatalogResults(categoryName, categoryId,pageIndex);
		}
		return results;
	}
	
	@Override
	protected void onPostExecute(CatalogResults result) {
		
		// A failure while posting is logged under the tag "appbus" and does not propagate out of
		// onPostExecute.
		try {
			AppBus.getInstance().post(new DrawerCatalogResultsAvailableEvent(result,categoryName,drawerType));
		} catch (Exception e) {
			Log.e("appbus","Unable to post app bus DrawerCatalogResultsDownloadTask",e);
		}
	}
		

}
