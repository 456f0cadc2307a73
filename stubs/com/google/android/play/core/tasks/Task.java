/*
 * Replacement for Play Core 1.x tasks (not served here): a result that is set once; listeners
 * added before or after it is set are each called once with the finished task.
 */
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<ResultT> {
    private final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private ResultT result;

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ResultT getResult() {
        return result;
    }

    /** Finishes the task and calls the listeners waiting for it. */
    public void finish(boolean successful, ResultT result) {
        this.complete = true;
        this.successful = successful;
        this.result = result;
        for (OnCompleteListener<ResultT> listener : listeners) listener.onComplete(this);
        listeners.clear();
    }
}
