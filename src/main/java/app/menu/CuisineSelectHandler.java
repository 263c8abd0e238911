package app.menu;

import app.model.CuisinesData;

public final class CuisineSelectHandler extends m.j.b.f_2 implements m.j.a.b {
    public final CuisineFragment fragment;

    public CuisineSelectHandler(CuisineFragment cuisineFragment) {
        super(1);
        this.fragment = cuisineFragment;
    }

    @Override
    public Object a(Object obj) {
        CuisinesData cuisinesData = (CuisinesData) obj;
        // Forwards a picked cuisine to CuisineFragment.selectCuisine. A null cuisine throws
        // instead of being ignored.
        if (cuisinesData != null) {
            CuisineFragment.selectCuisine(this.fragment, cuisinesData);
            return m.g_2.a;
        }
        m.j.b.e_2.a("cuisine");
        throw null;
    }
}
