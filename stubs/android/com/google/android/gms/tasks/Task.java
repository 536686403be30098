// Stand-in for Google Play services' Task (not available here): a task that is already finished
// with its result, so a completion listener is called at once.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Called synchronously here; Play services posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
