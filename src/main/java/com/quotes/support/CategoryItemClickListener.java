/*
 * Reuses the tap handling of ListItemClickListener. Only the target screen, the row key and the
 * extra name passed to the protected constructor differ.
 */
package com.quotes.support;

import android.app.Activity;

import com.brivilio.quotesofmillionaires.SecondActivity;

import core.components.helpers.ListItemClickListener;

/** Opens the tapped quote in SecondActivity, with its _id in the extra "ID_QUOTES". */
public class CategoryItemClickListener extends ListItemClickListener {

    public CategoryItemClickListener(Activity activity) {
        super(activity, SecondActivity.class, "_id", "ID_QUOTES");
    }
}
