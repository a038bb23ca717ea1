// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {
    private volatile UpdateOrDeleteCallback callback;

    public UpdateOrDeleteExecutor(Callable<Integer> work) {
        submit(work, 0);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void deliver(Integer result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
