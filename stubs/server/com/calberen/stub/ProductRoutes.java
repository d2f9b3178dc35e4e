package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

/**
 * Part of the backend stand-in (see StubServer): the product pages, their other sections (with the
 * newest news story that names the product, and the questions of the product's QnA tag) and
 * galleries, the user reviews (paged, and written ones kept, newest first), a store's prices of a
 * variant and the push alert subscriptions, from the server's "products" (else a page made of the
 * product's "catalogProducts" entry), "productGalleries", "productReviews", "variantPrices" and
 * "alertSubscriptions" data.
 */
class ProductRoutes {

    static Object answer(StubServer server, StubServer.Request request) {
        String path = request.path;
        if (path.startsWith("/product/variants/prices/")) return variantPrices(server, request);
        if (path.equals("/product/reviews")) {
            return reviews(server, request.params.get("productId"), Integer.parseInt(request.params.get("start")), Integer.parseInt(request.params.get("size")));
        }
        if (path.equals("/product/review/write")) return writeReview(server, request);
        if (server.data.path("productGalleries").has(path)) {
            ObjectNode gallery = ((ObjectNode) server.data.get("productGalleries").get(path)).deepCopy();
            for (JsonNode album : gallery.withArray("galleryNodes")) {
                if (album.has("image360Url")) ((ObjectNode) album).put("image360Url", server.baseUrl() + album.get("image360Url").asText());
            }
            return gallery;
        }
        if (path.equals("/app/notification/alert/")) return alertSubscription(server, StubServer.MAPPER.valueToTree(request.params));
        if (path.endsWith("/otherSections") && product(server, path.substring(0, path.length() - "/otherSections".length())) != null) {
            JsonNode product = product(server, path.substring(0, path.length() - "/otherSections".length()));
            ObjectNode sections = ((ObjectNode) product.get("otherSections")).deepCopy();
            String productId = product.path("page").path("overviewSpecProductDetail").path("productId").asText();
            if (server.data.path("productReviews").has(productId)) sections.set("userReviews", reviews(server, productId, 0, 1));
            String name = product.path("page").path("overviewSpecProductDetail").path("brandName").asText() + " "
                    + product.path("page").path("overviewSpecProductDetail").path("displayName").asText();
            for (JsonNode post : server.data.withArray("blogPosts")) {
                if (!sections.has("blogNews") && post.path("category").asText().equals("news") && post.path("headerItemTitle").asText().contains(name)) {
                    sections.set("blogNews", ContentRoutes.storyItem(post, "News"));
                }
            }
            for (JsonNode tag : server.data.withArray("qnaTags")) {
                if (tag.path("product").asBoolean() && tag.path("title").asText().equals(name)) {
                    ObjectNode qna = sections.putObject("qnaSectionResponse").set("tag", tag);
                    qna.set("questions", QnaRoutes.tagQuestions(server.data, request, tag.path("id").asText(), request.params.getOrDefault("userId", "")).get("questions"));
                }
            }
            return sections;
        }
        JsonNode product = product(server, path);
        return product == null ? null : product.get("page");
    }

    /** The product at the page's path: its page in "products", else one made of its catalog entry, with no other sections; null when unknown. */
    static JsonNode product(StubServer server, String path) {
        if (server.data.path("products").has(path)) return server.data.path("products").get(path);
        for (JsonNode entry : server.data.path("catalogProducts")) {
            if (!entry.path("endPoint").asText().equals(path)) continue;
            ObjectNode product = StubServer.MAPPER.createObjectNode();
            product.putObject("page").set("overviewSpecProductDetail", CompareRoutes.product(server, entry.path("productId").asInt()));
            product.putObject("otherSections");
            return product;
        }
        return null;
    }

    /** The product's user reviews: their stats and "size" of them from "start" (0 is the newest). */
    static ObjectNode reviews(StubServer server, String productId, int start, int size) {
        ArrayNode all = server.data.with("productReviews").withArray(productId);
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        double sum = 0;
        int rated = 0;
        for (JsonNode review : all) {
            if (review.path("rating").asDouble() > 0) {
                sum += review.path("rating").asDouble();
                rated++;
            }
        }
        ObjectNode stats = answer.putObject("reviewStats");
        stats.put("averageRating", rated == 0 ? 0 : Math.round(sum / rated * 10) / 10.0);
        stats.put("totalReviews", all.size());
        stats.put("totalRatedReviews", rated);
        ArrayNode page = answer.putArray("userReviewDTOs");
        for (int i = Math.max(start, 0); i < all.size() && page.size() < size; i++) page.add(all.get(i));
        return answer;
    }

    /** Keeps a written review, as the product's newest. */
    static ObjectNode writeReview(StubServer server, StubServer.Request request) {
        ObjectNode review = StubServer.MAPPER.createObjectNode();
        for (String field : new String[]{"title", "content", "userName"}) review.put(field, request.params.get(field));
        review.put("rating", Float.parseFloat(request.params.get("rating")));
        review.put("date", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH)));
        server.data.with("productReviews").withArray(request.params.get("productId")).insert(0, review);
        return StubServer.MAPPER.createObjectNode().put("message", "Thanks, your review is saved.");
    }

    /** /product/variants/prices/{productId}/{variantId}: the offers of the store "storeName" in the colour "color" (hex, no "#"), and the store's colours. */
    static ObjectNode variantPrices(StubServer server, StubServer.Request request) {
        String[] ids = request.path.substring("/product/variants/prices/".length()).split("/");
        JsonNode offers = server.data.path("variantPrices").path(ids[0]).path(ids.length > 1 ? ids[1] : "");
        if (offers.isMissingNode()) return null;
        String store = request.params.get("storeName");
        String color = request.params.get("color");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode colors = answer.putArray("colorVariants");
        ArrayNode prices = answer.putArray("productPriceList");
        for (JsonNode offer : offers) {
            if (store != null && !store.equalsIgnoreCase(offer.path("sourceName").asText())) continue;
            String code = offer.path("colorCode").asText();
            boolean known = false;
            for (JsonNode c : colors) known |= c.path("colorCode").asText().equals(code);
            if (!known) colors.addObject().put("colorCode", code).put("colorName", offer.path("colorName").asText());
            if (color == null || ("#" + color).equalsIgnoreCase(code)) prices.add(offer);
        }
        return answer;
    }

    /** Keeps one push alert subscription a product and user (else device), in place of the one before; unSubscribe=1 removes it. */
    static ObjectNode alertSubscription(StubServer server, JsonNode subscription) {
        Iterator<JsonNode> kept = server.data.withArray("alertSubscriptions").elements();
        while (kept.hasNext()) {
            JsonNode old = kept.next();
            if (old.path("pId").equals(subscription.path("pId")) && owner(old).equals(owner(subscription))) kept.remove();
        }
        if (!subscription.path("unSubscribe").asText().equals("1")) server.data.withArray("alertSubscriptions").add(subscription);
        return UserRoutes.result(false);
    }

    /** A subscription's user: its email, else its device. */
    static String owner(JsonNode subscription) {
        String email = subscription.path("email").asText();
        return email.isEmpty() || email.equals("null") ? "device:" + subscription.path("deviceId").asText() : email;
    }
}
