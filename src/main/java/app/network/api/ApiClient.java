/*
 * Each typed request posts its request object to a fixed path through the shared HttpClient, and
 * the reply's data is read into the matching response class. fetch instead sends any method and
 * path and keeps the raw JsonElement. Both routes end in result, which copies the HTTP status and
 * the backend code onto the response and marks success only for a status below 300 with code 0.
 */
package app.network.api;

import app.base.network.HttpClient;
import app.network.api.message.ApiResponse;
import app.network.api.message.BundleRequest;
import app.network.api.message.BundleResponse;
import app.network.api.message.DetailRequest;
import app.network.api.message.DetailResponse;
import app.network.api.message.FetchRequest;
import app.network.api.message.FetchResponse;
import app.network.api.message.ItemRequest;
import app.network.api.message.ItemResponse;
import app.network.api.message.ListRequest;
import app.network.api.message.ListResponse;
import com.app.bizlibrary.net.data.zbeans.RBResponseBean;
import com.google.gson.JsonElement;

/**
 * The content API of the app's backend. Calls are synchronous (not for the main thread) and
 * never return null: a failed call gives an unsuccessful response.
 */
public final class ApiClient {
    public static final String BUNDLE = "content/bundle";
    public static final String ITEM = "content/item";
    public static final String LIST = "content/list";
    public static final String DETAIL = "content/detail";

    private ApiClient() {
    }

    public static BundleResponse requestBundle(BundleRequest request) {
        return call(BUNDLE, request, BundleResponse.class, new BundleResponse());
    }

    public static ItemResponse requestItem(ItemRequest request) {
        return call(ITEM, request, ItemResponse.class, new ItemResponse());
    }

    public static ListResponse requestList(ListRequest request) {
        return call(LIST, request, ListResponse.class, new ListResponse());
    }

    public static DetailResponse requestDetail(DetailRequest request) {
        return call(DETAIL, request, DetailResponse.class, new DetailResponse());
    }

    public static FetchResponse fetch(FetchRequest request) {
        RBResponseBean<JsonElement> reply = HttpClient.INSTANCE.execute(request.method, request.path, request.body, JsonElement.class);
        // The data may be null; the FetchResponse then holds null data but still gets its status
        // and codes.
        return result(reply, new FetchResponse(reply.getData()));
    }

    private static <T extends ApiResponse> T call(String path, Object body, Class<T> type, T empty) {
        RBResponseBean<T> reply = HttpClient.INSTANCE.execute("POST", path, body, type);
        // When the reply carries no data, the caller's fresh empty instance is returned instead,
        // which keeps the promise that a call never returns null.
        return result(reply, reply.getData() != null ? reply.getData() : empty);
    }

    /** An HTTP failure carries no backend code: its error code is 0 and its status code tells. */
    private static <T extends ApiResponse> T result(RBResponseBean<?> reply, T response) {
        int status = reply.getStatusCode();
        response.setStatusCode(status);
        // Example: status 500 with backend code 7 gives errorCode 0 and no success; status 200
        // with code 7 gives errorCode 7 and still no success; only 200 with code 0 succeeds.
        response.setErrorCode(status >= 300 ? 0 : reply.getCode());
        response.setSuccess(status < 300 && reply.getCode() == 0);
        return response;
    }
}
