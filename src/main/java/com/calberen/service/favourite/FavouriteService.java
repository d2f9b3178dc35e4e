package com.calberen.service.favourite;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.favourites.FavouriteAddTask;
import com.calberen.favourites.FavouriteRemoveTask;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.login.AlertItemData;
import com.calberen.service.api.ApiService;
import com.calberen.utils.app.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite products, kept on the device by product and category id and sent to the
 * server under the customer, else the device's user. An add is answered by FavouriteAddTask with
 * a FavouriteAddedEvent carrying the caller's request id. Found through ServiceLocator.
 */
public class FavouriteService {

    private final SharedPreferences favourites;

    public FavouriteService(Context context) {
        favourites = context.getSharedPreferences("favourites", Context.MODE_PRIVATE);
    }

    private static String key(long productId, long categoryId) {
        return productId + ":" + categoryId;
    }

    public boolean isFavourite(int productId, long categoryId) {
        return favourites.contains(key(productId, categoryId));
    }

    public int getFavouriteCount() {
        return favourites.getAll().size();
    }

    public void addFavourite(int productId, long categoryId, String name, int requestId) {
        put(new AlertItemData(productId, categoryId, 0, AppUtils.today()));
        new FavouriteAddTask(AppUtils.getCustomerOrDeviceUserId(), productId, categoryId, requestId).execute();
    }

    public void removeFavourite(int productId, long categoryId) {
        favourites.edit().remove(key(productId, categoryId)).apply();
        new FavouriteRemoveTask(AppUtils.getCustomerOrDeviceUserId(), productId).execute();
    }

    /** The favourites kept on the device. */
    public List<AlertItemData> getFavouriteItems() {
        List<AlertItemData> items = new ArrayList<AlertItemData>();
        for (Object json : favourites.getAll().values()) {
            try {
                items.add(NmobApplication.objectMapper.readValue((String) json, AlertItemData.class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return items;
    }

    public List<PriceAlertProduct> getFavourites() {
        List<PriceAlertProduct> products = new ArrayList<PriceAlertProduct>();
        for (AlertItemData item : getFavouriteItems()) products.add(new PriceAlertProduct(item, "favorite"));
        return products;
    }

    /** Keeps these favourites on the device too. */
    public void addFavourites(List<AlertItemData> items) {
        for (AlertItemData item : items) put(item);
    }

    /** Sends the device's favourites to the server, under the user they now belong to. Runs off the main thread. */
    public void sync() {
        ApiService api = new ApiService();
        for (AlertItemData item : getFavouriteItems()) {
            api.addFavourite(AppUtils.getCustomerOrDeviceUserId(), (int) item.getProductId(), item.getFinderCategoryId());
        }
    }

    private void put(AlertItemData item) {
        try {
            favourites.edit().putString(key(item.getProductId(), item.getFinderCategoryId()),
                    NmobApplication.objectMapper.writeValueAsString(item)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
