package app.api.model;

import a.h.c.b0.c;

import m.j.b.e_2;

/**
 * Error body from the API; only the "message" field is read from the JSON.
 */
public final class ErrorResponse {
    @c("message")
    public String message;

    @Override
    public boolean equals(Object object) {
        // Two responses are equal exactly when their messages are equal, both null included.
        return this == object || object instanceof ErrorResponse && e_2.a(message, ((ErrorResponse) object).message);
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
