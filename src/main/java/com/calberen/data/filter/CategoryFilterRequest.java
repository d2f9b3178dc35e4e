package com.calberen.data.filter;

import android.net.Uri;

import com.calberen.model.network.BasicNameValuePair;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A catalog request: the category, the search query when it comes from a search, the selected
 * filter values by filter key ("brand", "price", "os", ...) and the sort. Its key is the request's
 * URL, the same for equal requests; a saved filter keeps it as its id.
 */
public class CategoryFilterRequest {

    public static final String PATH = "/app/catalog/results";

    public int categoryId;
    public String categoryName;
    public String searchQuery;
    public boolean fromSearch;
    public String sortBy;
    public String sortType;
    public TreeMap<String, TreeSet<String>> filters = new TreeMap<String, TreeSet<String>>();
    /** Names the saved filter's icon and its tracking label; not part of the key. */
    public String iconKey;
    public String trackingLabel;

    /** The request that a key (a catalog URL) stands for. */
    public static CategoryFilterRequest fromKey(String key) {
        CategoryFilterRequest request = new CategoryFilterRequest();
        Uri uri = Uri.parse(key);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (name.equals("categoryId")) request.categoryId = Integer.parseInt(value);
            else if (name.equals("q")) request.searchQuery = value;
            else if (name.equals("fromSearch")) request.fromSearch = Boolean.parseBoolean(value);
            else if (name.equals("srtBy")) request.sortBy = value;
            else if (name.equals("srtType")) request.sortType = value;
            else for (String one : value.split(",")) request.toggle(name, one);
        }
        return request;
    }

    public boolean isSelected(String key, String value) {
        return filters.containsKey(key) && filters.get(key).contains(value);
    }

    /** Selects the value, or drops it when it was selected. */
    public void toggle(String key, String value) {
        TreeSet<String> values = filters.get(key);
        if (values == null) filters.put(key, values = new TreeSet<String>());
        if (!values.remove(value)) values.add(value);
        if (values.isEmpty()) filters.remove(key);
    }

    public List<BasicNameValuePair> buildParams() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("categoryId", Integer.toString(categoryId)));
        if (StringUtils.isNotEmpty(searchQuery)) params.add(new BasicNameValuePair("q", searchQuery));
        if (fromSearch) params.add(new BasicNameValuePair("fromSearch", "true"));
        for (Map.Entry<String, TreeSet<String>> filter : filters.entrySet()) {
            params.add(new BasicNameValuePair(filter.getKey(), android.text.TextUtils.join(",", filter.getValue())));
        }
        if (StringUtils.isNotEmpty(sortBy)) params.add(new BasicNameValuePair("srtBy", sortBy));
        if (StringUtils.isNotEmpty(sortType)) params.add(new BasicNameValuePair("srtType", sortType));
        return params;
    }

    public String getCategoryKey() {
        Uri.Builder builder = Uri.parse(PATH).buildUpon();
        for (BasicNameValuePair param : buildParams()) {
            builder.appendQueryParameter(param.getName(), param.getValue());
        }
        return builder.build().toString();
    }
}
