/*
 * Stand-in for the app's REST backend and card-payment service, which can't be had here; this part
 * is the payment service (app/network/api/PaymentApi.java, Stripe-style v1 paths under /payment/
 * of StandInServer). Customers and cards live in memory; card details are kept plainly, and
 * nothing is ever charged or reported as paid.
 */
package backend;

import static backend.StandInServer.a;
import static backend.StandInServer.obj;
import static backend.StandInServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

final class Payments {

    private final StandInServer server;
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> methods = new LinkedHashMap<>();

    Payments(StandInServer server) {
        this.server = server;
    }

    void reset() {
        customers.clear();
        methods.clear();
        // A seeded user with a customerId has that customer here, with no cards.
        for (JsonElement user : a(server.data(), "users")) {
            JsonObject u = user.getAsJsonObject();
            String id = s(u, "customerId");
            if (!id.isEmpty()) customers.put(id, customer(id, s(u, "email"), s(u, "fullName"), ""));
        }
    }

    private static JsonObject customer(String id, String email, String name, String description) {
        return obj("id", id, "email", email, "name", name, "description", description,
                "created", System.currentTimeMillis() / 1000, "default_source", "", "cards", new JsonArray());
    }

    boolean hasDefaultSource(String customerId) {
        JsonObject customer = customers.get(customerId);
        return customer != null && !s(customer, "default_source").isEmpty();
    }

    static StandInServer.Http error(int code, String type, String message) {
        return new StandInServer.Http(code, obj("error", obj("type", type, "message", message)));
    }

    JsonElement handle(StandInServer.Req r, String path) {
        // Only a "Bearer" prefix is stripped from the header. A key sent by HTTP Basic auth, which
        // the Stripe API also accepts, therefore fails the key check below in this stub.
        String key = String.valueOf(r.header("Authorization")).replaceFirst("(?i)^Bearer\\s+", "");
        JsonObject seed = server.data();
        String[] p = path.split("/");
        boolean post = r.method.equals("POST");
        if (!key.equals(s(seed, "paymentSecretKey")) && !(path.equals("payment_methods") && key.equals(s(seed, "paymentPublishableKey")))) {
            throw error(401, "invalid_request_error", "Invalid API Key provided: " + key);
        }
        if (post && path.equals("payment_methods")) return createMethod(r.body);
        if (post && path.equals("customers")) {
            String id = "cus_" + server.hex(7);
            customers.put(id, customer(id, s(r.body, "email"), s(r.body, "name"), s(r.body, "description")));
            return view(customers.get(id));
        }
        if (p[0].equals("customers") && p.length >= 2) {
            JsonObject customer = customers.get(p[1]);
            if (customer == null) throw error(404, "invalid_request_error", "No such customer: '" + p[1] + "'");
            if (p.length == 2 && !post) return view(customer);
            if (p.length == 2) {
                String source = s(r.body, "default_source");
                if (!source.isEmpty() && !contains(a(customer, "cards"), source)) {
                    throw error(400, "invalid_request_error", "No such source: '" + source + "'");
                }
                customer.addProperty("default_source", source);
                return view(customer);
            }
            if (post && p.length == 3 && p[2].equals("sources")) return attach(customer, s(r.body, "card"));
        }
        if (post && p.length == 3 && p[0].equals("payment_methods") && p[2].equals("detach")) return detach(p[1]);
        throw error(404, "invalid_request_error", "Unrecognized request URL (" + r.method + ": /v1/" + path + ")");
    }

    private static boolean contains(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    private static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "Visa";
        if (two >= 51 && two <= 55 || four >= 2221 && four <= 2720) return "MasterCard";
        if (two == 34 || two == 37) return "American Express";
        if (number.startsWith("6011") || two == 65) return "Discover";
        return two == 35 ? "JCB" : two == 30 || two == 36 || two == 38 ? "Diners Club" : "Unknown";
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int k = 0; k < number.length(); k++) {
            int digit = number.charAt(number.length() - 1 - k) - '0';
            sum += k % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private JsonElement createMethod(JsonObject body) {
        // Any type other than card gets a 400 here, whereas the Stripe API also creates other
        // payment-method types.
        if (!"card".equals(s(body, "type"))) throw error(400, "invalid_request_error", "Only card payment methods are supported");
        String number = s(body, "card[number]").replaceAll("[\\s-]", "");
        int month = StandInServer.i(body, "card[exp_month]");
        int year = StandInServer.i(body, "card[exp_year]");
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw error(402, "card_error", "Your card number is incorrect.");
        if (month < 1 || month > 12 || year * 12 + month < thisMonth) throw error(402, "card_error", "Your card's expiration date is incorrect.");
        if (!s(body, "card[cvc]").matches("\\d{3,4}")) throw error(402, "card_error", "Your card's security code is incorrect.");
        String id = "pm_" + server.hex(8);
        methods.put(id, obj("id", id, "number", number, "exp_month", month, "exp_year", year, "brand", brand(number),
                "last4", number.substring(number.length() - 4), "customer", null));
        return method(methods.get(id));
    }

    private JsonElement attach(JsonObject customer, String methodId) {
        JsonObject m = methods.get(methodId);
        if (m == null) throw error(404, "invalid_request_error", "No such token: '" + methodId + "'");
        String owner = s(m, "customer");
        if (!owner.isEmpty() && !owner.equals(s(customer, "id"))) {
            throw error(400, "invalid_request_error", "This card is already attached to another customer.");
        }
        if (s(m, "number").equals("4000000000000002")) throw error(402, "card_error", "Your card was declined.");
        m.addProperty("customer", s(customer, "id"));
        if (!contains(a(customer, "cards"), methodId)) a(customer, "cards").add(methodId);
        if (s(customer, "default_source").isEmpty()) customer.addProperty("default_source", methodId);
        return card(m);
    }

    private JsonElement detach(String methodId) {
        JsonObject m = methods.get(methodId);
        if (m == null) throw error(404, "invalid_request_error", "No such PaymentMethod: '" + methodId + "'");
        JsonObject customer = customers.get(s(m, "customer"));
        if (customer == null) {
            throw error(400, "invalid_request_error", "The payment method you provided is not attached to a customer so detachment is impossible.");
        }
        JsonArray cards = a(customer, "cards");
        for (int k = 0; k < cards.size(); k++) {
            if (cards.get(k).getAsString().equals(methodId)) cards.remove(k);
        }
        if (s(customer, "default_source").equals(methodId)) {
            customer.addProperty("default_source", cards.size() > 0 ? cards.get(0).getAsString() : "");
        }
        m.add("customer", null);
        return method(m);
    }

    private static JsonObject card(JsonObject m) {
        return obj("id", s(m, "id"), "object", "card", "brand", s(m, "brand"), "last4", s(m, "last4"),
                "exp_month", StandInServer.i(m, "exp_month"), "exp_year", StandInServer.i(m, "exp_year"), "customer", s(m, "customer"));
    }

    /**
     * The payment method returned here carries only id, object, type, customer and a few card
     * fields. Stripe's PaymentMethod object also has fields such as billing_details, created,
     * livemode and metadata, which this stub never sends.
     */
    private static JsonObject method(JsonObject m) {
        return obj("id", s(m, "id"), "object", "payment_method", "type", "card", "customer", s(m, "customer").isEmpty() ? null : s(m, "customer"),
                "card", obj("brand", s(m, "brand"), "last4", s(m, "last4"), "exp_month", StandInServer.i(m, "exp_month"), "exp_year", StandInServer.i(m, "exp_year")));
    }

    private static JsonObject list(JsonArray data, String url) {
        return obj("object", "list", "data", data, "has_more", false, "total_count", data.size(), "url", url);
    }

    private JsonObject view(JsonObject c) {
        String id = s(c, "id");
        JsonArray cards = new JsonArray();
        // The default source is listed first, then the others in the order they were added.
        String defaultSource = s(c, "default_source");
        if (!defaultSource.isEmpty()) cards.add(card(methods.get(defaultSource)));
        a(c, "cards").forEach(m -> {
            if (!m.getAsString().equals(defaultSource)) cards.add(card(methods.get(m.getAsString())));
        });
        return obj("id", id, "object", "customer", "account_balance", 0, "address", null, "balance", 0, "created", c.get("created"),
                "currency", null, "default_source", defaultSource, "delinquent", false, "description", s(c, "description"),
                "discount", null, "email", s(c, "email"), "invoice_prefix", id.substring(4, 12).toUpperCase(),
                "invoice_settings", obj("custom_fields", null, "default_payment_method", null, "footer", null), "livemode", false,
                "metadata", new JsonObject(), "name", s(c, "name"), "phone", null, "preferred_locales", new JsonArray(), "shipping", null,
                "sources", list(cards, "/v1/customers/" + id + "/sources"), "subscriptions", list(new JsonArray(), "/v1/customers/" + id + "/subscriptions"),
                "tax_exempt", "none", "tax_ids", list(new JsonArray(), "/v1/customers/" + id + "/tax_ids"), "tax_info", null, "tax_info_verification", null);
    }
}
