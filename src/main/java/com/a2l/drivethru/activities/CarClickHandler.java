/*
 * Sends a tap on a car row to ChooseCarActivity, with the index choosing the action: 0 selects the
 * car and 1 opens the edit prompt. The activity creates this class twice with different indices,
 * once for each row callback.
 */
package com.a2l.drivethru.activities;

import app.model.CarDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CarClickHandler extends Lambda implements Function1 {
    public final int index;
    public final Object activity;

    public CarClickHandler(int index, Object activity) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any index other than 0 or 1 ends in a throw, and a null car never reaches the activity.
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            CarDetail carDetail = (CarDetail) obj;
            if (carDetail != null) {
                ((ChooseCarActivity) this.activity).showEditDialog(carDetail);
                return Unit.INSTANCE;
            }
            Intrinsics.checkParameterIsNotNull(carDetail, "car");
            throw null;
        }
        CarDetail carDetail = (CarDetail) obj;
        if (carDetail != null) {
            ((ChooseCarActivity) this.activity).selectCar(carDetail);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(carDetail, "car");
        throw null;
    }
}
