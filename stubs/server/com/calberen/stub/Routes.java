package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the backend stand-in (see StubServer): what each path answers, from the server's data.
 */
class Routes {

    static Object answer(StubServer server, StubServer.Request request) {
        switch (request.path) {
            case "/app/firstCall":
                return firstCall(server, request);
            default:
                return null;
        }
    }

    /** Type 0: everything; 1: the home page only; 2: the login, alerts and menu only. */
    static ObjectNode firstCall(StubServer server, StubServer.Request request) {
        String type = request.params.getOrDefault("type", "0");
        ObjectNode answer = StubServer.MAPPER.createObjectNode();
        if (!type.equals("2")) {
            answer.set("homePageTabResponse", server.data.get("homeTabs"));
            answer.putObject("homePageResponseWrapper").set("homePageDTO", server.data.get("homePage"));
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
}
