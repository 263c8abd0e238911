package app.adapter;

import android.view.View;

import app.api.paging.CustomerCardsData;

/**
 * Holds the card captured at bind time and hands exactly that card to listener on click.
 */
public final class CardClickListener implements View.OnClickListener {
    public final CustomerCardsData card;
    public final m.j.a.b listener;

    public CardClickListener(m.j.a.b listener, CustomerCardsData card) {
        this.listener = listener;
        this.card = card;
    }

    public final void onClick(View view) {
        this.listener.a(this.card);
    }
}
