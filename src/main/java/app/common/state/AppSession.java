/*
 * Holds session values in two tiers. Persisted ones are read through the easyprefs Prefs wrapper
 * over SharedPreferences, and five static strings last only as long as the process. Callers reach
 * both through the shared Prefs object from getPreference() or the prefs field. Most getters fall
 * back to a default when a key is absent: "" for strings, "0.0" for the total price, "[]" for
 * cuisine ids, 0 for ids and coordinates, and 1 for the filter ranges. Many later methods only
 * forward to these getters, so a change to a key or default reaches every alias.
 */
package app.common.state;

public final class AppSession {

    /**
     * Holds no state of its own. Each call reads storage directly, so it always sees the latest
     * write.
     */
    public static final class Prefs {
        public final String getAuthToken() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("authToken", "");
            // The Kotlin check throws if the library returned null. An absent key yields the ""
            // default rather than null.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Auth_Token, \"\")");
            return value;
        }

        public final String getRefreshToken() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("refreshToken", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Refresh_Token, \"\")");
            return value;
        }

        public final String getCustomerId() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("customerId", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Customer_Id, \"\")");
            return value;
        }

        public final String getFullName() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("fullName", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Full_Name, \"\")");
            return value;
        }

        public final String getEmail() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("email", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Email, \"\")");
            return value;
        }

        public final String getPhoneNumber() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("phoneNumber", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Phone_Number, \"\")");
            return value;
        }

        public final String getDefaultCarImage() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("defaultCarImage", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Default_Car_Image, \"\")");
            return value;
        }

        /**
         * The cars list is one stored string returned as is, so any parsing is left to the caller.
         */
        public final String getCarsList() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("carsList", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Cars_List, \"\")");
            return value;
        }

        public final String getDefaultCarName() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("defaultCarName", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Default_Car_Name, \"\")");
            return value;
        }

        public final String getOrderRestaurantName() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("orderRestaurantName", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Order_Restaurant_Name, \"\")");
            return value;
        }

        public final String getOrderRestaurantImage() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("orderRestaurantImage", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Order_Restaurant_Image, \"\")");
            return value;
        }

        public final String getOrderRestaurantLocation() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("orderRestaurantLocation", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Order_Restaurant_Location, \"\")");
            return value;
        }

        /**
         * Fee and tax are stored as strings, so arithmetic needs parsing first.
         */
        public final String getOrderRestaurantFee() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("orderRestaurantFee", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Order_Restaurant_Fee, \"\")");
            return value;
        }

        public final String getOrderRestaurantTax() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("orderRestaurantTax", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Order_Restaurant_Tax, \"\")");
            return value;
        }

        public final String getTotalPrice() {
            // Unlike the other strings, the default here is "0.0", so an unset total still parses:
            // Double.parseDouble gives 0.0.
            String value = com.pixplicity.easyprefs.library.Prefs.getString("totalPrice", "0.0");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Total_Price, \"0.0\")");
            return value;
        }

        public final int getUserId() {
            // With a default of 0, an unset id and a stored 0 cannot be told apart.
            return com.pixplicity.easyprefs.library.Prefs.getInt("userId", 0);
        }

        public final int getDefaultCarId() {
            return com.pixplicity.easyprefs.library.Prefs.getInt("defaultCarId", 0);
        }

        public final int getOrderRestaurantId() {
            return com.pixplicity.easyprefs.library.Prefs.getInt("orderRestaurantId", 0);
        }

        public final double getLastLatitude() {
            // SharedPreferences has no double type, so coordinates are stored as the double's long
            // bits. doubleToLongBits(0.0) is 0L, so an unset value reads back as 0.0. A writer
            // must store Double.doubleToLongBits(value) under the same key; for example 1.5 is
            // stored as 0x3FF8000000000000.
            return Double.longBitsToDouble(com.pixplicity.easyprefs.library.Prefs.getPreferences().getLong("lastLatitude", Double.doubleToLongBits(0.0d)));
        }

        public final double getLastLongitude() {
            return Double.longBitsToDouble(com.pixplicity.easyprefs.library.Prefs.getPreferences().getLong("lastLongitude", Double.doubleToLongBits(0.0d)));
        }

        public final boolean isShowVerifyEmail() {
            // Returns false when the key was never written.
            return com.pixplicity.easyprefs.library.Prefs.getPreferences().getBoolean("showVerifyEmail", false);
        }

        public final int getFilterPriceRange() {
            // Both filter ranges default to 1, not 0.
            return com.pixplicity.easyprefs.library.Prefs.getInt("filterPriceRange", 1);
        }

        public final int getFilterTimeRange() {
            return com.pixplicity.easyprefs.library.Prefs.getInt("filterTimeRange", 1);
        }

        public final String getFilterCuisinesIds() {
            // The default "[]" is an empty JSON array, so an unset value still parses as an empty
            // list of ids.
            String value = com.pixplicity.easyprefs.library.Prefs.getString("filterCuisinesIds", "[]");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Filter_Cuisines_Ids, \"[]\")");
            return value;
        }

        public final String getLastLocationName() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("lastLocationName", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Last_Location_Name, \"\")");
            return value;
        }

        public final String getSearchQuery() {
            // The search query is kept in the static field searchQuery, not in preferences, so it
            // is lost when the process ends.
            return AppSession.searchQuery;
        }

        /**
         * Like getSearchQuery, these read static fields that hold "" until a setter runs in this
         * process.
         */
        public final String getSearchLocation() {
            return AppSession.searchLocation;
        }

        public final String getSelectedCity() {
            return AppSession.selectedCity;
        }

        public final String getSelectedCar() {
            return AppSession.selectedCar;
        }

        public final String getSelectedCarName() {
            return AppSession.selectedCarName;
        }

        /**
         * Each setter rejects null through the Kotlin check, so these static fields are never
         * null: they keep the "" initial value or a caller's string.
         */
        public final void setSearchQuery(String str) {
            if (str != null) {
                AppSession.searchQuery = str;
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }

        public final void setSearchLocation(String str) {
            if (str != null) {
                AppSession.searchLocation = str;
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }

        public final void setSelectedCity(String str) {
            if (str != null) {
                AppSession.selectedCity = str;
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }

        public final void setSelectedCar(String str) {
            if (str != null) {
                AppSession.selectedCar = str;
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }

        public final void setSelectedCarName(String str) {
            if (str != null) {
                AppSession.selectedCarName = str;
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }

        public final String getFacebookEmail() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("facebookEmail", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Facebook_Email, \"\")");
            return value;
        }

        public final String getFacebookName() {
            String value = com.pixplicity.easyprefs.library.Prefs.getString("facebookName", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(Facebook_Name, \"\")");
            return value;
        }

        public final String getFirebaseDeviceToken() {
            // The key is capitalised, unlike the camel-case keys above, so a writer must use this
            // exact spelling.
            String value = com.pixplicity.easyprefs.library.Prefs.getString("FirebaseDeviceToken", "");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "Prefs.getString(FIREBASE_DEVICE_TOKEN, \"\")");
            return value;
        }

        /**
         * Remote Config copies stored by HomeActivity: the S3 keys, the maps key (used by Places)
         * and the two card-service keys (the secret one is the payment client's Bearer token).
         */
        public final void setAwsKey(String str) {
            // These setters do no null check. SharedPreferences treats putString with null as
            // removing the key, after which the getter returns the "" default.
            com.pixplicity.easyprefs.library.Prefs.putString("aws_key", str);
        }

        public final String getAwsKey() {
            return com.pixplicity.easyprefs.library.Prefs.getString("aws_key", "");
        }

        public final void setAwsSecret(String str) {
            com.pixplicity.easyprefs.library.Prefs.putString("aws_secret", str);
        }

        public final String getAwsSecret() {
            return com.pixplicity.easyprefs.library.Prefs.getString("aws_secret", "");
        }

        public final void setGoogleMapsKey(String str) {
            com.pixplicity.easyprefs.library.Prefs.putString("google_maps_key", str);
        }

        /**
         * Reads the key that setGoogleMapsKey writes; the two method names differ but share
         * google_maps_key.
         */
        public final String getPlacesApiKey() {
            return com.pixplicity.easyprefs.library.Prefs.getString("google_maps_key", "");
        }

        public final void setStripeKeyToken(String str) {
            com.pixplicity.easyprefs.library.Prefs.putString("stripe_key_token", str);
        }

        public final String getStripeKeyToken() {
            return com.pixplicity.easyprefs.library.Prefs.getString("stripe_key_token", "");
        }

        public final void setStripePublishableKey(String str) {
            com.pixplicity.easyprefs.library.Prefs.putString("stripe_publishable_key", str);
        }

        public final String getStripePublishableKey() {
            return com.pixplicity.easyprefs.library.Prefs.getString("stripe_publishable_key", "");
        }

        /**
         * The cart holds plates of one restaurant, whose id is reset to 0 once the cart empties, so
         * this is 0 for an empty cart and 1 otherwise.
         */
        public final int getCartCount() {
            // Only the zero test on the stored restaurant id decides the result.
            return getOrderRestaurantId() != 0 ? 1 : 0;
        }

        // The names callers use for the getters above.
        public final String getCarsJson() {
            return getCarsList();
        }

        /**
         * Returns getTotalPrice's "0.0" default when no total is stored.
         */
        public final String getCartTotal() {
            return getTotalPrice();
        }

        /**
         * This alias and getFcmToken both read the FirebaseDeviceToken key.
         */
        public final String getDeviceToken() {
            return getFirebaseDeviceToken();
        }

        public final String getFcmToken() {
            return getFirebaseDeviceToken();
        }

        /**
         * This alias and getUserPhone both return getPhoneNumber's value, "" when unset.
         */
        public final String getPhone() {
            return getPhoneNumber();
        }

        public final String getUserPhone() {
            return getPhoneNumber();
        }

        public final String getUserName() {
            return getFullName();
        }

        /**
         * Returns 0.0 when no location is stored, through the same long-bits decoding as
         * getLastLatitude.
         */
        public final double getLatitude() {
            return getLastLatitude();
        }

        public final double getLongitude() {
            return getLastLongitude();
        }

        public final boolean getShowVerifyEmail() {
            return isShowVerifyEmail();
        }

        // The short names of AppSession.getPreference().
        public final int restaurantId() {
            return getOrderRestaurantId();
        }

        // The payment customer's id, which the cart screen loads the saved cards of.
        public final String userId() {
            return getCustomerId();
        }

        /**
         * Tax and fee come back as the stored strings, "" when unset.
         */
        public final String taxRate() {
            return getOrderRestaurantTax();
        }

        public final String bookingFee() {
            return getOrderRestaurantFee();
        }

        /**
         * Returns 0 when no default car id is stored.
         */
        public final int carId() {
            return getDefaultCarId();
        }

        public final String carName() {
            return getDefaultCarName();
        }

        public final String carImage() {
            return getDefaultCarImage();
        }

        public final String restaurantName() {
            return getOrderRestaurantName();
        }

        public final String location() {
            return getOrderRestaurantLocation();
        }

        public final String restaurantImage() {
            return getOrderRestaurantImage();
        }

        /**
         * The marker argument is unused. Since Prefs holds no state, any instance behaves exactly
         * like the shared prefs one.
         */
        public Prefs(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    /**
     * Static fields are set to "" each time the class loads and are never written to preferences,
     * so they reset with the process.
     */
    public static String searchLocation = "";
    public static String selectedCity = "";
    public static String searchQuery = "";
    public static String selectedCar = "";
    public static String selectedCarName = "";
    /**
     * Created once when AppSession loads; getPreference returns this same object on every call.
     */
    public static final Prefs prefs = new Prefs(null);

    public static Prefs getPreference() {
        return prefs;
    }
}
