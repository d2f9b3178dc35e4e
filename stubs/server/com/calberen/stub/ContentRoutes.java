package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the backend stand-in (see StubServer): the content and deal pages, from the server's
 * content tabs, blog posts, deal tabs and deals. Pages take "start" (1 is the first item; 0
 * counts as 1) and "size" (10 when not given).
 */
class ContentRoutes {

    static Object answer(StubServer server, StubServer.Request request) {
        String path = request.path;
        if (path.equals("/app/page/content/landing")) return contentLanding(server);
        JsonNode tab = find(server.data.withArray("contentTabs"), "endPoint", path);
        if (tab != null) return contentTab(server, request, tab);
        JsonNode post = find(server.data.withArray("blogPosts"), "detailApiEndPoint", path);
        if (post != null) return blogPost(post);
        tab = find(server.data.withArray("dealTabs"), "endPoint", path);
        if (tab != null) return dealTab(server, request, tab);
        JsonNode deal = find(server.data.withArray("deals"), "detailApiEndPoint", path);
        if (deal != null) return dealDetail(deal);
        return null;
    }

    static JsonNode find(ArrayNode list, String field, String value) {
        for (JsonNode node : list) {
            if (node.path(field).asText().equals(value)) return node;
        }
        return null;
    }

    /** The items of the list in the category (all when none is given), from "start", "size" of them. */
    static ArrayNode page(ArrayNode list, String category, StubServer.Request request) {
        int start = Math.max(Integer.parseInt(request.params.getOrDefault("start", "1")) - 1, 0);
        int size = Integer.parseInt(request.params.getOrDefault("size", "10"));
        ArrayNode page = StubServer.MAPPER.createArrayNode();
        int index = 0;
        for (JsonNode item : list) {
            if (!category.isEmpty() && !item.path("category").asText().equals(category)) continue;
            if (index++ >= start && page.size() < size) page.add(item);
        }
        return page;
    }

    static ArrayNode tabs(ArrayNode tabs) {
        ArrayNode answer = tabs.deepCopy();
        for (JsonNode tab : answer) ((ObjectNode) tab).remove("category");
        return answer;
    }

    /** A post as a list shows it: a story of type 8 under its tab's title. */
    static ObjectNode storyItem(JsonNode post, String headerTitle) {
        ObjectNode item = ((ObjectNode) post).deepCopy();
        item.remove("content");
        item.put("activityType", 8).put("materialDesignReady", true).put("thumbImageUrl", "")
                .put("headerTitle", headerTitle).put("webUrl", "https://site.example" + post.path("detailApiEndPoint").asText());
        return item;
    }

    /** A section for each content tab: its first three stories and a link to the tab. */
    static ObjectNode contentLanding(StubServer server) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode().put("title", "Stories");
        ArrayNode sections = answer.putArray("sections");
        for (JsonNode tab : server.data.withArray("contentTabs")) {
            ObjectNode section = sections.addObject().put("headerType", "content").put("headerTitle", tab.path("title").asText())
                    .put("activityType", 5).put("endPoint", tab.path("endPoint").asText()).put("linkText", "View all");
            ArrayNode items = section.putArray("headerItems");
            for (JsonNode post : server.data.withArray("blogPosts")) {
                if (items.size() < 3 && post.path("category").asText().equals(tab.path("category").asText())) {
                    items.add(storyItem(post, tab.path("title").asText()));
                }
            }
        }
        return answer;
    }

    static ObjectNode contentTab(StubServer server, StubServer.Request request, JsonNode tab) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode().put("title", tab.path("title").asText());
        answer.set("tabs", tabs(server.data.withArray("contentTabs")));
        ArrayNode items = answer.putArray("contentHeaderItems");
        for (JsonNode post : page(server.data.withArray("blogPosts"), tab.path("category").asText(), request)) {
            items.add(storyItem(post, tab.path("title").asText()));
        }
        return answer;
    }

    static ObjectNode blogPost(JsonNode post) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.put("title", post.path("headerItemTitle").asText()).put("authorName", post.path("authorName").asText())
                .put("date", post.path("date").asText()).put("imageUrl", "")
                .put("webUrl", "https://site.example" + post.path("detailApiEndPoint").asText());
        if (post.has("content")) answer.put("content", post.path("content").asText());
        return answer;
    }

    /** A deal as a list shows it: of type 7, without its product and specs. */
    static ObjectNode dealItem(JsonNode deal) {
        ObjectNode item = ((ObjectNode) deal).deepCopy();
        item.remove("product");
        item.remove("keySpecItems");
        item.put("activityType", 7).put("materialDesignReady", true).put("thumbImageUrl", "");
        return item;
    }

    static ObjectNode dealTab(StubServer server, StubServer.Request request, JsonNode tab) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode().put("title", tab.path("title").asText());
        answer.set("tabs", tabs(server.data.withArray("dealTabs")));
        ArrayNode deals = answer.putArray("deals");
        for (JsonNode deal : page(server.data.withArray("deals"), tab.path("category").asText(), request)) {
            deals.add(dealItem(deal));
        }
        return answer;
    }

    /** The deal with its store, the product it is for and the product's key specs. */
    static ObjectNode dealDetail(JsonNode deal) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ObjectNode item = dealItem(deal);
        item.putObject("merchant").put("name", deal.path("storeName").asText()).put("logo", deal.path("storeLogo").asText());
        answer.set("dealItem", item);
        if (deal.has("product")) answer.set("overviewProductDetail", deal.get("product"));
        if (deal.has("keySpecItems")) answer.set("keySpecItems", deal.get("keySpecItems"));
        return answer;
    }
}
