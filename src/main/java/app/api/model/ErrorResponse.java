/*
 * Holds the message field of an error body, filled by Gson from the JSON key message, with value
 * equality: two instances match when their messages are equal or both null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {
    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof ErrorResponse && Intrinsics.areEqual(message, ((ErrorResponse) object).message);
    }

    @Override
    public int hashCode() {
        return message != null ? message.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ErrorResponse(message=" + message + ")";
    }
}
