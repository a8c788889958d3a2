package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ro.garnonix.meteo.MainActivity;

public class RefreshListener implements SwipeRefreshLayout.h_2{

    /**
     * The activity argument is ignored, and no state is kept.
     */
    public RefreshListener(MainActivity activity) {
    }

    @Override
    public void a() {
        MainActivity.webView.reload();
        MainActivity.instance.swipeRefresh.setRefreshing(false);
    }
}
