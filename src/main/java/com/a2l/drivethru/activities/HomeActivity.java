/*
 * Hosts the app's main screens in one container, switched by a bottom navigation bar. onCreate
 * wires the navigation listener and selects the restaurants tab, which shows its fragment. It asks
 * the payment view model to create a customer when the stored customer id is empty and starts a
 * remote config fetch whose values are copied into AppSession.prefs. Every tab and restaurant
 * detail goes through showFragment, which passes optional arguments in a Bundle and either pushes
 * onto or clears the back stack. Orders and profile need a signed-in user; otherwise
 * WelcomeActivity is started for a result, and onActivityResult reselects the tab the user was
 * heading to.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.common.state.AppSession;
import app.extensions.ExtensionsKt;
import app.menu.AboutFragment;
import app.menu.OrdersFragment;
import app.menu.ProfileFragment;
import app.menu.RestaurantDetailFragment;
import app.menu.RestaurantsFragment;
import app.menu.CuisineFragment;
import app.observers.HomeObserver;
import app.viewmodel.PaymentViewModel;
import app.viewmodel.ProfileViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.a2l.drivethru.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public final class HomeActivity extends AppCompatActivity {
   /**
    * Set to this in the constructor and handed to OrdersFragment.newInstance.
    */
   public final HomeActivity host;
   public PaymentViewModel stripeViewModel;
   public ProfileViewModel userViewModel;
   /**
    * Request code whose OK result reselects the restaurants tab; the orders and login flows use
    * the literal codes 801, 802 and 803 instead.
    */
   public final int restaurantsRequestCode = 91;
   public HashMap viewCache;

   /**
    * Returns the customer id read from prefs in the constructor.
    */
   public static final String getCustomerId(HomeActivity activity) {
      return activity.customerId;
   }

   public final void loadRemoteConfig() {
      final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

      // A one-second minimum interval lets nearly every call go to the server instead of serving
      // cached values.
      FirebaseRemoteConfigSettings configSettings = (new FirebaseRemoteConfigSettings.Builder())
              .setMinimumFetchIntervalInSeconds(1L)
              .build();

      remoteConfig.setConfigSettingsAsync(configSettings);
      // Bundled defaults from R.xml.default_map apply until a fetch activates server values.
      remoteConfig.setDefaultsAsync(R.xml.default_map);
      // A listener registered with the activity is removed when the activity stops, so no prefs
      // are written after that.
      remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
         @Override
         public final void onComplete(Task<Boolean> task) {
            // On success the result flag is logged and five string values are copied into
            // AppSession.prefs; on failure only a toast appears and the prefs keep what they held.
            if (task.isSuccessful()) {
               StringBuilder message = new StringBuilder();
               message.append("Config params updated: ");
               message.append(task.getResult());
               Log.d("Remote Config", message.toString());
               AppSession.prefs.setAwsSecret(remoteConfig.getString("aws_secret"));
               AppSession.prefs.setAwsKey(remoteConfig.getString("aws_key"));
               AppSession.prefs.setGoogleMapsKey(remoteConfig.getString("google_maps_key"));
               AppSession.prefs.setStripeKeyToken(remoteConfig.getString("stripe_key_token"));
               AppSession.prefs.setStripePublishableKey(remoteConfig.getString("stripe_publishable_key"));
            } else {
               ExtensionsKt.showToast(HomeActivity.this.getApplicationContext(), "Fetch failed");
            }

         }
      });
   }

   /**
    * The ItemId, arrayList and title keys are set only when the matching argument is non-null, so
    * the fragment receives each as optional.
    */
   public final void showFragment(Fragment fragment, String addToBackStack, Integer itemId, String title, String arrayList) {
      FragmentManager manager = this.getSupportFragmentManager();
      Bundle arguments = new Bundle();
      if (itemId != null) {
         arguments.putInt("ItemId", itemId.intValue());
      }

      if (arrayList != null) {
         arguments.putString("arrayList", arrayList);
      }

      if (title != null) {
         arguments.putString("title", title);
      }

      fragment.setArguments(arguments);
      FragmentTransaction transaction = manager.beginTransaction();
      // A back stack name pushes this replacement so Back returns to the previous fragment; null
      // instead pops every entry, e.g. switching tabs from a restaurant detail discards the
      // detail.
      if (addToBackStack != null) {
         transaction.addToBackStack(addToBackStack);
      } else {
         this.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      transaction.replace(R.id.container, fragment);
      transaction.commit();
   }

   // Each bit set in mask replaces the matching optional argument with null.
   public static void showFragmentWithOptions(HomeActivity activity, Fragment fragment, String addToBackStack, Integer itemId, String title, String arrayList, int mask) {
      // Mask 30 sets bits 2, 4, 8 and 16 and so clears all four options, which is how every tab is
      // shown; mask 24 clears only title and arrayList.
      if ((mask & 2) != 0) {
         addToBackStack = null;
      }

      if ((mask & 4) != 0) {
         itemId = null;
      }

      if ((mask & 8) != 0) {
         title = null;
      }

      if ((mask & 16) != 0) {
         arrayList = null;
      }
      activity.showFragment(fragment, addToBackStack, itemId, title, arrayList);
   }

   public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public final boolean onNavigationItemSelected(MenuItem item) {
         Intent intent;
         int requestCode;

         // Returning true marks the item selected; the login branches return false so the bar
         // stays on the previous tab while WelcomeActivity runs.
         switch (item.getItemId()) {
            case R.id.navigation_about:
               HomeActivity.showFragmentWithOptions(HomeActivity.this, AboutFragment.Companion.newInstance(), null, null, null, null, 30);
               return true;
            case R.id.navigation_orders:
               // A userId of 0 sends the user to log in; request code 803 is also put in the
               // Intent as an extra and later picks the branch in onActivityResult.
               if (AppSession.prefs.getUserId() == 0) {
                  intent = new Intent(HomeActivity.this, WelcomeActivity.class);
                  intent.putExtra("toLogin", true);
                  requestCode = 803;
                  break;
               }

               HomeActivity.showFragmentWithOptions(HomeActivity.this, OrdersFragment.Companion.newInstance(HomeActivity.this.host), null, null, null, null, 30);
               return true;
            case R.id.navigation_profile:
               if (AppSession.prefs.getUserId() == 0) {
                  intent = new Intent(HomeActivity.this, WelcomeActivity.class);
                  intent.putExtra("toLogin", true);
                  requestCode = 802;
                  break;
               }

               HomeActivity.showFragmentWithOptions(HomeActivity.this, ProfileFragment.Companion.newInstance(), null, null, null, null, 30);
               return true;
            case R.id.navigation_restaurants:
               HomeActivity.showFragmentWithOptions(HomeActivity.this, RestaurantsFragment.Companion.newInstance(), null, null, null, null, 30);
               return true;
            case R.id.navigation_search:
               HomeActivity.showFragmentWithOptions(HomeActivity.this, CuisineFragment.Companion.newInstance(), null, null, null, null, 30);
               return true;
            default:
               return false;
         }

         // Reached only from the two login branches, which set intent and requestCode before
         // breaking out of the switch.
         intent.putExtra("requestCode", requestCode);
         HomeActivity.this.startActivityForResult(intent, requestCode);
         return false;
      }
   };
   public String customerId;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_home);
      this.stripeViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
      this.userViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
      // customerId is read once in the constructor; an empty value triggers creating a customer
      // from the saved email and full name, and HomeObserver then receives the customer state.
      if ("".equals(this.customerId)) {
         this.stripeViewModel.createCustomer(AppSession.prefs.getEmail(), AppSession.prefs.getFullName(), "");
      }

      this.stripeViewModel.getCustomerState().observe(this, new HomeObserver(this));
      ((BottomNavigationView)this.findCachedViewById(ViewIds.nav_view)).setOnNavigationItemSelectedListener(this.navigationListener);
      // The listener is attached before the item is selected because setSelectedItemId runs it,
      // and that call is what shows RestaurantsFragment first.
      BottomNavigationView navView = (BottomNavigationView)this.findCachedViewById(ViewIds.nav_view);
      navView.setSelectedItemId(R.id.navigation_restaurants);
      this.loadRemoteConfig();
   }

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
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK results act; any other result leaves the current tab in place.
      if (resultCode == RESULT_OK) {
         // Reselecting a tab runs the navigation listener again, so after a login through 802 or
         // 803 the fragment shows if prefs now hold a nonzero userId.
         if (requestCode == this.restaurantsRequestCode) {
            ((BottomNavigationView)this.findCachedViewById(ViewIds.nav_view)).setSelectedItemId(R.id.navigation_restaurants);
         } else if (requestCode == 803) {
            ((BottomNavigationView)this.findCachedViewById(ViewIds.nav_view)).setSelectedItemId(R.id.navigation_orders);
         } else if (requestCode == 801) {
            // Code 801 opens YourOrderActivity under code 803, so its OK result lands on the
            // orders tab.
            this.startActivityForResult(new Intent(this, YourOrderActivity.class), 803);
         } else if (requestCode == 802) {
            ((BottomNavigationView)this.findCachedViewById(ViewIds.nav_view)).setSelectedItemId(R.id.navigation_profile);
         }
      }

   }

   public final void showRestaurant(String restaurantId) {
      // restaurantId must be a decimal integer string, or parseInt throws NumberFormatException.
      // Mask 24 keeps the back stack name and item id, so "42" shows RestaurantDetailFragment with
      // ItemId 42 pushed over the current fragment.
      showFragmentWithOptions(this, RestaurantDetailFragment.Companion.newInstance(), RestaurantsFragment.Companion.getClass().getSimpleName(), Integer.valueOf(Integer.parseInt(restaurantId)), null, null, 24);
   }

   public HomeActivity() {
      // customerId is taken from prefs at construction, before onCreate checks it for emptiness.
      this.customerId = AppSession.prefs.getCustomerId();
      this.host = this;
   }
}
