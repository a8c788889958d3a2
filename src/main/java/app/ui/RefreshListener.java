/*
 * Swipe-to-refresh handler that reloads the shared web view and clears the refresh spinner at
 * once, without waiting for the reload.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ro.garnonix.meteo.MainActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    public RefreshListener(MainActivity activity) {
    }

    @Override
    public void onRefresh() {
        MainActivity.webView.reload();
        MainActivity.instance.swipeRefresh.setRefreshing(false);
    }
}
