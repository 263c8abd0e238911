/*
 * Copies each emitted list of selected options into a new mutable list on the plate-detail
 * activity and records that list's size as the selected count. A null list throws at the Kotlin
 * null check.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.a2l.drivethru.activities.PlateDetailActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final  class PlateDetailListObserver<T> implements Observer {

    public final PlateDetailActivity activity;

    public PlateDetailListObserver(PlateDetailActivity plateDetailActivity) {
        this.activity = plateDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        this.activity.selectedOptions = CollectionsKt.toMutableList(list);
        this.activity.selectedCount = PlateDetailActivity.getSelectedOptions(this.activity).size();
    }
}
