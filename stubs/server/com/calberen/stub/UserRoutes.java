/*
 * Answers customer, device and list calls by reading and changing server.data in place, so a
 * change holds for later requests, and gives null for a path it does not know. lists picks where
 * favourites and alerts live: under customerAlerts when userId matches a customer, else under
 * deviceAlerts, keyed by a positive userId or by "device:" and the deviceId. Login and sign-up end
 * in loggedIn, which merges a device user's lists into the customer's, skipping products already
 * there, and then deletes that device entry. add never adds a second item for a productId already
 * in the list, and an unknown customer gets {"exception": true}. products scans every product for
 * each id in turn, so its list follows the order of the ids.
 */
package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

/**
 * Part of the backend stand-in (see StubServer): customers' login, sign-up, password and profile
 * ("users", passwords in "userPasswords", reset requests in "passwordResets"); device registration
 * ("deviceRegistrations"); favourites and alerts kept per customer ("customerAlerts"), else
 * per device user or device ("deviceAlerts"), and taken into the customer's at login; suggested
 * products ("favouriteDefaults", "alertDefaults") and the products of a list, from "products";
 * notification landing pages ("notificationPages"), the notification type images
 * ("notificationTypes") and the removal of a device's push alert subscriptions.
 */
class UserRoutes {

    static Object answer(StubServer server, StubServer.Request request) {
        switch (request.path) {
            case "/customer/login":
                return login(server, request);
            case "/customer/signUp":
                return signUp(server, request);
            case "/customer/loginWithFav":
                return loginWithFavourites(server, request);
            case "/customer/forgotpassword": {
                String email = request.params.get("username");
                if (user(server, email) == null) return result(true);
                server.data.withArray("passwordResets").add(email);
                return result(false);
            }
            case "/customer/updatePassword": {
                String email = request.params.get("username");
                if (user(server, email) == null) return result(true);
                server.data.with("userPasswords").put(email, request.params.get("password"));
                return result(false);
            }
            case "/customer/insertProfile": {
                JsonNode user = server.user(request.params.get("customerId"));
                if (user == null) return result(true);
                ((ObjectNode) user).put("customerName", request.params.get("name"));
                return result(false);
            }
            case "/app/user/register":
                return register(server, request);
            case "/app/favourite/add":
                return add(lists(server, request).withArray("favourites"), request);
            case "/app/favourite/remove":
                remove(lists(server, request).withArray("favourites"), request.params.get("productId"));
                return inserted(true);
            case "/app/alert/add":
                return add(lists(server, request).withArray("pricealert".equals(request.params.get("type")) ? "priceAlerts" : "notifyAlerts"), request);
            case "/app/alert/delete":
                remove(lists(server, request).withArray("priceAlerts"), request.params.get("productId"));
                remove(lists(server, request).withArray("notifyAlerts"), request.params.get("productId"));
                return inserted(true);
            case "/app/favourite/default":
                return products(server, server.data.path("favouriteDefaults"));
            case "/app/alert/default":
                return products(server, server.data.path("alertDefaults").path(request.params.getOrDefault("type", "")));
            case "/app/products": {
                ArrayNode ids = StubServer.MAPPER.createArrayNode();
                for (String id : request.params.getOrDefault("ids", "").split(",")) {
                    if (!id.isEmpty()) ids.add(Integer.parseInt(id));
                }
                return products(server, ids);
            }
            case "/app/notification/landing": {
                JsonNode page = server.data.path("notificationPages").get(request.params.getOrDefault("pageId", ""));
                if (page == null) return null;
                ObjectNode answer = ((ObjectNode) page).deepCopy();
                answer.remove("productIds");
                answer.setAll(products(server, page.path("productIds")));
                return answer;
            }
            case "/app/notification/types":
                return StubServer.MAPPER.createObjectNode().set("notificationTypeToImageMap", server.data.get("notificationTypes"));
            case "/app/notification/alert/remove/": {
                Iterator<JsonNode> subscriptions = server.data.withArray("alertSubscriptions").elements();
                while (subscriptions.hasNext()) {
                    if (subscriptions.next().path("deviceId").asText().equals(request.params.getOrDefault("deviceId", ""))) subscriptions.remove();
                }
                return result(false);
            }
            default:
                return null;
        }
    }

    static ObjectNode result(boolean exception) {
        return StubServer.MAPPER.createObjectNode().put("exception", exception);
    }

    static ObjectNode inserted(boolean inserted) {
        return StubServer.MAPPER.createObjectNode().put("activityInserted", inserted);
    }

    static ObjectNode user(StubServer server, String email) {
        for (JsonNode user : server.data.withArray("users")) {
            if (user.path("userName").asText().equalsIgnoreCase(email)) return (ObjectNode) user;
        }
        return null;
    }

    static ObjectNode newUser(StubServer server, String email, String name, String image) {
        ObjectNode user = server.data.withArray("users").addObject();
        int id = 1;
        for (JsonNode other : server.data.withArray("users")) id = Math.max(id, other.path("customerId").asInt() + 1);
        user.put("customerId", id).put("customerName", name == null ? "" : name).put("userName", email).put("imgUrl", image == null ? "" : image);
        return user;
    }

    /** The login's answer: the customer, with the favourites and alerts of the device's user taken in. */
    static ObjectNode loggedIn(StubServer server, ObjectNode user, String deviceUserId) {
        ObjectNode lists = server.data.with("customerAlerts").with(user.path("customerId").asText());
        if (deviceUserId != null && server.data.with("deviceAlerts").has(deviceUserId)) {
            merge(lists, server.data.with("deviceAlerts").remove(deviceUserId));
        }
        ObjectNode answer = user.deepCopy().put("exception", false);
        answer.set("alertsData", lists.deepCopy());
        return answer;
    }

    static Object login(StubServer server, StubServer.Request request) {
        String email = request.params.get("username");
        ObjectNode user = user(server, email);
        if (request.params.containsKey("socialAccountId")) {
            if (user == null) user = newUser(server, email, request.params.get("name"), request.params.get("image"));
        } else if (user == null || !server.data.with("userPasswords").path(user.path("userName").asText()).asText().equals(request.params.get("password"))) {
            return result(true);
        }
        return loggedIn(server, user, request.params.get("customerIdByDeviceId"));
    }

    static Object signUp(StubServer server, StubServer.Request request) {
        String email = request.params.get("username");
        ObjectNode user = user(server, email);
        if (!request.params.containsKey("socialAccountId")) {
            if (user != null || email == null || email.isEmpty()) return result(true);
            server.data.with("userPasswords").put(email, request.params.get("password"));
        }
        if (user == null) user = newUser(server, email, request.params.get("name"), request.params.get("image"));
        return loggedIn(server, user, request.params.get("customerIdByDeviceId"));
    }

    static Object loginWithFavourites(StubServer server, StubServer.Request request) {
        JsonNode sent = FinderRoutes.parse(request.body);
        ObjectNode user = (ObjectNode) server.user(sent.path("customerId").asText());
        if (user == null) return result(true);
        merge(server.data.with("customerAlerts").with(user.path("customerId").asText()), sent);
        return loggedIn(server, user, null);
    }

    static void merge(ObjectNode into, JsonNode from) {
        for (String list : new String[]{"favourites", "notifyAlerts", "priceAlerts"}) {
            ArrayNode items = into.withArray(list);
            for (JsonNode item : from.path(list)) {
                if (find(items, item.path("productId").asText()) == null) items.add(item);
            }
        }
    }

    static Object register(StubServer server, StubServer.Request request) {
        ObjectNode registrations = server.data.with("deviceRegistrations");
        String device = request.params.getOrDefault("deviceId", "");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("info", registrations.has(device) ? "Already registered" : "Registered");
        if (!registrations.has(device)) registrations.put(device, 5001 + registrations.size());
        return answer.put("intermediateCustomerId", registrations.get(device).asInt());
    }

    /** The lists of the customer, else of the device's user, else of the device. */
    static ObjectNode lists(StubServer server, StubServer.Request request) {
        String userId = request.params.getOrDefault("userId", "0");
        if (server.user(userId) != null) return server.data.with("customerAlerts").with(userId);
        String owner = Integer.parseInt(userId) > 0 ? userId : "device:" + request.params.getOrDefault("deviceId", "");
        return server.data.with("deviceAlerts").with(owner);
    }

    static ObjectNode add(ArrayNode items, StubServer.Request request) {
        String productId = request.params.get("productId");
        if (find(items, productId) == null) {
            ObjectNode item = items.addObject();
            item.put("id", items.size()).put("alertId", items.size()).put("productId", Long.parseLong(productId))
                    .put("finderCategoryId", Long.parseLong(request.params.getOrDefault("categoryId", "0")))
                    .put("startPrice", Long.parseLong(request.params.getOrDefault("price", "0")))
                    .put("createdAt", java.time.LocalDate.now().toString());
        }
        return inserted(true);
    }

    static void remove(ArrayNode items, String productId) {
        JsonNode item = find(items, productId);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) items.remove(i);
        }
    }

    static JsonNode find(ArrayNode items, String productId) {
        for (JsonNode item : items) {
            if (item.path("productId").asText().equals(productId)) return item;
        }
        return null;
    }

    /** The overviews of the products with these ids, as a product list. */
    static ObjectNode products(StubServer server, JsonNode ids) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode list = answer.putArray("products");
        for (JsonNode id : ids) {
            Iterator<java.util.Map.Entry<String, JsonNode>> products = server.data.path("products").fields();
            while (products.hasNext()) {
                java.util.Map.Entry<String, JsonNode> product = products.next();
                JsonNode overview = product.getValue().path("page").path("overviewSpecProductDetail");
                if (overview.path("productId").asInt() != id.asInt()) continue;
                ObjectNode item = ((ObjectNode) overview).deepCopy();
                item.remove("featuredSpecGroups");
                list.add(item.put("endPoint", product.getKey()));
            }
        }
        return answer;
    }
}
