// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {
    private volatile SaveCallback callback;

    public SaveExecutor(Callable<Boolean> work) {
        submit(work, false);
    }

    public void listen(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void deliver(Boolean result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
