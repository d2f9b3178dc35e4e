package com.calberen.callbacks.adapter;

/**
 * Hears which item of an adapter was tapped.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
