/*
 * Looks up the dashboard bar's title, drawer button and search view once, in the constructor, so
 * it must be created after the activity has set its layout. If an id is missing from that layout,
 * the field is null and the matching setter throws. The selected tab is only stored, by the
 * constructor and by setSelection.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import letest.ncertbooks.R;

/**
 * Binds the dashboard's bar: its title, drawer button and search view, and keeps which tab is
 * selected.
 */
public class HomeDesignUtil {

    private final TextView tvTitle;
    private final View btnDrawer;
    private final SearchView etSearch;
    private int selection;

    public HomeDesignUtil(Activity activity, int selection) {
        tvTitle = activity.findViewById(R.id.tv_title);
        btnDrawer = activity.findViewById(R.id.btn_drawer);
        etSearch = activity.findViewById(R.id.search_view);
        this.selection = selection;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDrawerClickListener(View.OnClickListener listener) {
        btnDrawer.setOnClickListener(listener);
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        etSearch.setOnQueryTextListener(listener);
    }

    public SearchView getEtSearch() {
        return etSearch;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
