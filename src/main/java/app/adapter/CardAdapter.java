/*
 * Shows a list of customer payment cards in a RecyclerView. Each row has a masked number, the
 * expiry, a brand icon and a check mark for the card whose id matches selectedCardId.
 * onCreateViewHolder inflates a CardViewHolder per row. onBindViewHolder fills it from the card at
 * that position and wires a CardClickListener that hands the bound card to onItemClick. The list
 * and the selected id are kept by reference in public fields, so after a caller changes them, rows
 * reflect the change only once the RecyclerView rebinds them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.List;

import app.api.paging.CustomerCardsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CardAdapter extends RecyclerView.Adapter {
    public List<CustomerCardsData> cards;
    /**
     * Compared case-sensitively with each card's id during binding. Kotlin's equals is null-safe,
     * so a null here matches only a card whose id is also null.
     */
    public String selectedCardId;
    public Function1<? super CustomerCardsData, Unit> onItemClick;

    /**
     * Both the list and the click function must be non-null; a null for either aborts through the
     * Kotlin parameter check, which names that parameter.
     */
    public CardAdapter(List<CustomerCardsData> list, String selectedCardId, Function1<? super CustomerCardsData, Unit> onItemClick) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        } else if (onItemClick != null) {
            this.cards = list;
            this.selectedCardId = selectedCardId;
            this.onItemClick = onItemClick;
        } else {
            Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
            throw null;
        }
    }

    public int getItemCount() {
        return this.cards.size();
    }

    /**
     * Runs on every bind, including a recycled holder, so each view is set on every path rather
     * than only when its value differs.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        if (cardViewHolder != null) {
            CustomerCardsData customerCardsData = this.cards.get(position);
            String selectedId = this.selectedCardId;
            Function1<? super CustomerCardsData, Unit> clickHandler = this.onItemClick;
            if (customerCardsData == null) {
                Intrinsics.checkParameterIsNotNull(customerCardsData, "card");
                throw null;
            } else if (clickHandler != null) {
                TextView expireText = cardViewHolder.expireText;
                if (expireText != null) {
                    // Month and year are joined as they come, with " / " between them and no
                    // padding or reformatting.
                    expireText.setText(String.valueOf(customerCardsData.getExpMonth()) + " / " + customerCardsData.getExpYear());
                }
                TextView numberText = cardViewHolder.numberText;
                if (numberText != null) {
                    // Only the last four digits are shown: last4 "1234" gives "**** **** ****
                    // 1234".
                    StringBuilder maskedNumber = new StringBuilder("**** **** **** ");
                    maskedNumber.append(customerCardsData.getLast4());
                    numberText.setText(maskedNumber.toString());
                }
                // Both branches set the icon because a recycled row may still show the other state
                // from its previous card.
                if (StringsKt.equals(selectedId, customerCardsData.getId(), false)) {
                    ImageView checkIcon = cardViewHolder.checkIcon;
                    if (checkIcon != null) {
                        checkIcon.setImageResource(R.drawable.ic_check_on);
                    }
                } else {
                    ImageView checkIcon = cardViewHolder.checkIcon;
                    if (checkIcon != null) {
                        checkIcon.setImageResource(R.drawable.ic_check_off);
                    }
                }
                // The brand match ignores case, so "VISA" or "mastercard" get the same icons. Any
                // other brand, including null, falls through to the unknown icon.
                if (StringsKt.equals(customerCardsData.getBrand(), "MasterCard", true)) {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(R.drawable.ic_mastercard);
                    }
                } else if (StringsKt.equals(customerCardsData.getBrand(), "Visa", true)) {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(R.drawable.ic_visa);
                    }
                } else {
                    ImageView paymentIcon = cardViewHolder.paymentIcon;
                    if (paymentIcon != null) {
                        paymentIcon.setImageResource(R.drawable.ic_unknown);
                    }
                }
                // A fresh listener on each bind captures this card, so a recycled row reports the
                // card it now shows and not the one it showed before.
                cardViewHolder.itemView.setOnClickListener(new CardClickListener(clickHandler, customerCardsData));
            } else {
                Intrinsics.checkParameterIsNotNull(clickHandler, "onItemClick");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(cardViewHolder, "holder");
            throw null;
        }
    }

    /**
     * viewType is ignored; every row uses the same holder and layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
            return new CardViewHolder(from, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
