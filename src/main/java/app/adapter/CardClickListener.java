/*
 * Click listener that, on each tap, passes the card it was created with to a one-argument function
 * and discards the function's result.
 */
package app.adapter;

import android.view.View;

import app.api.paging.CustomerCardsData;
import kotlin.jvm.functions.Function1;

public final class CardClickListener implements View.OnClickListener {
    public final CustomerCardsData card;
    public final Function1 listener;

    public CardClickListener(Function1 listener, CustomerCardsData card) {
        this.listener = listener;
        this.card = card;
    }

    public final void onClick(View view) {
        this.listener.invoke(this.card);
    }
}
