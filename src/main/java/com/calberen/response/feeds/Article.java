/*
 * Plain data holder for one feed article: ids, title, post URL, endpoint, image URL, tab parameter
 * and activity type, read and written through getters and setters with no validation. Fields other
 * than tabParam and activityType are package-private, so classes in this package can also use them
 * directly.
 */
package com.calberen.response.feeds;

public class Article
{
	Long id;
	String title;
	String postUrl;
	String endpoint;

	String imageUrl;
	private String tabParam;

	private int activityType;

	public int getActivityType()
	{

		// An activityType that is still the int default 0, or was set to 0, is reported as 8. Any
		// other value, negatives included, is returned unchanged.
		if(activityType == 0){
			return 8;
		}

		return activityType;

	}

	Long articleId;

	public Long getArticleId(){
		return articleId;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public Long getId()
	{
		return id;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getPostUrl()
	{
		return postUrl;
	}

	public String getTabParam() {
		return tabParam;
	}

	public String getTitle()
	{
		return title;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public void setEndpoint(String endpoint)
	{
		this.endpoint = endpoint;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setPostUrl(String postUrl)
	{
		this.postUrl = postUrl;
	}

	public void setTabParam(String tabParam) {
		this.tabParam = tabParam;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
