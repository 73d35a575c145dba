package app.worker.task;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A task that answers a request, on the calling thread (it may go to the network, so not on the
 * main thread). A failed request gives null and leaves its failure in getFailureKind/Code/Message.
 */
public abstract class RequestTask<P, R> {
    private final String taskName;
    private final String taskId;
    private int failureKind;
    private int failureCode;
    private String failureMessage;

    /** The third argument is passed as true by every task; nothing in the code reads it. */
    protected RequestTask(String taskName, String taskId, boolean flag) {
        this.taskName = taskName;
        this.taskId = taskId;
    }

    public abstract R request(@NonNull Context context, P param);

    /** Runs the task afresh: the last failure is cleared first. */
    public final R execute(@NonNull Context context, P param) {
        setFailure(0, 0, null);
        return request(context, param);
    }

    protected final void setFailure(int kind, int code, String message) {
        failureKind = kind;
        failureCode = code;
        failureMessage = message;
    }

    public String getTaskName() { return taskName; }
    public String getTaskId() { return taskId; }
    public int getFailureKind() { return failureKind; }
    public int getFailureCode() { return failureCode; }
    public String getFailureMessage() { return failureMessage; }
}
