/*
 * Answers content requests by checking fixed paths and then looking the path up, in turn, among
 * the endPoint or detailApiEndPoint fields of the content tabs, blog posts, deal tabs, deals,
 * videos and collections in server.data, so the first list holding the path wins; a path found
 * nowhere gives its landingPages entry, or null. withArray adds an empty array to server.data for
 * each of these lists the seed lacks. List items are deep copies, so removing or setting their
 * fields leaves the seed unchanged.
 */
package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the content, deal, video, collection and landing
 * pages, from the server's content tabs, blog posts, deal tabs, deals, videos, collections and
 * landing pages. Content and deal pages take "start" (1 is the first item; 0 counts as 1) and
 * "size" (10 when not given).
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
        if (path.equals("/videoPage/app/all")) return allVideos(server, request);
        if (path.startsWith("/videoPage/related/")) return relatedVideos(server, request);
        if (path.equals("/videoPage/news/NewsBytes")) return newsVideos(server, request);
        JsonNode video = find(server.data.withArray("videos"), "detailApiEndPoint", path);
        if (video != null) return StubServer.MAPPER.createObjectNode().put("title", video.path("headerItemTitle").asText()).set("videoItem", videoItem(video));
        if (path.equals("/app/collections")) return collections(server);
        JsonNode collection = find(server.data.withArray("collections"), "detailApiEndPoint", path);
        if (collection != null) return collectionDetail(collection, request);
        return server.data.path("landingPages").get(path);
    }

    static JsonNode find(ArrayNode list, String field, String value) {
        for (JsonNode node : list) {
            if (node.path(field).asText().equals(value)) return node;
        }
        return null;
    }

    /** The items of the list in the category (all when none is given), from "start", "size" of them. */
    static ArrayNode page(ArrayNode list, String category, StubServer.Request request) {
        // With start 3 and size 2, the first two items of the category are skipped and the third
        // and fourth returned; start 0 and start 1 both begin at the first.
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

    /** A video as a list shows it: of type 41. */
    static ObjectNode videoItem(JsonNode video) {
        return ((ObjectNode) video).deepCopy().put("activityType", 41).put("thumbImageUrl", "");
    }

    static ObjectNode videoList(Iterable<JsonNode> videos) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode list = answer.putArray("videos");
        for (JsonNode video : videos) list.add(videoItem(video));
        return answer;
    }

    /** The videos from "startRow" (0 is the first), "limit" of them (20 when not given). */
    static ObjectNode allVideos(StubServer server, StubServer.Request request) {
        int start = Integer.parseInt(request.params.getOrDefault("startRow", "0"));
        int limit = Integer.parseInt(request.params.getOrDefault("limit", "20"));
        List<JsonNode> page = new ArrayList<>();
        for (JsonNode video : server.data.withArray("videos")) {
            // start counts down once per video, so with startRow 2 the first two videos are
            // skipped before up to limit are taken.
            if (page.size() < limit && start-- <= 0) page.add(video);
        }
        return videoList(page);
    }

    /** /videoPage/related/{categoryId}/{productId}: the product's other videos, then the category's, less "videoId". */
    static ObjectNode relatedVideos(StubServer server, StubServer.Request request) {
        String[] ids = request.path.substring("/videoPage/related/".length()).split("/");
        String videoId = request.params.getOrDefault("videoId", "");
        List<JsonNode> product = new ArrayList<>();
        List<JsonNode> category = new ArrayList<>();
        for (JsonNode video : server.data.withArray("videos")) {
            // Videos whose videoId is missing or not above 0 are left out, as is the one named by
            // the videoId parameter.
            if (video.path("videoId").asLong() <= 0 || video.path("videoId").asText().equals(videoId)) continue;
            if (ids.length > 1 && video.path("productId").asText().equals(ids[1])) product.add(video);
            else if (video.path("categoryId").asText().equals(ids[0])) category.add(video);
        }
        product.addAll(category);
        return videoList(product);
    }

    /** The news videos (those only on YouTube), the one named by "youtubeVideoId" first. */
    static ObjectNode newsVideos(StubServer server, StubServer.Request request) {
        String first = request.params.getOrDefault("youtubeVideoId", "");
        List<JsonNode> news = new ArrayList<>();
        for (JsonNode video : server.data.withArray("videos")) {
            if (video.path("videoId").asLong() > 0) continue;
            if (video.path("youtubeVideoId").asText().equals(first)) news.add(0, video);
            else news.add(video);
        }
        return videoList(news);
    }

    /** The collections by category, in the order the categories first come. */
    static ObjectNode collections(StubServer server) {
        ObjectNode answer = StubServer.MAPPER.createObjectNode().put("title", "Collections");
        ArrayNode categories = answer.putArray("categories");
        for (JsonNode collection : server.data.withArray("collections")) {
            String name = collection.path("category").asText();
            ObjectNode category = (ObjectNode) find(categories, "title", name);
            if (category == null) category = categories.addObject().put("title", name);
            ObjectNode item = ((ObjectNode) collection).deepCopy();
            item.remove("filters");
            item.remove("products");
            category.withArray("collections").add(item.put("activityType", 35).put("thumbImageUrl", ""));
        }
        return answer;
    }

    /** The collection with its filter's choices, the one named by "slug" (else the first) applied. */
    static ObjectNode collectionDetail(JsonNode collection, StubServer.Request request) {
        ArrayNode filters = StubServer.MAPPER.createArrayNode();
        for (JsonNode filter : collection.path("filters")) filters.add(filter.deepCopy());
        // With no slug given the first filter is selected; an empty slug, as when there are no
        // filters, keeps every product.
        String slug = request.params.getOrDefault("slug", filters.size() > 0 ? filters.get(0).path("internalValue").asText() : "");
        for (JsonNode filter : filters) ((ObjectNode) filter).put("selected", filter.path("internalValue").asText().equals(slug));
        ObjectNode detail = StubServer.MAPPER.createObjectNode().put("title", collection.path("headerItemTitle").asText());
        detail.set("collectionFilters", filters);
        ArrayNode products = detail.putArray("productList");
        for (JsonNode product : collection.path("products")) {
            boolean tagged = false;
            for (JsonNode tag : product.path("tags")) tagged |= tag.asText().equals(slug);
            if (slug.isEmpty() || tagged) products.add(((ObjectNode) product).deepCopy().put("isMaterialDesignReady", true));
        }
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.set("collectionDetail", detail);
        return answer;
    }
}
