package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.api.paging.CustomerCardsData;

/**
 * Lists saved payment cards, marking the one whose id matches selectedCardId. The fields are
 * public and read on every bind, so changes to cards or selectedCardId only show once the rows are
 * rebound.
 */
public final class CardAdapter extends RecyclerView.Adapter {
    public List<CustomerCardsData> cards;
    public String selectedCardId;
    public m.j.a.b<? super CustomerCardsData, m.g_2> onItemClick;

    public CardAdapter(List<CustomerCardsData> list, String selectedCardId, m.j.a.b<? super CustomerCardsData, m.g_2> onItemClick) {
        // Both list and onItemClick are required; a null one ends in an exception before any field
        // is set. selectedCardId may be null.
        if (list == null) {
            m.j.b.e_2.a("list");
            throw null;
        } else if (onItemClick != null) {
            this.cards = list;
            this.selectedCardId = selectedCardId;
            this.onItemClick = onItemClick;
        } else {
            m.j.b.e_2.a("onItemClick");
            throw null;
        }
    }

    public int getItemCount() {
        return this.cards.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        if (cardViewHolder != null) {
            CustomerCardsData customerCardsData = this.cards.get(position);
            String selectedId = this.selectedCardId;
            m.j.a.b<? super CustomerCardsData, m.g_2> clickHandler = this.onItemClick;
            if (customerCardsData == null) {
                m.j.b.e_2.a("card");
                throw null;
            } else if (clickHandler != null) {
                TextView expireText = cardViewHolder.expireText;
                if (expireText != null) {
                    expireText.setText(String.valueOf(customerCardsData.getExpMonth()) + " / " + customerCardsData.getExpYear());
                }
                TextView numberText = cardViewHolder.numberText;
                if (numberText != null) {
                    // Only the last four digits follow a fixed mask, e.g. last4 "1234" gives "****
                    // **** **** 1234".
                    StringBuilder maskedNumber = new StringBuilder("**** **** **** ");
                    maskedNumber.append(customerCardsData.getLast4());
                    numberText.setText(maskedNumber.toString());
                }
                // The icon, brand image and click listener are set on every path, so a recycled
                // row never keeps what it showed for an earlier card.
                if (a.h.a.c.e.r.b.a(selectedId, customerCardsData.getId(), false, 2)) {
                    ImageView checkIcon = cardViewHolder.checkIcon;
                    if (checkIcon != null) {
                        checkIcon.setImageResource(2131231145);
                    }
                } else {
                    ImageView checkIcon = cardViewHolder.checkIcon;
                    if (checkIcon != null) {
                        checkIcon.setImageResource(2131231144);
                    }
                }
                // Brands other than the two named fall through to a third image.
                if (a.h.a.c.e.r.b.a(customerCardsData.getBrand(), "MasterCard", true)) {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(2131231181);
                    }
                } else if (a.h.a.c.e.r.b.a(customerCardsData.getBrand(), "Visa", true)) {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(2131231214);
                    }
                } else {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(2131231212);
                    }
                }
                // Replaces any listener from an earlier bind, so a click reports the card bound
                // now.
                cardViewHolder.itemView.setOnClickListener(new CardClickListener(clickHandler, customerCardsData));
            } else {
                m.j.b.e_2.a("onItemClick");
                throw null;
            }
        } else {
            m.j.b.e_2.a("holder");
            throw null;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            m.j.b.e_2.a(from, "inflater");
            return new CardViewHolder(from, viewGroup);
        }
        m.j.b.e_2.a("parent");
        throw null;
    }
}
