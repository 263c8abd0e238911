/*
 * Lets the user pick, edit, add and delete saved cars, then returns the chosen car to the caller.
 * cars is parsed from the cars JSON in the session prefs and shown by a CarsAdapter. Row taps
 * reach selectCar or showEditDialog through CarClickHandler, swipes go through CarSwipeCallback,
 * and view model results go to two observers. Adding or editing a car starts another screen with
 * requestCode; onActivityResult then reloads the list and records the default car, which
 * onBackPressed reports as the result.
 */
package com.a2l.drivethru.activities;

import app.adapter.CarsAdapter;
import app.common.state.AppSession;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.model.CarDetail;
import app.observers.ChooseCarDeleteObserver;
import app.observers.ChooseCarLoadObserver;
import app.resources.ViewIds;
import app.viewmodel.CarsViewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCarActivity extends AppCompatActivity {
    /**
     * Created lazily by findCachedViewById, and maps a view id to its view.
     */
    public HashMap viewCache;
    public CarsAdapter adapter;
    public ProgressDialog progressDialog;
    public CarsViewModel viewModel;
    public ErrorReporter errorReporter = new ErrorReporter(this);
    /**
     * CarSwipeCallback reads this list by adapter position, so it is expected to hold the rows in
     * screen order.
     */
    public List<CarDetail> cars = new ArrayList();
    /**
     * -1 means no row has been swiped yet; CarSwipeCallback sets this value.
     */
    public int selectedPosition = -1;
    /**
     * The add and edit screens share this code, so onActivityResult reloads the list after either
     * one.
     */
    public int requestCode = 101;
    /**
     * -1 means no car has been chosen, and in that case onBackPressed sets no result.
     */
    public int selectedCarId = -1;
    public String selectedCarName = "";
    public String selectedCarImage = "";

    public static final ErrorReporter getErrorReporter(ChooseCarActivity chooseCarActivity) {
        return chooseCarActivity.errorReporter;
    }

    /**
     * Throws an uninitialized-property exception if it is called before onCreate has built the
     * dialog.
     */
    public static final ProgressDialog getProgressDialog(ChooseCarActivity chooseCarActivity) {
        ProgressDialog progressDialog = chooseCarActivity.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    @Override
    public void onBackPressed() {
        // When no car has been chosen, no result is set, so the caller gets the default canceled
        // result.
        if (this.selectedCarId != -1) {
            Intent intent = new Intent();
            intent.putExtra("CarId", this.selectedCarId);
            intent.putExtra("CarName", this.selectedCarName);
            intent.putExtra("CarImage", this.selectedCarImage);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_car);
        // The view model must be assigned before the observers below are attached, and before any
        // tap or swipe uses it.
        CarsViewModel model = ViewModelProviders.of(this).get(CarsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026CarViewModel::class.java)");
        this.viewModel = model;
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        TextView textView = (TextView) findCachedViewById(ViewIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitle");
        textView.setText(getString(R.string.title_choose_car));
        // Each array element is turned back into a string and parsed into a CarDetail. An empty
        // array leaves cars empty and the list blank.
        JsonArray carArray = new Gson().fromJson(AppSession.prefs.getCarsJson(), JsonArray.class);
        int size = carArray.size();
        for (int i = 0; i < size; i++) {
            CarDetail carDetail = new Gson().fromJson(carArray.get(i).toString(), CarDetail.class);
            Intrinsics.checkExpressionValueIsNotNull(carDetail, "Gson().fromJson(list.get\u2026), CarDetail::class.java)");
            this.cars.add(carDetail);
        }
        ((TextView) findCachedViewById(ViewIds.tvAddCar)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Intent intent = new Intent(ChooseCarActivity.this, AddCarActivity.class);
                ChooseCarActivity chooseCarActivity = ChooseCarActivity.this;
                chooseCarActivity.startActivityForResult(intent, chooseCarActivity.requestCode);
            }
        });
        CarsViewModel carViewModel = this.viewModel;
        if (carViewModel != null) {
            // Both observers use this activity as their lifecycle owner, so they receive updates
            // only while the screen is started.
            carViewModel.getCarsResult().observe(this, new ChooseCarDeleteObserver(this));
            CarsViewModel carViewModel2 = this.viewModel;
            if (carViewModel2 != null) {
                carViewModel2.getToggleResult().observe(this, new ChooseCarLoadObserver(this));
                RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvCars);
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Index 0 sends taps to selectCar and index 1 sends them to showEditDialog; the
                // adapter decides which tap fires each one.
                CarClickHandler selectHandler = new CarClickHandler(0, this);
                CarClickHandler editHandler = new CarClickHandler(1, this);
                this.adapter = new CarsAdapter(this.cars, selectHandler, editHandler);
                recyclerView.setAdapter(this.adapter);
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // The swipe callback reads adapter at swipe time and throws if it is null, so
                // adapter has to be set first, as it is just above.
                CarSwipeCallback carSwipeCallback = new CarSwipeCallback(recyclerView, context, this);
                new ItemTouchHelper(carSwipeCallback).attachToRecyclerView((RecyclerView) findCachedViewById(ViewIds.rvCars));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens both come back here with the same code. The list is rebuilt
        // from prefs, not from the returned intent.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            this.cars.clear();
            JsonArray carArray = new Gson().fromJson(AppSession.prefs.getCarsJson(), JsonArray.class);
            int size = carArray.size();
            for (int i = 0; i < size; i++) {
                CarDetail carDetail = new Gson().fromJson(carArray.get(i).toString(), CarDetail.class);
                Intrinsics.checkExpressionValueIsNotNull(carDetail, "Gson().fromJson(list.get\u2026), CarDetail::class.java)");
                this.cars.add(carDetail);
            }
            CarsAdapter carsAdapter = this.adapter;
            if (carsAdapter != null) {
                carsAdapter.setCars(this.cars);
            }
            // If several cars are marked default, the last one in the list wins. If none is
            // marked, the earlier selection is kept.
            for (CarDetail car : this.cars) {
                if (car.isDefault()) {
                    this.selectedCarId = car.getId();
                    this.selectedCarName = car.getName();
                    this.selectedCarImage = car.getImage();
                    // The default car is also saved under three separate Prefs keys, apart from
                    // the cars JSON.
                    Prefs.putInt("defaultCarId", this.selectedCarId);
                    Prefs.putString("defaultCarName", this.selectedCarName);
                    Prefs.putString("defaultCarImage", this.selectedCarImage);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null menu item falls through to the superclass.
        Integer itemId = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Toggles the default flag of the tapped car, clears it on every other car and redraws the
     * list. It then sends the car id and its new flag to the view model. Example: with A as the
     * default and B not, tapping B leaves A false and B true; tapping B again leaves no default
     * car.
     */
    public final void selectCar(CarDetail carDetail) {
        this.selectedCarId = carDetail.getId();
        // Tapping the selected car toggles it; every other car is cleared.
        for (CarDetail car : this.cars) {
            boolean isDefault;
            if (car.getId() == this.selectedCarId) {
                // The passed object is flipped, and its new value is then copied to the matching
                // list entry, so the list is correct even if the adapter passed a separate
                // instance.
                carDetail.setDefault(!carDetail.isDefault());
                isDefault = carDetail.isDefault();
            } else {
                isDefault = false;
            }
            car.setDefault(isDefault);
        }
        CarsAdapter carsAdapter = this.adapter;
        if (carsAdapter != null) {
            carsAdapter.setCars(this.cars);
            CarsViewModel carViewModel = this.viewModel;
            if (carViewModel != null) {
                carViewModel.setCarEnabled(this.selectedCarId, carDetail.isDefault());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Asks for confirmation first. On yes, the car is sent to EditCarActivity as JSON under the
     * storeData extra, and the edit comes back through onActivityResult with requestCode.
     */
    public final void showEditDialog(final CarDetail carDetail) {
        ExtensionsKt.createAlertDialog(this, "Edit Car", "Do you want to Edit this car?", R.string.lbl_yes, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(ChooseCarActivity.this, EditCarActivity.class);
                intent.putExtra("storeData", new Gson().toJson(carDetail));
                ChooseCarActivity chooseCarActivity = ChooseCarActivity.this;
                chooseCarActivity.startActivityForResult(intent, chooseCarActivity.requestCode);
                dialogInterface.dismiss();
            }
        }).show();
    }

    // Caches view lookups by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null counts as a miss, so an id that has no view is looked up again on every
        // call.
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
