package app.common.state;

/**
 * Session state: stored values read through Prefs, plus search and car choices kept only in static
 * fields for the process lifetime.
 */
public final class AppSession {

    public static final class Prefs {
        public final String getAuthToken() {
            // Missing keys give "", so callers must treat an empty token as no session.
            String value = a.h.a.c.e.r.b.b("authToken", "");
            m.j.b.e_2.a(value, "Prefs.getString(Auth_Token, \"\")");
            return value;
        }

        public final String getRefreshToken() {
            String value = a.h.a.c.e.r.b.b("refreshToken", "");
            m.j.b.e_2.a(value, "Prefs.getString(Refresh_Token, \"\")");
            return value;
        }

        public final String getCustomerId() {
            String value = a.h.a.c.e.r.b.b("customerId", "");
            m.j.b.e_2.a(value, "Prefs.getString(Customer_Id, \"\")");
            return value;
        }

        public final String getFullName() {
            String value = a.h.a.c.e.r.b.b("fullName", "");
            m.j.b.e_2.a(value, "Prefs.getString(Full_Name, \"\")");
            return value;
        }

        public final String getEmail() {
            String value = a.h.a.c.e.r.b.b("email", "");
            m.j.b.e_2.a(value, "Prefs.getString(Email, \"\")");
            return value;
        }

        public final String getPhoneNumber() {
            String value = a.h.a.c.e.r.b.b("phoneNumber", "");
            m.j.b.e_2.a(value, "Prefs.getString(Phone_Number, \"\")");
            return value;
        }

        public final String getDefaultCarImage() {
            String value = a.h.a.c.e.r.b.b("defaultCarImage", "");
            m.j.b.e_2.a(value, "Prefs.getString(Default_Car_Image, \"\")");
            return value;
        }

        public final String getCarsList() {
            String value = a.h.a.c.e.r.b.b("carsList", "");
            m.j.b.e_2.a(value, "Prefs.getString(Cars_List, \"\")");
            return value;
        }

        public final String getDefaultCarName() {
            String value = a.h.a.c.e.r.b.b("defaultCarName", "");
            m.j.b.e_2.a(value, "Prefs.getString(Default_Car_Name, \"\")");
            return value;
        }

        public final String getOrderRestaurantName() {
            String value = a.h.a.c.e.r.b.b("orderRestaurantName", "");
            m.j.b.e_2.a(value, "Prefs.getString(Order_Restaurant_Name, \"\")");
            return value;
        }

        public final String getOrderRestaurantImage() {
            String value = a.h.a.c.e.r.b.b("orderRestaurantImage", "");
            m.j.b.e_2.a(value, "Prefs.getString(Order_Restaurant_Image, \"\")");
            return value;
        }

        public final String getOrderRestaurantLocation() {
            String value = a.h.a.c.e.r.b.b("orderRestaurantLocation", "");
            m.j.b.e_2.a(value, "Prefs.getString(Order_Restaurant_Location, \"\")");
            return value;
        }

        public final String getOrderRestaurantFee() {
            String value = a.h.a.c.e.r.b.b("orderRestaurantFee", "");
            m.j.b.e_2.a(value, "Prefs.getString(Order_Restaurant_Fee, \"\")");
            return value;
        }

        public final String getOrderRestaurantTax() {
            String value = a.h.a.c.e.r.b.b("orderRestaurantTax", "");
            m.j.b.e_2.a(value, "Prefs.getString(Order_Restaurant_Tax, \"\")");
            return value;
        }

        public final String getTotalPrice() {
            // Unlike the other strings this defaults to "0.0", so a parse as a number succeeds
            // with no stored total.
            String value = a.h.a.c.e.r.b.b("totalPrice", "0.0");
            m.j.b.e_2.a(value, "Prefs.getString(Total_Price, \"0.0\")");
            return value;
        }

        public final int getUserId() {
            // Ids default to 0 when unset; callers must treat 0 as no value.
            return a.h.a.c.e.r.b.a("userId", 0);
        }

        public final int getDefaultCarId() {
            return a.h.a.c.e.r.b.a("defaultCarId", 0);
        }

        public final int getOrderRestaurantId() {
            return a.h.a.c.e.r.b.a("orderRestaurantId", 0);
        }

        public final double getLastLatitude() {
            // Stored as long bits of the double to keep full precision; unset gives 0.0, which
            // callers cannot tell from a real zero coordinate.
            return Double.longBitsToDouble(a.h.a.c.e.r.b.c().getLong("lastLatitude", Double.doubleToLongBits(0.0d)));
        }

        public final double getLastLongitude() {
            return Double.longBitsToDouble(a.h.a.c.e.r.b.c().getLong("lastLongitude", Double.doubleToLongBits(0.0d)));
        }

        public final boolean isShowVerifyEmail() {
            return a.h.a.c.e.r.b.c().getBoolean("showVerifyEmail", false);
        }

        public final int getFilterPriceRange() {
            // Filter ranges default to 1, not 0, when never saved.
            return a.h.a.c.e.r.b.a("filterPriceRange", 1);
        }

        public final int getFilterTimeRange() {
            return a.h.a.c.e.r.b.a("filterTimeRange", 1);
        }

        public final String getFilterCuisinesIds() {
            // Defaults to "[]" so an unset value still reads as an empty list.
            String value = a.h.a.c.e.r.b.b("filterCuisinesIds", "[]");
            m.j.b.e_2.a(value, "Prefs.getString(Filter_Cuisines_Ids, \"[]\")");
            return value;
        }

        public final String getLastLocationName() {
            String value = a.h.a.c.e.r.b.b("lastLocationName", "");
            m.j.b.e_2.a(value, "Prefs.getString(Last_Location_Name, \"\")");
            return value;
        }

        public final String getSearchQuery() {
            // The search query is kept in the static field fullName, not in preferences, so it is
            // lost when the process ends.
            return AppSession.fullName;
        }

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
         * Setters reject null so the static fields always hold a string, "" at start.
         */
        public final void setSearchQuery(String str) {
            if (str != null) {
                AppSession.fullName = str;
                return;
            }
            m.j.b.e_2.a("<set-?>");
            throw null;
        }

        public final void setSearchLocation(String str) {
            if (str != null) {
                AppSession.searchLocation = str;
                return;
            }
            m.j.b.e_2.a("<set-?>");
            throw null;
        }

        public final void setSelectedCity(String str) {
            if (str != null) {
                AppSession.selectedCity = str;
                return;
            }
            m.j.b.e_2.a("<set-?>");
            throw null;
        }

        public final void setSelectedCar(String str) {
            if (str != null) {
                AppSession.selectedCar = str;
                return;
            }
            m.j.b.e_2.a("<set-?>");
            throw null;
        }

        public final void setSelectedCarName(String str) {
            if (str != null) {
                AppSession.selectedCarName = str;
                return;
            }
            m.j.b.e_2.a("<set-?>");
            throw null;
        }

        public final String getFacebookEmail() {
            String value = a.h.a.c.e.r.b.b("facebookEmail", "");
            m.j.b.e_2.a(value, "Prefs.getString(Facebook_Email, \"\")");
            return value;
        }

        public final String getFacebookName() {
            String value = a.h.a.c.e.r.b.b("facebookName", "");
            m.j.b.e_2.a(value, "Prefs.getString(Facebook_Name, \"\")");
            return value;
        }

        public final String getFirebaseDeviceToken() {
            String value = a.h.a.c.e.r.b.b("FirebaseDeviceToken", "");
            m.j.b.e_2.a(value, "Prefs.getString(FIREBASE_DEVICE_TOKEN, \"\")");
            return value;
        }

        public Prefs(m.j.b.c marker) {
        }
    }

    public static String searchLocation = "";
    public static String selectedCity = "";
    public static String fullName = "";
    public static String selectedCar = "";
    public static String selectedCarName = "";
    /**
     * Single shared instance; the null marker argument is never used.
     */
    public static final Prefs prefs = new Prefs(null);
}
