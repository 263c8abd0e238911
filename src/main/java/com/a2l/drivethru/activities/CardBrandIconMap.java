/*
 * Maps card brand names to the drawable resource ids of their icons. The constructor fills it once
 * with eight entries, one of them under the "Unknown" key. The overrides narrow lookups by type: a
 * key that is not a String, or a value that is not an Integer, gets a miss (false, null or the
 * given default) and never reaches the HashMap.
 */
package com.a2l.drivethru.activities;

import com.a2l.drivethru.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CardBrandIconMap extends HashMap<String, Integer> {
    @Override
    public final boolean containsKey(Object key) {
        // A non-String key reports false before any hash lookup, so a null key is also absent.
        if (key instanceof String) {
            return super.containsKey(key);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof Integer) {
            return super.containsValue(value);
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<String, Integer>> entrySet() {
        return super.entrySet();
    }

    @Override
    public final Integer get(Object key) {
        if (key instanceof String) {
            return super.get(key);
        }
        return null;
    }

    @Override
    public final Integer getOrDefault(Object key, Integer defaultValue) {
        // The default is returned for non-String keys as well as for missing ones, so passing the
        // "Unknown" icon here covers brands that are not in the table.
        if (key instanceof String) {
            return super.getOrDefault(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public final Set<String> keySet() {
        return super.keySet();
    }

    @Override
    public final Integer remove(Object key) {
        if (key instanceof String) {
            return super.remove(key);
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
    public final boolean remove(Object key, Object value) {
        if ((key instanceof String) && (value instanceof Integer)) {
            return super.remove(key, value);
        }
        return false;
    }

    public CardBrandIconMap() {
        // Keys must match brand strings exactly, including case and spacing, because lookup is
        // plain HashMap equality.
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
