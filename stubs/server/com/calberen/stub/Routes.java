/*
 * Answers each request by path: paths under /images/ go to the server's images, three paths are
 * answered here, and any other path is offered in turn to the other route classes, the first
 * answer that is not null winning. A null from all of them becomes a 404 in StubServer. firstCall
 * builds its parts by type, and banners pages a filtered copy of one banner list.
 */
package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * Part of the backend stand-in (see StubServer): what each path answers, from the server's data.
 */
class Routes {

    static Object answer(StubServer server, StubServer.Request request) throws IOException {
        if (request.path.startsWith("/images/")) return server.image(request.path);
        switch (request.path) {
            case "/app/firstCall":
                return firstCall(server, request);
            case "/app/homePage/otherSections":
                return FeedRoutes.sliders(server, server.data.get("homeOtherSections"));
            case "/app/banners":
                return banners(server, request);
            default:
                Object qna = QnaRoutes.answer(server, request);
                if (qna != null) return qna;
                Object content = ContentRoutes.answer(server, request);
                if (content != null) return content;
                Object finder = FinderRoutes.answer(server, request);
                if (finder != null) return finder;
                Object product = ProductRoutes.answer(server, request);
                if (product != null) return product;
                Object feeds = FeedRoutes.answer(server, request);
                if (feeds != null) return feeds;
                Object offline = OfflineRoutes.answer(server, request);
                if (offline != null) return offline;
                Object user = UserRoutes.answer(server, request);
                if (user != null) return user;
                Object compare = CompareRoutes.answer(server, request);
                if (compare != null) return compare;
                return null;
        }
    }

    /** Type 0: everything; 1: the home page only; 2: the login, alerts and menu only. */
    static ObjectNode firstCall(StubServer server, StubServer.Request request) {
        String type = request.params.getOrDefault("type", "0");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        if (!type.equals("2")) {
            answer.set("homePageTabResponse", server.data.get("homeTabs"));
            answer.putObject("homePageResponseWrapper").set("homePageDTO", FeedRoutes.sliders(server, server.data.get("homePage")));
        }
        if (!type.equals("1")) {
            JsonNode user = server.user(request.params.get("userId"));
            if (user != null) {
                ObjectNode login = answer.putObject("logInResponse");
                login.put("exception", false);
                login.setAll((ObjectNode) user);
            }
            answer.set("menuResponse", server.data.get("menu"));
        }
        if (type.equals("0")) {
            answer.putObject("serverVariableResponseWrapper").set("serverVariableResponse", server.data.get("serverVariables"));
        }
        return answer;
    }

    /** A page of the banner list under "key": from "start" (1 is the first), "size" items, matching "filter". */
    static ObjectNode banners(StubServer server, StubServer.Request request) {
        JsonNode list = server.data.path("bannerLists").get(request.params.getOrDefault("key", ""));
        if (list == null) return null;
        String filter = request.params.getOrDefault("filter", "").toLowerCase();
        int start = Math.max(Integer.parseInt(request.params.getOrDefault("start", "1")) - 1, 0);
        int size = Integer.parseInt(request.params.getOrDefault("size", "10"));
        ObjectNode header = ((ObjectNode) list).deepCopy();
        ArrayNode items = header.putArray("headerItems");
        int index = 0;
        for (JsonNode item : list.path("headerItems")) {
            if (!item.path("headerItemTitle").asText().toLowerCase().contains(filter)) continue;
            if (index++ >= start && items.size() < size) items.add(item);
        }
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        answer.set("bannerHeader", header);
        return answer;
    }
}
