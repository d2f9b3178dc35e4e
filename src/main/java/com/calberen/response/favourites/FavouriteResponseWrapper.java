package com.calberen.response.favourites;

import com.calberen.response.list.MultipleProductResponseWrapper;

/**
 * Favourite products: the user's, or the ones suggested to a user who has none.
 */
public class FavouriteResponseWrapper extends MultipleProductResponseWrapper {
}
