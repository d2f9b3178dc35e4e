/*
 * Answers the stub backend's requests under /app/compare/, choosing by the rest of the path among
 * the landing tabs, popular comparisons, suggestions, a device's recent list and, for anything
 * else, a compare page; paths outside the prefix give null. Each product in a list is built by
 * product from the seed's catalog entry and product page in server.data. A compare page also
 * writes its path to the front of the device's list under recentComparisons in server.data, which
 * recent reads back, so recent gives no comparisons for a device until it has opened a page.
 */
package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see StubServer): the compare pages (/app/compare/{category}/{id}-{id}...),
 * built from the seed's product pages ("products"), catalog ("catalogProducts",
 * "catalogCategories"), user reviews, spec values ("compareSpecs") and popular comparisons
 * ("popularComparisons"); the compare landing tabs and a category's popular comparisons; what can
 * join a comparison; and each device's recent comparisons, kept as it opens compare pages.
 */
class CompareRoutes {

    static final String PREFIX = "/app/compare/";

    static Object answer(StubServer server, StubServer.Request request) {
        String path = request.path;
        if (!path.startsWith(PREFIX)) return null;
        switch (path.substring(PREFIX.length())) {
            case "tabs":
                return tabs(server);
            case "popular":
                return popular(server, request.params.get("categoryId"));
            case "suggestions":
                return suggestions(server, request.params.get("compareId"), ids(request.params.getOrDefault("productIds", ""), ","));
            case "recent":
                return recent(server, request.params.getOrDefault("deviceId", ""));
            default:
                return page(server, path, request.params.getOrDefault("deviceId", ""));
        }
    }

    static List<Integer> ids(String list, String separator) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(separator)) if (!id.isEmpty()) ids.add(Integer.parseInt(id));
        return ids;
    }

    /**
     * For category 5 and ids [12, 34] this gives /app/compare/5/12-34, the form page parses back.
     */
    static String endPoint(long categoryId, List<Integer> ids) {
        StringBuilder sb = new StringBuilder(PREFIX).append(categoryId).append('/');
        for (int i = 0; i < ids.size(); i++) sb.append(i > 0 ? "-" : "").append(ids.get(i));
        return sb.toString();
    }

    static String categoryName(StubServer server, long categoryId) {
        for (JsonNode category : server.data.path("catalogCategories")) {
            if (category.path("categoryId").asLong() == categoryId) return category.path("categoryName").asText();
        }
        return null;
    }

    /** The product as lists show it: as its product page gives it, or else its catalog entry, and its page's end point; null when unknown. */
    static ObjectNode product(StubServer server, int productId) {
        for (JsonNode entry : server.data.path("catalogProducts")) {
            if (entry.path("productId").asInt() != productId) continue;
            ObjectNode product = StubServer.MAPPER.createObjectNode();
            JsonNode page = server.data.path("products").path(entry.path("endPoint").asText()).path("page").path("overviewSpecProductDetail");
            for (String field : new String[]{"productId", "categoryId", "brandName", "displayName", "latestPrice", "expectedPrice",
                    "discontinuedPrice", "specScore", "appPriceStatus", "appPriceText", "thumbImageURL", "smallImageURL", "largeImageURL"}) {
                JsonNode value = (page.isMissingNode() ? entry : page).get(field);
                if (value != null) product.set(field, value);
            }
            product.set("endPoint", entry.get("endPoint"));
            product.put("categoryName", categoryName(server, product.path("categoryId").asLong()));
            return product;
        }
        return null;
    }

    static JsonNode productPage(StubServer server, JsonNode product) {
        return server.data.path("products").path(product.path("endPoint").asText());
    }

    /** The categories that have popular comparisons. */
    static ObjectNode tabs(StubServer server) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode tabs = answer.putArray("tabs");
        server.data.path("popularComparisons").fieldNames().forEachRemaining(id ->
                tabs.addObject().put("categoryId", Long.parseLong(id)).put("categoryName", categoryName(server, Long.parseLong(id))));
        return answer;
    }

    /** A comparison of the category as lists show it: its products and its compare page. */
    static ObjectNode comparison(StubServer server, long categoryId, List<Integer> ids) {
        ObjectNode item = StubServer.MAPPER.createObjectNode();
        ArrayNode products = item.putArray("compareProducts");
        for (int id : ids) products.add(product(server, id));
        item.put("apiEndPoints", endPoint(categoryId, ids));
        return item;
    }

    static List<List<Integer>> popularIds(StubServer server, long categoryId) {
        List<List<Integer>> all = new ArrayList<>();
        for (JsonNode comparison : server.data.path("popularComparisons").path(String.valueOf(categoryId))) {
            List<Integer> ids = new ArrayList<>();
            for (JsonNode id : comparison) ids.add(id.asInt());
            all.add(ids);
        }
        return all;
    }

    /** The popular comparisons of the category, or of each category when none is given. */
    static ObjectNode popular(StubServer server, String categoryId) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("categoryId", categoryId == null ? 0 : Long.parseLong(categoryId));
        ArrayNode headers = answer.putArray("compareHeaders");
        List<String> categories = new ArrayList<>();
        if (categoryId != null) categories.add(categoryId);
        else server.data.path("popularComparisons").fieldNames().forEachRemaining(categories::add);
        for (String category : categories) {
            ObjectNode header = headers.addObject().put("title", "Popular " + categoryName(server, Long.parseLong(category)).toLowerCase() + " comparisons");
            ArrayNode list = header.putArray("compareList");
            for (List<Integer> ids : popularIds(server, Long.parseLong(category))) list.add(comparison(server, Long.parseLong(category), ids));
        }
        return answer;
    }

    /**
     * compareId names the category ("/app/compare/{category}[/...]"); the suggestions are the
     * products compared most often with the given ones in the category's popular comparisons (with
     * none given, those in any), the products the category's others.
     */
    static ObjectNode suggestions(StubServer server, String compareId, List<Integer> ids) {
        long categoryId = Long.parseLong(compareId.substring(PREFIX.length()).split("/")[0]);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (List<Integer> comparison : popularIds(server, categoryId)) {
            boolean related = ids.isEmpty();
            for (int id : ids) related |= comparison.contains(id);
            for (int id : comparison) if (related && !ids.contains(id)) counts.merge(id, 1, Integer::sum);
        }
        List<Integer> suggested = new ArrayList<>(counts.keySet());
        // List.sort is stable, so products with equal counts keep the order they were first
        // counted in; with popular comparisons [1,2], [1,3], [2,3] and ids [1], only the first two
        // are related and 2 and 3 each count 1.
        suggested.sort((a, b) -> counts.get(b) - counts.get(a));
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode suggestions = answer.putArray("suggestions");
        for (int id : suggested) suggestions.add(product(server, id));
        ArrayNode products = answer.putArray("products");
        for (JsonNode entry : server.data.path("catalogProducts")) {
            int id = entry.path("productId").asInt();
            if (entry.path("categoryId").asLong() == categoryId && !ids.contains(id) && !counts.containsKey(id)) products.add(product(server, id));
        }
        return answer;
    }

    /** The compare page at the path; kept as the device's newest recent comparison. */
    static ObjectNode page(StubServer server, String path, String deviceId) {
        String[] parts = path.substring(PREFIX.length()).split("/");
        if (parts.length != 2) return null;
        long categoryId = Long.parseLong(parts[0]);
        List<Integer> ids = ids(parts[1], "-");
        List<ObjectNode> products = new ArrayList<>();
        for (int id : ids) {
            ObjectNode product = product(server, id);
            if (product == null || product.path("categoryId").asLong() != categoryId) return null;
            products.add(product);
        }
        ArrayNode recent = server.data.withObjectProperty("recentComparisons").withArrayProperty(deviceId);
        // Removing any earlier copy of the path before inserting it at index 0 keeps each path
        // once, newest first.
        for (int i = recent.size() - 1; i >= 0; i--) if (recent.get(i).asText().equals(path)) recent.remove(i);
        recent.insert(0, path);

        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.putArray("products").addAll(products);

        Set<String> featured = new LinkedHashSet<>();
        for (ObjectNode product : products) {
            for (JsonNode group : productPage(server, product).path("page").path("overviewSpecProductDetail").path("featuredSpecGroups")) {
                featured.add(group.path("displayName").asText());
            }
        }
        ArrayNode featuredRows = answer.putArray("featuredSpecGroups");
        for (String name : featured) {
            ObjectNode row = featuredRows.addObject().put("displayName", name);
            ArrayNode cells = row.putArray("specGroupOptions");
            for (ObjectNode product : products) {
                JsonNode group = null;
                for (JsonNode g : productPage(server, product).path("page").path("overviewSpecProductDetail").path("featuredSpecGroups")) {
                    if (g.path("displayName").asText().equals(name)) group = g;
                }
                if (group == null) {
                    cells.addNull();
                    continue;
                }
                List<String> values = new ArrayList<>();
                for (JsonNode option : group.path("specGroupOptions")) values.add(option.path("displayValue").asText());
                // The first option's value becomes the heading and the rest are joined: values 8
                // GB, 128 GB, 5G give heading 8 GB and display value 128 GB, 5G.
                cells.addObject().put("headingValue", values.isEmpty() ? "" : values.get(0))
                        .put("displayValue", String.join(", ", values.subList(Math.min(1, values.size()), values.size())))
                        .put("score", group.path("score").asInt());
            }
        }

        Set<String> specs = new LinkedHashSet<>();
        for (int id : ids) server.data.path("compareSpecs").path(String.valueOf(id)).fieldNames().forEachRemaining(specs::add);
        ArrayNode specRows = answer.putArray("specGroups");
        for (String spec : specs) {
            ArrayNode cells = specRows.addObject().put("displayName", spec).putArray("specGroupOptions");
            for (int id : ids) {
                cells.addObject().put("displayName", spec).put("displayValue", server.data.path("compareSpecs").path(String.valueOf(id)).path(spec).asText("-"));
            }
        }

        ArrayNode expert = answer.putArray("expertReviews");
        ArrayNode user = answer.putArray("userReviews");
        ArrayNode prices = answer.putArray("storePrices");
        for (ObjectNode product : products) {
            JsonNode page = productPage(server, product);
            JsonNode review = page.path("otherSections").path("expertReviews").path(0);
            if (review.isMissingNode()) expert.addNull();
            else expert.add(review);
            user.add(ProductRoutes.reviews(server, product.path("productId").asText(), 0, 0));
            prices.add(page.path("page").path("productPriceList").isArray() ? page.path("page").path("productPriceList") : StubServer.MAPPER.createArrayNode());
        }

        ObjectNode header = answer.putObject("featuredComparisons").put("title", "Popular comparisons");
        ArrayNode list = header.putArray("compareList");
        for (List<Integer> comparison : popularIds(server, categoryId)) {
            boolean related = false;
            for (int id : ids) related |= comparison.contains(id);
            if (related && !comparison.equals(ids)) list.add(comparison(server, categoryId, comparison));
        }
        return answer;
    }

    /** The device's recent comparisons, the newest first. */
    static ObjectNode recent(StubServer server, String deviceId) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode comparisons = answer.putArray("comparisons");
        for (JsonNode path : server.data.path("recentComparisons").path(deviceId)) {
            ArrayNode products = comparisons.addObject().putArray("basicProductDetails");
            for (int id : ids(path.asText().substring(PREFIX.length()).split("/")[1], "-")) products.add(product(server, id));
        }
        return answer;
    }
}
