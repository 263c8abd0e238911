/*
 * Lets the user pick a price level, a time level and any number of cuisines, then returns them to
 * the caller. The constructor seeds both levels from AppSession.prefs. onCreate redraws both level
 * bars through setPriceRange and setTimeRange, loads previously saved cuisine ids, binds the
 * cuisine list to an adapter and subscribes a FilterObserver to the view model's cuisines data.
 * onClick drives the rest. The level icons call the two setters, which save each choice at once.
 * The left toolbar text resets everything, and the right one packs the result into an Intent,
 * stores the cuisine ids as JSON and finishes.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.adapter.CuisineAdapter;
import app.common.state.AppSession;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.model.CuisinesData;
import app.observers.CuisineToggleHandler;
import app.observers.FilterObserver;
import app.viewmodel.RestaurantViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for all six level icons and both toolbar texts, so one onClick
 * dispatches by view id.
 */
public final class FilterActivity extends AppCompatActivity implements View.OnClickListener {
   public RestaurantViewModel viewModel;
   public ProgressDialog progressDialog;
   public ErrorReporter errorReporter;
   public CuisineAdapter cuisineAdapter;
   /**
    * Lazily created map from view id to looked-up View, filled only by findCachedViewById.
    */
   public HashMap viewCache;
   /**
    * The same list instance is handed to the adapter in onCreate and read by the reset and apply
    * branches of onClick to find selected entries.
    */
   public List<CuisinesData> cuisines;
   /**
    * Current level; setPriceRange only ever stores 1, 2 or 3 here.
    */
   public int priceRange;
   public int timeRange;
   /**
    * Ids gathered on apply; declared as a List but built as an ArrayList in the constructor, which
    * the apply branch relies on when it casts for putIntegerArrayListExtra.
    */
   public List<Integer> selectedCuisineIds;
   /**
    * Ids parsed in onCreate from the saved JSON array in prefs.
    */
   public List<Integer> allCuisineIds;

   public FilterActivity() {
      this.cuisines = new ArrayList<CuisinesData>();
      // Both levels start from the stored filter prefs; the icons and lines for them are drawn
      // later in onCreate, once the layout exists.
      this.priceRange = AppSession.prefs.getFilterPriceRange();
      this.timeRange = AppSession.prefs.getFilterTimeRange();
      this.selectedCuisineIds = new ArrayList<Integer>();
      this.allCuisineIds = new ArrayList<Integer>();
   }

   /**
    * Static accessor returning the very list instance this activity holds.
    */
   public static final List getCuisines(FilterActivity activity) {
      return activity.cuisines;
   }

   public static final ProgressDialog getProgressDialog(FilterActivity activity) {
      return activity.progressDialog;
   }

   /**
    * The first call for an id searches the hierarchy with findViewById and stores the result, and
    * later calls return the stored View. A lookup that finds nothing stores null, so that id is
    * searched again on every call.
    */
   public View findCachedViewById(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   public void onClick(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }

      // A null view or an unmatched id falls through every branch and does nothing. Each icon
      // selects its level directly, e.g. tapping ivPriceMedium calls setPriceRange(2), lighting
      // the low and medium icons.
      if (id != null && id.intValue() == R.id.ivPriceLow) {
         this.setPriceRange(1);
      } else if (id != null && id.intValue() == R.id.ivPriceMedium) {
         this.setPriceRange(2);
      } else if (id != null && id.intValue() == R.id.ivPriceHigh) {
         this.setPriceRange(3);
      } else if (id != null && id.intValue() == R.id.ivTimeLow) {
         this.setTimeRange(1);
      } else if (id != null && id.intValue() == R.id.ivTimeMedium) {
         this.setTimeRange(2);
      } else if (id != null && id.intValue() == R.id.ivTimeHigh) {
         this.setTimeRange(3);
      } else if (id != null && id.intValue() == R.id.toolbarLeftText) {
         // Reset returns both levels to 1 and deselects every cuisine but keeps the screen open;
         // the setters also write level 1 to prefs at once.
         this.setPriceRange(1);
         this.setTimeRange(1);
         for (CuisinesData cuisine : this.cuisines) {
            cuisine.setSelected(false);
         }

         // The adapter is null only before onCreate has built it; otherwise it is given the list
         // again and redrawn so the cleared checkmarks show.
         CuisineAdapter adapter = this.cuisineAdapter;
         if (adapter != null) {
            adapter.cuisines = this.cuisines;
            adapter.notifyDataSetChanged();
         }

         this.selectedCuisineIds.clear();
      } else if (id != null && id.intValue() == R.id.toolbarRightText) {
         // Apply appends the id of each selected cuisine, e.g. selected cuisines with ids 4 and 9
         // give [4, 9].
         for (CuisinesData cuisine : this.cuisines) {
            if (cuisine.getSelected()) {
               this.selectedCuisineIds.add(Integer.valueOf(cuisine.getId()));
            }
         }

         Intent result = new Intent();
         result.putExtra("priceRange", this.priceRange);
         result.putExtra("timeRange", this.timeRange);
         String cuisineIdsJson;
         // For [4, 9] the extra carries both ids and the stored string is Gson's [4,9]; with
         // nothing selected the cuisinesIds extra is omitted and "[]" is stored.
         if (!this.selectedCuisineIds.isEmpty()) {
            result.putIntegerArrayListExtra("cuisinesIds", (ArrayList<Integer>)this.selectedCuisineIds);
            cuisineIdsJson = (new Gson()).toJson(this.selectedCuisineIds);
         } else {
            cuisineIdsJson = "[]";
         }

         // Saved before finish, alongside the two levels that the setters already wrote to prefs.
         Prefs.putString("filterCuisinesIds", cuisineIdsJson);
         this.setResult(RESULT_OK, result);
         this.finish();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findCachedViewById call below, or every lookup returns
      // null.
      this.setContentView(R.layout.activity_filter);
      this.viewModel = ViewModelProviders.of(this).get(RestaurantViewModel.class);
      this.errorReporter = new ErrorReporter(this);
      this.progressDialog = ExtensionsKt.createProgressDialog(this);
      // The toolbar takes over as action bar; its built-in title is blanked because toolbarTitle
      // shows the text instead.
      this.setSupportActionBar((Toolbar)this.findCachedViewById(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle("");
      }

      TextView titleView = (TextView)this.findCachedViewById(ViewIds.toolbarTitle);
      titleView.setText(this.getString(R.string.title_filter));
      TextView resetView = (TextView)this.findCachedViewById(ViewIds.toolbarLeftText);
      resetView.setText(this.getString(R.string.lbl_reset));
      TextView applyView = (TextView)this.findCachedViewById(ViewIds.toolbarRightText);
      applyView.setText(this.getString(R.string.lbl_apply));
      // Saved ids come back as a JSON array of numbers, each read with getAsInt, e.g. "[3,7]"
      // fills allCuisineIds with 3 and 7 while "[]" adds nothing.
      JsonArray savedIds = (new Gson()).fromJson(AppSession.prefs.getFilterCuisinesIds(), JsonArray.class);
      int size = savedIds.size();

      for (int index = 0; index < size; ++index) {
         List<Integer> allIds = this.allCuisineIds;
         JsonElement element = savedIds.get(index);
         allIds.add(Integer.valueOf(element.getAsInt()));
      }

      // Re-applying the stored levels draws the icons and connector lines for them and writes the
      // same values back to prefs.
      this.setPriceRange(this.priceRange);
      this.setTimeRange(this.timeRange);
      RecyclerView cuisinesView = (RecyclerView)this.findCachedViewById(ViewIds.rvCuisines);
      cuisinesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      // The adapter wraps the shared cuisines list; row taps go to a CuisineToggleHandler built
      // with this activity.
      this.cuisineAdapter = new CuisineAdapter(this.cuisines, new CuisineToggleHandler(this));
      cuisinesView.setAdapter(this.cuisineAdapter);
      this.viewModel.loadCuisines();
      // Observation is bound to this activity's lifecycle, so FilterObserver gets updates only
      // while it is started and is removed when it is destroyed.
      this.viewModel.getCuisinesLiveData().observe(this, new FilterObserver(this));
      ((ImageView)this.findCachedViewById(ViewIds.ivPriceLow)).setOnClickListener(this);
      ((ImageView)this.findCachedViewById(ViewIds.ivPriceMedium)).setOnClickListener(this);
      ((ImageView)this.findCachedViewById(ViewIds.ivPriceHigh)).setOnClickListener(this);
      ((ImageView)this.findCachedViewById(ViewIds.ivTimeLow)).setOnClickListener(this);
      ((ImageView)this.findCachedViewById(ViewIds.ivTimeMedium)).setOnClickListener(this);
      ((ImageView)this.findCachedViewById(ViewIds.ivTimeHigh)).setOnClickListener(this);
      ((TextView)this.findCachedViewById(ViewIds.toolbarLeftText)).setOnClickListener(this);
      ((TextView)this.findCachedViewById(ViewIds.toolbarRightText)).setOnClickListener(this);
   }

   // Drawable ic_check_on marks a level as reached, ic_level_off as not reached.
   public final void setPriceRange(int range) {
      // The level is saved before it is checked, so a value outside 1..3 is still written to prefs
      // but returns before any icon, line or the priceRange field changes.
      Prefs.putInt("filterPriceRange", range);
      // Each level lights every icon up to and including itself, and a connector line turns
      // textColorPink when the icon after it is lit, strokeColor otherwise. Level 2 therefore
      // colours viewMediumPrice pink and viewHighPrice with strokeColor.
      int selectedRange = 1;
      View highLine;
      int highLineColor;
      if (range != 1) {
         if (range != 2) {
            if (range != 3) {
               return;
            }

            selectedRange = 3;
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceLow)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceMedium)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceHigh)).setImageResource(R.drawable.ic_check_on);
            this.findCachedViewById(ViewIds.viewMediumPrice).setBackgroundColor(ContextCompat.getColor(this, R.color.textColorPink));
            highLine = this.findCachedViewById(ViewIds.viewHighPrice);
            highLineColor = ContextCompat.getColor(this, R.color.textColorPink);
         } else {
            selectedRange = 2;
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceLow)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceMedium)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivPriceHigh)).setImageResource(R.drawable.ic_level_off);
            this.findCachedViewById(ViewIds.viewMediumPrice).setBackgroundColor(ContextCompat.getColor(this, R.color.textColorPink));
            highLine = this.findCachedViewById(ViewIds.viewHighPrice);
            highLineColor = ContextCompat.getColor(this, R.color.strokeColor);
         }
      } else {
         ((ImageView)this.findCachedViewById(ViewIds.ivPriceLow)).setImageResource(R.drawable.ic_check_on);
         ((ImageView)this.findCachedViewById(ViewIds.ivPriceMedium)).setImageResource(R.drawable.ic_level_off);
         ((ImageView)this.findCachedViewById(ViewIds.ivPriceHigh)).setImageResource(R.drawable.ic_level_off);
         this.findCachedViewById(ViewIds.viewMediumPrice).setBackgroundColor(ContextCompat.getColor(this, R.color.strokeColor));
         highLine = this.findCachedViewById(ViewIds.viewHighPrice);
         highLineColor = ContextCompat.getColor(this, R.color.strokeColor);
      }

      // The high line is the one view every branch colours differently, so its colour is chosen
      // per branch and applied once here.
      highLine.setBackgroundColor(highLineColor);
      // The field is set last, so it keeps the earlier level when range is invalid.
      this.priceRange = selectedRange;
   }

   /**
    * Mirrors setPriceRange for the time icons and lines, saving under filterTimeRange; range 3
    * lights all three time icons and both lines.
    */
   public final void setTimeRange(int range) {
      Prefs.putInt("filterTimeRange", range);
      int selectedRange = 1;
      View highLine;
      int highLineColor;
      if (range != 1) {
         if (range != 2) {
            if (range != 3) {
               return;
            }

            selectedRange = 3;
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeLow)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeMedium)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeHigh)).setImageResource(R.drawable.ic_check_on);
            this.findCachedViewById(ViewIds.viewMediumTime).setBackgroundColor(ContextCompat.getColor(this, R.color.textColorPink));
            highLine = this.findCachedViewById(ViewIds.viewHighTime);
            highLineColor = ContextCompat.getColor(this, R.color.textColorPink);
         } else {
            selectedRange = 2;
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeLow)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeMedium)).setImageResource(R.drawable.ic_check_on);
            ((ImageView)this.findCachedViewById(ViewIds.ivTimeHigh)).setImageResource(R.drawable.ic_level_off);
            this.findCachedViewById(ViewIds.viewMediumTime).setBackgroundColor(ContextCompat.getColor(this, R.color.textColorPink));
            highLine = this.findCachedViewById(ViewIds.viewHighTime);
            highLineColor = ContextCompat.getColor(this, R.color.strokeColor);
         }
      } else {
         ((ImageView)this.findCachedViewById(ViewIds.ivTimeLow)).setImageResource(R.drawable.ic_check_on);
         ((ImageView)this.findCachedViewById(ViewIds.ivTimeMedium)).setImageResource(R.drawable.ic_level_off);
         ((ImageView)this.findCachedViewById(ViewIds.ivTimeHigh)).setImageResource(R.drawable.ic_level_off);
         this.findCachedViewById(ViewIds.viewMediumTime).setBackgroundColor(ContextCompat.getColor(this, R.color.strokeColor));
         highLine = this.findCachedViewById(ViewIds.viewHighTime);
         highLineColor = ContextCompat.getColor(this, R.color.strokeColor);
      }

      highLine.setBackgroundColor(highLineColor);
      // This is the value the apply branch returns as the timeRange extra.
      this.timeRange = selectedRange;
   }
}
