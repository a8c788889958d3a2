// Stand-in for the drawer builder's state of the navigation-drawer library (obfuscated name h2.f_2).
package h2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.List;

public class f_2 {
    // a: built; f: translucent status bar; r: footer divider; I: open the drawer once for a new user
    public boolean a, f, r, t, I;
    // b: footer selection; i: slider colour res; j: slider drawable res; k: drawer width (-1: auto); u: selected position
    public int b = -1, i = -1, j = -1, k = -1, u;
    // selected item id
    public long v;
    public Activity c;
    public LinearLayoutManager d;
    // e: root view; q: sticky footer
    public ViewGroup e, q;
    public DrawerLayout g;
    public ScrimInsetsRelativeLayout h;
    public Integer l = Gravity.START;
    public RecyclerView w;
    // the list adapter and the item adapter it shows
    public z1.b_2 x = new z1.b_2();
    public a2.c_2 z = new a2.c_2(x);
    // item animator (the stand-in list does not animate)
    public Object C;
    // sticky footer items
    public List<l2.a_2> D;
    public a_2.b_2 G;
    public a_2.a_3 H;
    public Bundle J;

    public z1.b_2 b() {
        return x;
    }
}
