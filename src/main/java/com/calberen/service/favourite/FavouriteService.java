package com.calberen.service.favourite;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;

/**
 * The user's favourite products, kept on the device by product and category id. An add is
 * answered with a FavouriteAddedEvent carrying the caller's request id. Found through
 * ServiceLocator.
 */
public class FavouriteService {

    private final SharedPreferences favourites;

    public FavouriteService(Context context) {
        favourites = context.getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    private static String key(int productId, long categoryId) {
        return productId + ":" + categoryId;
    }

    public boolean isFavourite(int productId, long categoryId) {
        return favourites.contains(key(productId, categoryId));
    }

    public int getFavouriteCount() {
        return favourites.getAll().size();
    }

    public void addFavourite(int productId, long categoryId, String name, int requestId) {
        favourites.edit().putString(key(productId, categoryId), name).apply();
        CustomerActivityResponse response = new CustomerActivityResponse();
        response.setActivityInserted(true);
        response.setProductId(productId);
        response.setCatId(categoryId);
        response.setRequestId(requestId);
        AppBus.getInstance().post(new FavouriteAddedEvent(response));
    }

    public void removeFavourite(int productId, long categoryId) {
        favourites.edit().remove(key(productId, categoryId)).apply();
    }
}
