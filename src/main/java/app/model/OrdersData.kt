/*
 * Holds one order as decoded from JSON by Gson. Each property is bound to a JSON key through
 * @SerializedName, and nested objects become OrderStatusApprovals, a list of OrderDish and
 * UserCar. Several keys differ from their property names, for example "latitude" maps to
 * restaurantLatitude, "reason" to rejectReason and "createdat" to createDate. Renaming a property
 * is therefore safe, but the annotation value must stay equal to the key the server sends.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Money values come in two forms: subTotal, total, bookingfee, tax and salesTax are Strings, while
 * dishPrice and extraPrice are Doubles, so totals must be parsed before arithmetic. When Gson
 * builds this class it sets fields by reflection, so a key missing from the JSON leaves its
 * property null, zero or false even though the Kotlin type is non-null. Equality and copy() cover
 * every constructor property, including the nested objects and the dish list.
 */
data class OrdersData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("orderNo")
    val orderNo: Int,

    @SerializedName("prefixedOrderNo")
    val prefixedOrderNo: String,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("subTotal")
    val subTotal: String,

    @SerializedName("total")
    val total: String,

    @SerializedName("dishPrice")
    val dishPrice : Double,

    @SerializedName("extraPrice")
    val extraPrice : Double,

    @SerializedName("transactionId")
    val transactionId: String,

    @SerializedName("paymentId")
    val paymentId: Int,

    @SerializedName("bookingfee")
    val bookingfee: String,

    @SerializedName("tax")
    val tax: String,

    @SerializedName("salesTax")
    val salesTax: String,

    @SerializedName("deliveryTime")
    val deliveryTime: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("paymentType")
    val paymentType: String,

    @SerializedName("notes")
    val notes: String,

    @SerializedName("restaurantId")
    val restaurantId: String,

    @SerializedName("restaurantName")
    val restaurantName: String,

    @SerializedName("restaurantLogo")
    val restaurantLogo: String,

    @SerializedName("restaurantPhone")
    val restaurantPhone: String,

    @SerializedName("latitude")
    val restaurantLatitude: String,

    @SerializedName("longitude")
    val restaurantLongitude: String,

    @SerializedName("showTime")
    val showTime: String,

    @SerializedName("estimatedTime")
    val estimatedTime: String,

    @SerializedName("preferredPicTime")
    val preferredPicTime: String,

    @SerializedName("getEstimatedDateTime")
    val getEstimatedTime: String,

    @SerializedName("getPreferredPickupDateTime")
    val getPreferredPicTime: String,

    @SerializedName("reason")
    val rejectReason: String,

    @SerializedName("createdat")
    val createDate: String,

    @SerializedName("updatedat")
    val updateDate: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("userCarId")
    val userCarId: Int,

    @SerializedName("isblockedMessages")
    val isBlockedMessages: Boolean,

    @SerializedName("isAlreadyReviews")
    val isAlreadyReviews: Boolean,

    @SerializedName("arrivalReported")
    val arrivalReported: Boolean,

    @SerializedName("orderStatusapprovals")
    val orderStatusapprovals: OrderStatusApprovals,

    @SerializedName("orderDishes")
    val orderDishes: List<OrderDish>,

    @SerializedName("usercar")
    val userCar: UserCar,
)
