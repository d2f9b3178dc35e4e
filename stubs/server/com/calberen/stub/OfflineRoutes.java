package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see StubServer): the offline dealers (city suggestions, stores
 * nearest a place with their prices of a product, a store's page, and orders, kept in
 * "dealerOrders"), the chat invites (the invite page, invite requests kept in "chatInvites", and a
 * user's requests with their place in line) and the smart triggers (a rule of "smartTriggers" that
 * matches the event, once a device), from the server's "dealerCities", "offlineStores",
 * "chatInvitePage" and "smartTriggers" data.
 */
class OfflineRoutes {

    /** How far from the place asked for a store still counts as near, in km. */
    static final double NEAR_KM = 40;

    static Object answer(StubServer server, StubServer.Request request) {
        String path = request.path;
        switch (path) {
            case "/offline/cities":
                return cities(server, request.params.getOrDefault("q", ""));
            case "/offline/stores":
                return stores(server, request);
            case "/offline/order":
                return order(server, request);
            case "/app/chat/invite":
                return server.data.get("chatInvitePage");
            case "/app/chat/userProfile":
                return requestInvite(server, request);
            case "/app/chat/invites":
                return invites(server, request.params.get("userId"));
            case "/app/smartTrigger":
                return smartTrigger(server, request);
        }
        if (path.startsWith("/offline/store/")) {
            JsonNode store = store(server, path.substring("/offline/store/".length()));
            if (store == null) return null;
            ObjectNode answer = StubServer.MAPPER.createObjectNode();
            answer.set("offlineStore", offlineStore(store, request.params.get("productId")));
            return answer;
        }
        return null;
    }

    static ObjectNode cities(StubServer server, String query) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode cities = answer.putArray("cities");
        for (JsonNode city : server.data.withArray("dealerCities")) {
            if (city.path("name").asText().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) cities.add(city);
        }
        return answer;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static JsonNode store(StubServer server, String id) {
        for (JsonNode store : server.data.withArray("offlineStores")) {
            if (store.path("id").asText().equals(id)) return store;
        }
        return null;
    }

    /** The store as the app reads it: its price of the product (0 for none) and its page's end point for that product. */
    static ObjectNode offlineStore(JsonNode store, String productId) {
        ObjectNode answer = ((ObjectNode) store).deepCopy();
        answer.remove("prices");
        answer.remove("id");
        answer.put("price", productId == null ? 0 : store.path("prices").path(productId).asLong());
        answer.put("endPoint", "/offline/store/" + store.path("id").asText() + (productId == null ? "" : "?productId=" + productId));
        return answer;
    }

    /**
     * "pageSize" of the stores within NEAR_KM of "latitude"/"longitude", nearest first, from
     * "offset"; for searchType 1 only those that sell the product "keyword"; and the city nearest
     * the place as the current city.
     */
    static ObjectNode stores(StubServer server, StubServer.Request request) {
        double lat = Double.parseDouble(request.params.get("latitude"));
        double lon = Double.parseDouble(request.params.get("longitude"));
        String productId = "1".equals(request.params.get("searchType")) ? request.params.get("keyword") : null;
        List<JsonNode> near = new ArrayList<>();
        for (JsonNode store : server.data.withArray("offlineStores")) {
            if (productId != null && !store.path("prices").has(productId)) continue;
            if (km(lat, lon, store.path("latitude").asDouble(), store.path("longitude").asDouble()) <= NEAR_KM) near.add(store);
        }
        near.sort(Comparator.comparingDouble(s -> km(lat, lon, s.path("latitude").asDouble(), s.path("longitude").asDouble())));
        int offset = Integer.parseInt(request.params.getOrDefault("offset", "0"));
        int size = Integer.parseInt(request.params.getOrDefault("pageSize", "20"));
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode page = answer.putArray("offlineStores");
        for (int i = offset; i < near.size() && page.size() < size; i++) page.add(offlineStore(near.get(i), productId));
        JsonNode nearest = null;
        for (JsonNode city : server.data.withArray("dealerCities")) {
            if (nearest == null || km(lat, lon, city.path("latitude").asDouble(), city.path("longitude").asDouble())
                    < km(lat, lon, nearest.path("latitude").asDouble(), nearest.path("longitude").asDouble())) nearest = city;
        }
        answer.set("currentCity", nearest);
        return answer;
    }

    /** Keeps an order of a store's product; one without the store, a name or a phone is refused. */
    static Object order(StubServer server, StubServer.Request request) {
        String storeEndPoint = request.params.getOrDefault("store", "");
        JsonNode store = store(server, storeEndPoint.replaceFirst("^/offline/store/", "").replaceFirst("\\?.*", ""));
        String name = request.params.getOrDefault("name", "").trim();
        String phone = request.params.getOrDefault("phone", "").trim();
        if (store == null || name.isEmpty() || phone.isEmpty()) {
            return new StubServer.Refusal(400, StubServer.MAPPER.createObjectNode().put("message", "A store, a name and a phone number are needed."));
        }
        ObjectNode order = StubServer.MAPPER.valueToTree(request.params);
        server.data.withArray("dealerOrders").add(order);
        String product = request.params.getOrDefault("productId", "");
        for (JsonNode page : server.data.path("products")) {
            JsonNode detail = page.path("page").path("overviewSpecProductDetail");
            if (detail.path("productId").asText().equals(product)) product = detail.path("brandName").asText() + " " + detail.path("displayName").asText();
        }
        return StubServer.MAPPER.createObjectNode().put("message", "Thanks " + name + ", " + store.path("name").asText()
                + " will call you on " + phone + " about your " + product + ".");
    }

    /** Keeps an invite request for the user who sends the profile, once per user; a request it doesn't keep fails. */
    static ObjectNode requestInvite(StubServer server, StubServer.Request request) {
        String userId = request.params.getOrDefault("userId", "");
        boolean known = false;
        for (JsonNode invite : server.data.withArray("chatInvites")) known |= invite.path("userId").asText().equals(userId);
        if (!known) {
            ObjectNode invite = StubServer.MAPPER.valueToTree(request.params);
            invite.put("requestedOn", LocalDate.now().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)));
            server.data.withArray("chatInvites").add(invite);
        }
        return StubServer.MAPPER.createObjectNode().put("exception", known);
    }

    /** The user's invite requests, each with its place in line. */
    static ObjectNode invites(StubServer server, String userId) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode().put("title", "Your chat invites");
        ArrayNode nodes = answer.putArray("nodes");
        ArrayNode all = server.data.withArray("chatInvites");
        for (int i = 0; i < all.size(); i++) {
            JsonNode invite = all.get(i);
            if (!invite.path("userId").asText().equals(userId)) continue;
            String who = invite.path("name").asText().isEmpty() ? invite.path("email").asText() : invite.path("name").asText();
            nodes.addObject().put("title", "Requested on " + invite.path("requestedOn").asText() + (who.isEmpty() ? "" : " for " + who))
                    .put("text", "Number " + (i + 1) + " in line. We will tell you when chat opens for you.");
        }
        if (nodes.size() == 0) nodes.addObject().put("title", "No invites requested yet");
        return answer;
    }

    /** The first rule for the event not yet shown to the device, as a trigger to show; else none. */
    static ObjectNode smartTrigger(StubServer server, StubServer.Request request) {
        String event = request.params.getOrDefault("triggerEventName", "");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.putObject("smartTriggerInput").put("triggerEventName", event).put("endPoint", request.params.get("endPoint"));
        ArrayNode shown = server.data.withArray("smartTriggersShown");
        ArrayNode rules = server.data.withArray("smartTriggers");
        for (int i = 0; i < rules.size(); i++) {
            String key = request.params.get("deviceId") + ":" + i;
            boolean seen = false;
            for (JsonNode s : shown) seen |= s.asText().equals(key);
            if (seen || !rules.get(i).path("triggerEventName").asText().equals(event)) continue;
            shown.add(key);
            answer.setAll(((ObjectNode) rules.get(i)).deepCopy());
            answer.put("showTrigger", true);
            return answer;
        }
        answer.put("showTrigger", false);
        return answer;
    }
}
