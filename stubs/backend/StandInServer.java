/*
 * Stand-in for the app's REST backend (app/network/api/BackendApi.java) and card-payment service
 * (PaymentApi.java, see Payments), which can't be had here: one in-memory HTTP server on 127.0.0.1,
 * started from seed.json beside this file, doing the work from the requests. The app's base_url
 * and payment_base_url settings point at it; other paths are the photo storage (S3-style PUT/GET).
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final String PASSWORD_RULE = "(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[^A-Za-z0-9]).{8,}";
    private static volatile StandInServer current;
    private static String seedText;

    private final HttpServer http;
    final SecureRandom random = new SecureRandom();
    final Payments payments = new Payments(this);
    /** The live data: the seed, plus users, cars, orders, chats and reviews as they are made. */
    private JsonObject db;
    /** phone -> {code, expiry millis, wrong tries} */
    private final Map<String, long[]> codes = new HashMap<>();
    private final Map<String, long[]> tokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> storage = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (8089 is what the app's settings name). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        current = server;
        return server;
    }

    public void stop() {
        http.stop(0);
        if (current == this) current = null;
    }

    /** Drops everything made since the start and goes back to the seed. */
    public synchronized void reset() {
        db = JsonParser.parseString(seed()).getAsJsonObject();
        codes.clear();
        tokens.clear();
        refreshTokens.clear();
        storage.clear();
        payments.reset();
        for (String list : new String[]{"users", "cars", "orders", "chats", "reviews"}) {
            if (!db.has(list)) db.add(list, new JsonArray());
        }
        for (JsonElement user : t("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("passwordHash", s(u, "password").isEmpty() ? "" : hash(s(u, "password")));
            u.remove("password");
        }
        makeReviews();
    }

    /** The live data, for tests that set up a case (a config entry, an order status, a blocked chat). */
    public synchronized JsonObject data() {
        return db;
    }

    /** The sign-in code the running server made for a phone number (the real service texts it). */
    public static String codeFor(String phone) {
        StandInServer server = current;
        if (server == null) return null;
        synchronized (server) {
            long[] code = server.codes.get(phoneKey(phone));
            return code == null ? null : String.format("%06d", code[0]);
        }
    }

    /** The stored bytes of an uploaded or posted file, by its storage path (e.g. "UserImages/x.jpg"). */
    public synchronized byte[] stored(String path) {
        return storage.get(path);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + "/ (payment service at /payment/)");
    }

    private static synchronized String seed() {
        if (seedText == null) {
            try {
                InputStream in = StandInServer.class.getResourceAsStream("seed.json");
                if (in == null) {
                    String property = System.getProperty("standin.seed");
                    in = Files.newInputStream(property != null ? Paths.get(property) : findSeed());
                }
                try (InputStream stream = in) {
                    seedText = new String(stream.readAllBytes(), UTF_8);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seedText;
    }

    private static Path findSeed() throws FileNotFoundException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(file)) return file;
        }
        throw new FileNotFoundException("stubs/backend/seed.json");
    }

    // ---- HTTP plumbing

    static final class Http extends RuntimeException {
        final int code;
        final JsonElement body;

        Http(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    static final class Req {
        final String method;
        final String path;
        final HttpExchange exchange;
        final byte[] raw;
        final JsonObject query = new JsonObject();
        /** The JSON object body, or the form fields as strings. */
        final JsonObject body = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            path = uri.getPath().replaceFirst("^/+", "");
            raw = ex.getRequestBody().readAllBytes();
            form(uri.getRawQuery(), query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, UTF_8).trim();
            if (type.contains("x-www-form-urlencoded")) {
                form(text, body);
            } else if (text.startsWith("{")) {
                try {
                    JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
                } catch (JsonParseException | IllegalStateException e) {
                    throw new Http(400, message("The request is invalid."));
                }
            }
        }

        private static void form(String text, JsonObject into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                into.addProperty(URLDecoder.decode(key, UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex);
            Object out;
            synchronized (this) {
                out = route(req);
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "application/octet-stream";
            } else {
                body = GSON.toJson((JsonElement) out).getBytes(UTF_8);
            }
        } catch (Http h) {
            code = h.code;
            body = GSON.toJson(h.body).getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = GSON.toJson(message(String.valueOf(e))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(Req r) {
        String p = r.path;
        if (p.startsWith("payment/")) return payments.handle(r, p.substring("payment/".length()));
        if (!p.startsWith("api/") && !p.equals("token")) return storage(r);
        switch (r.method + " " + p) {
            case "GET api/Configuration/GetConfiguration": return configuration(r);
            case "POST api/User/EasyLogin": return easyLogin(r.body);
            case "POST api/User/VerfiyCode": return verifyCode(r.body);
            case "POST api/User/Login": return login(r.body);
            case "POST api/User/ForgotPassword": return forgotPassword(r.body);
            case "POST api/User/UserProfile": return profile(r.body, user(r));
            case "POST token": return refresh(r.body);
            case "GET api/User/CarsInfo": return ok("", obj("make", db.get("carMakes"), "colors", db.get("carColors")));
            case "POST api/User/UserCar": return saveCar(r.body, user(r), true);
            case "POST api/User/UpdateUserCar": return saveCar(r.body, user(r), false);
            case "POST api/User/DefaultUserCar": return defaultCar(r.body, user(r));
            case "DELETE api/User/DeleteUserCar": return deleteCar(i(r.query, "carId"), user(r));
            case "POST api/Restaurant/GetAllRestaurant": return allRestaurants(r.body);
            case "POST api/Restaurant/SearchAllRestaurant": return search(r.body);
            case "GET api/Restaurant/RestaurantCuisine": return ok("", cuisines());
            case "GET api/Restaurant/RestaurantDetail": return ok("", restaurantDetail(restaurant(i(r.query, "restaurantId"))));
            case "GET api/Restaurant/RestaurantReviews": return reviews(restaurant(i(r.query, "restaurantId")), i(r.query, "PageNumber"));
            case "GET api/Dish/DishDetail": return ok("", dishDetail(i(r.query, "dishId")));
            case "POST api/Order/PlaceOrder": return placeOrder(r.body, user(r));
            case "GET api/Order/MyOrderList": return myOrders(i(r.query, "PageNumber"), user(r));
            case "GET api/Order/OrderDetail": return ok("", orderView(order(i(r.query, "OrderId"), user(r))));
            case "POST api/Order/OrderArrived": return arrived(r.body, user(r));
            case "POST api/Order/OrderPickedup": return pickedUp(order(i(r.query, "OrderId"), user(r)));
            case "POST api/Order/UserOnline": return online(order(i(r.query, "OrderId"), user(r)), Boolean.parseBoolean(s(r.query, "IsOnline")));
            case "GET api/Order/GetOrderChat": return ok("", chat(order(i(r.query, "OrderId"), user(r))));
            case "POST api/Order/OrderChat": return sendChat(r.body, user(r));
            case "POST api/Order/AddReviews": return addReview(r.body, user(r));
            default: throw new Http(404, message("No HTTP resource was found that matches the request URI '" + p + "'."));
        }
    }

    // ---- JSON helpers

    static JsonElement g(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) e = entry.getValue();
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = g(o, key);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    static JsonArray a(JsonObject o, String key) {
        JsonElement e = g(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            Object v = pairs[k + 1];
            o.add((String) pairs[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject message(String text) {
        return obj("message", text);
    }

    static JsonObject ok(String message, JsonElement data) {
        return obj("status", "success", "message", message, "data", data);
    }

    static JsonObject done(String message) {
        return obj("status", "success", "message", message);
    }

    /** An answer the app shows as the server's message: status "error", HTTP 200. */
    static Http fail(String message) {
        return new Http(200, obj("status", "error", "message", message, "data", null));
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    static JsonObject find(JsonArray list, String key, int id) {
        return objects(list).stream().filter(o -> id != 0 && i(o, key) == id).findFirst().orElse(null);
    }

    private JsonArray t(String name) {
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> rows(String name) {
        return objects(t(name)).stream();
    }

    static boolean has(JsonArray list, int value) {
        for (JsonElement e : list) {
            if (e.isJsonPrimitive() && e.getAsDouble() == value) return true;
        }
        return false;
    }

    static int nextId(JsonArray list) {
        return objects(list).stream().mapToInt(o -> i(o, "id")).max().orElse(0) + 1;
    }

    static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String password) {
        return digest("SHA-256", password.getBytes(UTF_8));
    }

    /** "+1 555-123 4567" and "+15551234567" name the same number. */
    static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9+]", "");
    }

    /** Keeps a Base64 image the app posts in storage, under folder/name, and gives back the name. */
    private String keepImage(String value, String folder, String prefix) {
        if (value == null || value.isBlank()) return "";
        if (value.length() < 64 || !value.matches("[A-Za-z0-9+/=\\s]+")) return value;
        String name = prefix + "_" + hex(6) + ".jpg";
        storage.put(folder + "/" + name, Base64.getMimeDecoder().decode(value));
        return name;
    }

    // ---- Configuration

    private JsonElement configuration(Req r) {
        String version = s(r.query, "versionNo");
        String device = s(r.query, "deviceType");
        List<JsonObject> updates = rows("configuration")
                .filter(c -> (device.isEmpty() || s(c, "deviceType").equals(device)) && newer(s(c, "versionNo"), version))
                .sorted(Comparator.comparingInt(c -> i(c, "updateType")))
                .toList();
        return ok("", array(updates));
    }

    static boolean newer(String version, String than) {
        String[] x = version.split("\\.");
        String[] y = than.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int u = k < x.length ? parse(x[k]) : 0;
            int v = k < y.length ? parse(y[k]) : 0;
            if (u != v) return u > v;
        }
        return false;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- Users, sign-in and tokens

    private int user(Req r) {
        String header = r.header("Authorization");
        long[] token = header == null ? null : tokens.get(header.replaceFirst("(?i)^Bearer\\s+", "").trim());
        if (token == null || token[1] < System.currentTimeMillis()) throw new Http(401, message("Authorization has been denied for this request."));
        return (int) token[0];
    }

    private JsonObject userById(int id) {
        JsonObject u = find(t("users"), "id", id);
        if (u == null) throw new Http(401, message("Authorization has been denied for this request."));
        return u;
    }

    private JsonObject userWhere(String key, String value, int except) {
        for (JsonObject u : objects(t("users"))) {
            String v = key.equals("phoneNumber") ? phoneKey(s(u, key)) : s(u, key);
            if (!value.isEmpty() && v.equalsIgnoreCase(value) && i(u, "id") != except) return u;
        }
        return null;
    }

    private JsonObject newUser() {
        JsonArray users = t("users");
        JsonObject u = obj("id", nextId(users), "fullName", "", "email", "", "phoneNumber", "", "profilePicturePath", "",
                "faceBookId", 0, "customerId", "", "isEmailVerified", false, "passwordHash", "", "deviceToken", "");
        users.add(u);
        return u;
    }

    private JsonObject issueToken(JsonObject u) {
        String access = hex(24);
        String refresh = hex(24);
        long seconds = db.get("tokenSeconds").getAsLong();
        tokens.put(access, new long[]{i(u, "id"), System.currentTimeMillis() + seconds * 1000});
        refreshTokens.put(refresh, i(u, "id"));
        return obj("access_token", access, "token_type", "bearer", "expires_in", String.valueOf(seconds - 1), "refresh_token", refresh);
    }

    /** The user as the app reads it: Data after sign-in (with the token), UserProfileData otherwise. */
    private JsonObject userData(JsonObject u, JsonObject token) {
        String name = s(u, "fullName");
        int space = name.indexOf(' ');
        return obj("id", i(u, "id"), "email", s(u, "email"), "rememberMe", false, "oauthToken", token,
                "fullName", name, "firstName", space < 0 ? name : name.substring(0, space), "lastName", space < 0 ? "" : name.substring(space + 1),
                "password", null, "oldPassword", null, "profilePicturePath", s(u, "profilePicturePath"), "alias", "", "dateOfBrith", "",
                "location", "", "phoneNumber", s(u, "phoneNumber"), "faceBookId", g(u, "faceBookId") == null ? 0 : g(u, "faceBookId").getAsLong(),
                "customerId", s(u, "customerId"), "deviceToken", s(u, "deviceToken"), "isEmailVerified", b(u, "isEmailVerified"),
                "carDetail", cars(i(u, "id")), "foodPicked", foodPicked(i(u, "id")), "paymentPlan", new JsonArray());
    }

    private JsonElement easyLogin(JsonObject body) {
        JsonElement facebook = g(body, "FaceBookId");
        long facebookId = facebook == null ? 0 : facebook.getAsLong();
        // Facebook sign-in, or email sign-up (name and email, no phone): signed in at once.
        if (facebookId != 0 || s(body, "phoneNumber").isEmpty() && !s(body, "email").trim().isEmpty()) {
            String email = s(body, "email").trim().toLowerCase();
            JsonObject u = facebookId == 0 ? null : userWhere("faceBookId", String.valueOf(facebookId), 0);
            if (u == null) u = userWhere("email", email, 0);
            if (u != null && facebookId == 0) throw fail("This email is already registered");
            if (u == null) {
                u = newUser();
                u.addProperty("fullName", s(body, "FullName"));
                u.addProperty("email", email);
                u.addProperty("isEmailVerified", facebookId != 0 && !email.isEmpty());
            }
            u.addProperty("faceBookId", facebookId);
            String image = keepImage(s(body, "profilePicturePath"), "UserImages", "user" + i(u, "id"));
            if (!image.isEmpty()) u.addProperty("profilePicturePath", image);
            u.addProperty("deviceToken", s(body, "deviceToken"));
            return ok("Login successfully", userData(u, issueToken(u)));
        }
        String phone = s(body, "phoneNumber");
        if (phone.replaceAll("[^0-9]", "").length() < 10) throw fail("Please enter a valid phone number");
        codes.put(phoneKey(phone), new long[]{random.nextInt(1_000_000), System.currentTimeMillis() + i(db, "codeMinutes") * 60_000L, 0});
        return ok("A verification code has been sent to " + phone, null);
    }

    private JsonElement verifyCode(JsonObject body) {
        String phone = s(body, "phoneNumber");
        String key = phoneKey(phone);
        long[] code = codes.get(key);
        if (code == null || code[1] < System.currentTimeMillis()) {
            codes.remove(key);
            throw fail("The verification code has expired, please request a new one");
        }
        if (!String.format("%06d", code[0]).equals(s(body, "code").trim())) {
            if (++code[2] >= 5) codes.remove(key);
            throw fail("Invalid verification code");
        }
        codes.remove(key);
        JsonObject u = userWhere("phoneNumber", key, 0);
        if (u == null) {
            u = newUser();
            u.addProperty("phoneNumber", phone);
        }
        return ok("Login successfully", userData(u, issueToken(u)));
    }

    private JsonElement login(JsonObject body) {
        JsonObject u = userWhere("email", s(body, "email").trim(), 0);
        if (u == null || s(u, "passwordHash").isEmpty() || !s(u, "passwordHash").equals(hash(s(body, "password")))) {
            throw fail("Invalid email or password");
        }
        u.addProperty("deviceToken", s(body, "deviceToken"));
        return ok("Login successfully", userData(u, issueToken(u)));
    }

    private JsonElement forgotPassword(JsonObject body) {
        String email = s(body, "Email").trim();
        JsonObject u = userWhere("email", email, 0);
        if (u == null) throw fail("No account is registered with " + email);
        u.addProperty("resetToken", hex(16));
        String text = "A link to reset your password has been sent to " + email;
        return ok(text, obj("success", text));
    }

    private JsonElement refresh(JsonObject body) {
        if (!"refresh_token".equals(s(body, "grant_type"))) {
            throw new Http(400, obj("error", "unsupported_grant_type", "message", "The grant type is not supported."));
        }
        Integer id = refreshTokens.remove(s(body, "refresh_token"));
        if (id == null) throw new Http(400, obj("error", "invalid_grant", "message", "The refresh token is invalid or expired."));
        return issueToken(userById(id));
    }

    private JsonElement profile(JsonObject body, int id) {
        JsonObject u = userById(id);
        String message = "";
        if (g(body, "fullName") != null) {
            String name = s(body, "fullName").trim();
            String email = s(body, "email").trim().toLowerCase();
            String phone = s(body, "phoneNumber").trim();
            String password = s(body, "password");
            if (name.isEmpty()) throw fail("Name is required");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Enter a valid email address");
            if (userWhere("email", email, id) != null) throw fail("This email is already registered");
            if (!phone.isEmpty() && userWhere("phoneNumber", phoneKey(phone), id) != null) throw fail("This phone number is already registered");
            if (!password.isEmpty()) {
                if (!s(u, "passwordHash").isEmpty() && !s(u, "passwordHash").equals(hash(s(body, "oldpassword")))) {
                    throw fail("The current password is incorrect");
                }
                if (!password.matches(PASSWORD_RULE)) {
                    throw fail("The password needs 8 or more characters with a digit, an upper-case letter, a lower-case letter and a special character");
                }
                u.addProperty("passwordHash", hash(password));
            }
            if (!email.equalsIgnoreCase(s(u, "email"))) u.addProperty("isEmailVerified", false);
            u.addProperty("fullName", name);
            u.addProperty("email", email);
            if (!phone.isEmpty()) u.addProperty("phoneNumber", phone);
            String image = keepImage(s(body, "profilePicturePath"), "UserImages", "user" + id);
            if (!image.isEmpty()) u.addProperty("profilePicturePath", image);
            if (g(body, "faceBookId") != null && g(body, "faceBookId").getAsLong() != 0) {
                u.addProperty("faceBookId", g(body, "faceBookId").getAsLong());
            }
            message = "Profile updated successfully";
        }
        if (!s(body, "customerId").isEmpty()) {
            u.addProperty("customerId", s(body, "customerId"));
            message = message.isEmpty() ? "Profile updated successfully" : message;
        }
        return ok(message, userData(u, null));
    }

    // ---- Cars

    private JsonArray cars(int userId) {
        return array(rows("cars").filter(c -> i(c, "userId") == userId).map(JsonObject::deepCopy).toList());
    }

    private JsonObject car(int id, int userId) {
        JsonObject car = find(t("cars"), "id", id);
        if (car == null || i(car, "userId") != userId) throw fail("Car not found");
        return car;
    }

    private void makeDefault(JsonObject car, int userId) {
        for (JsonObject c : objects(t("cars"))) {
            if (i(c, "userId") == userId) c.addProperty("isDefault", c == car);
        }
    }

    private JsonElement saveCar(JsonObject body, int userId, boolean add) {
        String name = s(body, "Name").trim();
        String model = s(body, "Model").trim();
        if (name.isEmpty()) throw fail("Please enter the car's make and model");
        if (!model.matches("\\d{4}")) throw fail("Please enter the model year");
        JsonArray all = t("cars");
        JsonObject car;
        if (add) {
            car = obj("id", nextId(all), "userId", userId, "isDefault", cars(userId).size() == 0, "image", "");
            all.add(car);
        } else {
            car = car(i(body, "Id"), userId);
        }
        car.addProperty("name", name);
        car.addProperty("type", s(body, "Type"));
        car.addProperty("model", model);
        car.addProperty("registrationNo", s(body, "RegistrationNo").trim());
        car.addProperty("color", s(body, "Color"));
        String image = keepImage(s(body, "Image"), "UserCarImages", "car" + i(car, "id"));
        if (!image.isEmpty()) car.addProperty("image", image);
        if (!add && b(body, "IsDefault")) makeDefault(car, userId);
        return ok(add ? "Car added successfully" : "Car updated successfully", cars(userId));
    }

    private JsonElement defaultCar(JsonObject body, int userId) {
        JsonObject car = car(i(body, "Id"), userId);
        if (b(body, "isDefault")) {
            makeDefault(car, userId);
        } else {
            car.addProperty("isDefault", false);
        }
        return ok("Default car updated", cars(userId));
    }

    private JsonElement deleteCar(int id, int userId) {
        JsonObject car = car(id, userId);
        t("cars").remove(car);
        JsonArray left = cars(userId);
        if (b(car, "isDefault") && left.size() > 0) {
            makeDefault(find(t("cars"), "id", i(left.get(0).getAsJsonObject(), "id")), userId);
        }
        return ok("Car deleted successfully", cars(userId));
    }

    // ---- Restaurants, dishes, reviews

    private JsonObject restaurant(int id) {
        JsonObject r = find(t("restaurants"), "id", id);
        if (r == null) throw fail("Restaurant not found");
        return r;
    }

    private JsonObject dish(int id) {
        return find(t("dishes"), "id", id);
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    private double distance(JsonObject r, JsonObject at) {
        return round2(miles(d(at, "latitude"), d(at, "longitude"), d(r, "latitude"), d(r, "longitude")));
    }

    private List<JsonObject> reviewsOf(int restaurantId) {
        return rows("reviews").filter(v -> i(v, "restaurantId") == restaurantId)
                .sorted(Comparator.comparing((JsonObject v) -> s(v, "reviewDate")).reversed()).toList();
    }

    private double score(int restaurantId) {
        return Math.round(reviewsOf(restaurantId).stream().mapToDouble(v -> d(v, "score")).average().orElse(0) * 10) / 10.0;
    }

    private String cuisineNames(JsonObject r) {
        return rows("cuisines").filter(c -> has(a(r, "cuisines"), i(c, "id"))).map(c -> s(c, "name")).reduce((x, y) -> x + ", " + y).orElse("");
    }

    private String timing(JsonObject r) {
        return i(r, "prepMinutes") + " min";
    }

    boolean isOpen(JsonObject r) {
        LocalTime now = LocalTime.now(ZoneId.of(s(db, "timeZone")));
        LocalTime opens = LocalTime.parse(s(r, "opens"));
        LocalTime closes = LocalTime.parse(s(r, "closes"));
        if (opens.equals(closes)) return true;
        return opens.isBefore(closes) ? !now.isBefore(opens) && now.isBefore(closes) : !now.isBefore(opens) || now.isBefore(closes);
    }

    private JsonObject brief(JsonObject r, JsonObject at) {
        int id = i(r, "id");
        return obj("id", id, "logo", s(r, "logo"), "title", s(r, "title"), "cuisines", cuisineNames(r), "deliveryTiming", timing(r),
                "fullAddress", s(r, "fullAddress"), "restaurant_Distance", distance(r, at), "score", score(id),
                "totalReviews", reviewsOf(id).size(), "latitude", s(r, "latitude"), "longitude", s(r, "longitude"));
    }

    private JsonArray dishes(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject x = dish(id.getAsInt());
            out.add(obj("id", i(x, "id"), "logo", s(x, "logo"), "name", s(x, "name"), "price", money(d(x, "price")), "description", s(x, "description")));
        }
        return out;
    }

    private JsonArray cuisines() {
        String base = s(db, "cuisineImageUrl");
        return array(rows("cuisines").map(c -> obj("id", i(c, "id"), "logo", base + s(c, "logo"),
                "backgroundLogo", base + s(c, "backgroundLogo"), "name", s(c, "name"))).toList());
    }

    private boolean matches(JsonObject r, JsonObject filter) {
        JsonArray cuisines = a(filter, "cousin");
        boolean any = cuisines.size() == 0;
        for (JsonElement id : a(r, "cuisines")) {
            any |= has(cuisines, id.getAsInt());
        }
        if (!any) return false;
        int toPrice = i(filter, "toPrice");
        if (toPrice > 0 && rows("dishes").noneMatch(dish -> i(dish, "restaurantId") == i(r, "id")
                && d(dish, "price") >= i(filter, "fromPrice") && d(dish, "price") <= toPrice)) {
            return false;
        }
        int timeTo = i(filter, "timeTo");
        return timeTo <= 0 || i(r, "prepMinutes") >= i(filter, "timeFrom") && i(r, "prepMinutes") <= timeTo;
    }

    private List<JsonObject> byDistance(JsonObject at, Predicate<JsonObject> keep) {
        return rows("restaurants").filter(keep).map(r -> brief(r, at))
                .sorted(Comparator.comparingDouble(r -> d(r, "restaurant_Distance"))).toList();
    }

    /** Sets totalPage/currentPage/next/pervious on the answer and gives back the page's items. */
    static JsonArray page(JsonObject answer, List<JsonObject> items, int page, int size) {
        int total = Math.max(1, (items.size() + size - 1) / size);
        page = Math.max(1, page);
        answer.addProperty("totalPage", total);
        answer.addProperty("currentPage", page);
        answer.addProperty("next", page < total ? String.valueOf(page + 1) : "");
        answer.addProperty("pervious", page > 1 ? String.valueOf(page - 1) : "");
        int from = Math.min(items.size(), (page - 1) * size);
        return array(items.subList(from, Math.min(items.size(), from + size)));
    }

    private JsonElement allRestaurants(JsonObject body) {
        List<JsonObject> hits = byDistance(body, r -> matches(r, body));
        // The app appends each page's nearBy to the ones it shows: page 1 carries them all, later pages none.
        JsonArray nearBy = array(hits.stream().filter(r -> i(body, "pageNumber") <= 1 && d(r, "restaurant_Distance") <= d(db, "nearByMiles")).toList());
        JsonObject answer = ok("", null);
        answer.add("data", obj("nearBy", nearBy, "all", page(answer, hits, i(body, "pageNumber"), i(db, "pageSize"))));
        return answer;
    }

    private JsonElement search(JsonObject body) {
        String word = s(body, "search").trim().toLowerCase();
        return ok("", array(byDistance(body, r -> word.isEmpty() || s(r, "title").toLowerCase().contains(word)
                || cuisineNames(r).toLowerCase().contains(word)
                || rows("dishes").anyMatch(dish -> i(dish, "restaurantId") == i(r, "id")
                        && s(dish, "name").toLowerCase().contains(word)))));
    }

    private JsonObject restaurantDetail(JsonObject r) {
        int id = i(r, "id");
        JsonObject out = obj("id", id, "logo", s(r, "logo"), "title", s(r, "title"), "phone", s(r, "phone"), "latitude", s(r, "latitude"),
                "longitude", s(r, "longitude"), "deliveryTiming", timing(r), "fullAddress", s(r, "fullAddress"),
                "totalReviews", reviewsOf(id).size(), "score", score(id), "bookingfee", d(r, "bookingfee"), "SalesTax", d(r, "salesTax"),
                "isOpen", isOpen(r));
        List<JsonObject> reviews = reviewsOf(id);
        out.add("topPlates", dishes(a(r, "topPlates")));
        out.add("foodCategoryDishes", array(objects(a(r, "categories")).stream()
                .map(c -> obj("name", s(c, "name"), "foodCategoryDish", dishes(a(c, "dishes")))).toList()));
        out.add("timing", a(r, "timing").deepCopy());
        out.add("review", array(reviews.subList(0, Math.min(10, reviews.size()))));
        return out;
    }

    private JsonElement reviews(JsonObject r, int pageNumber) {
        JsonObject answer = ok("", null);
        answer.add("data", obj("allReviews", page(answer, reviewsOf(i(r, "id")), pageNumber, i(db, "reviewPageSize"))));
        return answer;
    }

    private JsonObject dishDetail(int id) {
        JsonObject dish = dish(id);
        if (dish == null) throw fail("Dish not found");
        JsonObject r = restaurant(i(dish, "restaurantId"));
        JsonArray groups = new JsonArray();
        a(dish, "groups").forEach(groupId -> groups.add(find(t("modifierGroups"), "id", groupId.getAsInt()).deepCopy()));
        return obj("id", id, "logo", s(dish, "logo"), "name", s(dish, "name"), "ingredients", s(dish, "ingredients"),
                "description", s(dish, "description"), "price", money(d(dish, "price")), "modifierGroups", groups,
                "restaurant", obj("id", i(r, "id"), "logo", s(r, "logo"), "title", s(r, "title"), "phone", s(r, "phone"),
                        "deliveryTiming", timing(r), "fullAddress", s(r, "fullAddress"), "topPlates", null, "foodCategoryDishes", null,
                        "timing", null, "review", null, "bookingfee", d(r, "bookingfee"), "salesTax", d(r, "salesTax")));
    }

    /** Seed reviews: reviewCounts per restaurant, from reviewers x reviewTemplates, a day apart. */
    private void makeReviews() {
        JsonArray reviews = t("reviews");
        List<JsonObject> people = objects(t("reviewers"));
        List<JsonObject> texts = objects(t("reviewTemplates"));
        LocalDateTime before = LocalDateTime.parse(s(db, "reviewsBefore"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
        for (Map.Entry<String, JsonElement> count : db.getAsJsonObject("reviewCounts").entrySet()) {
            int restaurantId = Integer.parseInt(count.getKey());
            for (int k = 0; k < count.getValue().getAsInt(); k++) {
                JsonObject who = people.get(k % people.size());
                JsonObject text = texts.get((k + restaurantId) % texts.size());
                reviews.add(obj("id", nextId(reviews), "restaurantId", restaurantId, "orderId", 0, "userId", 0, "score", d(text, "score"),
                        "userName", s(who, "name"), "userImage", s(who, "image"), "comment", s(text, "comment"),
                        "reviewDate", ISO.format(before.minusDays(k).toInstant(ZoneOffset.UTC)), "reviewImages", new JsonArray()));
            }
        }
    }

    // ---- Orders

    private JsonObject order(int id, int userId) {
        JsonObject order = find(t("orders"), "id", id);
        if (order == null || i(order, "userId") != userId) throw fail("Order not found");
        return order;
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject out = order.deepCopy();
        out.remove("userOnline");
        return out;
    }

    /** Checks the options picked for one dish against its groups and gives back their fee. */
    private double options(JsonObject dish, JsonArray picked, JsonArray chosen) {
        Map<Integer, Integer> counts = new HashMap<>();
        double fee = 0;
        for (JsonObject selection : objects(picked)) {
            int groupId = i(selection, "Id");
            JsonObject group = find(t("modifierGroups"), "id", groupId);
            if (group == null || !has(a(dish, "groups"), groupId)) throw fail("Those options are not offered with " + s(dish, "name"));
            for (JsonObject option : objects(a(selection, "modifiers"))) {
                JsonObject known = null;
                for (JsonObject m : objects(a(group, "modifiers"))) {
                    if (i(m, "id") == i(option, "id") && i(option, "id") != 0 || i(option, "id") == 0 && s(m, "description").equals(s(option, "name"))) {
                        known = m;
                    }
                }
                if (known == null) throw fail("Unknown option for " + s(group, "name") + ": " + s(option, "name"));
                fee += d(known, "fee");
                chosen.add(obj("name", s(known, "description"), "price", d(known, "fee")));
                counts.merge(groupId, 1, Integer::sum);
            }
        }
        for (JsonElement groupId : a(dish, "groups")) {
            JsonObject group = find(t("modifierGroups"), "id", groupId.getAsInt());
            int n = counts.getOrDefault(groupId.getAsInt(), 0);
            boolean fix = "Fix".equalsIgnoreCase(s(group, "selectionType"));
            int max = fix ? i(group, "fixSelectionValue") : i(group, "maxSelectionValue");
            int min = !b(group, "isRequired") ? 0 : fix ? max : Math.max(1, i(group, "minSelectionValue"));
            if (n < min) throw fail(s(group, "name") + ": please select " + min + " for " + s(dish, "name"));
            if (max > 0 && n > max) throw fail(s(group, "name") + ": you can select up to " + max);
        }
        return fee;
    }

    private JsonElement placeOrder(JsonObject body, int userId) {
        JsonObject u = userById(userId);
        JsonObject r = restaurant(i(body, "RestaurantId"));
        JsonObject car = car(i(body, "UserCarId"), userId);
        JsonArray lines = a(body, "orderDishes");
        if (lines.size() == 0) throw fail("Your cart is empty");
        String pickup = s(body, "PreferredPickupDateTime").trim();
        Instant pickupAt = null;
        if (!pickup.isEmpty()) {
            try {
                pickupAt = LocalDateTime.parse(pickup.replace(' ', 'T'), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]")).toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e) {
                throw fail("Invalid pickup time");
            }
            if (pickupAt.isBefore(Instant.now().minusSeconds(60))) throw fail("Please select future time");
        } else if (!isOpen(r)) {
            throw fail(s(r, "title") + " is closed now");
        }
        if (!payments.hasDefaultSource(s(u, "customerId"))) throw fail("Please pick payment card");
        JsonArray orders = t("orders");
        int id = nextId(orders);
        JsonArray dishes = new JsonArray();
        double dishPrice = 0, extraPrice = 0;
        int items = 0;
        for (JsonObject line : objects(lines)) {
            JsonObject dish = dish(i(line, "Id"));
            if (dish == null || i(dish, "restaurantId") != i(r, "id")) throw fail("A dish in your cart is not on the menu of " + s(r, "title"));
            int quantity = i(line, "Quantity");
            if (quantity < 1) throw fail("Quantity must be at least 1");
            JsonArray chosen = new JsonArray();
            double fee = options(dish, a(line, "ModifierGroup"), chosen);
            dishPrice += d(dish, "price") * quantity;
            extraPrice += fee * quantity;
            items += quantity;
            dishes.add(obj("quantity", quantity, "id", dishes.size() + 1, "orderId", id, "dishId", i(dish, "id"), "name", s(dish, "name"),
                    "logo", s(dish, "logo"), "totalPrice", money((d(dish, "price") + fee) * quantity), "extras", new JsonArray(),
                    "modifiers", chosen, "instructions", s(line, "Instructions")));
        }
        double subTotal = round2(dishPrice + extraPrice);
        double tax = round2(subTotal * d(r, "salesTax") / 100);
        double fee = d(r, "bookingfee");
        Instant ready = Instant.now().plusSeconds(60L * i(r, "prepMinutes"));
        if (pickupAt != null && pickupAt.isAfter(ready)) ready = pickupAt;
        String now = now();
        JsonObject order = obj("id", id, "orderNo", 1000 + id, "prefixedOrderNo", "DT-" + (1000 + id), "userId", userId,
                "subTotal", money(subTotal), "total", money(subTotal + tax + fee), "dishPrice", round2(dishPrice), "extraPrice", round2(extraPrice),
                "transactionId", "", "paymentId", 0, "bookingfee", money(fee), "tax", money(tax), "salesTax", s(r, "salesTax"),
                "deliveryTime", timing(r), "address", s(r, "fullAddress"), "paymentType", "Card", "notes", s(body, "Notes"),
                "restaurantId", String.valueOf(i(r, "id")), "restaurantName", s(r, "title"), "restaurantLogo", s(r, "logo"),
                "restaurantPhone", s(r, "phone"), "latitude", s(r, "latitude"), "longitude", s(r, "longitude"),
                "showTime", String.valueOf(pickupAt == null), "estimatedTime", String.valueOf(i(r, "prepMinutes")),
                "preferredPicTime", pickupAt == null ? "" : ISO.format(pickupAt), "getEstimatedDateTime", ISO.format(ready),
                "getPreferredPickupDateTime", pickupAt == null ? "" : ISO.format(pickupAt), "reason", "", "createdat", now, "updatedat", now,
                "status", 1, "userCarId", i(car, "id"), "isblockedMessages", false, "isAlreadyReviews", false, "arrivalReported", false,
                "orderStatusapprovals", obj("id", 0, "facing", ""), "orderDishes", dishes, "item", items,
                "usercar", obj("id", i(car, "id"), "image", s(car, "image"), "type", s(car, "type"), "model", s(car, "model"),
                        "name", s(car, "name"), "color", s(car, "color"), "registrationNo", s(car, "registrationNo"), "userId", userId),
                "userOnline", false);
        orders.add(order);
        return ok("Order placed successfully", obj("success", "Order placed successfully"));
    }

    private JsonElement myOrders(int pageNumber, int userId) {
        List<JsonObject> mine = rows("orders").filter(o -> i(o, "userId") == userId)
                .sorted(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed())
                .map(o -> obj("id", i(o, "id"), "orderNo", i(o, "orderNo"), "restaurantName", s(o, "restaurantName"),
                        "prefixedOrderNo", s(o, "prefixedOrderNo"), "restaurantLogo", s(o, "restaurantLogo"), "restaurantPhone", s(o, "restaurantPhone"),
                        "total", s(o, "total"), "createdat", s(o, "createdat"), "item", i(o, "item"), "status", i(o, "status")))
                .toList();
        JsonObject answer = ok("", null);
        answer.add("data", page(answer, mine, pageNumber, i(db, "orderPageSize")));
        return answer;
    }

    private JsonArray foodPicked(int userId) {
        Set<Integer> seen = new LinkedHashSet<>();
        rows("orders").filter(o -> i(o, "userId") == userId)
                .sorted(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed())
                .forEach(o -> a(o, "orderDishes").forEach(line -> seen.add(i(line.getAsJsonObject(), "dishId"))));
        return array(seen.stream().limit(10).map(id -> dish(id)).filter(dish -> dish != null)
                .map(dish -> obj("id", i(dish, "id"), "name", s(dish, "name"), "price", money(d(dish, "price")), "logo", s(dish, "logo")))
                .toList());
    }

    private JsonElement arrived(JsonObject body, int userId) {
        JsonObject order = order(i(body, "orderId"), userId);
        String facing = s(body, "orderStatus").trim();
        if (i(order, "status") == 7) throw fail("This order has already been picked up");
        if (facing.isEmpty()) throw fail("Please choose where you are parked");
        order.addProperty("arrivalReported", true);
        order.add("orderStatusapprovals", obj("id", i(order, "id"), "facing", facing));
        order.addProperty("updatedat", now());
        return done("Location shared successfully");
    }

    private JsonElement pickedUp(JsonObject order) {
        if (i(order, "status") == 7) throw fail("This order has already been picked up");
        order.addProperty("status", 7);
        order.addProperty("updatedat", now());
        return done("Order Picked Up Successfully!");
    }

    private JsonElement online(JsonObject order, boolean online) {
        order.addProperty("userOnline", online);
        return done(online ? "You are online" : "You are offline");
    }

    private JsonObject chat(JsonObject order) {
        List<JsonObject> lines = rows("chats").filter(c -> i(c, "orderId") == i(order, "id")).toList();
        return obj("chat", array(lines), "isBlock", b(order, "isblockedMessages"));
    }

    private JsonElement sendChat(JsonObject body, int userId) {
        JsonObject order = order(i(body, "orderId"), userId);
        String text = s(body, "message").trim();
        if (b(order, "isblockedMessages")) throw fail("Messages are blocked for this order");
        if (text.isEmpty()) throw fail("Type Message First!");
        JsonArray chats = t("chats");
        int restaurantId = i(order, "restaurantId");
        chats.add(obj("id", nextId(chats), "senderId", userId, "receiverId", restaurantId, "time", now(), "readIt", false,
                "orderId", i(order, "id"), "restaurantId", restaurantId, "message", text));
        return ok("Message sent", chat(order));
    }

    private JsonElement addReview(JsonObject body, int userId) {
        JsonObject u = userById(userId);
        JsonObject order = order(i(body, "orderId"), userId);
        double score = d(body, "reviewScore");
        if (b(order, "isAlreadyReviews")) throw fail("You have already reviewed this order");
        if (score < 1 || score > 5) throw fail("Please rate the order");
        JsonArray images = new JsonArray();
        for (JsonElement key : a(body, "images")) {
            String name = key.getAsString();
            images.add(obj("id", images.size() + 1, "image", name.substring(name.lastIndexOf('/') + 1)));
        }
        JsonArray reviews = t("reviews");
        reviews.add(obj("id", nextId(reviews), "restaurantId", i(order, "restaurantId"), "orderId", i(order, "id"), "userId", userId,
                "score", score, "userName", s(u, "fullName"), "userImage", s(u, "profilePicturePath"), "comment", s(body, "comment").trim(),
                "reviewDate", now(), "reviewImages", images));
        order.addProperty("isAlreadyReviews", true);
        return done("Review Submitted Successfully!");
    }

    // ---- Storage (S3-style objects: PUT /bucket/key, GET /bucket/key)

    private Object storage(Req r) {
        if (r.method.equals("PUT")) {
            // Only the presence of an Authorization header is checked. S3, unlike this stub,
            // verifies the request signature and rejects a PUT whose signature does not match.
            if (r.header("Authorization") == null) throw new Http(403, message("Access Denied"));
            String sha = String.valueOf(r.header("x-amz-content-sha256"));
            byte[] data = sha.startsWith("STREAMING-") || String.valueOf(r.header("Content-Encoding")).contains("aws-chunked") ? unchunk(r.raw) : r.raw;
            storage.put(r.path, data);
            r.exchange.getResponseHeaders().set("ETag", "\"" + digest("MD5", data) + "\"");
            return new byte[0];
        }
        byte[] data = storage.get(r.path);
        // Errors here come back as a JSON message, whereas S3 answers with an XML error document
        // (for a missing key, code NoSuchKey).
        if (!r.method.equals("GET") || data == null) throw new Http(404, message("The specified key does not exist."));
        return data;
    }

    /** Body of an aws-chunked upload: "size-in-hex;chunk-signature=...\r\n" + bytes + "\r\n", ending with size 0. */
    static byte[] unchunk(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int p = 0;
        while (p < raw.length) {
            int end = p;
            while (end + 1 < raw.length && !(raw[end] == '\r' && raw[end + 1] == '\n')) {
                end++;
            }
            // Only the hex size before the first ";" is read, so each chunk-signature is dropped
            // unchecked. S3, unlike this stub, verifies every chunk signature of a streaming
            // signed upload.
            int size = Integer.parseInt(new String(raw, p, end - p, java.nio.charset.StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            p = end + 2;
            if (size == 0) break;
            out.write(raw, p, size);
            p += size + 2;
        }
        return out.toByteArray();
    }
}
