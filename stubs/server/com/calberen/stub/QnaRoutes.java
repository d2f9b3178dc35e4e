/*
 * Routes each QnA path to a handler that reads or changes JSON lists kept in server.data
 * ("qnaQuestions", "qnaAnswers", "qnaComments", "qnaTags"), and any change lasts for later
 * requests. Before it is sent, each question, answer or comment is a deep copy of the kept node
 * with its user id lists ("tagIds", "followedBy", "likedBy", "spammedBy") taken out, and with
 * counts plus the asking user's followed, liked and spammed flags put in. Question lists go
 * through questionPage: they are sorted by views or newest first, then paged from the row after
 * "lastQId", else from "start", with "max" rows (10 by default). A new post gets the highest kept
 * id plus one. A like from a user who already liked takes the like back. An uploaded image's bytes
 * are cut out of the multipart body and kept in server.images under the link the handler answers
 * with.
 */
package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the QnA paths. Questions, answers, comments and
 * tags come from the seed's qna* data; posts, likes, spam flags, follows and deletions change it,
 * each user's likes, flags and follows kept by user id.
 */
class QnaRoutes {

    static final int PAGE = 10;

    static Object answer(StubServer server, StubServer.Request request) {
        ObjectNode data = server.data;
        String[] part = request.path.split("/");
        String user = request.params.getOrDefault("userId", "");
        String path = request.path;
        if (path.equals("/app/questions/home/tabs")) return data.get("qnaHomeTabs");
        if (path.equals("/comment/delete")) return delete(data, body(request));
        if (path.equals("/app/comment/post")) return postComment(server, body(request));
        if (path.equals("/app/answer/post")) return postAnswer(server, body(request));
        if (path.equals("/app/question/ask")) return ask(server, body(request));
        if (path.equals("/image_gallery/gallery/resize_community_image.php")) return upload(server, request);
        if (path.equals("/app/questions/recent")) return recent(data, request, user);
        if (path.equals("/app/questions/topics")) return topics(data, request);
        if (path.equals("/app/questions/trending")) return trending(data, request, user);
        if (path.equals("/app/question/search")) return search(data, request, user);
        if (path.startsWith("/app/question/detail/")) return detail(data, request, find(data, "qnaQuestions", part[4]), user);
        if (path.startsWith("/app/answer/comments/")) return comments(data, find(data, "qnaAnswers", part[4]), user);
        if (path.startsWith("/app/comment/comments/")) return replies(data, find(data, "qnaComments", part[4]), user);
        if (path.startsWith("/app/answer/") && part.length == 4) return specificAnswer(data, find(data, "qnaAnswers", part[3]), user);
        if (path.startsWith("/app/comment/") && part.length == 4) return specificComment(data, find(data, "qnaComments", part[3]), user);
        if (path.startsWith("/app/tag/questions/")) return tagQuestions(data, request, part[4], user);
        if (path.startsWith("/page/questions/")) return pageQuestions(data, request, part[3], user);
        if (path.startsWith("/app/question/follow/") || path.startsWith("/app/question/unFollow/")) {
            return follow(find(data, "qnaQuestions", part[4]), user, part[3].equals("follow"));
        }
        if (part.length == 5 && (part[1].equals("answer") || part[1].equals("comment"))) {
            JsonNode target = find(data, part[1].equals("answer") ? "qnaAnswers" : "qnaComments", part[3]);
            if (target == null) return null;
            if (part[2].equals("like")) return like((ObjectNode) target, part[4]);
            if (part[2].equals("spam") || part[2].equals("undoSpam")) return flag((ObjectNode) target, part[4], part[2].equals("spam"));
        }
        return null;
    }

    static JsonNode body(StubServer.Request request) {
        try {
            return StubServer.MAPPER.readTree(request.body);
        } catch (IOException e) {
            return StubServer.MAPPER.createObjectNode();
        }
    }

    static JsonNode find(ObjectNode data, String list, String id) {
        for (JsonNode node : data.withArray(list)) {
            if (node.path("id").asText().equals(id)) return node;
        }
        return null;
    }

    static List<JsonNode> all(ObjectNode data, String list, String field, long value) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode node : data.withArray(list)) {
            if (field == null || node.path(field).asLong() == value) found.add(node);
        }
        return found;
    }

    static boolean has(JsonNode node, String list, String user) {
        for (JsonNode id : node.path(list)) {
            if (id.asText().equals(user)) return true;
        }
        return false;
    }

    static void set(ObjectNode node, String list, String user, boolean on) {
        ArrayNode ids = node.withArray(list);
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).asText().equals(user)) ids.remove(i);
        }
        if (on) ids.add(user);
    }

    static String authorName(StubServer server, String authorId) {
        JsonNode user = server.user(authorId);
        return user == null ? "Guest" : user.path("customerName").asText();
    }

    static long nextId(ObjectNode data, String list) {
        long max = 0;
        for (JsonNode node : data.withArray(list)) max = Math.max(max, node.path("id").asLong());
        return max + 1;
    }

    // What the app reads

    static ObjectNode question(ObjectNode data, JsonNode q, String user) {
        ObjectNode out = q.deepCopy();
        out.remove(Arrays.asList("tagIds", "followedBy"));
        ArrayNode tags = out.putArray("tags");
        for (JsonNode tagId : q.path("tagIds")) {
            JsonNode tag = find(data, "qnaTags", tagId.asText());
            if (tag != null) tags.add(tag);
        }
        List<JsonNode> answers = sortedAnswers(data, q, "popularity");
        out.put("answerCount", answers.size());
        if (!answers.isEmpty()) out.set("popularAnswer", answer(data, answers.get(0), user));
        out.put("followed", has(q, "followedBy", user));
        return out;
    }

    static ObjectNode answer(ObjectNode data, JsonNode a, String user) {
        ObjectNode out = a.deepCopy();
        out.remove(Arrays.asList("likedBy", "spammedBy"));
        out.put("liked", has(a, "likedBy", user));
        out.put("spammed", has(a, "spammedBy", user));
        out.put("commentCount", topComments(data, a).size());
        return out;
    }

    static ObjectNode comment(ObjectNode data, JsonNode c, String user) {
        ObjectNode out = c.deepCopy();
        out.remove(Arrays.asList("likedBy", "spammedBy"));
        out.put("liked", has(c, "likedBy", user));
        out.put("spammed", has(c, "spammedBy", user));
        List<JsonNode> replies = all(data, "qnaComments", "parentCommentId", c.path("id").asLong());
        out.put("replies", replies.size());
        if (!replies.isEmpty() && c.path("parentCommentId").asLong() == 0) {
            out.putArray("subComments").add(comment(data, replies.get(0), user));
        }
        return out;
    }

    static List<JsonNode> topComments(ObjectNode data, JsonNode answer) {
        List<JsonNode> top = new ArrayList<>();
        for (JsonNode c : all(data, "qnaComments", "answerId", answer.path("id").asLong())) {
            if (c.path("parentCommentId").asLong() == 0) top.add(c);
        }
        return top;
    }

    /** By likes (then oldest first) for "popularity", else newest first. */
    static List<JsonNode> sortedAnswers(ObjectNode data, JsonNode question, String sortBy) {
        List<JsonNode> answers = all(data, "qnaAnswers", "questionId", question.path("id").asLong());
        Comparator<JsonNode> byId = Comparator.comparingLong(a -> a.path("id").asLong());
        answers.sort("recent".equals(sortBy) ? byId.reversed()
                : Comparator.<JsonNode>comparingLong(a -> -a.path("likes").asLong()).thenComparing(byId));
        return answers;
    }

    /** By views for "popularity", else newest first. */
    static void sortQuestions(List<JsonNode> questions, String sortBy) {
        questions.sort("popularity".equals(sortBy) ? Comparator.comparingLong(q -> -q.path("views").asLong())
                : Comparator.<JsonNode>comparingLong(q -> q.path("id").asLong()).reversed());
    }

    /** The page after the row with lastId when given, else from start. */
    static int pageStart(List<JsonNode> sorted, String lastId, int start) {
        if (lastId != null) {
            for (int i = 0; i < sorted.size(); i++) {
                if (sorted.get(i).path("id").asText().equals(lastId)) return i + 1;
            }
        }
        return start;
    }

    static ArrayNode sortOptions(String[][] options, String sortBy) {
        ArrayNode out = StubServer.MAPPER.createArrayNode();
        for (String[] option : options) {
            out.addObject().put("sortLabel", option[0]).put("sortBy", option[1]).put("selected", option[1].equals(sortBy));
        }
        return out;
    }

    static int number(StubServer.Request request, String name, int otherwise) {
        return Integer.parseInt(request.params.getOrDefault(name, Integer.toString(otherwise)));
    }

    // Lists

    static ObjectNode questionPage(ObjectNode data, StubServer.Request request, List<JsonNode> questions, String user) {
        String sortBy = request.params.getOrDefault("sortBy", "recent");
        sortQuestions(questions, sortBy);
        int from = Math.min(pageStart(questions, request.params.get("lastQId"), number(request, "start", 0)), questions.size());
        int to = Math.min(from + number(request, "max", PAGE), questions.size());
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        ArrayNode page = out.putArray("questions");
        for (JsonNode q : questions.subList(from, to)) page.add(question(data, q, user));
        out.put("totalCount", questions.size());
        out.put("hasMore", to < questions.size());
        out.set("sortOptions", sortOptions(new String[][]{{"Recent", "recent"}, {"Popular", "popularity"}}, sortBy));
        return out;
    }

    static ObjectNode recent(ObjectNode data, StubServer.Request request, String user) {
        return questionPage(data, request, all(data, "qnaQuestions", null, 0), user);
    }

    static ObjectNode topics(ObjectNode data, StubServer.Request request) {
        List<JsonNode> tags = all(data, "qnaTags", null, 0);
        int from = Math.min(number(request, "startRow", 0), tags.size());
        int to = Math.min(from + number(request, "limit", 25), tags.size());
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.putArray("topics").addAll(tags.subList(from, to));
        out.put("hasMore", to < tags.size());
        return out;
    }

    /** The most viewed first; nextIds, when sent, are the questions still to come, in order. */
    static ObjectNode trending(ObjectNode data, StubServer.Request request, String user) {
        List<JsonNode> order = new ArrayList<>();
        String next = request.params.get("nextIds");
        if (next == null) {
            order.addAll(all(data, "qnaQuestions", null, 0));
            sortQuestions(order, "popularity");
        } else {
            for (String id : next.split(",")) {
                JsonNode q = find(data, "qnaQuestions", id);
                if (q != null) order.add(q);
            }
        }
        int max = Math.min(number(request, "max", PAGE), order.size());
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        ArrayNode page = out.putArray("questions");
        for (JsonNode q : order.subList(0, max)) page.add(question(data, q, user));
        ArrayNode nextIds = out.putArray("nextIds");
        for (JsonNode q : order.subList(max, order.size())) nextIds.add(q.path("id").asLong());
        return out;
    }

    /** A tag's questions (tagId), or those that hold every word of the query, or the most viewed. */
    static ObjectNode search(ObjectNode data, StubServer.Request request, String user) {
        String query = request.params.getOrDefault("query", "").replace("%20", " ").toLowerCase().trim();
        String tagId = request.params.get("tagId");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode q : data.withArray("qnaQuestions")) {
            boolean match = tagId == null || Long.parseLong(tagId) <= 0 || has(q, "tagIds", tagId);
            for (String word : query.split("\\s+")) match &= q.path("question").asText().toLowerCase().contains(word);
            if (match) found.add(q);
        }
        return questionPage(data, request, found, user);
    }

    static ObjectNode tagQuestions(ObjectNode data, StubServer.Request request, String tagId, String user) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode q : data.withArray("qnaQuestions")) {
            if (has(q, "tagIds", tagId)) found.add(q);
        }
        return questionPage(data, request, found, user);
    }

    static ObjectNode pageQuestions(ObjectNode data, StubServer.Request request, String pageId, String user) {
        JsonNode tagId = data.path("qnaPageTags").get(pageId);
        if (tagId == null) return null;
        ObjectNode page = tagQuestions(data, request, tagId.asText(), user);
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.set("questions", page.get("questions"));
        return out;
    }

    static ObjectNode detail(ObjectNode data, StubServer.Request request, JsonNode q, String user) {
        if (q == null) return null;
        String sortBy = request.params.getOrDefault("sortBy", "popularity");
        List<JsonNode> answers = sortedAnswers(data, q, sortBy);
        int from = Math.min(pageStart(answers, request.params.get("lastAnswerId"), 0), answers.size());
        int to = Math.min(from + number(request, "maxCount", PAGE), answers.size());
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.set("question", question(data, q, user));
        out.set("sortOptions", sortOptions(new String[][]{{"Popular", "popularity"}, {"Recent", "recent"}}, sortBy));
        ArrayNode page = out.putArray("answers");
        for (JsonNode a : answers.subList(from, to)) page.add(answer(data, a, user));
        out.put("hasMore", to < answers.size());
        return out;
    }

    static ObjectNode specificAnswer(ObjectNode data, JsonNode a, String user) {
        if (a == null) return null;
        ObjectNode question = question(data, find(data, "qnaQuestions", a.path("questionId").asText()), user);
        question.set("popularAnswer", answer(data, a, user));
        return question;
    }

    static ObjectNode comments(ObjectNode data, JsonNode a, String user) {
        if (a == null) return null;
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.set("question", question(data, find(data, "qnaQuestions", a.path("questionId").asText()), user));
        out.set("answer", answer(data, a, user));
        ArrayNode list = out.putArray("comments");
        for (JsonNode c : topComments(data, a)) list.add(comment(data, c, user));
        return out;
    }

    static ObjectNode replies(ObjectNode data, JsonNode c, String user) {
        if (c == null) return null;
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.set("comment", comment(data, c, user));
        ArrayNode list = out.putArray("replies");
        for (JsonNode reply : all(data, "qnaComments", "parentCommentId", c.path("id").asLong())) list.add(comment(data, reply, user));
        return out;
    }

    static ObjectNode specificComment(ObjectNode data, JsonNode c, String user) {
        if (c == null) return null;
        ObjectNode out = comments(data, find(data, "qnaAnswers", c.path("answerId").asText()), user);
        out.remove("comments");
        out.set("comment", comment(data, c, user));
        return out;
    }

    // Changes

    /** A like by a user who liked already takes it back. */
    static ObjectNode like(ObjectNode target, String user) {
        boolean liked = !has(target, "likedBy", user);
        set(target, "likedBy", user, liked);
        target.put("likes", target.path("likes").asInt() + (liked ? 1 : -1));
        return StubServer.MAPPER.createObjectNode();
    }

    static ObjectNode flag(ObjectNode target, String user, boolean spam) {
        set(target, "spammedBy", user, spam);
        return StubServer.MAPPER.createObjectNode();
    }

    static ObjectNode follow(JsonNode q, String user, boolean follow) {
        if (q == null) return null;
        if (has(q, "followedBy", user) != follow) {
            set((ObjectNode) q, "followedBy", user, follow);
            ((ObjectNode) q).put("followers", q.path("followers").asInt() + (follow ? 1 : -1));
        }
        return StubServer.MAPPER.createObjectNode();
    }

    /** Only the comment's author deletes it, and its replies go with it. */
    static ObjectNode delete(ObjectNode data, JsonNode body) {
        JsonNode c = find(data, "qnaComments", body.path("id").asText());
        if (c == null || !c.path("authorId").asText().equals(body.path("userId").asText())) return null;
        ArrayNode comments = data.withArray("qnaComments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i) == c || comments.get(i).path("parentCommentId").asLong() == c.path("id").asLong()) comments.remove(i);
        }
        return StubServer.MAPPER.createObjectNode();
    }

    static ObjectNode postComment(StubServer server, JsonNode body) {
        ObjectNode data = server.data;
        if (find(data, "qnaAnswers", body.path("answerId").asText()) == null) return null;
        ObjectNode c = data.withArray("qnaComments").addObject();
        c.put("id", nextId(data, "qnaComments"));
        c.put("answerId", body.path("answerId").asLong());
        c.put("parentCommentId", body.path("pcId").asLong(0));
        c.put("authorId", body.path("authorId").asLong());
        c.put("authorName", authorName(server, body.path("authorId").asText()));
        c.put("timeAgo", "just now");
        c.put("comment", body.path("comment").asText());
        c.put("likes", 0);
        return comment(data, c, body.path("authorId").asText());
    }

    static ObjectNode postAnswer(StubServer server, JsonNode body) {
        ObjectNode data = server.data;
        if (find(data, "qnaQuestions", body.path("questionId").asText()) == null) return null;
        String text = body.path("desc").asText();
        ObjectNode a = data.withArray("qnaAnswers").addObject();
        a.put("id", nextId(data, "qnaAnswers"));
        a.put("questionId", body.path("questionId").asLong());
        a.put("answer", text);
        a.put("authorName", authorName(server, body.path("authorId").asText()));
        a.put("timeAgo", "just now");
        a.put("likes", 0);
        a.put("hasRichContent", text.contains("<img"));
        a.put("displayContentType", text.contains("<img") ? 1 : 0);
        return answer(data, a, body.path("authorId").asText());
    }

    /** Refuses a question too short to answer, or one asked already. */
    static Object ask(StubServer server, JsonNode body) {
        ObjectNode data = server.data;
        String text = body.path("description").asText().trim();
        if (text.replace("?", "").trim().length() < 10) {
            return new StubServer.Refusal(400, error("too_short", "Your question is too short. Say a little more."));
        }
        for (JsonNode q : data.withArray("qnaQuestions")) {
            if (q.path("question").asText().equalsIgnoreCase(text)) {
                return new StubServer.Refusal(409, error("duplicate", "This question has been asked already."));
            }
        }
        ObjectNode q = data.withArray("qnaQuestions").addObject();
        q.put("id", nextId(data, "qnaQuestions"));
        q.put("question", text);
        q.put("authorName", authorName(server, body.path("authorId").asText()));
        q.put("timeAgo", "just now");
        q.put("views", 0);
        q.put("followers", 0);
        q.set("tagIds", body.path("tags").isArray() ? body.get("tags") : StubServer.MAPPER.createArrayNode());
        q.put("shareUrl", "https://calberen.example/question/" + q.path("id").asLong());
        return question(data, q, body.path("authorId").asText());
    }

    static ObjectNode error(String code, String message) {
        return StubServer.MAPPER.createObjectNode().put("errorCode", code).put("message", message);
    }

    /** Keeps the image's name, size and bytes, which the stand-in serves at the link it answers. */
    static ObjectNode upload(StubServer server, StubServer.Request request) {
        int at = request.body.indexOf("filename=\"");
        if (at < 0) return null;
        String name = request.body.substring(at + 10, request.body.indexOf('"', at + 10));
        // The file's bytes run from the end of its part's headers to the boundary line after them
        // (the headers are ASCII, so their length in the text is their length in bytes).
        int from = request.body.substring(0, request.body.indexOf("\r\n\r\n", at) + 4).getBytes(StandardCharsets.UTF_8).length;
        String boundary = "\r\n" + request.body.substring(0, request.body.indexOf("\r\n"));
        int to = lastIndexOf(request.bytes, boundary.getBytes(StandardCharsets.UTF_8));
        byte[] image = Arrays.copyOfRange(request.bytes, from, Math.max(from, to));
        ArrayNode uploads = server.data.withArray("qnaUploads");
        String path = "/images/community/" + (uploads.size() + 1) + "-" + name;
        String link = server.baseUrl() + path;
        server.images.put(path, image);
        uploads.addObject().put("name", name).put("size", image.length).put("link", link);
        ObjectNode out = StubServer.MAPPER.createObjectNode();
        out.putObject("imageDetailResponse").put("link", link);
        return out;
    }

    private static int lastIndexOf(byte[] bytes, byte[] part) {
        for (int i = bytes.length - part.length; i >= 0; i--) {
            if (Arrays.equals(bytes, i, i + part.length, part, 0, part.length)) return i;
        }
        return -1;
    }
}
