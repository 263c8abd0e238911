package com.a2l.drivethru.activities;

import com.a2l.drivethru.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps card brand names to drawable resource ids. Overrides accept only String keys and Integer
 * values, so a lookup with any other type returns null, false or the default instead of reaching
 * the HashMap.
 */
public final class CardBrandIconMap extends HashMap<String, Integer> {
    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof String) {
            return super.containsKey((String) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof Integer) {
            return super.containsValue((Integer) obj);
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<String, Integer>> entrySet() {
        return super.entrySet();
    }

    @Override
    public final Integer get(Object obj) {
        if (obj instanceof String) {
            return (Integer) super.get((String) obj);
        }
        return null;
    }

    @Override
    public final Integer getOrDefault(Object obj, Integer num) {
        if (obj instanceof String) {
            return (Integer) super.getOrDefault((String) obj, (Integer) num);
        }
        return num;
    }

    @Override
    public final Set<String> keySet() {
        return super.keySet();
    }

    @Override
    public final Integer remove(Object obj) {
        if (obj instanceof String) {
            return (Integer) super.remove((String) obj);
        }
        return null;
    }

    @Override
    public final int size() {
        return super.size();
    }

    @Override
    public final Collection<Integer> values() {
        return super.values();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if ((obj instanceof String) && (obj2 instanceof Integer)) {
            return super.remove((String) obj, (Integer) obj2);
        }
        return false;
    }

    /**
     * Keys must match the brand strings exactly, including case. "Unknown" is the entry to fall
     * back on for an unmatched brand.
     */
    public CardBrandIconMap() {
        put("American Express", Integer.valueOf(R.drawable.ic_amex));
        put("Diners Club", Integer.valueOf(R.drawable.ic_diners));
        put("Discover", Integer.valueOf(R.drawable.ic_discover));
        put("JCB", Integer.valueOf(R.drawable.ic_jcb));
        put("MasterCard", Integer.valueOf(R.drawable.ic_mastercard));
        put("Visa", Integer.valueOf(R.drawable.ic_visa));
        put("UnionPay", Integer.valueOf(R.drawable.ic_unionpay));
        put("Unknown", Integer.valueOf(R.drawable.ic_unknown));
    }
}
