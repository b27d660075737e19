/*
 * Adds nothing to its parent. A favourite row must therefore carry an "_id" value, which reaches
 * SecondActivity as the "ID_QUOTES" extra.
 */
package com.quotes.support;

import android.app.Activity;

/** Opens the tapped favourite quote in SecondActivity, as a tap in a category's list does. */
public class FavoriteItemClickListener extends CategoryItemClickListener {

    public FavoriteItemClickListener(Activity activity) {
        super(activity);
    }
}
