/*
 * Row of the local order table: one cart line with a plate id, plus logo, name, price, quantity,
 * instructions and groups stored as strings, mapped to and from columns by OrderDaoImpl. Equality,
 * hashing and the text form cover the eight constructor values.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

public final class Order {
    /**
     * Null when the row has no id yet; the DAO then binds NULL for the id column on insert.
     */
    public final Integer orderId;
    public final int plateId;
    public final String plateLogo;
    public final String plateName;
    public final String platePrice;
    public final String plateQuantity;
    public final String plateInstructions;
    public final String groups;
    // The name the cart's quantity buttons read the row id under.
    public final Integer id;

    public Order(Integer orderId, int plateId, String plateLogo, String plateName, String platePrice, String plateQuantity, String plateInstructions, String groups) {
        this.orderId = orderId;
        this.plateId = plateId;
        this.plateLogo = plateLogo;
        this.plateName = plateName;
        this.platePrice = platePrice;
        this.plateQuantity = plateQuantity;
        this.plateInstructions = plateInstructions;
        this.groups = groups;
        // Always a copy of orderId, so equals and hashCode can leave it out.
        this.id = orderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Order) {
                Order order = (Order) o;
                // Every constructor value is compared, and areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(orderId, order.orderId) && plateId == order.plateId
                        && Intrinsics.areEqual(plateLogo, order.plateLogo) && Intrinsics.areEqual(plateName, order.plateName)
                        && Intrinsics.areEqual(platePrice, order.platePrice) && Intrinsics.areEqual(plateQuantity, order.plateQuantity)
                        && Intrinsics.areEqual(plateInstructions, order.plateInstructions) && Intrinsics.areEqual(groups, order.groups))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the eight values in declaration order with multiplier 31, nulls counting 0, and
        // int overflow wrapping; plateId 5 with all else null gives 5 times 31 to the 6th,
        // 4437518405, which wraps to 142551109.
        int hash = (((orderId != null ? orderId.hashCode() : 0) * 31 + plateId) * 31 + (plateLogo != null ? plateLogo.hashCode() : 0)) * 31 + (plateName != null ? plateName.hashCode() : 0);
        int hash2 = (hash * 31 + (platePrice != null ? platePrice.hashCode() : 0)) * 31 + (plateQuantity != null ? plateQuantity.hashCode() : 0);
        int hash3 = (hash2 * 31 + (plateInstructions != null ? plateInstructions.hashCode() : 0)) * 31;
        return hash3 + (groups != null ? groups.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        // Labels follow the column names, so orderId prints as id and groups as mGroups.
        value.append("Order(id=").append(orderId)
                .append(", plateId=").append(plateId)
                .append(", plateLogo=").append(plateLogo)
                .append(", plateName=").append(plateName)
                .append(", platePrice=").append(platePrice)
                .append(", plateQuantity=").append(plateQuantity)
                .append(", plateInstructions=").append(plateInstructions)
                .append(", mGroups=").append(groups);
        value.append(")");
        return value.toString();
    }
}
