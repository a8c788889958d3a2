/*
 * Builds three navigation menu entries with localized labels and icons, then sends clicks on them
 * to the activity by identifier. The entries are tagged 1, 2 and 9, and the click handler b maps
 * those values to the city dialog, the language dialog and the about dialog. The state field must
 * be assigned before buildMenu or update runs, since both dereference it without a check.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import h2.i_2;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import ro.garnonix.meteo.MainActivity;

public class NavMenuHandler implements h2.a_2.a_3, h2.a_2.b_2, Observer {

    public Activity activity;
    /**
     * Nothing in this class assigns it; the caller must set it before buildMenu or update.
     */
    public h2.a_2 state;

    public NavMenuHandler(Activity aInstance){
        activity = aInstance;
    }

    public final void buildMenu(String lang){
        k2.f_2 item = new k2.f_2();
        item.v(AppUtils.getLocalizedString("menu_item_change_city", lang));
        item.u(FontAwesome.Icon.faw_list_ul);
        item.c = false;
        // The value 1 matches the case in b that shows the city dialog, 2 the language dialog and
        // 9 the about dialog.
        item.a = 1;
        this.state.a.z.h(new l2.a_2[]{item});
        item = new k2.f_2();
        item.v(AppUtils.getLocalizedString("menu_item_change_language", lang));
        item.u(FontAwesome.Icon.faw_language);
        item.c = false;
        item.a = 2;
        this.state.a.z.h(new l2.a_2[]{item});
        item = new k2.f_2();
        item.v(AppUtils.getLocalizedString("menu_item_about", lang));
        item.u(FontAwesome.Icon.faw_info_circle);
        item.c = false;
        item.a = 9;
        // Unlike the first two items, the third is appended to state.a.D, which is created when
        // still null.
        h2.f_2 screen = this.state.a;
        if (screen.D == null) {
            screen.D = new ArrayList();
            screen = this.state.a;
        }
        this.state.a.D.add(item);
        screen = this.state.a;
        // Nothing after adding the items runs while state.a.h is null.
        if (screen.h != null) {
            // When q exists its views are cleared, rebuilt through i_2.b and made visible;
            // otherwise i_2.c is used instead.
            if (screen.q != null) {
                screen.q.removeAllViews();
                screen = this.state.a;
                if (screen.r) {
                    i_2.a(screen.q.getContext(), this.state.a.q);
                }
                i_2.b(this.state.a, this.state.a.q, new h2.g_2(this.state.a));
                state.a.q.setVisibility(View.VISIBLE);
                screen = this.state.a;
            } else {
                i_2.c(screen, new h2.h_2(screen));
            }
            i_2.e(screen, this.state.a.b, Boolean.FALSE);
        }
    }

    /**
     * Always returns false. The activity must be a MainActivity, or the cast throws. A null item
     * or a null activity returns before any dialog is shown, and an unknown identifier does
     * nothing.
     */
    public boolean b(View aView, int aPosition, l2.a_2 aObj){
        if (aObj == null) {
            return false;
        }
        long id = aObj.q();

        MainActivity context = (MainActivity) this.activity;
        if (context == null) {
            return false;
        }

        switch ((int)id){
            case 1:
                // A dialog that has not been created yet is skipped.
                if( context.cityDialog!=null)
                    context.cityDialog.show();
            break;
            case 2:
                if( context.languageDialog!=null)
                    context.languageDialog.show();
                break;

            case 9:
                context.showAboutDialog();
                break;

        }
        return false;
    }

    @Override
    public void update(Observable observable, Object o) {
        this.state.a.g.setDrawerLockMode(0);
    }

}
