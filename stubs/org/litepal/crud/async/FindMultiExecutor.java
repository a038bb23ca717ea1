// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {
    private volatile FindMultiCallback<T> callback;

    public FindMultiExecutor(Callable<List<T>> work) {
        submit(work, new ArrayList<>());
    }

    public void listen(FindMultiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void deliver(List<T> result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }
}
