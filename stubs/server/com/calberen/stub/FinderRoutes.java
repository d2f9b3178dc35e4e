package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see StubServer): the finder's pages and the catalog, filtered,
 * counted, sorted and paged from the seed's categories ("catalogCategories") and products
 * ("catalogProducts"), the search and its suggestions over the same products, the product list
 * pages ("listPages"), and the saved filter ids each device sends.
 */
class FinderRoutes {

    static final String RESULTS = "/app/catalog/results";

    static Object answer(StubServer server, StubServer.Request request) {
        switch (request.path) {
            case "/app/finder/home":
                return server.data.get("finderHome");
            case "/app/finder/category":
                return categoryPage(server, request);
            case "/app/finder/listing":
                return listing(server, request);
            case RESULTS:
                return catalog(server, request);
            case "/searchPage/app":
                return search(server, request);
            case "/app/autoSuggest":
                return autoSuggest(server, request);
            case "/app/autoSuggest/detail":
                return detailAutoSuggest(server, request);
            case "/app/listPage":
                JsonNode pages = server.data.path("listPages").get(request.params.getOrDefault("url", ""));
                return pages == null ? null : StubServer.MAPPER.createObjectNode().set("productListPageDTO", listPages(pages, request));
            case "/app/catalog/savedFilters":
                server.data.with("savedFilterIds").set(request.params.getOrDefault("deviceUserId", ""), parse(request.body));
                return StubServer.MAPPER.createObjectNode().put("exception", false);
            default:
                return null;
        }
    }

    /** The pages from "offset" (0 is the first), "limit" of them (all when not given). */
    static ArrayNode listPages(JsonNode pages, StubServer.Request request) {
        int offset = Integer.parseInt(request.params.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.params.getOrDefault("limit", Integer.toString(pages.size())));
        ArrayNode page = StubServer.MAPPER.createArrayNode();
        for (int i = offset; i < pages.size() && page.size() < limit; i++) page.add(pages.get(i));
        return page;
    }

    static JsonNode parse(String json) {
        try {
            return StubServer.MAPPER.readTree(json);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JsonNode category(StubServer server, String id) {
        for (JsonNode category : server.data.withArray("catalogCategories")) {
            if (category.path("categoryId").asText().equals(id)) return category;
        }
        return null;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static ObjectNode page(String title, int categoryId) {
        ObjectNode page = StubServer.MAPPER.createObjectNode();
        page.put("title", title);
        page.put("categoryId", categoryId);
        page.putArray("sections");
        return page;
    }

    static ArrayNode section(ObjectNode page, String type, String title) {
        ObjectNode section = page.withArray("sections").addObject();
        section.put("headerType", type);
        section.put("headerTitle", title);
        return section.putArray("headerItems");
    }

    static void item(ArrayNode items, String title, int type, String endPoint, String tabParam) {
        ObjectNode item = items.addObject();
        item.put("headerItemTitle", title);
        item.put("activityType", type);
        item.put("detailApiEndPoint", endPoint);
        if (tabParam != null) item.put("tabParam", tabParam);
    }

    /**
     * A category's page: its results and brands, its sub-categories, and its price ranges. A
     * sub-category's links go to its parent's catalog with the sub-category's preset filters.
     */
    static ObjectNode categoryPage(StubServer server, StubServer.Request request) {
        JsonNode category = category(server, request.params.getOrDefault("categoryId", ""));
        if (category == null) return null;
        String name = category.path("categoryName").asText();
        String catalogId = category.has("parentId") ? category.path("parentId").asText() : category.path("categoryId").asText();
        StringBuilder base = new StringBuilder(RESULTS + "?categoryId=" + catalogId);
        category.path("preset").fields().forEachRemaining(e -> base.append('&').append(e.getKey()).append('=').append(encode(e.getValue().asText())));
        ObjectNode page = page(name, category.path("categoryId").asInt());
        ArrayNode browse = section(page, "finder", "Browse " + name);
        item(browse, "All " + name, 13, base.toString(), null);
        item(browse, name + " brands", 58, "/app/finder/listing" + base.substring(RESULTS.length()) + "&key=brand", null);
        ArrayNode types = null;
        for (JsonNode sub : server.data.withArray("catalogCategories")) {
            if (sub.path("parentId").asText().equals(category.path("categoryId").asText())) {
                if (types == null) types = section(page, "finder", name + " by type");
                item(types, sub.path("categoryName").asText(), 30, null, sub.path("categoryId").asText());
            }
        }
        for (JsonNode group : category(server, catalogId).path("filterGroups")) {
            if (!group.has("ranges")) continue;
            ArrayNode ranges = section(page, "filter", name + " by " + group.path("groupName").asText().toLowerCase());
            for (JsonNode range : group.path("ranges")) {
                item(ranges, range.path("displayName").asText(), 13, base + "&" + group.path("groupKey").asText() + "=" + range.path("key").asText(), null);
            }
        }
        return page;
    }

    /**
     * A category's brands (key "brand") or the values of one of its term filters, each opening its
     * results; among the products of the request's other filters (a sub-category's preset) when given.
     */
    static ObjectNode listing(StubServer server, StubServer.Request request) {
        String id = request.params.getOrDefault("categoryId", "");
        String key = request.params.getOrDefault("key", "brand");
        JsonNode category = category(server, id);
        if (category == null) return null;
        StringBuilder base = new StringBuilder(RESULTS + "?categoryId=" + id);
        Map<String, Set<String>> preset = new LinkedHashMap<>();
        request.params.forEach((name, value) -> {
            if (name.equals("categoryId") || name.equals("key")) return;
            preset.put(name, new HashSet<>(Arrays.asList(value.split(","))));
            base.append('&').append(name).append('=').append(encode(value));
        });
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonNode product : products(server, id, null)) {
            if (!matches(product, preset, null)) continue;
            String value = value(product, key);
            if (value == null) continue;
            counts.merge(value, 1, Integer::sum);
            names.put(value, key.equals("brand") ? product.path("brandName").asText() : termName(category, key, value));
        }
        String name = category.path("categoryName").asText();
        ObjectNode page = page(name + (key.equals("brand") ? " brands" : " by " + key), Integer.parseInt(id));
        ArrayNode items = section(page, "finder", page.path("title").asText());
        for (Map.Entry<String, Integer> value : counts.entrySet()) {
            item(items, names.get(value.getKey()) + " (" + value.getValue() + ")", 13,
                    base + "&" + key + "=" + encode(value.getKey()), null);
        }
        return page;
    }

    static String termName(JsonNode category, String key, String value) {
        for (JsonNode group : category.path("filterGroups")) {
            if (group.path("groupKey").asText().equals(key)) return group.path("terms").path(value).asText(value);
        }
        return value;
    }

    /** A product's value under a filter key: its brand key, or its spec of that name. */
    static String value(JsonNode product, String key) {
        if (key.equals("brand")) return product.path("brandName").asText().toLowerCase();
        JsonNode spec = product.path("specs").get(key);
        return spec == null ? null : spec.asText();
    }

    static boolean matchesQuery(JsonNode product, String query) {
        if (query == null || query.isBlank()) return true;
        String name = (product.path("brandName").asText() + " " + product.path("displayName").asText()).toLowerCase();
        for (String token : query.toLowerCase().trim().split("\\s+")) {
            if (!name.contains(token)) return false;
        }
        return true;
    }

    /** The products of the category (every category for null) that match the query. */
    static List<JsonNode> products(StubServer server, String categoryId, String query) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode product : server.data.withArray("catalogProducts")) {
            if ((categoryId == null || product.path("categoryId").asText().equals(categoryId)) && matchesQuery(product, query)) {
                found.add(product);
            }
        }
        return found;
    }

    /** Whether the product has one of the selected values of each filter but the one left out. */
    static boolean matches(JsonNode product, Map<String, Set<String>> selected, String leftOut) {
        for (Map.Entry<String, Set<String>> filter : selected.entrySet()) {
            if (filter.getKey().equals(leftOut)) continue;
            boolean any = false;
            for (String value : filter.getValue()) {
                if (filter.getKey().equals("price")) {
                    String[] range = value.split("-");
                    long price = product.path("latestPrice").asLong();
                    any |= price >= Long.parseLong(range[0]) && price <= Long.parseLong(range[1]);
                } else {
                    any |= value.equals(value(product, filter.getKey()));
                }
            }
            if (!any) return false;
        }
        return true;
    }

    static int count(List<JsonNode> products, Map<String, Set<String>> selected, String key, String value) {
        Map<String, Set<String>> one = new LinkedHashMap<>(selected);
        one.put(key, new HashSet<>(List.of(value)));
        int count = 0;
        for (JsonNode product : products) {
            if (matches(product, one, null)) count++;
        }
        return count;
    }

    static Comparator<JsonNode> order(String sortBy, String sortType) {
        String field = sortBy.equals("price") ? "latestPrice" : sortBy;
        Comparator<JsonNode> order = Comparator.comparingLong(p -> p.path(field).asLong());
        return sortType.equals("asc") ? order : order.reversed();
    }

    /** The seed's sort options, the one in use marked. */
    static ArrayNode sortFields(StubServer server, String sortBy, String sortType) {
        ArrayNode fields = server.data.withArray("sortFields").deepCopy();
        for (JsonNode field : fields) {
            ((ObjectNode) field).put("selected", field.path("sortBy").asText().equals(sortBy) && field.path("sortType").asText().equals(sortType));
        }
        return fields;
    }

    /**
     * A category's catalog for the request: the products that match the query and the selected
     * filters ("brand", "price" ranges "min-max", specs; values comma-separated), sorted, from
     * "start" (1 is the first) "size" of them (all of them when the request names neither); each
     * filter value with the count it would give.
     */
    static ObjectNode catalog(StubServer server, StubServer.Request request) {
        Map<String, String> params = request.params;
        String id = params.getOrDefault("categoryId", "");
        JsonNode category = category(server, id);
        if (category == null) return null;
        String query = params.get("q");
        Map<String, Set<String>> selected = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!Arrays.asList("categoryId", "q", "fromSearch", "srtBy", "srtType", "start", "size").contains(param.getKey())) {
                selected.put(param.getKey(), new HashSet<>(Arrays.asList(param.getValue().split(","))));
            }
        }
        String sortBy = params.getOrDefault("srtBy", "popularity");
        String sortType = params.getOrDefault("srtType", "desc");
        List<JsonNode> inCategory = products(server, id, query);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode product : inCategory) {
            if (matches(product, selected, null)) found.add(product);
        }
        found.sort(order(sortBy, sortType));
        int start = Math.max(Integer.parseInt(params.getOrDefault("start", "1")) - 1, 0);
        int size = params.containsKey("start") || params.containsKey("size") ? Integer.parseInt(params.getOrDefault("size", "20")) : found.size();

        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("categoryId", category.path("categoryId").asLong());
        answer.put("categoryName", category.path("categoryName").asText());
        if (query != null) answer.put("searchQuery", query);
        answer.put("totalResults", found.size());
        answer.putArray("productDetails").addAll(found.subList(Math.min(start, found.size()), Math.min(start + size, found.size())));
        Map<String, String> brands = new LinkedHashMap<>();
        long min = Long.MAX_VALUE, max = 0;
        for (JsonNode product : inCategory) brands.put(value(product, "brand"), product.path("brandName").asText());
        for (JsonNode product : found) {
            min = Math.min(min, product.path("latestPrice").asLong());
            max = Math.max(max, product.path("latestPrice").asLong());
        }
        ArrayNode brandNodes = answer.putArray("browseNodeBrands");
        for (Map.Entry<String, String> brand : brands.entrySet()) {
            ObjectNode node = brandNodes.addObject();
            node.put("brandName", brand.getValue());
            node.put("brandKey", brand.getKey());
            node.put("count", count(inCategory, selected, "brand", brand.getKey()));
            node.put("selected", selected.getOrDefault("brand", Set.of()).contains(brand.getKey()));
        }
        answer.putObject("browseNodePriceRange").put("minPrice", found.isEmpty() ? 0 : min).put("maxPrice", max);
        ArrayNode groups = answer.putArray("browseNodeFilterGroups");
        for (JsonNode group : category.path("filterGroups")) {
            String key = group.path("groupKey").asText();
            Set<String> chosen = selected.getOrDefault(key, Set.of());
            ObjectNode node = groups.addObject();
            node.put("groupKey", key);
            node.put("groupName", group.path("groupName").asText());
            ArrayNode ranges = node.putArray("rangeFilterValues");
            Set<String> others = new HashSet<>(group.has("ranges") ? chosen : Set.of());
            for (JsonNode range : group.path("ranges")) {
                String value = range.path("key").asText();
                others.remove(value);
                ranges.addObject().put("displayName", range.path("displayName").asText()).put("key", value)
                        .put("count", count(inCategory, selected, key, value)).put("selected", chosen.contains(value));
            }
            // A range the request asks for that the category doesn't list is shown as it is.
            for (String value : others) {
                ranges.addObject().put("displayName", value.replace("-", " - ")).put("key", value)
                        .put("count", count(inCategory, selected, key, value)).put("selected", true);
            }
            ArrayNode terms = node.putArray("termFilterValues");
            group.path("terms").fields().forEachRemaining(term -> terms.addObject()
                    .put("displayName", term.getValue().asText()).put("key", term.getKey())
                    .put("count", count(inCategory, selected, key, term.getKey())).put("selected", chosen.contains(term.getKey())));
        }
        answer.set("sortFields", sortFields(server, sortBy, sortType));
        answer.put("sortBy", sortBy);
        answer.put("sortType", sortType);
        ArrayNode topFilters = answer.putArray("topFilters");
        for (JsonNode filter : category.path("topFilters")) {
            topFilters.add(((ObjectNode) filter.deepCopy()).put("selected",
                    selected.getOrDefault(filter.path("filterKey").asText(), Set.of()).contains(filter.path("filterValue").asText())));
        }
        if (category.has("headers")) answer.set("headersDto", category.get("headers"));
        return answer;
    }

    static String searchUrl(String categoryId, String query) {
        return RESULTS + "?categoryId=" + categoryId + "&q=" + encode(query) + "&fromSearch=true";
    }

    /**
     * What a query finds across categories: "limit" products from "startRow" (0 is the first),
     * sorted, their total, and the categories they are in, each with the URL of its results.
     */
    static ObjectNode search(StubServer server, StubServer.Request request) {
        String query = request.params.getOrDefault("q", "");
        String sortBy = request.params.getOrDefault("srtBy", "popularity");
        String sortType = request.params.getOrDefault("srtType", "desc");
        List<JsonNode> found = query.isBlank() ? new ArrayList<>() : products(server, null, query);
        found.sort(order(sortBy, sortType));
        int start = Math.min(Integer.parseInt(request.params.getOrDefault("startRow", "0")), found.size());
        int limit = Integer.parseInt(request.params.getOrDefault("limit", "10"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonNode product : found) counts.merge(product.path("categoryId").asText(), 1, Integer::sum);
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("totalResults", found.size());
        answer.putArray("products").addAll(found.subList(start, Math.min(start + limit, found.size())));
        ArrayNode categories = answer.putArray("categoryFilters");
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            categories.addObject().put("categoryName", category(server, count.getKey()).path("categoryName").asText())
                    .put("categoryId", Long.parseLong(count.getKey())).put("count", count.getValue())
                    .put("searchUrl", searchUrl(count.getKey(), query));
        }
        answer.set("sortFields", sortFields(server, sortBy, sortType));
        return answer;
    }

    static ObjectNode option(String name, int type, String endPoint, String tabParam) {
        ObjectNode option = StubServer.MAPPER.createObjectNode();
        option.put("displayName", name);
        option.put("activityType", type);
        option.put("endPoint", endPoint);
        if (tabParam != null) option.put("tabParam", tabParam);
        return option;
    }

    static String name(JsonNode product) {
        return product.path("brandName").asText() + " " + product.path("displayName").asText();
    }

    /** The categories whose name has the query (their finder), and its brands in each category (their results). */
    static ArrayNode categoryOptions(StubServer server, String query) {
        ArrayNode options = StubServer.MAPPER.createArrayNode();
        String lower = query.toLowerCase().trim();
        Set<String> brands = new HashSet<>();
        for (JsonNode category : server.data.withArray("catalogCategories")) {
            String name = category.path("categoryName").asText();
            if (name.toLowerCase().contains(lower)) options.add(option(name + " finder", 2, null, category.path("categoryId").asText()));
        }
        for (JsonNode product : server.data.withArray("catalogProducts")) {
            String brand = value(product, "brand");
            String id = product.path("categoryId").asText();
            if (brand.contains(lower) && brands.add(brand + id)) {
                options.add(option(product.path("brandName").asText() + " " + category(server, id).path("categoryName").asText().toLowerCase(),
                        13, RESULTS + "?categoryId=" + id + "&brand=" + brand, null));
            }
        }
        return options;
    }

    /** The five most popular products that match the query (in the "category" when given), and the suggestions. */
    static ObjectNode autoSuggest(StubServer server, StubServer.Request request) {
        String query = request.params.getOrDefault("q", "");
        List<JsonNode> found = products(server, request.params.get("category"), query);
        found.sort(order("popularity", "desc"));
        found = found.subList(0, Math.min(5, found.size()));
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.putArray("products").addAll(found);
        ArrayNode options = answer.putArray("options");
        options.addAll(categoryOptions(server, query));
        for (JsonNode product : found) options.add(option(name(product), 3, product.path("endPoint").asText(), null));
        return answer;
    }

    /** Tabs of suggestions for the query; for an empty query, the most popular products. */
    static ObjectNode detailAutoSuggest(StubServer server, StubServer.Request request) {
        String query = request.params.getOrDefault("q", "");
        List<JsonNode> found = products(server, null, query);
        found.sort(order("popularity", "desc"));
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode tabs = answer.putArray("tabs");
        ObjectNode products = tabs.addObject().put("tabName", query.isBlank() ? "Most searched" : "Products");
        ArrayNode options = products.putArray("options");
        for (JsonNode product : found.subList(0, Math.min(5, found.size()))) {
            options.add(option(name(product), 3, product.path("endPoint").asText(), null));
        }
        if (!query.isBlank()) tabs.addObject().put("tabName", "Categories").set("options", categoryOptions(server, query));
        return answer;
    }
}
