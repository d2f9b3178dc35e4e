package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the feed's paths, answered from the seed's
 * "feeds" and "feedSortingOptions". Likes, votes, impressions and flash-sale alerts are counted
 * on the feeds, and later answers show them.
 */
class FeedRoutes {

    static final int PAGE_SIZE = 5;

    static Object answer(StubServer server, StubServer.Request request) {
        String[] part = request.path.split("/");
        if (request.path.equals("/feed/page")) return page(server, request);
        if (request.path.equals("/feed/saveImpressions/")) return impressions(server, request);
        if (request.path.startsWith("/feed/like/") && request.method.equals("PUT")) return like(feed(server, Long.parseLong(part[3])));
        if (request.path.startsWith("/feed/flashalertsale/")) return flashSaleAlert(feed(server, Long.parseLong(part[3])));
        if (request.path.startsWith("/poll/") && part.length == 4) return vote(server, Integer.parseInt(part[2]), Integer.parseInt(part[3]));
        return null;
    }

    /** The feeds in the sort that pageToken names (latest, popular or trending), after lastFeedId. */
    static ObjectNode page(StubServer server, StubServer.Request request) {
        String sort = request.params.getOrDefault("pageToken", "latest");
        List<JsonNode> feeds = new ArrayList<>();
        server.data.withArray("feeds").forEach(feeds::add);
        Comparator<JsonNode> latest = Comparator.comparingLong(f -> -f.path("createDate").asLong());
        if (sort.equals("popular")) feeds.sort(Comparator.<JsonNode>comparingInt(f -> -f.path("likes").asInt()).thenComparing(latest));
        else if (sort.equals("trending")) feeds.sort(Comparator.<JsonNode>comparingInt(f -> -f.path("impressions").asInt()).thenComparing(latest));
        else feeds.sort(latest);
        int start = 0;
        String last = request.params.get("lastFeedId");
        for (int i = 0; last != null && i < feeds.size(); i++) {
            if (feeds.get(i).path("feedId").asText().equals(last)) start = i + 1;
        }
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        ArrayNode items = answer.putArray("feeds");
        for (int i = start; i < Math.min(start + PAGE_SIZE, feeds.size()); i++) items.add(feeds.get(i));
        ArrayNode options = answer.putArray("sortingOptions");
        for (JsonNode option : server.data.withArray("feedSortingOptions")) {
            options.add(((ObjectNode) option.deepCopy()).put("selected", option.path("internalValue").asText().equals(sort)));
        }
        if (start + PAGE_SIZE < feeds.size()) answer.put("pageToken", sort);
        return answer;
    }

    static ObjectNode feed(StubServer server, long feedId) {
        for (JsonNode feed : server.data.withArray("feeds")) {
            if (feed.path("feedId").asLong() == feedId) return (ObjectNode) feed;
        }
        return null;
    }

    /** Each call turns the like over: liked or not, and the count with it. */
    static ObjectNode like(ObjectNode item) {
        if (item == null) return null;
        boolean liked = !item.path("liked").asBoolean();
        item.put("liked", liked).put("likes", item.path("likes").asInt() + (liked ? 1 : -1));
        return ok();
    }

    static ObjectNode impressions(StubServer server, StubServer.Request request) {
        JsonNode body;
        try {
            body = StubServer.MAPPER.readTree(request.body);
        } catch (IOException e) {
            return null;
        }
        for (JsonNode seen : body) {
            ObjectNode feed = feed(server, seen.path("id").asLong());
            if (feed != null) feed.put("impressions", feed.path("impressions").asInt() + 1);
        }
        return ok();
    }

    /** Counts the alerts asked for on the feed's flash sale. */
    static ObjectNode flashSaleAlert(ObjectNode item) {
        if (item == null || !item.has("flashSale")) return null;
        ObjectNode sale = (ObjectNode) item.get("flashSale");
        sale.put("alerts", sale.path("alerts").asInt() + 1);
        return ok();
    }

    /** Counts the vote on the option and keeps it as the user's choice. */
    static ObjectNode vote(StubServer server, int pollId, int optionId) {
        for (JsonNode feed : server.data.withArray("feeds")) {
            ObjectNode poll = (ObjectNode) feed.get("poll");
            if (poll == null || poll.path("id").asInt() != pollId) continue;
            for (JsonNode option : poll.withArray("options")) {
                if (option.path("id").asInt() != optionId) continue;
                ((ObjectNode) option).put("polls", option.path("polls").asInt() + 1);
                poll.put("selectedOptionId", optionId);
                return ok();
            }
        }
        return null;
    }

    static ObjectNode ok() {
        return StubServer.MAPPER.createObjectNode().put("exception", false);
    }
}
