package com.a2l.drivethru.activities;

import app.model.CarDetail;

import m.g_2;
import m.j.a.b;
import m.j.b.e_2;
import m.j.b.f_2;

/**
 * Adapter callback taking a CarDetail. Index 0 selects the car and index 1 asks whether to edit
 * it; any other index throws.
 */
public final class CarClickHandler extends f_2 implements b {
    public final int index;
    public final Object obj;

    public CarClickHandler(int i, Object obj) {
        super(1);
        this.index = i;
        this.obj = obj;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            CarDetail carDetail = (CarDetail) obj;
            if (carDetail != null) {
                ChooseCarActivity.showEditDialog$app_release((ChooseCarActivity) this.obj, carDetail);
                // A null car throws instead of being ignored.
                return g_2.a;
            }
            e_2.a("car");
            throw null;
        }
        CarDetail carDetail2 = (CarDetail) obj;
        if (carDetail2 != null) {
            ChooseCarActivity.selectCar$app_release((ChooseCarActivity) this.obj, carDetail2);
            return g_2.a;
        }
        e_2.a("car");
        throw null;
    }
}
