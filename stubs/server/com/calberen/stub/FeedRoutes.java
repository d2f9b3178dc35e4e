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
 * "feeds", "feedSortingOptions", "feedComments", "commentSortingOptions", "feedAuthors" and
 * "feedLikers". Likes, votes, impressions, flash-sale alerts, comments and spam reports are kept,
 * and later answers show them, in the home page's feed sliders too.
 */
class FeedRoutes {

    static final int PAGE_SIZE = 5;
    static final int COMMENT_PAGE_SIZE = 3;
    static final String[] FEED_TYPE_TEXTS = {"post", "article", "deal", "pricedrop", "flashsale", "poll", "launch"};

    static Object answer(StubServer server, StubServer.Request request) {
        String[] part = request.path.split("/");
        if (request.path.equals("/feed/page")) return page(server, request);
        if (request.path.equals("/feed/saveImpressions/")) return impressions(server, request);
        if (request.path.startsWith("/feed/like/") && request.method.equals("PUT")) return like(feed(server, Long.parseLong(part[3])));
        if (request.path.startsWith("/feed/flashalertsale/")) return flashSaleAlert(feed(server, Long.parseLong(part[3])));
        if (request.path.startsWith("/poll/") && part.length == 4) return vote(server, Integer.parseInt(part[2]), Integer.parseInt(part[3]));
        if (request.path.startsWith("/feed/detail/")) return detail(server, feed(server, Long.parseLong(part[3])), request.params.get("srtBy"));
        if (request.path.startsWith("/feed/comments/")) {
            long feedId = Long.parseLong(part[3]);
            if (request.params.containsKey("parentCommentId")) return replies(server, request, Long.parseLong(request.params.get("parentCommentId")));
            return page(comments(server, feedId, null, request.params.get("sortBy")), request.params.get("lastCommentId"), COMMENT_PAGE_SIZE);
        }
        if (request.path.equals("/feed/comment/post") && request.method.equals("POST")) return post(server, request);
        if (request.path.startsWith("/feed/comment/like/") && request.method.equals("PUT")) return like(comment(server, Long.parseLong(part[4])));
        if (request.path.startsWith("/feed/comment/spam/") && request.method.equals("POST")) return spam(comment(server, Long.parseLong(part[4])));
        if (request.path.startsWith("/feed/likes/")) return likers(server, part[3]);
        if (request.path.startsWith("/feed/profile/")) return author(server, request, part[3]);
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

    /** The home page (or its other sections) with each feed slider's items: the feeds its "feedIds" name, as they are now. */
    static ObjectNode sliders(StubServer server, JsonNode page) {
        ObjectNode answer = page.deepCopy();
        for (JsonNode section : answer.path("sections")) {
            if (!section.has("feedIds")) continue;
            ArrayNode items = ((ObjectNode) section).putArray("headerItems");
            for (JsonNode feedId : section.path("feedIds")) items.add(feed(server, feedId.asLong()).deepCopy());
        }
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

    static ObjectNode spam(ObjectNode comment) {
        if (comment == null) return null;
        comment.put("spammed", true);
        return ok();
    }

    /** The feed with its kind, the sorts of its comments (the one asked for selected) and their first page. */
    static ObjectNode detail(StubServer server, ObjectNode feed, String sortBy) {
        if (feed == null) return null;
        String sort = sortBy == null ? "newest" : sortBy;
        ObjectNode answer = feed.deepCopy();
        answer.put("feedTypeText", FEED_TYPE_TEXTS[Math.min(feed.path("feedType").asInt(), FEED_TYPE_TEXTS.length - 1)]);
        ArrayNode options = answer.putArray("feedSortingOptions");
        for (JsonNode option : server.data.withArray("commentSortingOptions")) {
            options.add(((ObjectNode) option.deepCopy()).put("selected", option.path("internalValue").asText().equals(sort)));
        }
        answer.set("comments", page(comments(server, feed.path("feedId").asLong(), null, sort), null, COMMENT_PAGE_SIZE));
        return answer;
    }

    /**
     * The comments of a feed that show, newest first or (sort "top") most liked first; with
     * parentId, that comment's replies, oldest first. A comment carries its reply count and first
     * reply.
     */
    static List<JsonNode> comments(StubServer server, long feedId, Long parentId, String sort) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode comment : server.data.withArray("feedComments")) {
            long parent = comment.path("parentCommentId").asLong();
            if (comment.path("feedId").asLong() != feedId || comment.path("moderated").asBoolean()
                    || (parentId == null ? parent > 0 : parent != parentId)) continue;
            ObjectNode shown = comment.deepCopy();
            if (parentId == null) {
                List<JsonNode> replies = comments(server, feedId, comment.path("commentId").asLong(), null);
                shown.put("replies", replies.size());
                if (!replies.isEmpty()) shown.putArray("subComments").add(replies.get(0));
            }
            found.add(shown);
        }
        Comparator<JsonNode> oldest = Comparator.comparingLong(c -> c.path("createDate").asLong());
        if (parentId != null) found.sort(oldest);
        else if ("top".equals(sort)) found.sort(Comparator.<JsonNode>comparingInt(c -> -c.path("likes").asInt()).thenComparing(oldest.reversed()));
        else found.sort(oldest.reversed());
        return found;
    }

    /** Up to size comments after the one with lastCommentId (from the first when null). */
    static ArrayNode page(List<JsonNode> comments, String lastCommentId, int size) {
        int start = 0;
        for (int i = 0; lastCommentId != null && i < comments.size(); i++) {
            if (comments.get(i).path("commentId").asText().equals(lastCommentId)) start = i + 1;
        }
        ArrayNode page = StubServer.MAPPER.createArrayNode();
        for (int i = start; i < Math.min(start + size, comments.size()); i++) page.add(comments.get(i));
        return page;
    }

    static ObjectNode replies(StubServer server, StubServer.Request request, long parentId) {
        ObjectNode parent = comment(server, parentId);
        if (parent == null) return null;
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        List<JsonNode> replies = comments(server, parent.path("feedId").asLong(), parentId, null);
        if ("true".equals(request.params.get("parentComment"))) answer.set("parentComment", parent.deepCopy().put("replies", replies.size()));
        answer.set("replies", page(replies, request.params.get("lastCommentId"), Integer.parseInt(request.params.getOrDefault("maxCount", "10"))));
        return answer;
    }

    static ObjectNode comment(StubServer server, long commentId) {
        for (JsonNode comment : server.data.withArray("feedComments")) {
            if (comment.path("commentId").asLong() == commentId) return (ObjectNode) comment;
        }
        return null;
    }

    /**
     * Keeps a posted comment or reply, by the user of authorId ("Guest" when unknown). One with a
     * link waits for review: it is kept hidden and its answer says so.
     */
    static ObjectNode post(StubServer server, StubServer.Request request) {
        JsonNode posted;
        try {
            posted = StubServer.MAPPER.readTree(request.body);
        } catch (IOException e) {
            return null;
        }
        ObjectNode feed = feed(server, posted.path("feedId").asLong());
        if (feed == null) return null;
        long id = 0;
        for (JsonNode comment : server.data.withArray("feedComments")) id = Math.max(id, comment.path("commentId").asLong());
        JsonNode user = server.user(posted.path("authorId").asText());
        ObjectNode comment = server.data.withArray("feedComments").addObject()
                .put("commentId", id + 1).put("feedId", feed.path("feedId").asLong())
                .put("authorName", user == null ? "Guest" : user.path("customerName").asText())
                .put("comment", posted.path("comment").asText()).put("createDate", System.currentTimeMillis()).put("likes", 0);
        if (posted.hasNonNull("parentCommentId")) comment.put("parentCommentId", posted.path("parentCommentId").asLong());
        ObjectNode answer = comment.deepCopy();
        if (comment.path("comment").asText().contains("http")) {
            comment.put("moderated", true);
            answer.put("commentMessage", "Comments with links show once they are reviewed.");
        } else {
            feed.put("commentCount", feed.path("commentCount").asInt() + 1);
        }
        return answer;
    }

    static ArrayNode likers(StubServer server, String feedId) {
        ArrayNode users = StubServer.MAPPER.createArrayNode();
        for (JsonNode name : server.data.path("feedLikers").path(feedId)) users.addObject().put("name", name.asText());
        return users;
    }

    /** The author and up to maxCount of their feeds, newest first, after lastFeedId. */
    static ObjectNode author(StubServer server, StubServer.Request request, String authorId) {
        JsonNode author = server.data.path("feedAuthors").get(authorId);
        if (author == null) return null;
        List<JsonNode> feeds = new ArrayList<>();
        for (JsonNode feed : server.data.withArray("feeds")) if (feed.path("authorId").asText().equals(authorId)) feeds.add(feed);
        feeds.sort(Comparator.comparingLong(f -> -f.path("createDate").asLong()));
        int start = 0;
        for (int i = 0; request.params.containsKey("lastFeedId") && i < feeds.size(); i++) {
            if (feeds.get(i).path("feedId").asText().equals(request.params.get("lastFeedId"))) start = i + 1;
        }
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.set("author", author);
        ArrayNode page = answer.putArray("feeds");
        int max = Integer.parseInt(request.params.getOrDefault("maxCount", "10"));
        for (int i = start; i < Math.min(start + max, feeds.size()); i++) page.add(feeds.get(i));
        return answer;
    }
}
