package com.almevio.app.service;

import com.almevio.app.AppHost;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.function.Consumer;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;

/** Runs one TakeAWayServerRequest call and hands back what reached its listener, parsed as the screens parse it. */
final class ServiceCalls {
    /** A caller's own base URL: no request may go there, api.base.url points at the stand-in. */
    static final String CALLER_URL = "https://unreachable.example/manage/api/";

    private ServiceCalls() {
    }

    /** Starts the request with a listener and waits until the listener got the answer. */
    static String answer(Consumer<Consumer<String>> request) {
        String[] box = new String[1];
        request.accept(s -> box[0] = s);
        AppHost.waitUntil(() -> box[0] != null);
        return box[0];
    }

    static <T> BaseResponse<T> parse(String answer, Type type) {
        return JsonDataParser.getInternalParser(answer, type);
    }

    static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            return o;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
