/*
 * Performs one uncached fetch through ApiClient.fetch as a RequestTask and returns the response
 * only when it reports success. On failure it logs, calls setFailure with 2 and the error code (or
 * the status code when the error code is 0) and returns null. For example, error 17 with status
 * 200 records 17.
 */
package app.sync.fetch;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.sync.SyncEnv;
import app.network.api.ApiClient;
import app.network.api.message.FetchRequest;
import app.network.api.message.FetchResponse;
import app.worker.task.RequestTask;

import java.text.MessageFormat;

/**
 * 通过网络请求数据，请求失败时记录错误并返回null
 */
public class FetchTask extends RequestTask<FetchRequest, FetchResponse> {

    public FetchTask() {
        super(SyncEnv.text(160), Integer.toString(168), true);
    }

    @Override
    public FetchResponse request(@NonNull Context context, FetchRequest param) {
        FetchResponse response = ApiClient.fetch(param);
        if (!response.isSuccess()) {
            SyncEnv.logger().error(MessageFormat.format(SyncEnv.text(95), getTaskName()));
            setFailure(2, response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode(), "");
            return null;
        }
        return response;
    }
}
